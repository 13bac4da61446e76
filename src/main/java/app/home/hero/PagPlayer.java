/*
 * Drives a PAG view for one idol. load picks the first asset bundle with a non-blank url and
 * starts an async load tagged with a new token. PagLoadCallback and PagApplyTask then show and
 * play the file only if the token, key and path still match. reset pauses and hides the view. Once
 * isDestroyed is set, load does nothing.
 */
package app.home.hero;

import app.home.data.IdolAssetBundleEntity;
import app.home.data.IdolEntity;

import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.libpag.PAGImageView;

public final class PagPlayer {
    /**
     * The token increases on each new load and on reset(true), so any callback holding an older
     * value is ignored.
     */
    public long loadToken;
    public boolean isDestroyed;
    public final PAGImageView pagView;
    public String currentKey = "";
    public String currentPath = "";
    public boolean isLoaded;

    public PagPlayer(PAGImageView pagView) {
        this.pagView = pagView;
        pagView.setRepeatCount(1);
        pagView.setCacheAllFramesInMemory(false);
        if (pagView.scaleMode() != 2) {
            pagView.setScaleMode(2);
        }
        // The view starts hidden (8 is View.GONE) until a load is applied.
        pagView.setVisibility(8);
    }

    public final void load(IdolEntity idolInfo, boolean isPm) {
        if (this.isDestroyed) {
            return;
        }
        List assetBundles = idolInfo != null ? idolInfo.getAssetBundles() : null;
        if (assetBundles == null) {
            assetBundles = CollectionsKt.emptyList();
        }
        // First bundle with a non-blank url.
        Iterator it = assetBundles.iterator();
        Object candidate;
        while (true) {
            if (!it.hasNext()) {
                candidate = null;
                break;
            }
            candidate = it.next();
            if (!StringsKt.isBlank(((IdolAssetBundleEntity) candidate).getBundleUrl())) {
                break;
            }
        }
        IdolAssetBundleEntity entity = (IdolAssetBundleEntity) candidate;
        String trimmedUrl = null;
        if (entity != null) {
            String rawUrl = entity.getBundleUrl();
            if (rawUrl != null) {
                trimmedUrl = StringsKt.trim(rawUrl).toString();
            }
        }
        String bundleUrl = trimmedUrl == null ? "" : trimmedUrl;
        if (idolInfo != null) {
            if (!StringsKt.isBlank(bundleUrl)) {
                // For example, id 42 with url "a.pag" gives key "42:a.pag".
                String key = idolInfo.getId() + ":" + bundleUrl;
                // The same idol and url already loaded is skipped, unless isPm forces a reload.
                if (!isPm && this.isLoaded && Intrinsics.areEqual(this.currentKey, key) && this.currentPath.equals(bundleUrl)) {
                    return;
                }
                this.currentKey = key;
                this.currentPath = bundleUrl;
                // isLoaded stays false until PagApplyTask sets it.
                this.isLoaded = false;
                this.loadToken++;
                long token = this.loadToken;
                PAGImageView pagImageView = this.pagView;
                pagImageView.pause();
                pagImageView.setPathAsync(bundleUrl, new PagLoadCallback(this, token, key, bundleUrl, 0));
                return;
            }
        }
        // Reached when idolInfo is null or no bundle has a url. reset(true) bumps the token so an
        // in-flight load is dropped.
        reset(true);
    }

    public final void reset(boolean invalidateLoad) {
        if (invalidateLoad) {
            this.loadToken++;
        }
        this.currentKey = "";
        this.currentPath = "";
        this.isLoaded = false;
        this.pagView.pause();
        this.pagView.setVisibility(8);
    }
}
