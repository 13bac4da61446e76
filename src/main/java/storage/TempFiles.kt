package storage

import android.content.Context
import java.io.File
import java.io.IOException

/** Temporary files of the picker, kept in the app's cache folder. */
object TempFiles {

    /** A new empty JPEG file under cache/crop, or null when it can't be made. */
    @JvmStatic
    fun create(context: Context): File? {
        val dir = File(context.cacheDir, "crop")
        if (!dir.exists() && !dir.mkdirs()) return null
        return try {
            File.createTempFile("crop_", ".jpg", dir)
        } catch (e: IOException) {
            null
        }
    }
}
