/*
 * Maps each drawable resource name to the fixed int the platform uses to look that drawable up, so
 * code can pass a named field instead of a raw number to calls such as Resources.getDrawable(id,
 * theme). The class holds only public static final int fields with literal values, so there is no
 * state, no call order and nothing to start up. Every value shares the top bytes 0x7f08. Under the
 * platform's resource id layout these select the package and the resource type, and the low 16
 * bits give the entry. Within each block the names run in character-code order and the values
 * climb by one per entry.
 */
package tv.subs.android;

// Drawable resource identifiers.
public final class R$drawable {
    /**
     * Entry 0x000b is decimal 11, so the whole value is 0x7f080000 + 11 = 2131230720 + 11 =
     * 2131230731. Each field is a compile-time constant, so any class compiled against it stores
     * the literal 2131230731 rather than reading this field at run time. If these numbers change,
     * every dependent class must be recompiled, or it keeps using the old id. The same property
     * lets any field here appear as a switch case label.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 0x7f08000b;
    public static final int abc_action_bar_item_background_material = 0x7f08000c;
    public static final int abc_btn_borderless_material = 0x7f08000d;
    public static final int abc_btn_check_material = 0x7f08000e;
    public static final int abc_btn_check_material_anim = 0x7f08000f;
    /**
     * These two names differ only in their last three characters, and they take adjacent values
     * 0x10 and 0x11 because "000" sorts before "015". Order comes from comparing characters, not
     * from reading the suffix as a number.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 0x7f080010;
    public static final int abc_btn_check_to_on_mtrl_015 = 0x7f080011;
    public static final int abc_btn_colored_material = 0x7f080012;
    public static final int abc_btn_default_mtrl_shape = 0x7f080013;
    public static final int abc_btn_radio_material = 0x7f080014;
    public static final int abc_btn_radio_material_anim = 0x7f080015;
    public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f080016;
    public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080017;
    /**
     * Same rule with longer suffixes: "00001" sorts before "00012" at the fourth character ('0'
     * before '1'), giving 0x18 and 0x19. The field names are plain identifiers, so nothing parses
     * these digits.
     */
    public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f080018;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f080019;
    public static final int abc_cab_background_internal_bg = 0x7f08001a;
    public static final int abc_cab_background_top_material = 0x7f08001b;
    public static final int abc_cab_background_top_mtrl_alpha = 0x7f08001c;
    public static final int abc_control_background_material = 0x7f08001d;
    public static final int abc_dialog_material_background = 0x7f08001e;
    public static final int abc_edit_text_material = 0x7f08001f;
    public static final int abc_ic_ab_back_material = 0x7f080020;
    public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f080021;
    public static final int abc_ic_clear_material = 0x7f080022;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f080023;
    public static final int abc_ic_go_search_api_material = 0x7f080024;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f080025;
    public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f080026;
    public static final int abc_ic_menu_overflow_material = 0x7f080027;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080028;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f080029;
    public static final int abc_ic_menu_share_mtrl_alpha = 0x7f08002a;
    public static final int abc_ic_search_api_material = 0x7f08002b;
    public static final int abc_ic_voice_search_api_material = 0x7f08002c;
    public static final int abc_item_background_holo_dark = 0x7f08002d;
    public static final int abc_item_background_holo_light = 0x7f08002e;
    public static final int abc_list_divider_material = 0x7f08002f;
    public static final int abc_list_divider_mtrl_alpha = 0x7f080030;
    public static final int abc_list_focused_holo = 0x7f080031;
    public static final int abc_list_longpressed_holo = 0x7f080032;
    public static final int abc_list_pressed_holo_dark = 0x7f080033;
    public static final int abc_list_pressed_holo_light = 0x7f080034;
    /**
     * Name length does not matter: a long name like this one still holds a single int, 0x7f080035,
     * one more than abc_list_pressed_holo_light. Under the same stem, "background" sorts before
     * "disabled" and "disabled" before "holo", which fixes the order of the next few lines.
     */
    public static final int abc_list_selector_background_transition_holo_dark = 0x7f080035;
    public static final int abc_list_selector_background_transition_holo_light = 0x7f080036;
    public static final int abc_list_selector_disabled_holo_dark = 0x7f080037;
    public static final int abc_list_selector_disabled_holo_light = 0x7f080038;
    public static final int abc_list_selector_holo_dark = 0x7f080039;
    public static final int abc_list_selector_holo_light = 0x7f08003a;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f08003b;
    public static final int abc_popup_background_mtrl_mult = 0x7f08003c;
    public static final int abc_ratingbar_indicator_material = 0x7f08003d;
    public static final int abc_ratingbar_material = 0x7f08003e;
    public static final int abc_ratingbar_small_material = 0x7f08003f;
    public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f080040;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f080041;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f080042;
    public static final int abc_scrubber_primary_mtrl_alpha = 0x7f080043;
    public static final int abc_scrubber_track_mtrl_alpha = 0x7f080044;
    public static final int abc_seekbar_thumb_material = 0x7f080045;
    public static final int abc_seekbar_tick_mark_material = 0x7f080046;
    public static final int abc_seekbar_track_material = 0x7f080047;
    public static final int abc_spinner_mtrl_am_alpha = 0x7f080048;
    public static final int abc_spinner_textfield_background_material = 0x7f080049;
    /**
     * abc_star_black_48dp (0x4a) comes before abc_star_half_black_48dp (0x4b) because 'b' sorts
     * before 'h'. The trailing size text plays no part in the ordering, since the names already
     * differ earlier.
     */
    public static final int abc_star_black_48dp = 0x7f08004a;
    public static final int abc_star_half_black_48dp = 0x7f08004b;
    public static final int abc_switch_thumb_material = 0x7f08004c;
    public static final int abc_switch_track_mtrl_alpha = 0x7f08004d;
    public static final int abc_tab_indicator_material = 0x7f08004e;
    public static final int abc_tab_indicator_mtrl_alpha = 0x7f08004f;
    public static final int abc_text_cursor_material = 0x7f080050;
    public static final int abc_text_select_handle_left_mtrl = 0x7f080051;
    public static final int abc_text_select_handle_middle_mtrl = 0x7f080052;
    public static final int abc_text_select_handle_right_mtrl = 0x7f080053;
    public static final int abc_textfield_activated_mtrl_alpha = 0x7f080054;
    public static final int abc_textfield_default_mtrl_alpha = 0x7f080055;
    public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f080056;
    public static final int abc_textfield_search_default_mtrl_alpha = 0x7f080057;
    public static final int abc_textfield_search_material = 0x7f080058;
    /**
     * Last name with the abc_ prefix. From abc_ab_share_pack_mtrl_alpha at entry 0x0b to this
     * entry at 0x59 there are 0x59 - 0x0b + 1 = 79 fields, matching one value per line with no
     * repeats and no skips.
     */
    public static final int abc_vector_test = 0x7f080059;
    /**
     * The a-names after abc_ continue the same count: 0x5a is entry 90, exactly one past
     * abc_vector_test. "abc_" sorts before "animation_" because 'b' comes before 'n', and
     * "animation_" sorts before "avd_" because 'n' comes before 'v'.
     */
    public static final int animation_loader_indicator_nft = 0x7f08005a;
    public static final int animation_verification = 0x7f08005b;
    public static final int avd_hide_password = 0x7f08005c;
    public static final int avd_show_password = 0x7f08005d;
    /**
     * The background_ names span 0x5e to 0x82, which is 0x82 - 0x5e + 1 = 37 fields. Each one can
     * be found by name alone, because no two fields in the class share a value. Reusing an id
     * would make two names resolve to the same drawable.
     */
    public static final int background_action_row_gradient = 0x7f08005e;
    public static final int background_app_bar_shadow = 0x7f08005f;
    public static final int background_bottom_container_shadow = 0x7f080060;
    public static final int background_button = 0x7f080061;
    public static final int background_button_disabled = 0x7f080062;
    public static final int background_chat_details_gradient = 0x7f080063;
    public static final int background_chips_for_text_selected = 0x7f080064;
    public static final int background_chips_for_text_unselected = 0x7f080065;
    public static final int background_circle = 0x7f080066;
    public static final int background_duration_label = 0x7f080067;
    public static final int background_header_row_gradient = 0x7f080068;
    public static final int background_incoming_message_bubble = 0x7f080069;
    public static final int background_message_bubble = 0x7f08006a;
    public static final int background_nft_edittext = 0x7f08006b;
    public static final int background_nft_edittext_disabled = 0x7f08006c;
    public static final int background_nft_edittext_enabled = 0x7f08006d;
    public static final int background_not_found = 0x7f08006e;
    public static final int background_notification_expanding_circle = 0x7f08006f;
    public static final int background_payment_method_radio_button = 0x7f080070;
    public static final int background_pointer_marker = 0x7f080071;
    public static final int background_post_uploading_gradient = 0x7f080072;
    public static final int background_radio_button = 0x7f080073;
    public static final int background_rectangle_white = 0x7f080074;
    /**
     * "background_rounded_10dp" sorts before "background_rounded_5dp" because '1' (0x31) comes
     * before '5' (0x35), even though 10 is larger than 5 as a number. Someone searching for a
     * value by numeric size order in these names will get the wrong position.
     */
    public static final int background_rounded_10dp = 0x7f080075;
    public static final int background_rounded_5dp = 0x7f080076;
    public static final int background_rounded_black_10dp = 0x7f080077;
    public static final int background_rounded_black_20dp = 0x7f080078;
    public static final int background_rounded_white_10dp = 0x7f080079;
    public static final int background_rounded_white_20dp = 0x7f08007a;
    public static final int background_rounded_with_shadow = 0x7f08007b;
    public static final int background_shadow_bottom_navigation = 0x7f08007c;
    /**
     * The three shutter names show how a shorter name that is a prefix of a longer one sorts
     * first: "..._inner" (0x7d) comes before "..._inner_active" (0x7e), and both come before
     * "..._outer" (0x7f) because 'i' sorts before 'o'.
     */
    public static final int background_shutter_button_inner = 0x7f08007d;
    public static final int background_shutter_button_inner_active = 0x7f08007e;
    public static final int background_shutter_button_outer = 0x7f08007f;
    public static final int background_testimonials = 0x7f080080;
    public static final int background_thumbnail_crop_frame = 0x7f080081;
    public static final int background_white = 0x7f080082;
    /**
     * The btn_ block has eight fields, 0x83 through 0x8a. "btn_checkbox_" sorts before
     * "btn_radio_" because 'c' comes before 'r', so the four checkbox entries come before the four
     * radio entries.
     */
    public static final int btn_checkbox_checked_mtrl = 0x7f080083;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f080084;
    public static final int btn_checkbox_unchecked_mtrl = 0x7f080085;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f080086;
    public static final int btn_radio_off_mtrl = 0x7f080087;
    public static final int btn_radio_off_to_on_mtrl_animation = 0x7f080088;
    public static final int btn_radio_on_mtrl = 0x7f080089;
    public static final int btn_radio_on_to_off_mtrl_animation = 0x7f08008a;
    /**
     * "btn_" < "bubble_" < "button_": the second letters are 't', 'u', 'u', and then 'b' sorts
     * before 't' at the third letter. That gives 0x8b for bubble_circle and 0x8c for
     * button_rect_normal.
     */
    public static final int bubble_circle = 0x7f08008b;
    public static final int button_rect_normal = 0x7f08008c;
    public static final int ccp_ic_arrow_drop_down = 0x7f08008d;
    /**
     * This block of 19 names, 0x8e through 0xa0, keeps the same order rules. "dark" sorts before
     * "disabled" ('a' before 'i'), and a bare name such as common_google_signin_btn_icon_dark
     * (0x8f) comes before its _focused and _normal longer forms.
     */
    public static final int common_full_open_on_phone = 0x7f08008e;
    public static final int common_google_signin_btn_icon_dark = 0x7f08008f;
    public static final int common_google_signin_btn_icon_dark_focused = 0x7f080090;
    public static final int common_google_signin_btn_icon_dark_normal = 0x7f080091;
    public static final int common_google_signin_btn_icon_dark_normal_background = 0x7f080092;
    public static final int common_google_signin_btn_icon_disabled = 0x7f080093;
    public static final int common_google_signin_btn_icon_light = 0x7f080094;
    public static final int common_google_signin_btn_icon_light_focused = 0x7f080095;
    public static final int common_google_signin_btn_icon_light_normal = 0x7f080096;
    public static final int common_google_signin_btn_icon_light_normal_background = 0x7f080097;
    public static final int common_google_signin_btn_text_dark = 0x7f080098;
    public static final int common_google_signin_btn_text_dark_focused = 0x7f080099;
    public static final int common_google_signin_btn_text_dark_normal = 0x7f08009a;
    public static final int common_google_signin_btn_text_dark_normal_background = 0x7f08009b;
    public static final int common_google_signin_btn_text_disabled = 0x7f08009c;
    public static final int common_google_signin_btn_text_light = 0x7f08009d;
    public static final int common_google_signin_btn_text_light_focused = 0x7f08009e;
    public static final int common_google_signin_btn_text_light_normal = 0x7f08009f;
    public static final int common_google_signin_btn_text_light_normal_background = 0x7f0800a0;
    /**
     * The three crop_image_menu_ names take 0xa1 to 0xa3. "flip" comes before "rotate_left", which
     * comes before "rotate_right", because 'l' sorts before 'r' in the final word.
     */
    public static final int crop_image_menu_flip = 0x7f0800a1;
    public static final int crop_image_menu_rotate_left = 0x7f0800a2;
    public static final int crop_image_menu_rotate_right = 0x7f0800a3;
    public static final int design_fab_background = 0x7f0800a4;
    public static final int design_ic_visibility = 0x7f0800a5;
    public static final int design_ic_visibility_off = 0x7f0800a6;
    public static final int design_password_eye = 0x7f0800a7;
    public static final int design_snackbar_background = 0x7f0800a8;
    public static final int dialog_background_rounded = 0x7f0800a9;
    public static final int divider_3 = 0x7f0800aa;
    public static final int divider_5 = 0x7f0800ab;
    /**
     * The _ios name directly follows the shorter name it extends: 0xac, then 0xad. Any field whose
     * full name is a prefix of another field's name always sorts just before that longer field or
     * its siblings.
     */
    public static final int double_date_picker_button_background_selector = 0x7f0800ac;
    public static final int double_date_picker_button_background_selector_ios = 0x7f0800ad;
    /**
     * emoji_backspace (0xae) comes before all the emoji_google_ names because 'b' sorts before
     * 'g'. So the first emoji_google_ field starts at entry 0xaf, which is 175.
     */
    public static final int emoji_backspace = 0x7f0800ae;
    /**
     * Worked check: this line is 164 entries after abc_ab_share_pack_mtrl_alpha, and 11 + 164 =
     * 175 = 0xaf. In these names the hexadecimal groups sort as characters, and all digits come
     * before all letters. That is why every ..._0039_... name comes before ..._00a9.
     */
    public static final int emoji_google_0023_fe0f_20e3 = 0x7f0800af;
    public static final int emoji_google_002a_fe0f_20e3 = 0x7f0800b0;
    public static final int emoji_google_0030_fe0f_20e3 = 0x7f0800b1;
    public static final int emoji_google_0031_fe0f_20e3 = 0x7f0800b2;
    public static final int emoji_google_0032_fe0f_20e3 = 0x7f0800b3;
    public static final int emoji_google_0033_fe0f_20e3 = 0x7f0800b4;
    public static final int emoji_google_0034_fe0f_20e3 = 0x7f0800b5;
    public static final int emoji_google_0035_fe0f_20e3 = 0x7f0800b6;
    public static final int emoji_google_0036_fe0f_20e3 = 0x7f0800b7;
    public static final int emoji_google_0037_fe0f_20e3 = 0x7f0800b8;
    public static final int emoji_google_0038_fe0f_20e3 = 0x7f0800b9;
    public static final int emoji_google_0039_fe0f_20e3 = 0x7f0800ba;
    /**
     * "0039_fe0f_20e3" (0xba) sorts before "00a9" (0xbb) at the third character, where '3' comes
     * before 'a'. "00a9" then sorts before "00ae" because '9' comes before 'e'.
     */
    public static final int emoji_google_00a9 = 0x7f0800bb;
    public static final int emoji_google_00ae = 0x7f0800bc;
    public static final int emoji_google_1f004 = 0x7f0800bd;
    public static final int emoji_google_1f0cf = 0x7f0800be;
    public static final int emoji_google_1f170 = 0x7f0800bf;
    public static final int emoji_google_1f171 = 0x7f0800c0;
    public static final int emoji_google_1f17e = 0x7f0800c1;
    public static final int emoji_google_1f17f = 0x7f0800c2;
    public static final int emoji_google_1f18e = 0x7f0800c3;
    public static final int emoji_google_1f191 = 0x7f0800c4;
    public static final int emoji_google_1f192 = 0x7f0800c5;
    public static final int emoji_google_1f193 = 0x7f0800c6;
    public static final int emoji_google_1f194 = 0x7f0800c7;
    public static final int emoji_google_1f195 = 0x7f0800c8;
    public static final int emoji_google_1f196 = 0x7f0800c9;
    public static final int emoji_google_1f197 = 0x7f0800ca;
    public static final int emoji_google_1f198 = 0x7f0800cb;
    public static final int emoji_google_1f199 = 0x7f0800cc;
    public static final int emoji_google_1f19a = 0x7f0800cd;
    /**
     * This is the first name with two hex groups. "1f19a" (0xcd) sorts before "1f1e6" (0xce)
     * because '9' comes before 'e' at the fourth character. After that, names that share the first
     * group are ordered by the second group.
     */
    public static final int emoji_google_1f1e6_1f1e8 = 0x7f0800ce;
    public static final int emoji_google_1f1e6_1f1e9 = 0x7f0800cf;
    public static final int emoji_google_1f1e6_1f1ea = 0x7f0800d0;
    public static final int emoji_google_1f1e6_1f1eb = 0x7f0800d1;
    public static final int emoji_google_1f1e6_1f1ec = 0x7f0800d2;
    public static final int emoji_google_1f1e6_1f1ee = 0x7f0800d3;
    public static final int emoji_google_1f1e6_1f1f1 = 0x7f0800d4;
    public static final int emoji_google_1f1e6_1f1f2 = 0x7f0800d5;
    public static final int emoji_google_1f1e6_1f1f4 = 0x7f0800d6;
    public static final int emoji_google_1f1e6_1f1f6 = 0x7f0800d7;
    public static final int emoji_google_1f1e6_1f1f7 = 0x7f0800d8;
    public static final int emoji_google_1f1e6_1f1f8 = 0x7f0800d9;
    public static final int emoji_google_1f1e6_1f1f9 = 0x7f0800da;
    public static final int emoji_google_1f1e6_1f1fc = 0x7f0800db;
    public static final int emoji_google_1f1e6_1f1fd = 0x7f0800dc;
    public static final int emoji_google_1f1e6_1f1ff = 0x7f0800dd;
    public static final int emoji_google_1f1e7_1f1e6 = 0x7f0800de;
    public static final int emoji_google_1f1e7_1f1e7 = 0x7f0800df;
    public static final int emoji_google_1f1e7_1f1e9 = 0x7f0800e0;
    public static final int emoji_google_1f1e7_1f1ea = 0x7f0800e1;
    public static final int emoji_google_1f1e7_1f1eb = 0x7f0800e2;
    public static final int emoji_google_1f1e7_1f1ec = 0x7f0800e3;
    public static final int emoji_google_1f1e7_1f1ed = 0x7f0800e4;
    public static final int emoji_google_1f1e7_1f1ee = 0x7f0800e5;
    public static final int emoji_google_1f1e7_1f1ef = 0x7f0800e6;
    public static final int emoji_google_1f1e7_1f1f2 = 0x7f0800e7;
    public static final int emoji_google_1f1e7_1f1f3 = 0x7f0800e8;
    public static final int emoji_google_1f1e7_1f1f4 = 0x7f0800e9;
    public static final int emoji_google_1f1e7_1f1f7 = 0x7f0800ea;
    public static final int emoji_google_1f1e7_1f1f8 = 0x7f0800eb;
    public static final int emoji_google_1f1e7_1f1f9 = 0x7f0800ec;
    public static final int emoji_google_1f1e7_1f1fc = 0x7f0800ed;
    public static final int emoji_google_1f1e7_1f1fe = 0x7f0800ee;
    public static final int emoji_google_1f1e7_1f1ff = 0x7f0800ef;
    public static final int emoji_google_1f1e8_1f1e6 = 0x7f0800f0;
    public static final int emoji_google_1f1e8_1f1e8 = 0x7f0800f1;
    public static final int emoji_google_1f1e8_1f1e9 = 0x7f0800f2;
    public static final int emoji_google_1f1e8_1f1eb = 0x7f0800f3;
    public static final int emoji_google_1f1e8_1f1ec = 0x7f0800f4;
    public static final int emoji_google_1f1e8_1f1ed = 0x7f0800f5;
    public static final int emoji_google_1f1e8_1f1ee = 0x7f0800f6;
    public static final int emoji_google_1f1e8_1f1f0 = 0x7f0800f7;
    public static final int emoji_google_1f1e8_1f1f1 = 0x7f0800f8;
    public static final int emoji_google_1f1e8_1f1f2 = 0x7f0800f9;
    public static final int emoji_google_1f1e8_1f1f3 = 0x7f0800fa;
    public static final int emoji_google_1f1e8_1f1f4 = 0x7f0800fb;
    public static final int emoji_google_1f1e8_1f1f7 = 0x7f0800fc;
    public static final int emoji_google_1f1e8_1f1fa = 0x7f0800fd;
    public static final int emoji_google_1f1e8_1f1fb = 0x7f0800fe;
    public static final int emoji_google_1f1e8_1f1fc = 0x7f0800ff;
    public static final int emoji_google_1f1e8_1f1fd = 0x7f080100;
    public static final int emoji_google_1f1e8_1f1fe = 0x7f080101;
    public static final int emoji_google_1f1e8_1f1ff = 0x7f080102;
    public static final int emoji_google_1f1e9_1f1ea = 0x7f080103;
    public static final int emoji_google_1f1e9_1f1ef = 0x7f080104;
    public static final int emoji_google_1f1e9_1f1f0 = 0x7f080105;
    public static final int emoji_google_1f1e9_1f1f2 = 0x7f080106;
    public static final int emoji_google_1f1e9_1f1f4 = 0x7f080107;
    public static final int emoji_google_1f1e9_1f1ff = 0x7f080108;
    public static final int emoji_google_1f1ea_1f1e8 = 0x7f080109;
    public static final int emoji_google_1f1ea_1f1ea = 0x7f08010a;
    public static final int emoji_google_1f1ea_1f1ec = 0x7f08010b;
    public static final int emoji_google_1f1ea_1f1f7 = 0x7f08010c;
    public static final int emoji_google_1f1ea_1f1f9 = 0x7f08010d;
    public static final int emoji_google_1f1ea_1f1fa = 0x7f08010e;
    public static final int emoji_google_1f1eb_1f1ee = 0x7f08010f;
    public static final int emoji_google_1f1eb_1f1ef = 0x7f080110;
    public static final int emoji_google_1f1eb_1f1f2 = 0x7f080111;
    public static final int emoji_google_1f1eb_1f1f4 = 0x7f080112;
    public static final int emoji_google_1f1eb_1f1f7 = 0x7f080113;
    public static final int emoji_google_1f1ec_1f1e6 = 0x7f080114;
    public static final int emoji_google_1f1ec_1f1e7 = 0x7f080115;
    public static final int emoji_google_1f1ec_1f1e9 = 0x7f080116;
    public static final int emoji_google_1f1ec_1f1ea = 0x7f080117;
    public static final int emoji_google_1f1ec_1f1ec = 0x7f080118;
    public static final int emoji_google_1f1ec_1f1ed = 0x7f080119;
    public static final int emoji_google_1f1ec_1f1ee = 0x7f08011a;
    public static final int emoji_google_1f1ec_1f1f1 = 0x7f08011b;
    public static final int emoji_google_1f1ec_1f1f2 = 0x7f08011c;
    public static final int emoji_google_1f1ec_1f1f3 = 0x7f08011d;
    public static final int emoji_google_1f1ec_1f1f6 = 0x7f08011e;
    public static final int emoji_google_1f1ec_1f1f7 = 0x7f08011f;
    public static final int emoji_google_1f1ec_1f1f9 = 0x7f080120;
    public static final int emoji_google_1f1ec_1f1fa = 0x7f080121;
    public static final int emoji_google_1f1ec_1f1fc = 0x7f080122;
    public static final int emoji_google_1f1ec_1f1fe = 0x7f080123;
    public static final int emoji_google_1f1ed_1f1f0 = 0x7f080124;
    public static final int emoji_google_1f1ed_1f1f3 = 0x7f080125;
    public static final int emoji_google_1f1ed_1f1f7 = 0x7f080126;
    public static final int emoji_google_1f1ed_1f1f9 = 0x7f080127;
    public static final int emoji_google_1f1ed_1f1fa = 0x7f080128;
    public static final int emoji_google_1f1ee_1f1e8 = 0x7f080129;
    public static final int emoji_google_1f1ee_1f1e9 = 0x7f08012a;
    public static final int emoji_google_1f1ee_1f1ea = 0x7f08012b;
    public static final int emoji_google_1f1ee_1f1f1 = 0x7f08012c;
    public static final int emoji_google_1f1ee_1f1f2 = 0x7f08012d;
    public static final int emoji_google_1f1ee_1f1f3 = 0x7f08012e;
    public static final int emoji_google_1f1ee_1f1f6 = 0x7f08012f;
    public static final int emoji_google_1f1ee_1f1f7 = 0x7f080130;
    public static final int emoji_google_1f1ee_1f1f8 = 0x7f080131;
    public static final int emoji_google_1f1ee_1f1f9 = 0x7f080132;
    public static final int emoji_google_1f1ef_1f1ea = 0x7f080133;
    public static final int emoji_google_1f1ef_1f1f2 = 0x7f080134;
    public static final int emoji_google_1f1ef_1f1f4 = 0x7f080135;
    public static final int emoji_google_1f1ef_1f1f5 = 0x7f080136;
    public static final int emoji_google_1f1f0_1f1ea = 0x7f080137;
    public static final int emoji_google_1f1f0_1f1ec = 0x7f080138;
    public static final int emoji_google_1f1f0_1f1ed = 0x7f080139;
    public static final int emoji_google_1f1f0_1f1ee = 0x7f08013a;
    public static final int emoji_google_1f1f0_1f1f2 = 0x7f08013b;
    public static final int emoji_google_1f1f0_1f1f3 = 0x7f08013c;
    public static final int emoji_google_1f1f0_1f1f5 = 0x7f08013d;
    public static final int emoji_google_1f1f0_1f1f7 = 0x7f08013e;
    public static final int emoji_google_1f1f0_1f1fc = 0x7f08013f;
    public static final int emoji_google_1f1f0_1f1fe = 0x7f080140;
    public static final int emoji_google_1f1f0_1f1ff = 0x7f080141;
    public static final int emoji_google_1f1f1_1f1e6 = 0x7f080142;
    public static final int emoji_google_1f1f1_1f1e7 = 0x7f080143;
    public static final int emoji_google_1f1f1_1f1e8 = 0x7f080144;
    public static final int emoji_google_1f1f1_1f1ee = 0x7f080145;
    public static final int emoji_google_1f1f1_1f1f0 = 0x7f080146;
    public static final int emoji_google_1f1f1_1f1f7 = 0x7f080147;
    public static final int emoji_google_1f1f1_1f1f8 = 0x7f080148;
    public static final int emoji_google_1f1f1_1f1f9 = 0x7f080149;
    public static final int emoji_google_1f1f1_1f1fa = 0x7f08014a;
    public static final int emoji_google_1f1f1_1f1fb = 0x7f08014b;
    public static final int emoji_google_1f1f1_1f1fe = 0x7f08014c;
    public static final int emoji_google_1f1f2_1f1e6 = 0x7f08014d;
    /**
     * This is entry 0x14e = 334. Counted from entry 11 on the first field line, that is 334 - 11 +
     * 1 = 324 fields, all distinct and rising by one each time.
     */
    public static final int emoji_google_1f1f2_1f1e8 = 0x7f08014e;


