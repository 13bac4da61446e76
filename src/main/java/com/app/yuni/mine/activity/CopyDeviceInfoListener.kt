/*
 * Click handler for the device-info activity that copies its text to the clipboard and toasts a
 * success message naming the field from labelResId. Blank text is not copied and shows an
 * empty-text toast instead.
 */
package com.app.yuni.mine.activity

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import com.app.yuni.libutil.ToastUtil
import com.app.yuni.mine.R

class CopyDeviceInfoListener(
    private val text: String,
    private val activity: AboutYuniDeviceInfoActivity,
    private val labelResId: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.run {
            // Whitespace-only text counts as empty, so nothing is put on the clipboard.
            if (text.isBlank()) {
                ToastUtil.showToast(getString(R.string.mine_about_yuni_device_info_copy_empty))
                return@run
            }
            val clipboardManager = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            clipboardManager.setPrimaryClip(ClipData.newPlainText("Label", text))
            ToastUtil.showToast(getString(R.string.mine_about_yuni_device_info_copy_success, getString(labelResId)))
        }
    }
}
