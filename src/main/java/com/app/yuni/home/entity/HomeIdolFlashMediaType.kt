/*
 * Media kinds for idol flash content: IMAGE, VIDEO or PAG.
 */
package com.app.yuni.home.entity

enum class HomeIdolFlashMediaType {
    IMAGE, VIDEO, PAG
}
