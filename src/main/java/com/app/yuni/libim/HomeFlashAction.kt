/*
 * Declares two constant actions, UPSERT and REMOVE, with no behaviour attached.
 */
package com.app.yuni.libim

enum class HomeFlashAction {
    UPSERT,
    REMOVE;
}
