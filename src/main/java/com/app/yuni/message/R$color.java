/*
 * Holds the integer resource ids for the sixteen colors of this module, one public static int
 * field each, with no behaviour. The class is final and has only a private constructor, so it
 * cannot be made with new outside the class and is used through its static fields.
 */
package com.app.yuni.message;

/**
 * Class containing reference value ids.
 *
 */
public final class R$color {

    private R$color() {
    }

    /**
     * Values run with no gap from 2131100461 here to 2131100476 at the last field, one step per
     * field, in the same order as the names.
     */
    public static int message_conversation_draft_prefix = 2131100461;

    public static int message_record_btn_holding_bg = 2131100462;

    public static int message_record_btn_holding_text = 2131100463;

    public static int message_record_color_cancel = 2131100464;

    public static int message_record_color_normal = 2131100465;

    public static int message_record_countdown_warning = 2131100466;

    public static int message_record_glow_blue = 2131100467;

    public static int message_record_glow_cyan = 2131100468;

    public static int message_record_glow_green = 2131100469;

    public static int message_record_glow_hot_pink = 2131100470;

    public static int message_record_glow_magenta = 2131100471;

    public static int message_record_glow_pink = 2131100472;

    public static int message_record_glow_red = 2131100473;

    public static int message_record_glow_yellow = 2131100474;

    public static int message_record_hint_cancel = 2131100475;

    public static int message_record_hint_text = 2131100476;
}
