/*
 * Shows the previous and next buttons only while both the flag and notEdge are true.
 */
package com.app.yuni.filepicker.common

import androidx.core.view.isVisible

internal fun VideoPreviewActivity.onCreateCollect(enabled: Boolean) {
    binding.ivPrevious.isVisible = enabled && notEdge
    binding.ivNext.isVisible = enabled && notEdge
}
