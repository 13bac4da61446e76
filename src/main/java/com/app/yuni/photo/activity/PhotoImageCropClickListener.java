/*
 * Click handler for the crop preview screen's buttons, with kind selecting the behavior. Kind 0
 * confirms; kind 1 and any other kind just finish the activity. When cropping is disabled, confirm
 * returns the media at once as RESULT_OK. When cropping is enabled and no save is running, confirm
 * turns the PhotoView drawable into a BitmapSource and copies the image matrix. It also reads the
 * crop rectangle, marks the activity as saving, disables the confirm button, and launches
 * PhotoImageCropPreviewActivity$confirmSelection$1 in the lifecycle scope. A missing drawable, an
 * empty crop rectangle or a failed bitmap conversion shows a toast and leaves the screen open.
 */
package com.app.yuni.photo.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;

import app.filepicker.binding.FilepickerActivityImageCropPreviewBinding;
import app.image.BitmapSource;

import com.app.yuni.filepicker.R;
import com.app.yuni.filepicker.entity.MediaEntity;
import com.app.yuni.libutil.ToastUtil;

import common.helpers.CommonUtils2;

import kotlin.jvm.internal.Intrinsics;

import permission.AudioPermissionHelper;

import java.util.concurrent.atomic.AtomicLong;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.text.StringsKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class PhotoImageCropClickListener implements View.OnClickListener {
    public final int kind;
    public final PhotoImageCropPreviewActivity activity;

    public PhotoImageCropClickListener(PhotoImageCropPreviewActivity photoImageCropPreviewActivity, int kind) {
        this.kind = kind;
        this.activity = photoImageCropPreviewActivity;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        PhotoImageCropPreviewActivity photoImageCropPreviewActivity = this.activity;
        switch (kind) {
            case 0:
                AtomicLong counter = AudioPermissionHelper.lastClickTime;
                CommonUtils2.setupViewContext(view, "getContext(...)");

                // With cropping disabled no bitmap work happens; the result comes from the
                // existing entity or from imageUri and imagePath.
                if (!photoImageCropPreviewActivity.cropEnabled) {
                    MediaEntity mediaEntity = photoImageCropPreviewActivity.mediaEntity;
                    if (mediaEntity == null) {
                        String str = null;
                        Uri parse = null;
                        if (photoImageCropPreviewActivity.imageUri != null) {
                            String str2 = photoImageCropPreviewActivity.imageUri;
                            // A blank imageUri is treated like null, so the built entity then
                            // carries a null Uri.
                            if (!StringsKt.isBlank(str2)) {
                                str = str2;
                            }
                            if (str != null) {
                                parse = Uri.parse(str);
                            }
                        }
                        // Only the Uri and the path are filled in; the other fields take null,
                        // zero or -1.
                        mediaEntity = new MediaEntity(parse, null, photoImageCropPreviewActivity.imagePath, null, 0, 0, null, 0L, 0L, null, -1);
                    }
                    Intent putExtra = new Intent().putExtra("extra_result_media_entity", mediaEntity);
                    // -1 is RESULT_OK; the entity and its path travel under separate extras.
                    photoImageCropPreviewActivity.setResult(-1, putExtra.putExtra("extra_result_image_path", mediaEntity.getPath()));
                    photoImageCropPreviewActivity.finish();
                } else if (!photoImageCropPreviewActivity.saving) {
                    Drawable drawable = ((FilepickerActivityImageCropPreviewBinding) photoImageCropPreviewActivity.getBinding()).photoView.getDrawable();
                    if (drawable == null) {
                        ToastUtil.show(R.string.filepicker_crop_load_failed);
                    } else {
                        RectF cropRect = ((FilepickerActivityImageCropPreviewBinding) photoImageCropPreviewActivity.getBinding()).cropOverlay.getCropRect();
                        // RectF.isEmpty is true when left >= right or top >= bottom, leaving
                        // nothing to crop.
                        if (cropRect.isEmpty()) {
                            ToastUtil.show(R.string.filepicker_crop_failed);
                        } else {
                            BitmapSource sourceFrame;

                            int viewWidth = ((FilepickerActivityImageCropPreviewBinding) photoImageCropPreviewActivity.getBinding()).photoView.getWidth();
                            int viewHeight = ((FilepickerActivityImageCropPreviewBinding) photoImageCropPreviewActivity.getBinding()).photoView.getHeight();

                            Bitmap bitmap;
                            Object resultDrawapBitmap;

                            // The drawable's own bitmap is reused when possible and wrapped with
                            // false; the rendered copy below is wrapped with true.
                            if (drawable instanceof BitmapDrawable) {
                                bitmap = ((BitmapDrawable) drawable).getBitmap();
                            } else {
                                bitmap = null;
                            }
                            if (bitmap != null && !bitmap.isRecycled()) {
                                sourceFrame = new BitmapSource(bitmap, false);
                            } else {
                                // Otherwise the drawable is rendered into a new bitmap. Its
                                // intrinsic size is used per axis, with the view size as fallback
                                // when that is not positive: intrinsic width -1 and height 600 in
                                // a 1080x1920 view gives 1080x600.
                                if (drawable.getIntrinsicWidth() > 0) {
                                    viewWidth = drawable.getIntrinsicWidth();
                                }
                                if (drawable.getIntrinsicHeight() > 0) {
                                    viewHeight = drawable.getIntrinsicHeight();
                                }
                                // Bitmap.createBitmap rejects non-positive sizes, so such a case
                                // yields no source.
                                if (viewWidth > 0 && viewHeight > 0) {
                                    // Any Throwable, including OutOfMemoryError, becomes a Result
                                    // failure, which is mapped to null below.
                                    try {
                                        Bitmap createBitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
                                        Intrinsics.checkNotNullExpressionValue(createBitmap, "createBitmap(...)");
                                        Canvas canvas = new Canvas(createBitmap);
                                        // The bounds span the whole canvas, so the drawable is
                                        // scaled to the full bitmap.
                                        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                                        drawable.draw(canvas);
                                        resultDrawapBitmap = new BitmapSource(createBitmap, true);
                                    } catch (Throwable error) {
                                        resultDrawapBitmap = ResultKt.createFailure(error);
                                    }
                                    sourceFrame = (BitmapSource) (resultDrawapBitmap instanceof Result.Failure ? null : resultDrawapBitmap);
                                } else {
                                    sourceFrame = null;
                                }
                            }
                            if (sourceFrame == null) {
                                ToastUtil.show(R.string.filepicker_crop_failed);
                            } else {
                                // The Matrix is copied so that later pan or zoom on the view does
                                // not change the transform passed to the crop job.
                                Matrix matrix = new Matrix(((FilepickerActivityImageCropPreviewBinding) photoImageCropPreviewActivity.getBinding()).photoView.getImageMatrix());
                                // Both guards are set before launch, so taps that arrive while the
                                // job runs are ignored.
                                photoImageCropPreviewActivity.saving = true;
                                ((FilepickerActivityImageCropPreviewBinding) photoImageCropPreviewActivity.getBinding()).btnConfirm.setEnabled(false);
                                // The lifecycle scope cancels the job if the activity is
                                // destroyed.
                                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(photoImageCropPreviewActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PhotoImageCropPreviewActivity$confirmSelection$1(matrix, cropRect, photoImageCropPreviewActivity, null, sourceFrame));
                            }
                        }
                    }
                }
                return;
            case 1:
                AtomicLong backCounter = AudioPermissionHelper.lastClickTime;
                CommonUtils2.setupViewContext(view, "getContext(...)");

                // Finishes without setting a result, so the caller receives the default canceled
                // result.
                photoImageCropPreviewActivity.finish();
                return;
            default:
                AtomicLong closeCounter = AudioPermissionHelper.lastClickTime;
                CommonUtils2.setupViewContext(view, "getContext(...)");

                // Any kind other than 0 or 1 behaves the same way: it finishes with no result set.
                photoImageCropPreviewActivity.finish();
                return;
        }
    }
}
