/*
 * Shows a tip popup that the user cannot close by tapping outside it or by pressing back. Both
 * constructors inflate one fixed layout and wire its close icon and confirm button. Callers then
 * fill in the title, body and button through the setters. The body can optionally turn each 《…》
 * span into a link, and the confirm button runs callback and then closes the popup.
 */
package com.app.yuni.widget.popup

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import androidx.fragment.app.Fragment
import com.app.yuni.home.fragment.LinkClickableSpan
import com.app.yuni.widget.R
import com.core.base.ktx.AppLogger
import app.common.statusbar.TipsPopupBinding
import link.LinkTarget
import razerdp.basepopup.BasePopupWindow
import java.util.regex.Pattern

/**
 * 通用多样式弹窗
 */
class CommonPopup : BasePopupWindow {

    /**
     * Built on first use from contentView, so the first binding.value read must come after
     * setContentView; initViews does that before it touches binding.
     */
    private val binding: Lazy<TipsPopupBinding> = lazy {
        TipsPopupBinding.bind(contentView)
    }

    var callback: (() -> Unit)? = null

    constructor(fragment: Fragment) : super(fragment) {
        initViews()
    }

    constructor(context: Context) : super(context) {
        initViews()
    }

    private fun initViews() {
        setContentView(R.layout.base_tips_popup)
        // With outside taps and back presses turned off, the close icon and the confirm button are
        // the only ways to dismiss the popup from the UI.
        setOutSideDismiss(false)
        setBackPressEnable(false)

        AppLogger.setOnClick(binding.value.ivClose) { dismiss() }
        AppLogger.setOnClick(binding.value.btnConfirm) {
                // The callback runs while the popup is still showing, and dismiss follows it; a
                // null callback just closes the popup.
                callback?.invoke()
                dismiss()
            }
        setBackgroundColor(Color.TRANSPARENT)
    }

    fun setTitle(title: String) {
        binding.value.tvTitle.text = title
    }

    fun setContent(content: String, isLinkStyle: Boolean) {
        binding.value.tvContent.text = content
        if (isLinkStyle) {
            val text = binding.value.tvContent.text.toString()
            val spannable = SpannableStringBuilder(text)
            // Lazy match; group 1 is the text inside the brackets, so "Read 《Terms》 and 《Privacy》"
            // yields two spans titled Terms and Privacy, each span covering its brackets as well.
            val pattern = Pattern.compile("《(.*?)》")
            val matcher = pattern.matcher(text)
            // A TextView forwards taps to clickable spans only when it has a link movement method
            // set.
            binding.value.tvContent.movementMethod = LinkMovementMethod.getInstance()
            while (matcher.find()) {
                val start = matcher.start()
                val end = matcher.end()
                val title = matcher.group(1)
                val clickableSpan = LinkClickableSpan().apply {
                    target = LinkTarget(title, 1, false)
                }
                spannable.setSpan(clickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            binding.value.tvContent.text = spannable
        }
    }

    fun setConfirmText(text: String) {
        binding.value.btnConfirm.text = text
    }

    fun setConfirmEnabled(enabled: Boolean) {
        binding.value.btnConfirm.apply {
            isEnabled = enabled
            // Disabled state is also shown visually by dropping to half opacity.
            alpha = if (enabled) 1f else .5f
        }
    }

}
