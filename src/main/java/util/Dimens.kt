package util

import android.content.res.Resources

/** Converts [dp] to pixels with the screen density, rounded to the nearest pixel. */
fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
