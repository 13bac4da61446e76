/*
 * Holds the integer resource ids for the strings of this module: 43 public static int fields with
 * no behaviour. The class is final and has only a private constructor, so it cannot be made with
 * new outside the class and is read through its static fields. The fields are not final, so they
 * are not compile-time constants. A reassignment is seen by every later reader, and none of them
 * can be a switch case label.
 */
package com.app.yuni.message;

/**
 * Class containing reference value ids.
 *
 */
public final class R$string {

    private R$string() {
    }

    /**
     * Values run with no gap from 2131820904 here to 2131820946 at the last field, one per field,
     * in name order.
     */
    public static int message_conversation_default_text = 2131820904;

    public static int message_conversation_reconnecting_text = 2131820905;

    public static int message_conversation_typing_text = 2131820906;

    public static int message_image_preview_load_failed = 2131820907;

    public static int message_intimacy_detail_brand = 2131820908;

    public static int message_intimacy_detail_brand_big = 2131820909;

    public static int message_intimacy_detail_growth_boost = 2131820910;

    public static int message_intimacy_detail_growth_normal = 2131820911;

    public static int message_intimacy_detail_level_max = 2131820912;

    /**
     * This field sits at position 9 counted from zero, so its id is 2131820904 + 9 = 2131820913.
     */
    public static int message_intimacy_detail_level_value = 2131820913;

    public static int message_intimacy_detail_lock_wait = 2131820914;

    public static int message_intimacy_detail_need_value = 2131820915;

    public static int message_intimacy_detail_threshold = 2131820916;

    public static int message_intimacy_detail_title = 2131820917;

    public static int message_intimacy_up_call_action = 2131820918;

    public static int message_nickname_empty_toast = 2131820919;

    public static int message_nickname_length_rule_toast = 2131820920;

    public static int message_nickname_rule_toast = 2131820921;

    public static int message_profile_fetch_failed_toast = 2131820922;

    public static int message_profile_update_failed_toast = 2131820923;

    public static int message_rekindle_card_action_use = 2131820924;

    public static int message_rekindle_card_count = 2131820925;

    public static int message_rekindle_card_guide_instruction_title = 2131820926;

    public static int message_rekindle_card_guide_source_title = 2131820927;

    public static int message_rekindle_card_guide_title = 2131820928;

    /**
     * The three instruction ids are consecutive, 2131820929 to 2131820931, followed at once by the
     * two source ids, 2131820932 and 2131820933.
     */
    public static int message_rekindle_card_instruction_1 = 2131820929;

    public static int message_rekindle_card_instruction_2 = 2131820930;

    public static int message_rekindle_card_instruction_3 = 2131820931;

    public static int message_rekindle_card_source_1 = 2131820932;

    public static int message_rekindle_card_source_2 = 2131820933;

    public static int message_rekindle_card_tip = 2131820934;

    public static int message_rekindle_card_title = 2131820935;

    public static int message_rekindle_card_use_failed = 2131820936;

    public static int message_rekindle_card_use_success = 2131820937;

    public static int message_spark_growth_desc = 2131820938;

    public static int message_spark_intimacy_up = 2131820939;

    public static int message_spark_max = 2131820940;

    public static int message_spark_prop_card = 2131820941;

    public static int message_spark_streak_label = 2131820942;

    public static int message_spark_tip_default = 2131820943;

    /**
     * The three voice-call notification ids close the class, 2131820944 to 2131820946.
     */
    public static int message_voice_call_notification_connecting = 2131820944;

    public static int message_voice_call_notification_ongoing = 2131820945;

    public static int message_voice_call_notification_reconnecting = 2131820946;
}
