/*
 * Holds the integer resource ids for the drawables of this module: ninety-five public static int
 * fields with no behaviour. The class is final and has only a private constructor, so it is used
 * only through its static fields. The fields are not final, so they are not compile-time
 * constants. Each read goes to the field at run time, a reassignment is seen by every later
 * reader, and none of them can be a case label in a switch.
 */
package com.app.yuni.message;

/**
 * Class containing reference value ids.
 *
 */
public final class R$drawable {

    /**
     * Private and empty, so no instance can be made outside the class.
     */
    private R$drawable() {
    }

    /**
     * Field values rise in the same order as the names, mostly one apart. The step from this field
     * to the next is two, 2131231143 to 2131231145, so an id cannot be found by counting fields
     * from here.
     */
    public static int message_anim_text_tts_playing = 2131231143;

    public static int message_ic_back = 2131231145;

    public static int message_ic_back_red = 2131231146;

    public static int message_ic_bbvious_portraitbg = 2131231147;

    public static int message_ic_call = 2131231148;

    public static int message_ic_call_message_time_end = 2131231149;

    public static int message_ic_chat_rename_submit = 2131231150;

    public static int message_ic_close_red = 2131231151;

    public static int message_ic_emoji = 2131231152;

    public static int message_ic_emoji_delete_checked = 2131231153;

    public static int message_ic_emoji_delete_default = 2131231154;

    public static int message_ic_heart = 2131231155;

    public static int message_ic_intimacy_card_bg = 2131231156;

    public static int message_ic_intimacy_card_decorate = 2131231157;

    public static int message_ic_intimacy_card_decorate_min = 2131231158;

    public static int message_ic_intimacy_card_min_bg = 2131231159;

    public static int message_ic_intimacy_detail_card_bg = 2131231160;

    public static int message_ic_intimacy_detail_card_decorate = 2131231161;

    public static int message_ic_intimacy_line = 2131231162;

    public static int message_ic_intimacy_lock = 2131231163;

    public static int message_ic_intimacy_privilege_item_bg = 2131231164;

    public static int message_ic_intimacy_title_line = 2131231165;

    public static int message_ic_intimacy_up = 2131231166;

    public static int message_ic_keyboard = 2131231167;

    public static int message_ic_medal = 2131231168;

    public static int message_ic_mic = 2131231169;

    public static int message_ic_msg_play = 2131231170;

    public static int message_ic_no_internet_connection_decoration = 2131231171;

    public static int message_ic_not_played_type = 2131231172;

    public static int message_ic_not_playing_type = 2131231173;

    public static int message_ic_photo = 2131231174;

    public static int message_ic_progress = 2131231175;

    public static int message_ic_query = 2131231176;

    public static int message_ic_rekindle = 2131231177;

    public static int message_ic_rekindle_title = 2131231178;

    public static int message_ic_rekindle_title_yuni = 2131231179;

    /**
     * The step into this field is also two, from 2131231179 above to 2131231181. From here to the
     * end, each field is exactly one above the one before.
     */
    public static int message_ic_spark = 2131231181;

    public static int message_ic_spark_card_fire = 2131231182;

    public static int message_ic_spark_card_prop_entrance = 2131231183;

    public static int message_ic_spark_extinguish = 2131231184;

    public static int message_ic_spark_panel_bg = 2131231185;

    public static int message_ic_spark_panel_mask = 2131231186;

    public static int message_ic_spark_rekindle = 2131231187;

    public static int message_ic_start_rename = 2131231188;

    public static int message_ic_test_avatar = 2131231189;

    /**
     * The three frame ids are consecutive, 2131231190 to 2131231192, in the same order as their
     * numbers 1 to 3.
     */
    public static int message_ic_text_tts_playing_frame_1 = 2131231190;

    public static int message_ic_text_tts_playing_frame_2 = 2131231191;

    public static int message_ic_text_tts_playing_frame_3 = 2131231192;

    /**
     * Each tips colour has a base id with its decorate id one above it. For example, blue is
     * 2131231193 and blue decorate is 2131231194.
     */
    public static int message_ic_tips_blue = 2131231193;

    public static int message_ic_tips_blue_decorate = 2131231194;

    public static int message_ic_tips_green = 2131231195;

    public static int message_ic_tips_green_decorate = 2131231196;

    public static int message_ic_tips_red = 2131231197;

    public static int message_ic_tips_red_decorate = 2131231198;

    public static int message_ic_voice_call = 2131231199;

    public static int message_ic_voice_headset = 2131231200;

    public static int message_ic_voice_mic = 2131231201;

    public static int message_ic_voice_mic_forbid = 2131231202;

    public static int message_ic_voice_trumpet = 2131231203;

    public static int message_ic_voice_trumpet_closed = 2131231204;

    public static int message_ic_warning = 2131231205;

    /**
     * Ids are plain ints, so they are compared with == rather than equals. Because values rise
     * strictly, no two fields here share a value.
     */
    public static int message_progress_indeterminate = 2131231206;

    /**
     * The thirty-three message_shape_ fields from here to message_shape_voice_call_wave_bar run
     * unbroken from 2131231207 to 2131231239.
     */
    public static int message_shape_avatar_border = 2131231207;

    public static int message_shape_chat_call_bg = 2131231208;

    public static int message_shape_chat_edit_bg = 2131231209;

    public static int message_shape_chat_edit_mic_bg = 2131231210;

    public static int message_shape_chat_input_bg = 2131231211;

    public static int message_shape_chat_rename_button_bg = 2131231212;

    public static int message_shape_chat_title_bg = 2131231213;

    public static int message_shape_emoji_action_disabled_bg = 2131231214;

    public static int message_shape_emoji_action_mask = 2131231215;

    public static int message_shape_inf_message_bg = 2131231216;

    public static int message_shape_intimacy_lock_tag_bg = 2131231217;

    public static int message_shape_no_internet_connection = 2131231218;

    public static int message_shape_rekindle_content_card_bg = 2131231219;

    public static int message_shape_rekindle_count_bg = 2131231220;

    public static int message_shape_rekindle_icon_shadow_bg = 2131231221;

    public static int message_shape_rekindle_panel_bg = 2131231222;

    public static int message_shape_rekindle_primary_button = 2131231223;

    public static int message_shape_rename_bg = 2131231224;

    public static int message_shape_spark_card_bg = 2131231225;

    public static int message_shape_spark_panel_bg = 2131231226;

    public static int message_shape_spark_prop_icon_bg = 2131231227;

    public static int message_shape_spark_prop_tag_bg = 2131231228;

    public static int message_shape_status_offline = 2131231229;

    public static int message_shape_status_online = 2131231230;

    public static int message_shape_text_receive_bg = 2131231231;

    public static int message_shape_text_send_bg = 2131231232;

    public static int message_shape_unread_bg = 2131231233;

    public static int message_shape_voice_btn_holding = 2131231234;

    public static int message_shape_voice_call_action_bg = 2131231235;

    public static int message_shape_voice_call_end_bg = 2131231236;

    public static int message_shape_voice_call_screen_overlay = 2131231237;

    public static int message_shape_voice_call_talking_glow = 2131231238;

    /**
     * Last and highest value, 2131231239. From 2131231143 at the first field, that spans 97 values
     * for 95 fields, the two skipped values being the jumps of two noted above.
     */
    public static int message_shape_voice_call_wave_bar = 2131231239;
}
