package app.base.activity;

import android.app.Activity;

import com.app.yuni.mirror.activity.MirrorGalleryPreviewActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Observes a successful deleteUserWork of the gallery preview: the preview closes with RESULT_OK,
 * which makes the gallery page that opened it refresh its list. Failures go to the request's error
 * handler and never reach here.
 */
public final class GalleryDeleteResultCallback implements Function1 {
    public final MirrorGalleryPreviewActivity activity;

    public GalleryDeleteResultCallback(MirrorGalleryPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj) {
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
        return Unit.INSTANCE;
    }
}
