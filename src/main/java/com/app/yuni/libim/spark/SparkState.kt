/*
 * Lists the seven states a spark can be in, UNKNOWN among them.
 */
package com.app.yuni.libim.spark

enum class SparkState {
    DARK,
    BROKEN,
    LIT,
    REKINDLE_WINDOW,
    WAIT_IGNITE,
    EXTINGUISHED,
    UNKNOWN,
}
