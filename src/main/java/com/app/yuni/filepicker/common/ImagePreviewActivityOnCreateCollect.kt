/*
 * Shows or hides the toolbar and status bar view together from one flag.
 */
package com.app.yuni.filepicker.common

import androidx.core.view.isVisible

internal fun ImagePreviewActivity.onCreateCollect(visible: Boolean) {
    binding.clToolbar.isVisible = visible
    binding.statusBarView.isVisible = visible
}