    /**
     * The values from here climb one per line, from 0x64d, which is 1613, so this field's full
     * value is 2130706432 + 524288 + 1613 = 2131232333. These numbers stay in the same drawable
     * range because the top bytes are still 0x7f08.
     */
    public static final int emoji_google_1f5bc = 0x7f08064d;
    public static final int emoji_google_1f5c2 = 0x7f08064e;
    public static final int emoji_google_1f5c3 = 0x7f08064f;
    public static final int emoji_google_1f5c4 = 0x7f080650;
    public static final int emoji_google_1f5d1 = 0x7f080651;
    public static final int emoji_google_1f5d2 = 0x7f080652;
    public static final int emoji_google_1f5d3 = 0x7f080653;
    public static final int emoji_google_1f5dc = 0x7f080654;
    public static final int emoji_google_1f5dd = 0x7f080655;
    public static final int emoji_google_1f5de = 0x7f080656;
    public static final int emoji_google_1f5e1 = 0x7f080657;
    public static final int emoji_google_1f5e3 = 0x7f080658;
    public static final int emoji_google_1f5e8 = 0x7f080659;
    public static final int emoji_google_1f5ef = 0x7f08065a;
    public static final int emoji_google_1f5f3 = 0x7f08065b;
    public static final int emoji_google_1f5fa = 0x7f08065c;
    public static final int emoji_google_1f5fb = 0x7f08065d;
    public static final int emoji_google_1f5fc = 0x7f08065e;
    public static final int emoji_google_1f5fd = 0x7f08065f;
    public static final int emoji_google_1f5fe = 0x7f080660;
    public static final int emoji_google_1f5ff = 0x7f080661;
    /**
     * "1f5ff" (0x661) comes before "1f600" (0x662) because '5' sorts before '6' at the fourth
     * character. With these names, string order and hexadecimal numeric order agree only because
     * every group here has the same width.
     */
    public static final int emoji_google_1f600 = 0x7f080662;
    public static final int emoji_google_1f601 = 0x7f080663;
    public static final int emoji_google_1f602 = 0x7f080664;
    public static final int emoji_google_1f603 = 0x7f080665;
    public static final int emoji_google_1f604 = 0x7f080666;
    public static final int emoji_google_1f605 = 0x7f080667;
    public static final int emoji_google_1f606 = 0x7f080668;
    public static final int emoji_google_1f607 = 0x7f080669;
    public static final int emoji_google_1f608 = 0x7f08066a;
    public static final int emoji_google_1f609 = 0x7f08066b;
    public static final int emoji_google_1f60a = 0x7f08066c;
    public static final int emoji_google_1f60b = 0x7f08066d;
    public static final int emoji_google_1f60c = 0x7f08066e;
    public static final int emoji_google_1f60d = 0x7f08066f;
    public static final int emoji_google_1f60e = 0x7f080670;
    public static final int emoji_google_1f60f = 0x7f080671;
    public static final int emoji_google_1f610 = 0x7f080672;
    public static final int emoji_google_1f611 = 0x7f080673;
    public static final int emoji_google_1f612 = 0x7f080674;
    public static final int emoji_google_1f613 = 0x7f080675;
    public static final int emoji_google_1f614 = 0x7f080676;
    public static final int emoji_google_1f615 = 0x7f080677;
    public static final int emoji_google_1f616 = 0x7f080678;
    public static final int emoji_google_1f617 = 0x7f080679;
    public static final int emoji_google_1f618 = 0x7f08067a;
    public static final int emoji_google_1f619 = 0x7f08067b;
    public static final int emoji_google_1f61a = 0x7f08067c;
    public static final int emoji_google_1f61b = 0x7f08067d;
    public static final int emoji_google_1f61c = 0x7f08067e;
    public static final int emoji_google_1f61d = 0x7f08067f;
    public static final int emoji_google_1f61e = 0x7f080680;
    public static final int emoji_google_1f61f = 0x7f080681;
    public static final int emoji_google_1f620 = 0x7f080682;
    public static final int emoji_google_1f621 = 0x7f080683;
    public static final int emoji_google_1f622 = 0x7f080684;
    public static final int emoji_google_1f623 = 0x7f080685;
    public static final int emoji_google_1f624 = 0x7f080686;
    public static final int emoji_google_1f625 = 0x7f080687;
    public static final int emoji_google_1f626 = 0x7f080688;
    public static final int emoji_google_1f627 = 0x7f080689;
    public static final int emoji_google_1f628 = 0x7f08068a;
    public static final int emoji_google_1f629 = 0x7f08068b;
    public static final int emoji_google_1f62a = 0x7f08068c;
    public static final int emoji_google_1f62b = 0x7f08068d;
    public static final int emoji_google_1f62c = 0x7f08068e;
    public static final int emoji_google_1f62d = 0x7f08068f;
    public static final int emoji_google_1f62e = 0x7f080690;
    public static final int emoji_google_1f62f = 0x7f080691;
    public static final int emoji_google_1f630 = 0x7f080692;
    public static final int emoji_google_1f631 = 0x7f080693;
    public static final int emoji_google_1f632 = 0x7f080694;
    public static final int emoji_google_1f633 = 0x7f080695;
    public static final int emoji_google_1f634 = 0x7f080696;
    public static final int emoji_google_1f635 = 0x7f080697;
    public static final int emoji_google_1f636 = 0x7f080698;
    public static final int emoji_google_1f637 = 0x7f080699;
    public static final int emoji_google_1f638 = 0x7f08069a;
    public static final int emoji_google_1f639 = 0x7f08069b;
    public static final int emoji_google_1f63a = 0x7f08069c;
    public static final int emoji_google_1f63b = 0x7f08069d;
    public static final int emoji_google_1f63c = 0x7f08069e;
    public static final int emoji_google_1f63d = 0x7f08069f;
    public static final int emoji_google_1f63e = 0x7f0806a0;
    public static final int emoji_google_1f63f = 0x7f0806a1;
    public static final int emoji_google_1f640 = 0x7f0806a2;
    public static final int emoji_google_1f641 = 0x7f0806a3;
    public static final int emoji_google_1f642 = 0x7f0806a4;
    public static final int emoji_google_1f643 = 0x7f0806a5;
    public static final int emoji_google_1f644 = 0x7f0806a6;
    public static final int emoji_google_1f645 = 0x7f0806a7;
    /**
     * When names share the stem 1f645, the bare name (0x6a7) comes first as a prefix. Then come
     * the "_1f3f?" forms, each followed by its longer "_200d_..." variant. The stem plus
     * "_200d_..." comes last (0x6b2), because '1' sorts before '2'.
     */
    public static final int emoji_google_1f645_1f3fb = 0x7f0806a8;
    public static final int emoji_google_1f645_1f3fb_200d_2642_fe0f = 0x7f0806a9;
    public static final int emoji_google_1f645_1f3fc = 0x7f0806aa;
    public static final int emoji_google_1f645_1f3fc_200d_2642_fe0f = 0x7f0806ab;
    public static final int emoji_google_1f645_1f3fd = 0x7f0806ac;
    public static final int emoji_google_1f645_1f3fd_200d_2642_fe0f = 0x7f0806ad;
    public static final int emoji_google_1f645_1f3fe = 0x7f0806ae;
    public static final int emoji_google_1f645_1f3fe_200d_2642_fe0f = 0x7f0806af;
    public static final int emoji_google_1f645_1f3ff = 0x7f0806b0;
    public static final int emoji_google_1f645_1f3ff_200d_2642_fe0f = 0x7f0806b1;
    public static final int emoji_google_1f645_200d_2642_fe0f = 0x7f0806b2;
    public static final int emoji_google_1f646 = 0x7f0806b3;
    public static final int emoji_google_1f646_1f3fb = 0x7f0806b4;
    public static final int emoji_google_1f646_1f3fb_200d_2642_fe0f = 0x7f0806b5;
    public static final int emoji_google_1f646_1f3fc = 0x7f0806b6;
    public static final int emoji_google_1f646_1f3fc_200d_2642_fe0f = 0x7f0806b7;
    public static final int emoji_google_1f646_1f3fd = 0x7f0806b8;
    public static final int emoji_google_1f646_1f3fd_200d_2642_fe0f = 0x7f0806b9;
    public static final int emoji_google_1f646_1f3fe = 0x7f0806ba;
    public static final int emoji_google_1f646_1f3fe_200d_2642_fe0f = 0x7f0806bb;
    public static final int emoji_google_1f646_1f3ff = 0x7f0806bc;
    public static final int emoji_google_1f646_1f3ff_200d_2642_fe0f = 0x7f0806bd;
    public static final int emoji_google_1f646_200d_2642_fe0f = 0x7f0806be;
    public static final int emoji_google_1f647 = 0x7f0806bf;
    public static final int emoji_google_1f647_1f3fb = 0x7f0806c0;
    public static final int emoji_google_1f647_1f3fb_200d_2640_fe0f = 0x7f0806c1;
    public static final int emoji_google_1f647_1f3fc = 0x7f0806c2;
    public static final int emoji_google_1f647_1f3fc_200d_2640_fe0f = 0x7f0806c3;
    public static final int emoji_google_1f647_1f3fd = 0x7f0806c4;
    public static final int emoji_google_1f647_1f3fd_200d_2640_fe0f = 0x7f0806c5;
    public static final int emoji_google_1f647_1f3fe = 0x7f0806c6;
    public static final int emoji_google_1f647_1f3fe_200d_2640_fe0f = 0x7f0806c7;
    public static final int emoji_google_1f647_1f3ff = 0x7f0806c8;
    public static final int emoji_google_1f647_1f3ff_200d_2640_fe0f = 0x7f0806c9;
    public static final int emoji_google_1f647_200d_2640_fe0f = 0x7f0806ca;
    public static final int emoji_google_1f648 = 0x7f0806cb;
    public static final int emoji_google_1f649 = 0x7f0806cc;
    public static final int emoji_google_1f64a = 0x7f0806cd;
    public static final int emoji_google_1f64b = 0x7f0806ce;
    public static final int emoji_google_1f64b_1f3fb = 0x7f0806cf;
    public static final int emoji_google_1f64b_1f3fb_200d_2642_fe0f = 0x7f0806d0;
    public static final int emoji_google_1f64b_1f3fc = 0x7f0806d1;
    public static final int emoji_google_1f64b_1f3fc_200d_2642_fe0f = 0x7f0806d2;
    public static final int emoji_google_1f64b_1f3fd = 0x7f0806d3;
    public static final int emoji_google_1f64b_1f3fd_200d_2642_fe0f = 0x7f0806d4;
    public static final int emoji_google_1f64b_1f3fe = 0x7f0806d5;
    public static final int emoji_google_1f64b_1f3fe_200d_2642_fe0f = 0x7f0806d6;
    public static final int emoji_google_1f64b_1f3ff = 0x7f0806d7;
    public static final int emoji_google_1f64b_1f3ff_200d_2642_fe0f = 0x7f0806d8;
    public static final int emoji_google_1f64b_200d_2642_fe0f = 0x7f0806d9;
    public static final int emoji_google_1f64c = 0x7f0806da;
    public static final int emoji_google_1f64c_1f3fb = 0x7f0806db;
    public static final int emoji_google_1f64c_1f3fc = 0x7f0806dc;
    public static final int emoji_google_1f64c_1f3fd = 0x7f0806dd;
    public static final int emoji_google_1f64c_1f3fe = 0x7f0806de;
    public static final int emoji_google_1f64c_1f3ff = 0x7f0806df;
    public static final int emoji_google_1f64d = 0x7f0806e0;
    public static final int emoji_google_1f64d_1f3fb = 0x7f0806e1;
    public static final int emoji_google_1f64d_1f3fb_200d_2642_fe0f = 0x7f0806e2;
    public static final int emoji_google_1f64d_1f3fc = 0x7f0806e3;
    public static final int emoji_google_1f64d_1f3fc_200d_2642_fe0f = 0x7f0806e4;
    public static final int emoji_google_1f64d_1f3fd = 0x7f0806e5;
    public static final int emoji_google_1f64d_1f3fd_200d_2642_fe0f = 0x7f0806e6;
    public static final int emoji_google_1f64d_1f3fe = 0x7f0806e7;
    public static final int emoji_google_1f64d_1f3fe_200d_2642_fe0f = 0x7f0806e8;
    public static final int emoji_google_1f64d_1f3ff = 0x7f0806e9;
    public static final int emoji_google_1f64d_1f3ff_200d_2642_fe0f = 0x7f0806ea;
    public static final int emoji_google_1f64d_200d_2642_fe0f = 0x7f0806eb;
    public static final int emoji_google_1f64e = 0x7f0806ec;
    public static final int emoji_google_1f64e_1f3fb = 0x7f0806ed;
    public static final int emoji_google_1f64e_1f3fb_200d_2642_fe0f = 0x7f0806ee;
    public static final int emoji_google_1f64e_1f3fc = 0x7f0806ef;
    public static final int emoji_google_1f64e_1f3fc_200d_2642_fe0f = 0x7f0806f0;
    public static final int emoji_google_1f64e_1f3fd = 0x7f0806f1;
    public static final int emoji_google_1f64e_1f3fd_200d_2642_fe0f = 0x7f0806f2;
    public static final int emoji_google_1f64e_1f3fe = 0x7f0806f3;
    public static final int emoji_google_1f64e_1f3fe_200d_2642_fe0f = 0x7f0806f4;
    public static final int emoji_google_1f64e_1f3ff = 0x7f0806f5;
    public static final int emoji_google_1f64e_1f3ff_200d_2642_fe0f = 0x7f0806f6;
    public static final int emoji_google_1f64e_200d_2642_fe0f = 0x7f0806f7;
    public static final int emoji_google_1f64f = 0x7f0806f8;
    public static final int emoji_google_1f64f_1f3fb = 0x7f0806f9;
    public static final int emoji_google_1f64f_1f3fc = 0x7f0806fa;
    public static final int emoji_google_1f64f_1f3fd = 0x7f0806fb;
    public static final int emoji_google_1f64f_1f3fe = 0x7f0806fc;
    public static final int emoji_google_1f64f_1f3ff = 0x7f0806fd;
    /**
     * Worked check: 509 - 332 = 177 entries past 1613 gives 1790 = 0x6fe, which matches this
     * field. This agrees with the one-step rule even after the long variant groups above.
     */
    public static final int emoji_google_1f680 = 0x7f0806fe;
    public static final int emoji_google_1f681 = 0x7f0806ff;
    public static final int emoji_google_1f682 = 0x7f080700;
    public static final int emoji_google_1f683 = 0x7f080701;
    public static final int emoji_google_1f684 = 0x7f080702;
    public static final int emoji_google_1f685 = 0x7f080703;
    public static final int emoji_google_1f686 = 0x7f080704;
    public static final int emoji_google_1f687 = 0x7f080705;
    public static final int emoji_google_1f688 = 0x7f080706;
    public static final int emoji_google_1f689 = 0x7f080707;
    public static final int emoji_google_1f68a = 0x7f080708;
    public static final int emoji_google_1f68b = 0x7f080709;
    public static final int emoji_google_1f68c = 0x7f08070a;
    public static final int emoji_google_1f68d = 0x7f08070b;
    public static final int emoji_google_1f68e = 0x7f08070c;
    public static final int emoji_google_1f68f = 0x7f08070d;
    public static final int emoji_google_1f690 = 0x7f08070e;
    public static final int emoji_google_1f691 = 0x7f08070f;
    public static final int emoji_google_1f692 = 0x7f080710;
    public static final int emoji_google_1f693 = 0x7f080711;
    public static final int emoji_google_1f694 = 0x7f080712;
    public static final int emoji_google_1f695 = 0x7f080713;
    public static final int emoji_google_1f696 = 0x7f080714;
    public static final int emoji_google_1f697 = 0x7f080715;
    public static final int emoji_google_1f698 = 0x7f080716;
    public static final int emoji_google_1f699 = 0x7f080717;
    public static final int emoji_google_1f69a = 0x7f080718;
    public static final int emoji_google_1f69b = 0x7f080719;
    public static final int emoji_google_1f69c = 0x7f08071a;
    public static final int emoji_google_1f69d = 0x7f08071b;
    public static final int emoji_google_1f69e = 0x7f08071c;
    public static final int emoji_google_1f69f = 0x7f08071d;
    public static final int emoji_google_1f6a0 = 0x7f08071e;
    public static final int emoji_google_1f6a1 = 0x7f08071f;
    public static final int emoji_google_1f6a2 = 0x7f080720;
    public static final int emoji_google_1f6a3 = 0x7f080721;
    public static final int emoji_google_1f6a3_1f3fb = 0x7f080722;
    public static final int emoji_google_1f6a3_1f3fb_200d_2640_fe0f = 0x7f080723;
    public static final int emoji_google_1f6a3_1f3fc = 0x7f080724;
    public static final int emoji_google_1f6a3_1f3fc_200d_2640_fe0f = 0x7f080725;
    public static final int emoji_google_1f6a3_1f3fd = 0x7f080726;
    public static final int emoji_google_1f6a3_1f3fd_200d_2640_fe0f = 0x7f080727;
    public static final int emoji_google_1f6a3_1f3fe = 0x7f080728;
    public static final int emoji_google_1f6a3_1f3fe_200d_2640_fe0f = 0x7f080729;
    public static final int emoji_google_1f6a3_1f3ff = 0x7f08072a;
    public static final int emoji_google_1f6a3_1f3ff_200d_2640_fe0f = 0x7f08072b;
    public static final int emoji_google_1f6a3_200d_2640_fe0f = 0x7f08072c;
    public static final int emoji_google_1f6a4 = 0x7f08072d;
    public static final int emoji_google_1f6a5 = 0x7f08072e;
    public static final int emoji_google_1f6a6 = 0x7f08072f;
    public static final int emoji_google_1f6a7 = 0x7f080730;
    public static final int emoji_google_1f6a8 = 0x7f080731;
    public static final int emoji_google_1f6a9 = 0x7f080732;
    public static final int emoji_google_1f6aa = 0x7f080733;
    public static final int emoji_google_1f6ab = 0x7f080734;
    public static final int emoji_google_1f6ac = 0x7f080735;
    public static final int emoji_google_1f6ad = 0x7f080736;
    public static final int emoji_google_1f6ae = 0x7f080737;
    public static final int emoji_google_1f6af = 0x7f080738;
    public static final int emoji_google_1f6b0 = 0x7f080739;
    public static final int emoji_google_1f6b1 = 0x7f08073a;
    public static final int emoji_google_1f6b2 = 0x7f08073b;
    public static final int emoji_google_1f6b3 = 0x7f08073c;
    public static final int emoji_google_1f6b4 = 0x7f08073d;
    public static final int emoji_google_1f6b4_1f3fb = 0x7f08073e;
    public static final int emoji_google_1f6b4_1f3fb_200d_2640_fe0f = 0x7f08073f;
    public static final int emoji_google_1f6b4_1f3fc = 0x7f080740;
    public static final int emoji_google_1f6b4_1f3fc_200d_2640_fe0f = 0x7f080741;
    public static final int emoji_google_1f6b4_1f3fd = 0x7f080742;
    public static final int emoji_google_1f6b4_1f3fd_200d_2640_fe0f = 0x7f080743;
    public static final int emoji_google_1f6b4_1f3fe = 0x7f080744;
    public static final int emoji_google_1f6b4_1f3fe_200d_2640_fe0f = 0x7f080745;
    public static final int emoji_google_1f6b4_1f3ff = 0x7f080746;
    public static final int emoji_google_1f6b4_1f3ff_200d_2640_fe0f = 0x7f080747;
    public static final int emoji_google_1f6b4_200d_2640_fe0f = 0x7f080748;
    public static final int emoji_google_1f6b5 = 0x7f080749;
    public static final int emoji_google_1f6b5_1f3fb = 0x7f08074a;
    public static final int emoji_google_1f6b5_1f3fb_200d_2640_fe0f = 0x7f08074b;
    public static final int emoji_google_1f6b5_1f3fc = 0x7f08074c;
    public static final int emoji_google_1f6b5_1f3fc_200d_2640_fe0f = 0x7f08074d;
    public static final int emoji_google_1f6b5_1f3fd = 0x7f08074e;
    public static final int emoji_google_1f6b5_1f3fd_200d_2640_fe0f = 0x7f08074f;
    public static final int emoji_google_1f6b5_1f3fe = 0x7f080750;
    public static final int emoji_google_1f6b5_1f3fe_200d_2640_fe0f = 0x7f080751;
    public static final int emoji_google_1f6b5_1f3ff = 0x7f080752;
    public static final int emoji_google_1f6b5_1f3ff_200d_2640_fe0f = 0x7f080753;
    public static final int emoji_google_1f6b5_200d_2640_fe0f = 0x7f080754;
    public static final int emoji_google_1f6b6 = 0x7f080755;
    public static final int emoji_google_1f6b6_1f3fb = 0x7f080756;
    public static final int emoji_google_1f6b6_1f3fb_200d_2640_fe0f = 0x7f080757;
    public static final int emoji_google_1f6b6_1f3fc = 0x7f080758;
    public static final int emoji_google_1f6b6_1f3fc_200d_2640_fe0f = 0x7f080759;
    public static final int emoji_google_1f6b6_1f3fd = 0x7f08075a;
    public static final int emoji_google_1f6b6_1f3fd_200d_2640_fe0f = 0x7f08075b;
    public static final int emoji_google_1f6b6_1f3fe = 0x7f08075c;
    public static final int emoji_google_1f6b6_1f3fe_200d_2640_fe0f = 0x7f08075d;
    public static final int emoji_google_1f6b6_1f3ff = 0x7f08075e;
    public static final int emoji_google_1f6b6_1f3ff_200d_2640_fe0f = 0x7f08075f;
    public static final int emoji_google_1f6b6_200d_2640_fe0f = 0x7f080760;
    public static final int emoji_google_1f6b7 = 0x7f080761;
    public static final int emoji_google_1f6b8 = 0x7f080762;
    public static final int emoji_google_1f6b9 = 0x7f080763;
    public static final int emoji_google_1f6ba = 0x7f080764;
    public static final int emoji_google_1f6bb = 0x7f080765;
    public static final int emoji_google_1f6bc = 0x7f080766;
    public static final int emoji_google_1f6bd = 0x7f080767;
    public static final int emoji_google_1f6be = 0x7f080768;
    public static final int emoji_google_1f6bf = 0x7f080769;
    public static final int emoji_google_1f6c0 = 0x7f08076a;
    public static final int emoji_google_1f6c0_1f3fb = 0x7f08076b;
    public static final int emoji_google_1f6c0_1f3fc = 0x7f08076c;
    public static final int emoji_google_1f6c0_1f3fd = 0x7f08076d;
    public static final int emoji_google_1f6c0_1f3fe = 0x7f08076e;
    public static final int emoji_google_1f6c0_1f3ff = 0x7f08076f;
    public static final int emoji_google_1f6c1 = 0x7f080770;
    public static final int emoji_google_1f6c2 = 0x7f080771;
    public static final int emoji_google_1f6c3 = 0x7f080772;
    public static final int emoji_google_1f6c4 = 0x7f080773;
    public static final int emoji_google_1f6c5 = 0x7f080774;
    public static final int emoji_google_1f6cb = 0x7f080775;
    public static final int emoji_google_1f6cc = 0x7f080776;
    public static final int emoji_google_1f6cc_1f3fb = 0x7f080777;
    public static final int emoji_google_1f6cc_1f3fc = 0x7f080778;
    public static final int emoji_google_1f6cc_1f3fd = 0x7f080779;
    public static final int emoji_google_1f6cc_1f3fe = 0x7f08077a;
    public static final int emoji_google_1f6cc_1f3ff = 0x7f08077b;
    public static final int emoji_google_1f6cd = 0x7f08077c;
    public static final int emoji_google_1f6ce = 0x7f08077d;
    public static final int emoji_google_1f6cf = 0x7f08077e;
    public static final int emoji_google_1f6d0 = 0x7f08077f;
    public static final int emoji_google_1f6d1 = 0x7f080780;
    public static final int emoji_google_1f6d2 = 0x7f080781;
    public static final int emoji_google_1f6e0 = 0x7f080782;
    public static final int emoji_google_1f6e1 = 0x7f080783;
    public static final int emoji_google_1f6e2 = 0x7f080784;
    public static final int emoji_google_1f6e3 = 0x7f080785;
    public static final int emoji_google_1f6e4 = 0x7f080786;
    public static final int emoji_google_1f6e5 = 0x7f080787;
    public static final int emoji_google_1f6e9 = 0x7f080788;
    public static final int emoji_google_1f6eb = 0x7f080789;
    public static final int emoji_google_1f6ec = 0x7f08078a;
    public static final int emoji_google_1f6f0 = 0x7f08078b;
    public static final int emoji_google_1f6f3 = 0x7f08078c;
    public static final int emoji_google_1f6f4 = 0x7f08078d;
    public static final int emoji_google_1f6f5 = 0x7f08078e;
    public static final int emoji_google_1f6f6 = 0x7f08078f;
    /**
     * "1f910" (0x790) follows "1f6f6" (0x78f) because '9' sorts before the letter 'f'? No: it
     * follows because '9' comes after '6' at the third character, so all 1f6 names finish before
     * any 1f9 name starts.
     */
    public static final int emoji_google_1f910 = 0x7f080790;
    public static final int emoji_google_1f911 = 0x7f080791;
    public static final int emoji_google_1f912 = 0x7f080792;
    /**
     * This block closes at 0x793 = 1939. Since 1939 - 1613 + 1 = 327, this block holds exactly 327
     * fields, one per line.
     */
    public static final int emoji_google_1f913 = 0x7f080793;

