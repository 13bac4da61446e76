@file:JvmName("LogUtils")

package logging

import android.util.Log

/** Debug and error log lines of the picker's media scan, under the tag "FilePicker". */
fun logD(message: String) {
    Log.d("FilePicker", message)
}

fun logE(message: String) {
    Log.e("FilePicker", message)
}
