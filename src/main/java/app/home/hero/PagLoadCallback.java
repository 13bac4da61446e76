/*
 * A load listener shared by two owners. Kind 0 treats the owner as a PagPlayer and posts a
 * PagApplyTask. Any other kind treats it as a HomeIdolView and posts a DefaultPagLoadRunnable.
 * Posting moves the result onto the view's thread. The owner's type must match kind, or the cast
 * throws ClassCastException.
 */
package app.home.hero;

import com.app.yuni.home.widget.DefaultPagLoadRunnable;
import com.app.yuni.home.widget.HomeIdolView;

import org.libpag.PAGFile;

public final class PagLoadCallback implements PAGFile.LoadListener {
    public final String key;
    public final String path;
    public final Object owner;
    public final long token;
    public final int kind;

    public PagLoadCallback(Object owner, long token, String key, String path, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.token = token;
        this.key = key;
        this.path = path;
    }

    @Override // org.libpag.PAGFile.LoadListener
    public final void onLoad(PAGFile pagFile) {
        switch (this.kind) {
            case 0:
                PagPlayer player = (PagPlayer) this.owner;
                player.pagView.post(new PagApplyTask(player, this.token, this.key, this.path, pagFile));
                return;
            default:
                HomeIdolView idolView = (HomeIdolView) this.owner;
                idolView.binding.piIdolPag.post(new DefaultPagLoadRunnable(idolView, this.token, this.key, this.path, pagFile));
                return;
        }
    }
}
