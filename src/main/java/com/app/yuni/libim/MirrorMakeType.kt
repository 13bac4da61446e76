/*
 * Declares two constant media kinds, IMAGE and VIDEO, with no behaviour attached.
 */
package com.app.yuni.libim

enum class MirrorMakeType {
    IMAGE,
    VIDEO
}
