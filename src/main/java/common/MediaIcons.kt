package common

import com.app.yuni.filepicker.R
import com.app.yuni.filepicker.entity.MediaEntity

/** Type icons for picked files that have no picture to show (audio and other files). */
object MediaIcons {

    @JvmStatic
    fun fileIconRes(entity: MediaEntity): Int =
        if (entity.isAudio) R.drawable.filepicker_ic_file_audio else R.drawable.filepicker_ic_file_other
}