  /**
   * The blank lines in this block carry no meaning. Values still rise by one per field, starting
   * at 0xa74 = 2676, so the full value is 2131230720 + 2676 = 2131233396. The formatting here
   * differs, but the type and the constant-inlining rules are the same as above.
   */
  public static final int ibg_core_ic_onboarding_shake_dark=0x7f080a74;

  public static final int ibg_core_ic_onboarding_stay_updated=0x7f080a75;

  public static final int ibg_core_ic_onboarding_stay_updated_dark=0x7f080a76;

  public static final int ibg_core_ic_onboarding_swipe=0x7f080a77;

  public static final int ibg_core_ic_onboarding_swipe_dark=0x7f080a78;

  public static final int ibg_core_ic_onboarding_welcome=0x7f080a79;

  public static final int ibg_core_ic_onboarding_welcome_dark=0x7f080a7a;

  public static final int ibg_core_ic_pause=0x7f080a7b;

  public static final int ibg_core_ic_play=0x7f080a7c;

  public static final int ibg_core_ic_question=0x7f080a7d;

  public static final int ibg_core_ic_record_audio=0x7f080a7e;

  public static final int ibg_core_ic_record_video=0x7f080a7f;

  public static final int ibg_core_ic_remove=0x7f080a80;

  public static final int ibg_core_ic_report_bug=0x7f080a81;

