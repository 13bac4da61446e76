@file:JvmName("BitmapCrop")

package imageutil

import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.RectF
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * Cuts out the part of this bitmap that [cropRect] covers on screen, where [imageMatrix] maps
 * bitmap pixels to the view. Null when the area misses the bitmap or the matrix can't be inverted.
 */
fun Bitmap.crop(imageMatrix: Matrix, cropRect: RectF): Bitmap? {
    val inverse = Matrix()
    if (!imageMatrix.invert(inverse)) return null
    val source = RectF(cropRect)
    inverse.mapRect(source)
    val left = source.left.toInt().coerceIn(0, width)
    val top = source.top.toInt().coerceIn(0, height)
    val right = source.right.toInt().coerceIn(0, width)
    val bottom = source.bottom.toInt().coerceIn(0, height)
    if (right <= left || bottom <= top) return null
    return Bitmap.createBitmap(this, left, top, right - left, bottom - top)
}

/** Writes this bitmap to [file] in [format]; true when it was written. */
fun Bitmap.saveTo(file: File, format: Bitmap.CompressFormat): Boolean {
    return try {
        FileOutputStream(file).use { compress(format, 90, it) }
    } catch (e: IOException) {
        false
    }
}
