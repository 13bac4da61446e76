/*
 * Context-available callback that each base activity registers in its constructor:
 * BasePhotoActivity with kind 0 and BaseCropActivity with kind 1. When the context arrives, it
 * sets the host's injected flag once and looks up the host's generated component as the matching
 * entry point. The host must be the concrete activity matching its kind, or the casts throw
 * ClassCastException.
 */
package com.app.yuni.photo.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import network.ServiceCallback;

public final class ActivityContextListener implements OnContextAvailableListener {
    /**
     * Selects the branch in onContextAvailable and therefore which host casts apply.
     */
    public final int kind;
    /**
     * Typed as ServiceCallback, but each branch casts it to the base activity type its kind
     * expects.
     */
    public final ServiceCallback host;

    public ActivityContextListener(ServiceCallback serviceCallback, int kind) {
        this.kind = kind;
        this.host = serviceCallback;
    }

    // Marks the host as injected once its context is available; kind 0 is the album screen, any other the crop preview.
    @Override
    public final void onContextAvailable(Context context) {
        switch (this.kind) {
            case 0:
                BasePhotoActivity photoActivity = (BasePhotoActivity) this.host;
                // The injected flag makes the listener a no-op if it fires again for the same
                // host.
                if (photoActivity.injected) {
                    return;
                }
                photoActivity.injected = true;
                // generatedComponent lazily creates the component manager on first use. The
                // component must implement PhotoAlbumEntryPoint, or this cast throws.
                PhotoAlbumEntryPoint albumEntryPoint = (PhotoAlbumEntryPoint) photoActivity.generatedComponent();
                PhotoAlbumActivity albumActivity = (PhotoAlbumActivity) photoActivity;
                // getClass() acts only as a null check on the entry point.
                albumEntryPoint.getClass();
                return;
            default:
                BaseCropActivity cropActivity = (BaseCropActivity) this.host;
                if (cropActivity.injected) {
                    return;
                }
                cropActivity.injected = true;
                // The crop component must implement PhotoImageCropEntryPoint, or this cast throws.
                PhotoImageCropEntryPoint cropEntryPoint = (PhotoImageCropEntryPoint) cropActivity.generatedComponent();
                PhotoImageCropPreviewActivity cropPreviewActivity = (PhotoImageCropPreviewActivity) cropActivity;
                cropEntryPoint.getClass();
                return;
        }
    }
}
