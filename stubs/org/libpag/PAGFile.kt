// Stand-in for libpag's PAGFile (org.libpag; a native renderer, can't load under Robolectric):
// a loaded PAG animation is only its path here. Loading checks that the file or asset is there
// (a web address is taken as it is: nothing is fetched); nothing is decoded or drawn.
package org.libpag

import android.content.res.AssetManager
import java.io.File
import java.io.IOException

class PAGFile private constructor(@Suppress("unused") private val path: String) {

    /** Called with the loaded file, or null when it can't be loaded. */
    fun interface LoadListener {
        fun onLoad(file: PAGFile?)
    }

    companion object {
        /** The PAG file at [path], or null when there is no such file. */
        @JvmStatic
        fun Load(path: String?): PAGFile? =
            if (!path.isNullOrBlank() && File(path).isFile) PAGFile(path) else null

        /** The PAG file [fileName] in the app's assets, or null when there is no such asset. */
        @JvmStatic
        fun Load(manager: AssetManager?, fileName: String?): PAGFile? {
            if (manager == null || fileName.isNullOrBlank()) return null
            return try {
                manager.open(fileName).close()
                PAGFile("assets://$fileName")
            } catch (e: IOException) {
                null
            }
        }

        /** A web address, taken as loaded without fetching it. */
        internal fun fromUrl(url: String): PAGFile = PAGFile(url)
    }
}
