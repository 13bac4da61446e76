package com.core.base.event

import android.os.Bundle

/**
 * An EventBus event: a [type] plus optional [extras] (for example "idolId" or "workId").
 */
class MessageEvent(val type: MessageType) {

    /** Values that go with the event; Java callers write it as the field `extras`. */
    @JvmField
    val extras: Bundle = Bundle()

    override fun toString(): String = "MessageEvent(type=$type, extras=$extras)"

    /**
     * The kinds of event. The order is fixed: HomeFragment.onMessageEvent and
     * TaskClickActionSwitchMap pick AddIdolNotify and RemoveIdolNotify by their ordinals 10 and 11
     * (and the switch map needs at least 12 constants), so the entries before them must stay ten.
     * Reserved7..Reserved9 only hold ordinals 7 to 9; no caller names them.
     */
    enum class MessageType {
        SwitchMainTab,
        OpenPersonalCenterDrawer,
        OPEN_SIDE_DRAWER,
        HOME_SHOW_COMING_SOON,
        TokenExpiredReLogin,
        RefreshImTotalUnreadCount,
        MirrorStartMakeProgress,
        Reserved7,
        Reserved8,
        Reserved9,
        AddIdolNotify,
        RemoveIdolNotify,
    }
}
