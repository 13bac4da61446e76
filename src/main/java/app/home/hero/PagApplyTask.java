/*
 * Runs on the view's thread after a PAG file load finishes. It applies the file only if the player
 * is not destroyed and its token, key and path still match this load. A null file resets the
 * player without bumping the token. Otherwise it marks the player loaded, shows the view, and
 * starts playback unless already playing.
 */
package app.home.hero;

import kotlin.jvm.internal.Intrinsics;

import org.libpag.PAGFile;
import org.libpag.PAGImageView;

public final class PagApplyTask implements Runnable {
    public final PagPlayer owner;
    public final long token;
    public final String key;
    public final String path;
    public final PAGFile file;

    public PagApplyTask(PagPlayer owner, long token, String key, String path, PAGFile file) {
        this.owner = owner;
        this.token = token;
        this.key = key;
        this.path = path;
        this.file = file;
    }

    @Override // java.lang.Runnable
    public final void run() {
        PagPlayer pagPlayer = this.owner;
        // When load() has started a newer request or reset(true) has run, the token differs and
        // this stale result is dropped.
        if (pagPlayer.isDestroyed || this.token != pagPlayer.loadToken || !Intrinsics.areEqual(pagPlayer.currentKey, this.key) || !pagPlayer.currentPath.equals(this.path)) {
            return;
        }
        PAGFile pagFile = this.file;
        PAGImageView pagView = pagPlayer.pagView;
        if (pagFile == null) {
            // reset(false) keeps the token, which already belongs to this load.
            pagPlayer.reset(false);
            return;
        }
        pagPlayer.isLoaded = true;
        // Visibility 0 is View.VISIBLE.
        pagView.setVisibility(0);
        if (pagView.isPlaying()) {
            return;
        }
        pagView.play();
    }
}
