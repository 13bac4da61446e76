/*
 * A centered popup over a ConversationActivity that outside touches and the back key cannot close,
 * and that covers the status and navigation bars. It runs dismissListener after each dismissal,
 * and on destroy it detaches pagListener from the binding's pagView only when pagListenerAttached
 * is set, pauses the view and clears pendingText.
 */
package com.app.yuni.message.popup

import android.view.Gravity
import com.app.yuni.message.R
import com.app.yuni.message.activity.ConversationActivity
import com.app.yuni.message.activity.DeferredAction
import app.message.binding.EffectPopupBinding
import popup.PopupAnimationListener
import razerdp.basepopup.BasePopupWindow

class EffectPopup(activity: ConversationActivity) : BasePopupWindow(activity) {

    companion object {
        const val DEFAULT_OFFSET = 0
    }

    /**
     * Lazy, so binding waits for first access, by which time init has already called
     * setContentView.
     */
    val binding: EffectPopupBinding by lazy { EffectPopupBinding.bind(contentView) }

    var showing: Boolean = false

    var dismissListener: DeferredAction? = null

    var pendingText: String = ""

    var pagListenerAttached = false

    val pagListener = PopupAnimationListener(this)

    init {
        setContentView(R.layout.message_effect_popup)
        setOutSideDismiss(false)
        setOutSideTouchable(false)
        setBackPressEnable(false)
        setPopupGravity(Gravity.CENTER)
        setOverlayStatusbar(true)
        setOverlayNavigationBar(true)
    }

    override fun onDismiss() {
        super.onDismiss()
        dismissListener?.invoke()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (pagListenerAttached) {
            binding.pagView.removeListener(pagListener)
            // Resetting the flag keeps a later destroy from removing the listener twice.
            pagListenerAttached = false
        }
        binding.pagView.pause()
        pendingText = ""
    }
}
