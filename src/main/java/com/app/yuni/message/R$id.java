/*
 * Holds the integer ids for the views of this module: 144 public static int fields with no
 * behaviour. The class is final and has only a private constructor. Values rise strictly in field
 * order but with many gaps of different sizes, so an id cannot be worked out from a field's
 * neighbours or position. The fields are not final, so they are not compile-time constants and
 * cannot be switch case labels; code has to compare them with == in if chains.
 */
package com.app.yuni.message;

/**
 * Class containing reference value ids.
 *
 */
public final class R$id {

    /**
     * Private and empty, so no instance can be made outside the class.
     */
    private R$id() {
    }

    /**
     * First and lowest value, 2131361916. The next field, base_refresh_header, is 2131361921, five
     * higher, the first of many gaps.
     */
    public static int base_compat_toolbar = 2131361916;

    public static int base_refresh_header = 2131361921;

    /**
     * This field is one above base_refresh_header, 2131361921 to 2131361922, but btn_call then
     * jumps to 2131361940. Gap sizes differ from field to field.
     */
    public static int base_status_bar_view = 2131361922;

    public static int btn_call = 2131361940;

    public static int btn_go = 2131361944;

    public static int btn_submit = 2131361951;

    public static int btn_use = 2131361954;

    public static int btn_voice_record = 2131361955;

    public static int card = 2131361959;

    /**
     * cl_input at 2131361990 is followed by emoji_panel_view at 2131362071, a jump of 81.
     */
    public static int cl_input = 2131361990;

    public static int emoji_panel_view = 2131362071;

    public static int et_input = 2131362081;

    public static int fl_content = 2131362159;

    public static int fl_fragment_container = 2131362162;

    public static int fl_name_container = 2131362168;

    public static int fl_play = 2131362169;

    public static int fl_rename = 2131362170;

    public static int fl_status = 2131362172;

    public static int fl_submit = 2131362173;

    public static int fl_title = 2131362174;

    /**
     * include_content, include_input and include_toolbar are consecutive, 2131362212 to
     * 2131362214.
     */
    public static int include_content = 2131362212;

    public static int include_input = 2131362213;

    public static int include_toolbar = 2131362214;

    public static int input_panel_view = 2131362218;

    /**
     * iv_avatar and toolbar_iv_avatar are separate fields with separate values, 2131362232 and
     * 2131362757, so one cannot stand in for the other.
     */
    public static int iv_avatar = 2131362232;

    public static int iv_back = 2131362234;

    public static int iv_bg = 2131362236;

    public static int iv_close_action = 2131362241;

    public static int iv_delete = 2131362245;

    public static int iv_emoji = 2131362247;

    public static int iv_end_call = 2131362248;

    public static int iv_idol_avatar = 2131362260;

    public static int iv_image_content = 2131362261;

    public static int iv_mic = 2131362272;

    public static int iv_mic_action = 2131362273;

    public static int iv_photo = 2131362277;

    public static int iv_play_type = 2131362279;

    public static int iv_spark = 2131362290;

    public static int iv_speaker_action = 2131362291;

    public static int iv_start_portrait = 2131362292;

    public static int iv_warning = 2131362302;

    public static int layout_action_group = 2131362311;

    public static int layout_card_shadow = 2131362312;

    public static int layout_content = 2131362313;

    public static int layout_intimacy_card = 2131362315;

    public static int layout_lock_state = 2131362316;

    public static int layout_prop_badge = 2131362318;

    public static int layout_tip_card = 2131362322;

    public static int line = 2131362329;

    public static int ll_content = 2131362351;

    public static int ll_content_container = 2131362352;

    public static int ll_end_call_container = 2131362358;

    public static int ll_mic_action_container = 2131362368;

    public static int ll_speaker_action_container = 2131362389;

    public static int ll_talking_actions = 2131362394;

    public static int ll_talking_status = 2131362395;

    /**
     * ll_transcript_debug_container at 2131362399 is followed by pag_card_decorate at 2131362527,
     * a jump of 128, the widest in this class.
     */
    public static int ll_transcript_debug_container = 2131362399;

    public static int pag_card_decorate = 2131362527;

    public static int pag_view = 2131362531;

    public static int pb_image_loading = 2131362542;

    public static int photo_view = 2131362547;

    public static int progress_bar = 2131362564;

    public static int progress_view = 2131362568;

    public static int rc_ll_content_container = 2131362573;

    public static int refresh_layout = 2131362578;

    public static int rekindle_guide_panel = 2131362580;

    public static int rekindle_panel = 2131362581;