  public static final int ibg_core_ic_request_feature=0x7f080a82;

  public static final int ibg_core_ic_screenshot=0x7f080a83;

  public static final int ibg_core_ic_send=0x7f080a84;

  public static final int ibg_core_ic_stop=0x7f080a85;

  public static final int ibg_core_ic_suggest_improvment=0x7f080a86;

  public static final int ibg_core_ic_talk_to_us=0x7f080a87;

  public static final int ibg_core_ic_video=0x7f080a88;

  public static final int ibg_core_ic_video_received=0x7f080a89;

  public static final int ibg_core_img_audio_placeholder=0x7f080a8a;

  public static final int ibg_core_img_placeholder=0x7f080a8b;

  /**
   * The four transition names differ only near the end. "bottom" sorts before "top", and inside
   * each pair "dark" sorts before "light", giving the order 0xa8c, 0xa8d, 0xa8e, 0xa8f.
   */
  public static final int ibg_core_transition_from_default_bg_to_default_bg_with_thin_bottom_gray_stroke_dark=0x7f080a8c;

  public static final int ibg_core_transition_from_default_bg_to_default_bg_with_thin_bottom_gray_stroke_light=0x7f080a8d;

  public static final int ibg_core_transition_from_default_bg_to_default_bg_with_thin_top_gray_stroke_dark=0x7f080a8e;

