/*
 * Holds the integer resource ids for the layouts of this module: 29 public static int fields with
 * no behaviour. The final class has only a private constructor. The fields are not final, so they
 * are not compile-time constants and cannot be switch case labels.
 */
package com.app.yuni.message;

/**
 * Class containing reference value ids.
 *
 */
public final class R$layout {

    private R$layout() {
    }

    /**
     * Values run with no gap from 2131558543 here to 2131558571 at the last field, one per field.
     * A field's id is therefore 2131558543 plus its position counted from zero. For example,
     * message_item, the nineteenth field, is 2131558543 + 18 = 2131558561.
     */
    public static int message_call_text_message_item = 2131558543;

    public static int message_conversation_actviity = 2131558544;

    public static int message_conversation_fragment = 2131558545;

    public static int message_conversation_input_panel_view = 2131558546;

    public static int message_conversation_item = 2131558547;

    public static int message_conversation_list_fragment = 2131558548;

    public static int message_effect_popup = 2131558549;

    public static int message_emoji_item = 2131558550;

    public static int message_emoji_panel_view = 2131558551;

    public static int message_image_message_item = 2131558552;

    public static int message_image_preview_activity = 2131558553;

    public static int message_image_preview_page_item = 2131558554;

    public static int message_include_input = 2131558555;

    public static int message_include_toolbar = 2131558556;

    public static int message_inf_message_item = 2131558557;

    public static int message_intimacy_detail_activity = 2131558558;

    public static int message_intimacy_privilege_item = 2131558559;

    public static int message_intimacy_up_message_item = 2131558560;

    public static int message_item = 2131558561;

    public static int message_list_item = 2131558562;

    public static int message_rekindle_card_fragment = 2131558563;

    public static int message_rekindle_card_guide_fragment = 2131558564;

    public static int message_rename_fragment = 2131558565;

    public static int message_reply_suggestions_footer_item = 2131558566;

    public static int message_reply_suggestions_view = 2131558567;

    public static int message_spark_details_fragment = 2131558568;

    public static int message_text_receive_message_item = 2131558569;

    public static int message_text_send_message_item = 2131558570;

    public static int message_voice_call_activity = 2131558571;
}
