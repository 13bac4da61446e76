/*
 * Declares the three album tab kinds as constants: ALL, RECENT and FOLDER.
 */
package com.app.yuni.filepicker.entity

enum class AlbumTabType {
    ALL, RECENT, FOLDER
}