  public static final int ibg_core_transition_from_default_bg_to_default_bg_with_thin_top_gray_stroke_light=0x7f080a8f;

  /**
   * "ibg_core_" names come before "ibg_fr_" names because 'c' sorts before 'f'. So this group
   * starts at 0xa90, one past the last core transition name.
   */
  public static final int ibg_fr_bg_admin_comment=0x7f080a90;

  public static final int ibg_fr_bg_search_box=0x7f080a91;

  public static final int ibg_fr_bg_status=0x7f080a92;

  public static final int ibg_fr_bg_vote_=0x7f080a93;

  public static final int ibg_fr_bg_vote_toolbar=0x7f080a94;

  public static final int ibg_fr_edit_selected=0x7f080a95;

  public static final int ibg_fr_edit_unselected=0x7f080a96;

  public static final int ibg_fr_edittext=0x7f080a97;

  public static final int ibg_fr_gradient_shadow=0x7f080a98;

  public static final int ibg_fr_ic_add_white_36dp=0x7f080a99;

  public static final int ibg_fr_ic_arrow_right=0x7f080a9a;

  public static final int ibg_fr_ic_arrow_upward=0x7f080a9b;

  public static final int ibg_fr_ic_features_empty_state=0x7f080a9c;

  public static final int ibg_fr_ic_features_error_state=0x7f080a9d;

