package com.core.base.ktx

import android.util.Log

/*
 * Logging as extensions of the object that logs: `response.log("...")` logs under the tag of the
 * receiver's simple class name, like the matching AppLogger calls.
 */

/** DEBUG, tagged with the receiver's simple class name. */
fun Any.log(msg: String?) = AppLogger.write(Log.DEBUG, this, msg)

/** DEBUG, tagged with the receiver's simple class name. */
fun Any.logD(msg: String?) = AppLogger.write(Log.DEBUG, this, msg)

/** WARN, tagged with the receiver's simple class name. */
fun Any.logW(msg: String?) = AppLogger.write(Log.WARN, this, msg)

/** ERROR, tagged with the receiver's simple class name. */
fun Any.logE(msg: String?) = AppLogger.write(Log.ERROR, this, msg)
