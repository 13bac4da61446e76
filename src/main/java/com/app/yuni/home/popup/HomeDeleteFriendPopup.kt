package com.app.yuni.home.popup

import com.app.yuni.home.activity.RemoveFriendAction
import razerdp.basepopup.BasePopupWindow

/**
 * host is null until the caller assigns it.
 */
class HomeDeleteFriendPopup(context: Any?) : BasePopupWindow(context) {
    var host: RemoveFriendAction? = null

    companion object {
        const val DEFAULT_TYPE=0
    }
}
