package handler

import android.os.Handler
import android.os.Looper

/** Owner of a main-thread [handler] on which delayed work is posted and removed. */
open class HandlerHolder {
    @JvmField
    val handler = Handler(Looper.getMainLooper())
}