    public static int reply_suggestions_view = 2131362582;

    public static int rv_emoji_list = 2131362594;

    public static int rv_messages = 2131362601;

    public static int rv_privileges = 2131362605;

    public static int spark_panel = 2131362651;

    public static int spark_progress_view = 2131362652;

    public static int text_receive_message_view = 2131362740;

    public static int text_send_message_view = 2131362741;

    /**
     * title, 2131362751, and tv_title, 2131362985, are distinct ids despite the shared word.
     */
    public static int title = 2131362751;

    /**
     * The eleven toolbar_ fields from here to toolbar_view_online_dot run unbroken from 2131362756
     * to 2131362766.
     */
    public static int toolbar_avatar_container = 2131362756;

    public static int toolbar_iv_avatar = 2131362757;

    public static int toolbar_iv_back = 2131362758;

    public static int toolbar_iv_heart = 2131362759;

    public static int toolbar_iv_spark = 2131362760;

    public static int toolbar_iv_verified = 2131362761;

    public static int toolbar_pag_heart = 2131362762;

    public static int toolbar_tv_name = 2131362763;

    public static int toolbar_tv_spark_status = 2131362764;

    public static int toolbar_tv_status = 2131362765;

    public static int toolbar_view_online_dot = 2131362766;

    public static int tv_ai_transcript = 2131362817;

    public static int tv_bg_word = 2131362825;

    public static int tv_brand = 2131362829;

    public static int tv_card_count = 2131362833;

    public static int tv_content = 2131362844;

    public static int tv_desc = 2131362846;

    public static int tv_emoji = 2131362858;

    public static int tv_end_call_action = 2131362859;

    public static int tv_go_bottom = 2131362869;

    public static int tv_growth_desc = 2131362871;

    public static int tv_growth_speed_up = 2131362872;

    public static int tv_idol_name = 2131362874;

    public static int tv_inf_message = 2131362876;

    public static int tv_info_action = 2131362878;

    /**
     * tv_instruction_1 to tv_instruction_3 are consecutive, 2131362879 to 2131362881, directly
     * after tv_info_action at 2131362878.
     */
    public static int tv_instruction_1 = 2131362879;

    public static int tv_instruction_2 = 2131362880;

    public static int tv_instruction_3 = 2131362881;

    public static int tv_instruction_title = 2131362882;

    public static int tv_intimacy_gain = 2131362884;

    public static int tv_intimacy_title = 2131362886;

    public static int tv_item_desc = 2131362892;

    public static int tv_item_level = 2131362893;

    public static int tv_level = 2131362896;

    public static int tv_load_error = 2131362898;

    public static int tv_mic_action = 2131362909;

    public static int tv_net_status = 2131362912;

    public static int tv_progress_value = 2131362938;

    public static int tv_remaining_time = 2131362941;

    /**
     * The three reply-suggestion ids are consecutive, 2131362944 to 2131362946.
     */
    public static int tv_reply_suggestion_first = 2131362944;

    public static int tv_reply_suggestion_second = 2131362945;

    public static int tv_reply_suggestion_three = 2131362946;

    public static int tv_second = 2131362956;

    /**
     * From tv_send at 2131362959 through tv_speaker_action at 2131362965, the values run without a
     * gap across seven fields.
     */
    public static int tv_send = 2131362959;

    public static int tv_source_1 = 2131362960;

    public static int tv_source_2 = 2131362961;

    public static int tv_source_title = 2131362962;

    public static int tv_spark_status = 2131362963;

    public static int tv_spark_tip = 2131362964;

    public static int tv_speaker_action = 2131362965;

    public static int tv_streak_days = 2131362970;

    public static int tv_streak_label = 2131362971;

    public static int tv_talking_status = 2131362981;

    public static int tv_time = 2131362983;

    public static int tv_tip = 2131362984;

    public static int tv_title = 2131362985;

    public static int tv_unread_count = 2131362990;

    public static int tv_upgrade_need = 2131362991;

    public static int tv_user_transcript = 2131362997;

    public static int tv_username = 2131362998;

    public static int tv_waiting_status = 2131363000;

    public static int v_call_amplitude_glow = 2131363011;

    public static int v_screen_overlay = 2131363020;

    public static int v_top_bg = 2131363024;

    public static int v_top_parting_line = 2131363026;

    public static int v_voice_call_wave_loading = 2131363027;

    public static int view_pager = 2131363035;

    /**
     * Last and highest value, 2131363050, which is 1134 above the first value across 144 fields.
     */
    public static int voice_record_view = 2131363050;
}
