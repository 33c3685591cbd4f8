package tv.subs.android;

// Drawable resource identifiers.
public final class R$drawable {
    /**
     * These are the platform's packed resource identifiers, laid out as 0xPPTTEEEE: package byte,
     * type byte, then a 16-bit entry index. For example, 0x7f08000b splits into package 0x7f, type
     * 0x08 and entry 0x000b, which is 11. Every value keeps 0x7f in the top byte, so none can
     * equal 0, the value the platform treats as "no resource". Each value must match its entry in
     * the packaged resource table. Because these are compile-time constants, Java copies them into
     * every class that reads them. Changing a number here without rebuilding those classes leaves
     * them holding the old identifier.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 0x7f08000b;
    /**
     * Entries run in name order, and each identifier is one above the one before: 0x7f08000b, then
     * 0x7f08000c. Inserting or removing a name shifts every later value. Any stored or cached
     * identifier from an earlier build can then point at a different drawable.
     */
    public static final int abc_action_bar_item_background_material = 0x7f08000c;
    public static final int abc_btn_borderless_material = 0x7f08000d;
    public static final int abc_btn_check_material = 0x7f08000e;
    public static final int abc_btn_check_material_anim = 0x7f08000f;
    public static final int abc_btn_check_to_on_mtrl_000 = 0x7f080010;
    public static final int abc_btn_check_to_on_mtrl_015 = 0x7f080011;
    public static final int abc_btn_colored_material = 0x7f080012;
    public static final int abc_btn_default_mtrl_shape = 0x7f080013;
    public static final int abc_btn_radio_material = 0x7f080014;
    public static final int abc_btn_radio_material_anim = 0x7f080015;
    public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f080016;
    public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080017;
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
     * All values in this class share the type byte 0x08. A value with any other type byte is not a
     * drawable, and passing it to a drawable lookup would resolve to the wrong kind of resource or
     * fail.
     */
    public static final int abc_vector_test = 0x7f080059;
    /**
     * The name order is plain character order. The "abc_" block sorts before "animation_", and
     * "animation_" sorts before "avd_" and "background_", so the indices keep climbing across the
     * prefix change: 0x59 is followed by 0x5a.
     */
    public static final int animation_loader_indicator_nft = 0x7f08005a;
    public static final int animation_verification = 0x7f08005b;
    public static final int avd_hide_password = 0x7f08005c;
    public static final int avd_show_password = 0x7f08005d;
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
    public static final int background_rounded_10dp = 0x7f080075;
    public static final int background_rounded_5dp = 0x7f080076;
    public static final int background_rounded_black_10dp = 0x7f080077;
    public static final int background_rounded_black_20dp = 0x7f080078;
    public static final int background_rounded_white_10dp = 0x7f080079;
    public static final int background_rounded_white_20dp = 0x7f08007a;
    public static final int background_rounded_with_shadow = 0x7f08007b;
    public static final int background_shadow_bottom_navigation = 0x7f08007c;
    public static final int background_shutter_button_inner = 0x7f08007d;
    public static final int background_shutter_button_inner_active = 0x7f08007e;
    public static final int background_shutter_button_outer = 0x7f08007f;
    public static final int background_testimonials = 0x7f080080;
    public static final int background_thumbnail_crop_frame = 0x7f080081;
    public static final int background_white = 0x7f080082;
    public static final int btn_checkbox_checked_mtrl = 0x7f080083;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f080084;
    public static final int btn_checkbox_unchecked_mtrl = 0x7f080085;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f080086;
    public static final int btn_radio_off_mtrl = 0x7f080087;
    public static final int btn_radio_off_to_on_mtrl_animation = 0x7f080088;
    public static final int btn_radio_on_mtrl = 0x7f080089;
    public static final int btn_radio_on_to_off_mtrl_animation = 0x7f08008a;
    public static final int bubble_circle = 0x7f08008b;
    public static final int button_rect_normal = 0x7f08008c;
    public static final int ccp_ic_arrow_drop_down = 0x7f08008d;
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
    public static final int double_date_picker_button_background_selector = 0x7f0800ac;
    public static final int double_date_picker_button_background_selector_ios = 0x7f0800ad;
    public static final int emoji_backspace = 0x7f0800ae;
    /**
     * The emoji block continues the same sequence with no gap. This first emoji entry has index
     * 0xaf, which is 175. Field names are the lookup keys used from code, so a renamed field must
     * match a renamed resource, or references to it stop compiling.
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
     * Two-part emoji names sort by their first part and then by their second. All "1f1e6_..."
     * names therefore come before any "1f1e7_..." name, and identifiers still rise by one at each
     * step.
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
    /**
     * Here the entry index passes from 0xff to 0x100: 0x7f0800ff is followed by 0x7f080100. The
     * change stays inside the 16-bit entry field and does not touch the type byte. The type byte
     * would only be affected after index 0xffff.
     */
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
     * This is the last entry, with index 0x14e, which is 334. Counting from index 11 to index 334
     * gives 324 consecutive identifiers, one per field. A new drawable that sorts after this name
     * would take index 0x14f.
     */
    public static final int emoji_google_1f1f2_1f1e8 = 0x7f08014e;
}