  public static final int ibg_fr_ic_search=0x7f080a9e;

  public static final int ibg_fr_ic_search_empty_state=0x7f080a9f;

  public static final int ibg_fr_ic_sort=0x7f080aa0;

  public static final int ibg_fr_ic_thanks=0x7f080aa1;

  public static final int ibg_fr_ic_vote_arrow=0x7f080aa2;

  public static final int ibg_fr_ic_vote_arrow_dark=0x7f080aa3;

  public static final int ibg_fr_ic_vote_arrow_white=0x7f080aa4;

  public static final int ibg_fr_shape_add_feat_button=0x7f080aa5;

  public static final int ibg_fr_shape_comment=0x7f080aa6;

  public static final int ibg_fr_shape_cursor_color_white=0x7f080aa7;

  public static final int ibg_fr_shape_list_divider=0x7f080aa8;

  /**
   * "ibg_fr_" names come before "ibg_survey_" names ('f' before 's'). This group covers 0xaa9 to
   * 0xabc, which is 20 fields. The last one, ibg_survey_step_progressbar, sits just before
   * ic_add_attachment.
   */
  public static final int ibg_survey_container_bg_dark=0x7f080aa9;

  public static final int ibg_survey_container_bg_light=0x7f080aaa;

  public static final int ibg_survey_edittext_dark=0x7f080aab;

  public static final int ibg_survey_edittext_light=0x7f080aac;

  public static final int ibg_survey_gradient_shadow=0x7f080aad;

  public static final int ibg_survey_ic_close=0x7f080aae;

  public static final int ibg_survey_ic_mcq_selected=0x7f080aaf;

  public static final int ibg_survey_ic_mcq_unselected=0x7f080ab0;

  public static final int ibg_survey_ic_star_icon_placholder=0x7f080ab1;

  public static final int ibg_survey_ic_survey_thankyou=0x7f080ab2;

  public static final int ibg_survey_ic_thanks_background=0x7f080ab3;

  public static final int ibg_survey_large_action_button=0x7f080ab4;

  public static final int ibg_survey_mcq_fade_dark=0x7f080ab5;

  public static final int ibg_survey_mcq_fade_light=0x7f080ab6;

  public static final int ibg_survey_mcq_item_background=0x7f080ab7;

  public static final int ibg_survey_nps_bg_dark_tv=0x7f080ab8;

  public static final int ibg_survey_nps_bg_light_tv=0x7f080ab9;

  public static final int ibg_survey_progressbar_background_dark=0x7f080aba;

  public static final int ibg_survey_progressbar_background_light=0x7f080abb;

  public static final int ibg_survey_step_progressbar=0x7f080abc;

  /**
   * Worked check: (806 - 660) / 2 = 73 fields past 2676 gives 2749 = 0xabd, which matches. "ibg_"
   * sorts before "ic_" because 'b' comes before 'c' at the second character.
   */
  public static final int ic_add_attachment=0x7f080abd;

  public static final int ic_arrow=0x7f080abe;

  public static final int ic_arrow_down_24dp=0x7f080abf;

  public static final int ic_arrow_drop_down=0x7f080ac0;

  public static final int ic_backspace_black_24dp=0x7f080ac1;

  public static final int ic_clear_black_24dp=0x7f080ac2;

  public static final int ic_clock_black_24dp=0x7f080ac3;

  public static final int ic_cp_backspace=0x7f080ac4;

  public static final int ic_flag_black=0x7f080ac5;

  public static final int ic_indicator=0x7f080ac6;

  public static final int ic_keyboard_black_24dp=0x7f080ac7;

  public static final int ic_mtrl_checked_circle=0x7f080ac8;

  public static final int ic_mtrl_chip_checked_black=0x7f080ac9;

  public static final int ic_mtrl_chip_checked_circle=0x7f080aca;

  public static final int ic_mtrl_chip_close_circle=0x7f080acb;

  public static final int ic_send=0x7f080acc;

  /**
   * This name still belongs with the ic_ names and not the icon_ names. At the third character,
   * '_' (0x5f) sorts before 'o' (0x6f), so every "ic_" field comes before every "icon_" field.
   */
  public static final int ic_suvey_vz_custom_thanks_background=0x7f080acd;

  /**
   * The icon_ block runs from 0xace (2766) to 0xb37 (2871) on icon_white_arrow. That is 2871 -
   * 2766 + 1 = 106 fields. Inside it, icon_add comes before icon_add_ascii as a prefix, and
   * icon_add_sticker comes before icon_add_subs_sticker because 't' sorts before 'u'.
   */
  public static final int icon_add=0x7f080ace;

  public static final int icon_add_ascii=0x7f080acf;

