package com.app.yuni.home.popup

import android.content.Context
import app.home.binding.HomeDeleteFriendPopupBinding
import app.home.listeners.HomeDeleteFriendClickListener
import com.app.yuni.home.R
import com.app.yuni.home.activity.RemoveFriendAction
import razerdp.basepopup.BasePopupWindow

/**
 * host is null until the caller assigns it.
 */
class HomeDeleteFriendPopup(context: Context) : BasePopupWindow(context) {
    @JvmField
    var host: RemoveFriendAction? = null

    /** Bound to the content view on first use. */
    val binding: HomeDeleteFriendPopupBinding by lazy(LazyThreadSafetyMode.NONE) {
        HomeDeleteFriendPopupBinding.bind(contentView)
    }

    init {
        setContentView(R.layout.home_delete_friend_popup)
        // Confirm runs the host's removal and closes; a tap beside the panel only closes.
        binding.btnConfirm.setOnClickListener(HomeDeleteFriendClickListener(this, 1))
        binding.root.setOnClickListener(HomeDeleteFriendClickListener(this, 0))
    }

    companion object {
        const val DEFAULT_TYPE=0
    }
}
