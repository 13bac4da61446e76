/*
 * Lists the three icon kinds a spark can show: lit, rekindle, extinguish.
 */
package com.app.yuni.libim.spark

enum class SparkIconKind {
    LIT,
    REKINDLE,
    EXTINGUISH,
}
