/*
 * Crops the source bitmap through the image matrix and crop rectangle and writes the result as a
 * JPEG to a new temp file. It returns the file's absolute path, or null when cropping, file
 * creation or the save fails. Whatever the outcome, the finally block recycles the source only if
 * it is flagged owned.
 */
package com.app.yuni.photo.activity

import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.RectF
import app.image.BitmapSource
import imageutil.crop
import imageutil.saveTo
import storage.TempFiles

internal fun saveCroppedImage(
        source: BitmapSource,
        imageMatrix: Matrix,
        cropRect: RectF,
        activity: PhotoImageCropPreviewActivity,
    ): String? {
        return try {
            val croppedBitmap = source.bitmap.crop(imageMatrix, cropRect) ?: return null
            val croppedFile = TempFiles.create(activity)
            // Without a file, nothing else holds the cropped bitmap, so it is recycled here before
            // returning.
            if (croppedFile == null) {
                if (!croppedBitmap.isRecycled) {
                    croppedBitmap.recycle()
                }
                return null
            }
            val saved = croppedBitmap.saveTo(croppedFile, Bitmap.CompressFormat.JPEG)
            croppedFile.absolutePath.takeIf { saved }
        } finally {
            // The source bitmap is only recycled when this crop owns it.
            if (source.owned && !source.bitmap.isRecycled) {
                source.bitmap.recycle()
            }
        }
    }
