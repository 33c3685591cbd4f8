/*
 * Holds a fixed table of int constants, one per drawable resource, that callers read wherever an
 * int drawable identifier is expected. There are no methods and no mutable state, and the class
 * cannot be instantiated or extended, so reading the fields statically is its only use. Values
 * rise strictly in declaration order, which also keeps every constant in the table distinct from
 * every other.
 */
package com.hbb20.countrypicker;

/**
 * Declared final with only static members, so it works purely as a namespace: callers read fields
 * such as R$drawable.ic_flag_black directly and never hold a reference to an instance.
 */
public final class R$drawable {
  /**
   * Each field here is a static final int initialised with a literal, which makes it a constant
   * variable in Java. Its value is copied into any class that reads it when that class is
   * compiled, so editing a value here does not reach callers until they are recompiled too. The
   * same property lets these fields serve as case labels in a switch over a drawable id.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f08000b;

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

  /**
   * The values skip here. abc_spinner_textfield_background_material is 0x7f080049 and this field
   * is 0x7f08004c, so 0x7f080049 + 1 = 0x7f08004a matches no field in this class. Code must look
   * each constant up by name rather than derive one id from another by arithmetic.
   */
  public static final int abc_switch_thumb_material = 0x7f08004c;

  public static final int abc_switch_track_mtrl_alpha = 0x7f08004d;

  public static final int abc_tab_indicator_material = 0x7f08004e;

  public static final int abc_tab_indicator_mtrl_alpha = 0x7f08004f;

  public static final int abc_text_cursor_material = 0x7f080050;

  /**
   * Another gap: abc_text_cursor_material is 0x7f080050 and this field is 0x7f080054, so the three
   * values in between have no field in this class.
   */
  public static final int abc_textfield_activated_mtrl_alpha = 0x7f080054;

  public static final int abc_textfield_default_mtrl_alpha = 0x7f080055;

  public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f080056;

  public static final int abc_textfield_search_default_mtrl_alpha = 0x7f080057;

  public static final int abc_textfield_search_material = 0x7f080058;

  public static final int abc_vector_test = 0x7f080059;

  public static final int avd_hide_password = 0x7f08005c;

  public static final int avd_show_password = 0x7f08005d;

  /**
   * The jump from avd_show_password (0x7f08005d) to 0x7f080083 shows that the values do not form a
   * dense run. A number that falls in a hole between fields names nothing reachable through this
   * class.
   */
  public static final int btn_checkbox_checked_mtrl = 0x7f080083;

  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f080084;

  public static final int btn_checkbox_unchecked_mtrl = 0x7f080085;

  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f080086;

  public static final int btn_radio_off_mtrl = 0x7f080087;

  public static final int btn_radio_off_to_on_mtrl_animation = 0x7f080088;

  public static final int btn_radio_on_mtrl = 0x7f080089;

  public static final int btn_radio_on_to_off_mtrl_animation = 0x7f08008a;

  public static final int design_fab_background = 0x7f0800a4;

  public static final int design_ic_visibility = 0x7f0800a5;

  public static final int design_ic_visibility_off = 0x7f0800a6;

  public static final int design_password_eye = 0x7f0800a7;

  public static final int design_snackbar_background = 0x7f0800a8;

  /**
   * Values climb from 0x7f0800a8 to 0x7f080ac0 here. The ascending order still holds across the
   * whole table, so a binary search over the values taken in declaration order would find a field.
   * Even so, neighbouring positions in the list say nothing about the numeric distance between
   * their values.
   */
  public static final int ic_arrow_drop_down = 0x7f080ac0;

  public static final int ic_clock_black_24dp = 0x7f080ac3;

  public static final int ic_cp_backspace = 0x7f080ac4;

  public static final int ic_flag_black = 0x7f080ac5;

  public static final int ic_keyboard_black_24dp = 0x7f080ac7;

  public static final int ic_mtrl_checked_circle = 0x7f080ac8;

  public static final int ic_mtrl_chip_checked_black = 0x7f080ac9;

  public static final int ic_mtrl_chip_checked_circle = 0x7f080aca;

  public static final int ic_mtrl_chip_close_circle = 0x7f080acb;

  public static final int material_cursor_drawable = 0x7f080b44;

  public static final int material_ic_calendar_black_24dp = 0x7f080b45;

  public static final int material_ic_clear_black_24dp = 0x7f080b46;

  public static final int material_ic_edit_black_24dp = 0x7f080b47;

  public static final int material_ic_keyboard_arrow_left_black_24dp = 0x7f080b48;

  public static final int material_ic_keyboard_arrow_next_black_24dp = 0x7f080b49;

  public static final int material_ic_keyboard_arrow_previous_black_24dp = 0x7f080b4a;

  public static final int material_ic_keyboard_arrow_right_black_24dp = 0x7f080b4b;

  public static final int material_ic_menu_arrow_down_black_24dp = 0x7f080b4c;

  public static final int material_ic_menu_arrow_up_black_24dp = 0x7f080b4d;

  public static final int mtrl_dialog_background = 0x7f080b4e;

  public static final int mtrl_dropdown_arrow = 0x7f080b4f;

  public static final int mtrl_ic_arrow_drop_down = 0x7f080b50;

  public static final int mtrl_ic_arrow_drop_up = 0x7f080b51;

  public static final int mtrl_ic_cancel = 0x7f080b52;

  public static final int mtrl_ic_error = 0x7f080b53;

  /**
   * mtrl_ic_error is 0x7f080b53 and this field is 0x7f080b55, a one-value gap inside an otherwise
   * consecutive run from 0x7f080b44 to 0x7f080b58.
   */
  public static final int mtrl_popupmenu_background = 0x7f080b55;

  public static final int mtrl_popupmenu_background_dark = 0x7f080b56;

  public static final int mtrl_tabs_default_indicator = 0x7f080b57;

  public static final int navigation_empty_icon = 0x7f080b58;

  /**
   * navigation_empty_icon is 0x7f080b58 and this field is 0x7f080b5b, so two more values are
   * skipped. Consecutive numbering resumes from here through notify_panel_notification_icon_bg at
   * 0x7f080b66.
   */
  public static final int notification_action_background = 0x7f080b5b;

  public static final int notification_bg = 0x7f080b5c;

  public static final int notification_bg_low = 0x7f080b5d;

  public static final int notification_bg_low_normal = 0x7f080b5e;

  public static final int notification_bg_low_pressed = 0x7f080b5f;

  public static final int notification_bg_normal = 0x7f080b60;

  public static final int notification_bg_normal_pressed = 0x7f080b61;

  public static final int notification_icon_background = 0x7f080b62;

  public static final int notification_template_icon_bg = 0x7f080b63;

  public static final int notification_template_icon_low_bg = 0x7f080b64;

  public static final int notification_tile_bg = 0x7f080b65;

  public static final int notify_panel_notification_icon_bg = 0x7f080b66;

  /**
   * This is one of the widest jumps, from 0x7f080b66 to 0x7f080bd9. Strictly ascending order still
   * holds up to the last field, tooltip_frame_light at 0x7f080be1.
   */
  public static final int test_custom_background = 0x7f080bd9;

  public static final int tooltip_frame_dark = 0x7f080be0;

  public static final int tooltip_frame_light = 0x7f080be1;

  /**
   * The private no-argument constructor stops any other class from creating an instance. Together
   * with the final modifier on the class, it also blocks subclassing, since a subclass would need
   * an accessible constructor to call.
   */
  private R$drawable() {}
}
