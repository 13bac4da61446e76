/*
 * Declares an empty popup window type whose protected constructor passes a null context.
 */
package com.app.yuni.home.popup

import razerdp.basepopup.BasePopupWindow

class HomeEnableNotifyPopup protected constructor() : BasePopupWindow(null as android.content.Context?) {

}