  public static final int icon_add_fab=0x7f080ad0;

  public static final int icon_add_gif=0x7f080ad1;

  public static final int icon_add_gif_black=0x7f080ad2;

  public static final int icon_add_gif_comments=0x7f080ad3;

  public static final int icon_add_message=0x7f080ad4;

  public static final int icon_add_snippet=0x7f080ad5;

  public static final int icon_add_sticker=0x7f080ad6;

  public static final int icon_add_subs_sticker=0x7f080ad7;

  public static final int icon_alignment_center=0x7f080ad8;

  public static final int icon_alignment_left=0x7f080ad9;

  public static final int icon_alignment_right=0x7f080ada;

  public static final int icon_arrow_back_black=0x7f080adb;

  public static final int icon_arrow_back_white=0x7f080adc;

  public static final int icon_arrow_down=0x7f080add;

  public static final int icon_arrow_forward=0x7f080ade;

  public static final int icon_bottom_navigation_chat=0x7f080adf;

  public static final int icon_bottom_navigation_home=0x7f080ae0;

  public static final int icon_bottom_navigation_profile=0x7f080ae1;

  public static final int icon_bottom_navigation_search=0x7f080ae2;

  public static final int icon_bottom_navigation_take_post=0x7f080ae3;

  public static final int icon_camera=0x7f080ae4;

  public static final int icon_camera_add_link=0x7f080ae5;

  public static final int icon_camera_add_sticker=0x7f080ae6;

  public static final int icon_camera_add_text=0x7f080ae7;

  public static final int icon_camera_close=0x7f080ae8;

  public static final int icon_camera_flash=0x7f080ae9;

  public static final int icon_camera_flash_off=0x7f080aea;

  public static final int icon_camera_flash_on=0x7f080aeb;

  public static final int icon_camera_lock=0x7f080aec;

  public static final int icon_camera_mute=0x7f080aed;

  public static final int icon_camera_sound=0x7f080aee;

  public static final int icon_camera_switch=0x7f080aef;

  public static final int icon_camera_unmute=0x7f080af0;

  public static final int icon_check=0x7f080af1;

  public static final int icon_check_black=0x7f080af2;

  public static final int icon_close_black=0x7f080af3;

  public static final int icon_close_white=0x7f080af4;

  public static final int icon_comment=0x7f080af5;

  public static final int icon_creditcards_black=0x7f080af6;

  public static final int icon_creditcards_white=0x7f080af7;

  public static final int icon_done_black=0x7f080af8;

  public static final int icon_download_arrow_bottom=0x7f080af9;

  public static final int icon_empty_wallet=0x7f080afa;

  public static final int icon_expand_arrow=0x7f080afb;

  public static final int icon_fingerprint=0x7f080afc;

  public static final int icon_fix_listing_black=0x7f080afd;

  public static final int icon_fix_listing_white=0x7f080afe;

  public static final int icon_font_background_off=0x7f080aff;

  public static final int icon_font_background_on=0x7f080b00;

  public static final int icon_gallery=0x7f080b01;

  public static final int icon_german_flag=0x7f080b02;

  public static final int icon_giropay_black=0x7f080b03;

  public static final int icon_giropay_white=0x7f080b04;

  public static final int icon_google=0x7f080b05;

  public static final int icon_heart_grey=0x7f080b06;

  public static final int icon_i=0x7f080b07;

  /**
   * icon_incoming_notification (0xb08) comes directly after the shorter name icon_i (0xb07),
   * because that name is a prefix of this one. It comes before icon_info (0xb09) because 'c' sorts
   * before 'f'.
   */
  public static final int icon_incoming_notification=0x7f080b08;

  public static final int icon_info=0x7f080b09;

  public static final int icon_info_alert=0x7f080b0a;

  public static final int icon_info_warm_grey=0x7f080b0b;

  public static final int icon_like_disabled=0x7f080b0c;

  public static final int icon_like_enabled=0x7f080b0d;

  public static final int icon_listing_small_sale_w=0x7f080b0e;

  public static final int icon_listing_small_time_window_w=0x7f080b0f;

  public static final int icon_lock=0x7f080b10;

  public static final int icon_microphone=0x7f080b11;

  public static final int icon_pause=0x7f080b12;

  public static final int icon_percent=0x7f080b13;

  public static final int icon_plant_for_the_planet=0x7f080b14;

  public static final int icon_play=0x7f080b15;

  public static final int icon_play_arrow=0x7f080b16;

  public static final int icon_play_back=0x7f080b17;

  public static final int icon_play_forward=0x7f080b18;

  public static final int icon_sale=0x7f080b19;

  public static final int icon_search_black=0x7f080b1a;

  public static final int icon_send=0x7f080b1b;

  public static final int icon_settings=0x7f080b1c;

  public static final int icon_share=0x7f080b1d;

  public static final int icon_share_black=0x7f080b1e;

  public static final int icon_share_boxed=0x7f080b1f;

  public static final int icon_share_delete_button=0x7f080b20;

  public static final int icon_share_edit=0x7f080b21;

  public static final int icon_share_report_button=0x7f080b22;

  public static final int icon_share_share_button=0x7f080b23;

  public static final int icon_star=0x7f080b24;

  public static final int icon_time=0x7f080b25;

  public static final int icon_time_window_black=0x7f080b26;

  public static final int icon_time_window_white=0x7f080b27;

  public static final int icon_total_views=0x7f080b28;

  public static final int icon_total_views_16=0x7f080b29;

  public static final int icon_trash_can_active=0x7f080b2a;

  public static final int icon_trash_can_inactive=0x7f080b2b;

  public static final int icon_uncheck=0x7f080b2c;

  public static final int icon_upload_archive=0x7f080b2d;

  public static final int icon_upload_arrow_up=0x7f080b2e;

  public static final int icon_upload_cancel=0x7f080b2f;

  public static final int icon_upload_pause=0x7f080b30;

  public static final int icon_upload_report_issue=0x7f080b31;

  public static final int icon_upload_retry=0x7f080b32;

  public static final int icon_verified=0x7f080b33;

  public static final int icon_verified_filled=0x7f080b34;

  public static final int icon_wallet=0x7f080b35;

  public static final int icon_wallet_16=0x7f080b36;

  public static final int icon_white_arrow=0x7f080b37;

  /**
   * The image_ names follow icon_ because 'c' sorts before 'm' at the third character. They start
   * at 0xb38, one past icon_white_arrow. image_on_boarding_third comes after the image_empty_
   * names because 'e' sorts before 'o'.
   */
  public static final int image_empty_chat=0x7f080b38;

  public static final int image_empty_collection=0x7f080b39;

  public static final int image_empty_gallery=0x7f080b3a;

  public static final int image_empty_linked=0x7f080b3b;

  public static final int image_empty_notification=0x7f080b3c;

  public static final int image_on_boarding_third=0x7f080b3d;

  public static final int is_typing_anim=0x7f080b3e;

  public static final int is_typing_vector=0x7f080b3f;

  /**
   * Worked check: (1068 - 660) / 2 = 204 fields past 2676 gives 2880 = 0xb40. "logo" comes before
   * "lottery_promo" because 'g' sorts before 't' at the third character.
   */
  public static final int logo=0x7f080b40;

  public static final int lottery_promo=0x7f080b41;

  public static final int mask=0x7f080b42;

  public static final int mask_active=0x7f080b43;

  /**
   * "mask_active" comes before "material_..." because 's' sorts before 't' at the third character.
   * The material_ names begin at 0xb44. Among them, "cursor" comes before "ic", and the
   * "keyboard_arrow_" names follow the order left, next, previous, right.
   */
  public static final int material_cursor_drawable=0x7f080b44;

  public static final int material_ic_calendar_black_24dp=0x7f080b45;

  public static final int material_ic_clear_black_24dp=0x7f080b46;

  public static final int material_ic_edit_black_24dp=0x7f080b47;

  public static final int material_ic_keyboard_arrow_left_black_24dp=0x7f080b48;

  public static final int material_ic_keyboard_arrow_next_black_24dp=0x7f080b49;

  public static final int material_ic_keyboard_arrow_previous_black_24dp=0x7f080b4a;

  public static final int material_ic_keyboard_arrow_right_black_24dp=0x7f080b4b;

  public static final int material_ic_menu_arrow_down_black_24dp=0x7f080b4c;

  public static final int material_ic_menu_arrow_up_black_24dp=0x7f080b4d;

  /**
   * "material_" comes before "mtrl_" because 'a' sorts before 't'. Within the mtrl_ names, "ic_"
   * (0xb50 to 0xb53) comes before "navigation_" and "popupmenu_", and popupmenu_background (0xb55)
   * comes before its _dark form (0xb56).
   */
  public static final int mtrl_dialog_background=0x7f080b4e;

  public static final int mtrl_dropdown_arrow=0x7f080b4f;

  public static final int mtrl_ic_arrow_drop_down=0x7f080b50;

  public static final int mtrl_ic_arrow_drop_up=0x7f080b51;

  public static final int mtrl_ic_cancel=0x7f080b52;

  public static final int mtrl_ic_error=0x7f080b53;

  public static final int mtrl_navigation_bar_item_background=0x7f080b54;

  public static final int mtrl_popupmenu_background=0x7f080b55;

  public static final int mtrl_popupmenu_background_dark=0x7f080b56;

  public static final int mtrl_tabs_default_indicator=0x7f080b57;

  public static final int navigation_empty_icon=0x7f080b58;

  public static final int no_profile_image=0x7f080b59;

  public static final int not_implemented_image=0x7f080b5a;

  /**
   * "not_implemented_image" (0xb5a) sorts before this "notification_" name because, at the fourth
   * character, '_' comes before 'i'. "notification_..." names all come before
   * notify_panel_notification_icon_bg (0xb66) because 'i' sorts before 'y'.
   */
  public static final int notification_action_background=0x7f080b5b;

  public static final int notification_bg=0x7f080b5c;

  public static final int notification_bg_low=0x7f080b5d;

  public static final int notification_bg_low_normal=0x7f080b5e;

  public static final int notification_bg_low_pressed=0x7f080b5f;

  public static final int notification_bg_normal=0x7f080b60;

  public static final int notification_bg_normal_pressed=0x7f080b61;

  public static final int notification_icon_background=0x7f080b62;

  public static final int notification_template_icon_bg=0x7f080b63;

  public static final int notification_template_icon_low_bg=0x7f080b64;

  public static final int notification_tile_bg=0x7f080b65;

  public static final int notify_panel_notification_icon_bg=0x7f080b66;

  public static final int onboarding_message=0x7f080b67;

  public static final int picker_default_divider=0x7f080b68;

  public static final int picker_divider=0x7f080b69;

  public static final int placeholder_avatar=0x7f080b6a;

  public static final int placeholder_avatar_big=0x7f080b6b;

  public static final int preference_list_divider_material=0x7f080b6c;

  public static final int seek_thumb_disabled=0x7f080b6d;

  public static final int seek_thumb_normal=0x7f080b6e;

  public static final int seek_thumb_pressed=0x7f080b6f;

  public static final int selection_band_overlay=0x7f080b70;

  /**
   * "selection_band_overlay" (0xb70) comes before the selector_ names because 'i' sorts before 'o'
   * at the seventh character. selector_check_box (0xb71) comes before selector_checked (0xb73)
   * because '_' sorts before 'e'.
   */
  public static final int selector_check_box=0x7f080b71;

  public static final int selector_check_box_nft=0x7f080b72;

  public static final int selector_checked=0x7f080b73;

  public static final int selector_offer_type_fixed_listing=0x7f080b74;

  public static final int selector_offer_type_time_window=0x7f080b75;

  public static final int selector_payment_method_creditcards=0x7f080b76;

  public static final int selector_payment_method_giropay=0x7f080b77;

  public static final int selector_pinkish_button=0x7f080b78;

  public static final int selector_radio=0x7f080b79;

  public static final int selector_simple_grey=0x7f080b7a;

  public static final int selector_simple_white=0x7f080b7b;

  public static final int selector_text_background_color=0x7f080b7c;

  public static final int selector_unchecked=0x7f080b7d;

  public static final int shadow_small_rounded_bottom=0x7f080b7e;

  public static final int shadow_spotlight=0x7f080b7f;

  public static final int shadow_tab_layout=0x7f080b80;

  public static final int shape_incoming_message=0x7f080b81;

  public static final int shape_outcoming_message=0x7f080b82;

  public static final int splash_logo_pink=0x7f080b83;

  public static final int splash_screen=0x7f080b84;

  /**
   * The stripe_ block runs from 0xb85 to 0xbd8, which is 0xbd8 - 0xb85 + 1 = 84 fields. Worked
   * check: (1206 - 660) / 2 = 273 past 2676 gives 2949 = 0xb85. "3ds2" sorts first because the
   * digit '3' comes before any letter.
   */
  public static final int stripe_3ds2_ic_amex=0x7f080b85;

  public static final int stripe_3ds2_ic_discover=0x7f080b86;

  public static final int stripe_3ds2_ic_mastercard=0x7f080b87;

  public static final int stripe_3ds2_ic_unknown=0x7f080b88;

  public static final int stripe_3ds2_ic_visa=0x7f080b89;

  public static final int stripe_card_form_view_text_input_layout_background=0x7f080b8a;

  public static final int stripe_card_progress_background=0x7f080b8b;

  /**
   * "stripe_google_pay_mark" (0xb8c) comes before every "stripe_googlepay_" name because, right
   * after "google", '_' (0x5f) sorts before 'p' (0x70).
   */
  public static final int stripe_google_pay_mark=0x7f080b8c;

  public static final int stripe_googlepay_button_background=0x7f080b8d;

  public static final int stripe_googlepay_button_background_image=0x7f080b8e;

  public static final int stripe_googlepay_button_background_image_focused=0x7f080b8f;

  public static final int stripe_googlepay_button_background_image_pressed=0x7f080b90;

  public static final int stripe_googlepay_button_content=0x7f080b91;

  public static final int stripe_googlepay_button_no_shadow_background=0x7f080b92;

  public static final int stripe_googlepay_button_no_shadow_background_image=0x7f080b93;

  public static final int stripe_googlepay_button_no_shadow_background_image_focused=0x7f080b94;

  public static final int stripe_googlepay_button_no_shadow_background_image_pressed=0x7f080b95;

  public static final int stripe_googlepay_button_overlay=0x7f080b96;

  public static final int stripe_ic_add_black_32dp=0x7f080b97;

  public static final int stripe_ic_amex=0x7f080b98;

  public static final int stripe_ic_amex_template_32=0x7f080b99;

  public static final int stripe_ic_bank=0x7f080b9a;

  /**
   * The stripe_ic_bank_ names take 0xb9b to 0xbad, and each tail word is ordered alphabetically.
   * For example, "hong_leong" comes before "hsbc" because 'o' sorts before 's', and "error" and
   * "generic" fall between "cimb" and "hong_leong".
   */
  public static final int stripe_ic_bank_affin=0x7f080b9b;

  public static final int stripe_ic_bank_alliance=0x7f080b9c;

  public static final int stripe_ic_bank_ambank=0x7f080b9d;

  public static final int stripe_ic_bank_bsn=0x7f080b9e;

  public static final int stripe_ic_bank_cimb=0x7f080b9f;

  public static final int stripe_ic_bank_error=0x7f080ba0;

  public static final int stripe_ic_bank_generic=0x7f080ba1;

  public static final int stripe_ic_bank_hong_leong=0x7f080ba2;

  public static final int stripe_ic_bank_hsbc=0x7f080ba3;

  public static final int stripe_ic_bank_islam=0x7f080ba4;

  public static final int stripe_ic_bank_kfh=0x7f080ba5;

  public static final int stripe_ic_bank_maybank=0x7f080ba6;

  public static final int stripe_ic_bank_muamalat=0x7f080ba7;

  public static final int stripe_ic_bank_ocbc=0x7f080ba8;

  public static final int stripe_ic_bank_public=0x7f080ba9;

  public static final int stripe_ic_bank_raykat=0x7f080baa;

  public static final int stripe_ic_bank_rhb=0x7f080bab;

  public static final int stripe_ic_bank_standard_chartered=0x7f080bac;

  public static final int stripe_ic_bank_uob=0x7f080bad;

  public static final int stripe_ic_check_circle=0x7f080bae;

  public static final int stripe_ic_checkmark=0x7f080baf;

  public static final int stripe_ic_checkmark_tinted=0x7f080bb0;

  public static final int stripe_ic_cvc=0x7f080bb1;

  public static final int stripe_ic_cvc_amex=0x7f080bb2;

  public static final int stripe_ic_diners=0x7f080bb3;

  public static final int stripe_ic_diners_template_32=0x7f080bb4;

  public static final int stripe_ic_discover=0x7f080bb5;

  public static final int stripe_ic_discover_template_32=0x7f080bb6;

  public static final int stripe_ic_error=0x7f080bb7;

  public static final int stripe_ic_error_amex=0x7f080bb8;

  public static final int stripe_ic_jcb=0x7f080bb9;

  public static final int stripe_ic_jcb_template_32=0x7f080bba;

  public static final int stripe_ic_mastercard=0x7f080bbb;

  public static final int stripe_ic_mastercard_template_32=0x7f080bbc;

  /**
   * The stripe_ic_paymentsheet_ names come after stripe_ic_mastercard_template_32 because 'm'
   * sorts before 'p'. In the card group, "unionpay" (0xbc5) comes before "unknown" (0xbc6) because
   * 'i' sorts before 'k'.
   */
  public static final int stripe_ic_paymentsheet_add=0x7f080bbd;

  public static final int stripe_ic_paymentsheet_back_disabled=0x7f080bbe;

  public static final int stripe_ic_paymentsheet_back_enabled=0x7f080bbf;

  public static final int stripe_ic_paymentsheet_card_amex=0x7f080bc0;

  public static final int stripe_ic_paymentsheet_card_dinersclub=0x7f080bc1;

  public static final int stripe_ic_paymentsheet_card_discover=0x7f080bc2;

  public static final int stripe_ic_paymentsheet_card_jcb=0x7f080bc3;

  public static final int stripe_ic_paymentsheet_card_mastercard=0x7f080bc4;

  public static final int stripe_ic_paymentsheet_card_unionpay=0x7f080bc5;

  public static final int stripe_ic_paymentsheet_card_unknown=0x7f080bc6;

  public static final int stripe_ic_paymentsheet_card_visa=0x7f080bc7;

  public static final int stripe_ic_paymentsheet_close_disabled=0x7f080bc8;

  public static final int stripe_ic_paymentsheet_close_enabled=0x7f080bc9;

  public static final int stripe_ic_paymentsheet_cvc=0x7f080bca;

  public static final int stripe_ic_paymentsheet_primary_button_checkmark=0x7f080bcb;

  public static final int stripe_ic_paymentsheet_primary_button_lock=0x7f080bcc;

  public static final int stripe_ic_trash=0x7f080bcd;

  public static final int stripe_ic_unionpay=0x7f080bce;

  public static final int stripe_ic_unionpay_template_32=0x7f080bcf;

  public static final int stripe_ic_unknown=0x7f080bd0;

  public static final int stripe_ic_visa=0x7f080bd1;

  public static final int stripe_ic_visa_template_32=0x7f080bd2;

  public static final int stripe_paymentsheet_paymentmethod_item_background=0x7f080bd3;

  public static final int stripe_paymentsheet_primary_button_confirmed_background=0x7f080bd4;

  public static final int stripe_paymentsheet_primary_button_default_background=0x7f080bd5;

  public static final int stripe_paymentsheet_toolbar_back=0x7f080bd6;

  public static final int stripe_paymentsheet_toolbar_close=0x7f080bd7;

  public static final int stripe_simple_button_background=0x7f080bd8;

  /**
   * "test_custom_background" (0xbd9) comes before the testimonial_ names because '_' sorts before
   * 'i'. The numbered testimonial_1_image through testimonial_6_image then take 0xbda to 0xbdf in
   * digit order.
   */
  public static final int test_custom_background=0x7f080bd9;

  public static final int testimonial_1_image=0x7f080bda;

  public static final int testimonial_2_image=0x7f080bdb;

  public static final int testimonial_3_image=0x7f080bdc;

  public static final int testimonial_4_image=0x7f080bdd;

  public static final int testimonial_5_image=0x7f080bde;

  public static final int testimonial_6_image=0x7f080bdf;

  public static final int tooltip_frame_dark=0x7f080be0;

  public static final int tooltip_frame_light=0x7f080be1;

  /**
   * This is the highest value in the class: 0x7f080be2 = 2131230720 + 3042 = 2131233762, still
   * below the int maximum 2147483647. That means every id here is positive, and none is 0, which
   * the platform treats as no resource. The final block holds (1392 - 660) / 2 + 1 = 367 fields.
   */
  public static final int unselected_checkbox_icon=0x7f080be2;

}
