/*
 * Declares 767 int constants, one per name, whose values start at 0x7f070000 and rise by one per
 * field in declaration order up to 0x7f0702fe, while the names are sorted by character code. The
 * class holds nothing else: it is final and its only constructor is private, so callers read the
 * fields statically and never need an instance. Each field is a static final int with a constant
 * initializer, so Java treats it as a compile-time constant and copies the number itself into
 * compiled code that names it.
 */
package tv.subs.android;

/**
 * Being final with a private constructor, the class can neither be subclassed nor instantiated
 * from outside. It works only as a namespace for the int constants below. Every value lies between
 * 0x7f070000 (2131165184) and 0x7f0702fe (2131165950), so all of them are positive and well inside
 * the int range.
 */
public final class R$dimen {
  /**
   * This is the first value in the run, 0x7f070000, or index 0 above that base. The name starts
   * with a capital letter, which places it ahead of every lowercase name. The list is ordered by
   * character code, and uppercase letters come before lowercase ones there.
   */
  public static final int Instabug_text_medium = 0x7f070000;

  /**
   * Index 1 is 0x7f070000 plus 1. It still sits among the capitalised names, ahead of the
   * lowercase block that starts with abc_. Holding the sort invariant means any new capitalised
   * name belongs in this opening group.
   */
  public static final int WheelIndicatorSize = 0x7f070001;

  public static final int WheelItemSpace = 0x7f070002;

  public static final int WheelItemTextSize = 0x7f070003;

  public static final int WheelMargins = 0x7f070004;

  /**
   * Worked index: 0x7f070005 minus the base 0x7f070000 is 5, so this is the sixth constant. Each
   * field adds exactly one to the value before it, so a field's value always equals the base plus
   * its zero-based position in the list.
   */
  public static final int abc_action_bar_content_inset_material = 0x7f070005;

  public static final int abc_action_bar_content_inset_with_nav = 0x7f070006;

  public static final int abc_action_bar_default_height_material = 0x7f070007;

  public static final int abc_action_bar_default_padding_end_material = 0x7f070008;

  public static final int abc_action_bar_default_padding_start_material = 0x7f070009;

  public static final int abc_action_bar_elevation_material = 0x7f07000a;

  public static final int abc_action_bar_icon_vertical_padding_material = 0x7f07000b;

  public static final int abc_action_bar_overflow_padding_end_material = 0x7f07000c;

  public static final int abc_action_bar_overflow_padding_start_material = 0x7f07000d;

  public static final int abc_action_bar_stacked_max_height = 0x7f07000e;

  public static final int abc_action_bar_stacked_tab_max_width = 0x7f07000f;

  public static final int abc_action_bar_subtitle_bottom_margin_material = 0x7f070010;

  public static final int abc_action_bar_subtitle_top_margin_material = 0x7f070011;

  public static final int abc_action_button_min_height_material = 0x7f070012;

  public static final int abc_action_button_min_width_material = 0x7f070013;

  public static final int abc_action_button_min_width_overflow_material = 0x7f070014;

  public static final int abc_alert_dialog_button_bar_height = 0x7f070015;

  public static final int abc_alert_dialog_button_dimen = 0x7f070016;

  public static final int abc_button_inset_horizontal_material = 0x7f070017;

  public static final int abc_button_inset_vertical_material = 0x7f070018;

  public static final int abc_button_padding_horizontal_material = 0x7f070019;

  public static final int abc_button_padding_vertical_material = 0x7f07001a;

  public static final int abc_cascading_menus_min_smallest_width = 0x7f07001b;

  public static final int abc_config_prefDialogWidth = 0x7f07001c;

  public static final int abc_control_corner_material = 0x7f07001d;

  public static final int abc_control_inset_material = 0x7f07001e;

  public static final int abc_control_padding_material = 0x7f07001f;

  public static final int abc_dialog_corner_radius_material = 0x7f070020;

  public static final int abc_dialog_fixed_height_major = 0x7f070021;

  public static final int abc_dialog_fixed_height_minor = 0x7f070022;

  public static final int abc_dialog_fixed_width_major = 0x7f070023;

  public static final int abc_dialog_fixed_width_minor = 0x7f070024;

  public static final int abc_dialog_list_padding_bottom_no_buttons = 0x7f070025;

  public static final int abc_dialog_list_padding_top_no_title = 0x7f070026;

  public static final int abc_dialog_min_width_major = 0x7f070027;

  public static final int abc_dialog_min_width_minor = 0x7f070028;

  public static final int abc_dialog_padding_material = 0x7f070029;

  public static final int abc_dialog_padding_top_material = 0x7f07002a;

  public static final int abc_dialog_title_divider_material = 0x7f07002b;

  /**
   * Holds 0x7f07002c. A field with the same name minus the abc_ prefix appears further down at
   * 0x7f0700c2. Despite the shared suffix they are distinct names with distinct values, so one
   * cannot stand in for the other in a comparison or a switch.
   */
  public static final int abc_disabled_alpha_material_dark = 0x7f07002c;

  public static final int abc_disabled_alpha_material_light = 0x7f07002d;

  public static final int abc_dropdownitem_icon_width = 0x7f07002e;

  public static final int abc_dropdownitem_text_padding_left = 0x7f07002f;

  public static final int abc_dropdownitem_text_padding_right = 0x7f070030;

  public static final int abc_edit_text_inset_bottom_material = 0x7f070031;

  public static final int abc_edit_text_inset_horizontal_material = 0x7f070032;

  public static final int abc_edit_text_inset_top_material = 0x7f070033;

  public static final int abc_floating_window_z = 0x7f070034;

  public static final int abc_list_item_height_large_material = 0x7f070035;

  public static final int abc_list_item_height_material = 0x7f070036;

  public static final int abc_list_item_height_small_material = 0x7f070037;

  public static final int abc_list_item_padding_horizontal_material = 0x7f070038;

  public static final int abc_panel_menu_list_width = 0x7f070039;

  public static final int abc_progress_bar_height_material = 0x7f07003a;

  public static final int abc_search_view_preferred_height = 0x7f07003b;

  public static final int abc_search_view_preferred_width = 0x7f07003c;

  public static final int abc_seekbar_track_background_height_material = 0x7f07003d;

  public static final int abc_seekbar_track_progress_height_material = 0x7f07003e;

  public static final int abc_select_dialog_padding_start_material = 0x7f07003f;

  public static final int abc_star_big = 0x7f070040;

  public static final int abc_star_medium = 0x7f070041;

  public static final int abc_star_small = 0x7f070042;

  public static final int abc_switch_padding = 0x7f070043;

  public static final int abc_text_size_body_1_material = 0x7f070044;

  public static final int abc_text_size_body_2_material = 0x7f070045;

  public static final int abc_text_size_button_material = 0x7f070046;

  public static final int abc_text_size_caption_material = 0x7f070047;

  public static final int abc_text_size_display_1_material = 0x7f070048;

  public static final int abc_text_size_display_2_material = 0x7f070049;

  public static final int abc_text_size_display_3_material = 0x7f07004a;

  public static final int abc_text_size_display_4_material = 0x7f07004b;

  public static final int abc_text_size_headline_material = 0x7f07004c;

  public static final int abc_text_size_large_material = 0x7f07004d;

  public static final int abc_text_size_medium_material = 0x7f07004e;

  public static final int abc_text_size_menu_header_material = 0x7f07004f;

  public static final int abc_text_size_menu_material = 0x7f070050;

  public static final int abc_text_size_small_material = 0x7f070051;

  public static final int abc_text_size_subhead_material = 0x7f070052;

  public static final int abc_text_size_subtitle_material_toolbar = 0x7f070053;

  public static final int abc_text_size_title_material = 0x7f070054;

  public static final int abc_text_size_title_material_toolbar = 0x7f070055;

  /**
   * Index 0x56, which is 86. The mixed-case word inside the name sorts as character codes dictate:
   * 'I' (0x49) is lower than 'c' (0x63) in the next name, action_bar_size. That is why this entry
   * comes first, even though "about" and "action" share only their first letter.
   */
  public static final int aboutImage_openSource = 0x7f070056;

  public static final int action_bar_size = 0x7f070057;

  public static final int activity_horizontal_margin = 0x7f070058;

  public static final int activity_vertical_margin = 0x7f070059;

  public static final int appcompat_dialog_background_inset = 0x7f07005a;

  public static final int avatar_view_size = 0x7f07005b;

  public static final int bar_length = 0x7f07005c;

  public static final int bar_pointer_halo_radius = 0x7f07005d;

  public static final int bar_pointer_radius = 0x7f07005e;

  public static final int bar_thickness = 0x7f07005f;

  public static final int bottom_input_min_height = 0x7f070060;

  public static final int browser_actions_context_menu_max_width = 0x7f070061;

  public static final int browser_actions_context_menu_min_padding = 0x7f070062;

  public static final int button_corner_radius = 0x7f070063;

  public static final int camera_edit_controls_button_padding = 0x7f070064;

  public static final int camera_edit_controls_spacing = 0x7f070065;

  public static final int camera_trash_can_margin = 0x7f070066;

  public static final int card_brand_spinner_dropdown_drawable_padding = 0x7f070067;

  public static final int card_brand_spinner_dropdown_padding = 0x7f070068;

  public static final int card_brand_spinner_dropdown_width = 0x7f070069;

  public static final int card_brand_spinner_image_height = 0x7f07006a;

  public static final int card_brand_spinner_image_width = 0x7f07006b;

  public static final int card_brand_view_height = 0x7f07006c;

  public static final int card_brand_view_width = 0x7f07006d;

  public static final int card_padding_openSource = 0x7f07006e;

  public static final int cardview_compat_inset_shadow = 0x7f07006f;

  public static final int cardview_default_elevation = 0x7f070070;

  public static final int cardview_default_radius = 0x7f070071;

  public static final int ccp_padding = 0x7f070072;

  public static final int chat_details_controls_height = 0x7f070073;

  public static final int chat_details_gradient_height = 0x7f070074;

  public static final int circular_progress_width = 0x7f070075;

  public static final int ciw_stripe_edit_text_size = 0x7f070076;

  public static final int clock_face_margin_start = 0x7f070077;

  public static final int color_center_halo_radius = 0x7f070078;

  public static final int color_center_radius = 0x7f070079;

  public static final int color_pointer_halo_radius = 0x7f07007a;

  public static final int color_pointer_radius = 0x7f07007b;

  public static final int color_wheel_radius = 0x7f07007c;

  public static final int color_wheel_thickness = 0x7f07007d;

  public static final int compat_button_inset_horizontal_material = 0x7f07007e;

  public static final int compat_button_inset_vertical_material = 0x7f07007f;

  public static final int compat_button_padding_horizontal_material = 0x7f070080;

  public static final int compat_button_padding_vertical_material = 0x7f070081;

  public static final int compat_control_corner_material = 0x7f070082;

  public static final int compat_notification_large_icon_max_height = 0x7f070083;

  public static final int compat_notification_large_icon_max_width = 0x7f070084;

  public static final int default_background_stroke_width = 0x7f070085;

  public static final int default_dimension = 0x7f070086;

  public static final int default_stroke_width = 0x7f070087;

  public static final int default_translation_z = 0x7f070088;

  public static final int design_appbar_elevation = 0x7f070089;

  public static final int design_bottom_navigation_active_item_max_width = 0x7f07008a;

  public static final int design_bottom_navigation_active_item_min_width = 0x7f07008b;

  public static final int design_bottom_navigation_active_text_size = 0x7f07008c;

  public static final int design_bottom_navigation_elevation = 0x7f07008d;

  public static final int design_bottom_navigation_height = 0x7f07008e;

  public static final int design_bottom_navigation_icon_size = 0x7f07008f;

  public static final int design_bottom_navigation_item_max_width = 0x7f070090;

  public static final int design_bottom_navigation_item_min_width = 0x7f070091;

  public static final int design_bottom_navigation_label_padding = 0x7f070092;

  public static final int design_bottom_navigation_margin = 0x7f070093;

  public static final int design_bottom_navigation_shadow_height = 0x7f070094;

  public static final int design_bottom_navigation_text_size = 0x7f070095;

  public static final int design_bottom_sheet_elevation = 0x7f070096;

  public static final int design_bottom_sheet_modal_elevation = 0x7f070097;

  public static final int design_bottom_sheet_peek_height_min = 0x7f070098;

  public static final int design_fab_border_width = 0x7f070099;

  public static final int design_fab_elevation = 0x7f07009a;

  public static final int design_fab_image_size = 0x7f07009b;

  public static final int design_fab_size_mini = 0x7f07009c;

  public static final int design_fab_size_normal = 0x7f07009d;

  public static final int design_fab_translation_z_hovered_focused = 0x7f07009e;

  public static final int design_fab_translation_z_pressed = 0x7f07009f;

  public static final int design_navigation_elevation = 0x7f0700a0;

  public static final int design_navigation_icon_padding = 0x7f0700a1;

  public static final int design_navigation_icon_size = 0x7f0700a2;

  public static final int design_navigation_item_horizontal_padding = 0x7f0700a3;

  public static final int design_navigation_item_icon_padding = 0x7f0700a4;

  public static final int design_navigation_max_width = 0x7f0700a5;

  public static final int design_navigation_padding_bottom = 0x7f0700a6;

  public static final int design_navigation_separator_vertical_padding = 0x7f0700a7;

  public static final int design_snackbar_action_inline_max_width = 0x7f0700a8;

  public static final int design_snackbar_action_text_color_alpha = 0x7f0700a9;

  public static final int design_snackbar_background_corner_radius = 0x7f0700aa;

  public static final int design_snackbar_elevation = 0x7f0700ab;

  public static final int design_snackbar_extra_spacing_horizontal = 0x7f0700ac;

  public static final int design_snackbar_max_width = 0x7f0700ad;

  public static final int design_snackbar_min_width = 0x7f0700ae;

  public static final int design_snackbar_padding_horizontal = 0x7f0700af;

  public static final int design_snackbar_padding_vertical = 0x7f0700b0;

  public static final int design_snackbar_padding_vertical_2lines = 0x7f0700b1;

  public static final int design_snackbar_text_size = 0x7f0700b2;

  public static final int design_tab_max_width = 0x7f0700b3;

  public static final int design_tab_scrollable_min_width = 0x7f0700b4;

  public static final int design_tab_text_size = 0x7f0700b5;

  public static final int design_tab_text_size_2line = 0x7f0700b6;

  public static final int design_textinput_caption_translate_y = 0x7f0700b7;

  public static final int dialog_avatar_height = 0x7f0700b8;

  public static final int dialog_avatar_width = 0x7f0700b9;

  public static final int dialog_date_text_size = 0x7f0700ba;

  public static final int dialog_divider_margin_left = 0x7f0700bb;

  public static final int dialog_divider_margin_right = 0x7f0700bc;

  public static final int dialog_last_message_avatar_height = 0x7f0700bd;

  public static final int dialog_last_message_avatar_width = 0x7f0700be;

  public static final int dialog_message_text_size = 0x7f0700bf;

  public static final int dialog_title_text_size = 0x7f0700c0;

  public static final int dialog_unread_bubble_text_size = 0x7f0700c1;

  /**
   * Value 0x7f0700c2, index 194. The abc_disabled_alpha_material_dark constant defined earlier has
   * a different number, so the two fields are not aliases. Code that tests for one will not match
   * the other.
   */
  public static final int disabled_alpha_material_dark = 0x7f0700c2;

  public static final int disabled_alpha_material_light = 0x7f0700c3;

  public static final int divider_10dp = 0x7f0700c4;

  public static final int divider_12dp = 0x7f0700c5;

  public static final int divider_16dp = 0x7f0700c6;

  public static final int emoji_grid_view_column_width = 0x7f0700c7;

  public static final int emoji_grid_view_spacing = 0x7f0700c8;

  public static final int fab_margin_end = 0x7f0700c9;

  /**
   * The double underscore after fastscroll puts these names ahead of fastscroll_default_thickness.
   * '_' is 0x5f and 'd' is 0x64, so "fastscroll__" sorts before "fastscroll_d". The
   * single-underscore names therefore follow the whole double-underscore group.
   */
  public static final int fastscroll__bubble_corner = 0x7f0700ca;

  public static final int fastscroll__bubble_size = 0x7f0700cb;

  public static final int fastscroll__handle_clickable_width = 0x7f0700cc;

  public static final int fastscroll__handle_corner = 0x7f0700cd;

  public static final int fastscroll__handle_height = 0x7f0700ce;

  public static final int fastscroll__handle_inset = 0x7f0700cf;

  public static final int fastscroll__handle_padding = 0x7f0700d0;

  public static final int fastscroll__handle_width = 0x7f0700d1;

  public static final int fastscroll_default_thickness = 0x7f0700d2;

  public static final int fastscroll_margin = 0x7f0700d3;

  public static final int fastscroll_minimum_range = 0x7f0700d4;

  public static final int gif_suggestion_round_corner = 0x7f0700d5;

  /**
   * In character order, "google" precedes "grid" because 'o' (0x6f) is lower than 'r' (0x72). This
   * entry is index 0xd6, which is 214, and the grid_ entries continue counting from 215.
   */
  public static final int google_1x = 0x7f0700d6;

  public static final int grid_0hx = 0x7f0700d7;

  /**
   * Sorting is by character, not by numeric meaning. grid_10x falls between grid_0hx and grid_1hx
   * because '0' (0x30) is lower than 'h' (0x68) at the sixth character. Its value, 0x7f0700d8,
   * follows grid_0hx at 0x7f0700d7 by exactly one.
   */
  public static final int grid_10x = 0x7f0700d8;

  public static final int grid_1hx = 0x7f0700d9;

  /**
   * grid_1x follows grid_1hx because 'h' is lower than 'x'. The run then steps through grid_2hx to
   * grid_9x, adding one each time, and ends at 0x7f0700e3.
   */
  public static final int grid_1x = 0x7f0700da;

  public static final int grid_2hx = 0x7f0700db;

  public static final int grid_2x = 0x7f0700dc;

  public static final int grid_3x = 0x7f0700dd;

  public static final int grid_4x = 0x7f0700de;

  public static final int grid_5x = 0x7f0700df;

  public static final int grid_6x = 0x7f0700e0;

  public static final int grid_7x = 0x7f0700e1;

  public static final int grid_8x = 0x7f0700e2;

  public static final int grid_9x = 0x7f0700e3;

  public static final int highlight_alpha_material_colored = 0x7f0700e4;

  public static final int highlight_alpha_material_dark = 0x7f0700e5;

  public static final int highlight_alpha_material_light = 0x7f0700e6;

  public static final int hint_alpha_material_dark = 0x7f0700e7;

  public static final int hint_alpha_material_light = 0x7f0700e8;

  public static final int hint_pressed_alpha_material_dark = 0x7f0700e9;

  public static final int hint_pressed_alpha_material_light = 0x7f0700ea;

  public static final int horizontal_scroll_image_height = 0x7f0700eb;

  public static final int horizontal_scroll_image_width_story = 0x7f0700ec;

  public static final int ib_bug_attachemnt_icon_size = 0x7f0700ed;

  public static final int ib_bug_vus_item_delete_margin = 0x7f0700ee;

  public static final int ib_bug_vus_item_screenshot_size = 0x7f0700ef;

  public static final int ib_bug_vus_item_title_margin = 0x7f0700f0;

  public static final int ib_chat_padding_touchable_target_default = 0x7f0700f1;

  public static final int ib_core_dialog_item_margin_left = 0x7f0700f2;

  public static final int ib_core_dialog_item_margin_right = 0x7f0700f3;

  public static final int ib_core_dialog_width_default = 0x7f0700f4;

  /**
   * Here ib_core_dimen_16 (0x7f0700f5) comes before ib_core_dimen_8 (0x7f0700f6). The first
   * differing characters are '1' and '8', and '1' has the lower code. A new entry such as
   * ib_core_dimen_12 would sort between these two, not after the 8.
   */
  public static final int ib_core_dimen_16 = 0x7f0700f5;

  public static final int ib_core_dimen_8 = 0x7f0700f6;

  public static final int ib_core_margin_right_prompt_option_icon_default = 0x7f0700f7;

  public static final int ib_core_margin_top_prompt_option_icon = 0x7f0700f8;

  public static final int ib_core_onboarding_margin_sides = 0x7f0700f9;

  public static final int ib_core_padding_xsmall = 0x7f0700fa;

  public static final int ib_core_prompt_dialog_padding = 0x7f0700fb;

  public static final int ib_core_text_size_small = 0x7f0700fc;

  public static final int ib_dimen_bug_attachments_row_height = 0x7f0700fd;

  public static final int ib_dimen_bug_attachments_space_padding = 0x7f0700fe;

  /**
   * 0x7f0700ff is index 255, the last value whose low byte does not carry. The next field rolls
   * over to 0x7f070100. The step is still plain addition of one, so the carry only changes the
   * third hex digit from the end.
   */
  public static final int ib_fr_add_comment_height = 0x7f0700ff;

  /**
   * Index 256, at 0x7f070100. It comes right after the carry from 0xff. It shows that the
   * increment continues across byte boundaries with no gap or jump.
   */
  public static final int ib_fr_card_padding_left_right = 0x7f070100;

  public static final int ib_fr_comment_text_size = 0x7f070101;

  public static final int ib_fr_details_padding_bottom = 0x7f070102;

  public static final int ib_fr_details_padding_top = 0x7f070103;

  public static final int ib_fr_details_title_padding_left_right = 0x7f070104;

  public static final int ib_fr_email_disclaimer_height = 0x7f070105;

  public static final int ib_fr_email_disclaimer_top_margin = 0x7f070106;

  /**
   * The ib_fr_space_ entries run 12, 16, 2, 20, 24, 36, 4, 8 by character order, not numeric
   * order. For example, "2" sorts after "16" because '2' (0x32) is higher than '1' (0x31). Their
   * values still rise by one, from 0x7f070107 to 0x7f07010e.
   */
  public static final int ib_fr_space_12 = 0x7f070107;

  public static final int ib_fr_space_16 = 0x7f070108;

  /**
   * ib_fr_space_2 (0x7f070109) sits after ib_fr_space_16 and before ib_fr_space_20. At the first
   * differing character, '2' follows '1'. The shorter name then precedes the longer one that
   * extends it, which is how the end of a string sorts against further characters.
   */
  public static final int ib_fr_space_2 = 0x7f070109;

  public static final int ib_fr_space_20 = 0x7f07010a;

  public static final int ib_fr_space_24 = 0x7f07010b;

  public static final int ib_fr_space_36 = 0x7f07010c;

  public static final int ib_fr_space_4 = 0x7f07010d;

  public static final int ib_fr_space_8 = 0x7f07010e;

  public static final int ib_fr_toast_multi_line_padding = 0x7f07010f;

  public static final int ib_fr_toast_single_line_padding = 0x7f070110;

  public static final int ib_fr_toast_text_size = 0x7f070111;

  public static final int ib_fr_user_avatar = 0x7f070112;

  public static final int ib_survey_thanks_dialog = 0x7f070113;

  public static final int ib_survey_thanks_subtitle = 0x7f070114;

  public static final int ib_survey_thanks_title = 0x7f070115;

  /**
   * Worked index: 0x7f070116 minus 0x7f070000 is 0x116, which is 278, so this is the 279th
   * constant. The base-plus-position rule lets the position be recovered from the value alone.
   */
  public static final int input_button_height = 0x7f070116;

  public static final int input_button_margin = 0x7f070117;

  public static final int input_button_width = 0x7f070118;

  public static final int input_padding_bottom = 0x7f070119;

  public static final int input_padding_left = 0x7f07011a;

  public static final int input_padding_right = 0x7f07011b;

  public static final int input_padding_top = 0x7f07011c;

  public static final int input_text_size = 0x7f07011d;

  /**
   * Java identifiers are case-sensitive, so this lowercase instabug_ name is separate from
   * Instabug_text_medium at the top. Their values are 0x7f07011e and 0x7f070000. Renaming either
   * to differ only in case from the other would still compile as two fields.
   */
  public static final int instabug_actionbar_height = 0x7f07011e;

  public static final int instabug_announcement_feature_description = 0x7f07011f;

  public static final int instabug_announcement_feature_title = 0x7f070120;

  public static final int instabug_announcement_title = 0x7f070121;

  public static final int instabug_attachment_placeholder_margin = 0x7f070122;

  public static final int instabug_bottom_sheet_padding = 0x7f070123;

  public static final int instabug_button_text_size = 0x7f070124;

  public static final int instabug_chat_item_avatar_size = 0x7f070125;

  public static final int instabug_container_padding = 0x7f070126;

  public static final int instabug_date_text_size = 0x7f070127;

  public static final int instabug_dialog_container_padding = 0x7f070128;

  public static final int instabug_dialog_padding_left_right = 0x7f070129;

  public static final int instabug_dialog_padding_top_bottom = 0x7f07012a;

  public static final int instabug_fab_actions_spacing = 0x7f07012b;

  public static final int instabug_fab_circle_icon_size = 0x7f07012c;

  public static final int instabug_fab_circle_icon_stroke = 0x7f07012d;

  public static final int instabug_fab_distance = 0x7f07012e;

  public static final int instabug_fab_icon_size_mini = 0x7f07012f;

  public static final int instabug_fab_icon_size_normal = 0x7f070130;

  public static final int instabug_fab_labels_margin = 0x7f070131;

  public static final int instabug_fab_shadow_offset = 0x7f070132;

  public static final int instabug_fab_shadow_radius = 0x7f070133;

  public static final int instabug_fab_size_mini = 0x7f070134;

  public static final int instabug_fab_size_normal = 0x7f070135;

  public static final int instabug_fab_stroke_width = 0x7f070136;

  public static final int instabug_fab_text_size = 0x7f070137;

  public static final int instabug_normal_text_size = 0x7f070138;

  public static final int instabug_path_view_dimen = 0x7f070139;

  public static final int instabug_path_view_margin = 0x7f07013a;

  public static final int instabug_question_text_size = 0x7f07013b;

  public static final int instabug_remove_attachment_button_padding = 0x7f07013c;

  public static final int instabug_remove_attachment_button_size = 0x7f07013d;

  public static final int instabug_survey_container_padding = 0x7f07013e;

  public static final int instabug_survey_dialog_padding_left_right = 0x7f07013f;

  public static final int instabug_survey_dialog_padding_top_bottom = 0x7f070140;

  public static final int instabug_survey_pager_top_space = 0x7f070141;

  public static final int instabug_survey_pbi_text_size = 0x7f070142;

  public static final int instabug_survey_welcome_dialog_padding_left_right = 0x7f070143;

  public static final int instabug_survey_welcome_dialog_padding_top_bottom = 0x7f070144;

  public static final int instabug_toolbar_button_padding = 0x7f070145;

  public static final int instabug_vertical_separator_height = 0x7f070146;

  public static final int item_post_search_size = 0x7f070147;

  public static final int item_post_vertical_spacing = 0x7f070148;

  public static final int item_spotlight_corner_radius = 0x7f070149;

  public static final int item_spotlight_height = 0x7f07014a;

  public static final int item_touch_helper_max_drag_scroll_per_frame = 0x7f07014b;

  public static final int item_touch_helper_swipe_escape_max_velocity = 0x7f07014c;

  public static final int item_touch_helper_swipe_escape_velocity = 0x7f07014d;

  public static final int logo_height = 0x7f07014e;

  public static final int logo_margin_bottom = 0x7f07014f;

  public static final int logo_margin_left = 0x7f070150;

  public static final int logo_width = 0x7f070151;

  public static final int masonry_spacing = 0x7f070152;

  public static final int material_bottom_sheet_max_width = 0x7f070153;

  public static final int material_clock_display_padding = 0x7f070154;

  public static final int material_clock_face_margin_top = 0x7f070155;

  public static final int material_clock_hand_center_dot_radius = 0x7f070156;

  public static final int material_clock_hand_padding = 0x7f070157;

  public static final int material_clock_hand_stroke_width = 0x7f070158;

  public static final int material_clock_number_text_size = 0x7f070159;

  public static final int material_clock_period_toggle_height = 0x7f07015a;

  public static final int material_clock_period_toggle_margin_left = 0x7f07015b;

  public static final int material_clock_period_toggle_width = 0x7f07015c;

  public static final int material_clock_size = 0x7f07015d;

  public static final int material_cursor_inset_bottom = 0x7f07015e;

  public static final int material_cursor_inset_top = 0x7f07015f;

  public static final int material_cursor_width = 0x7f070160;

  public static final int material_emphasis_disabled = 0x7f070161;

  public static final int material_emphasis_high_type = 0x7f070162;

  public static final int material_emphasis_medium = 0x7f070163;

  public static final int material_filled_edittext_font_1_3_padding_bottom = 0x7f070164;

  public static final int material_filled_edittext_font_1_3_padding_top = 0x7f070165;

  public static final int material_filled_edittext_font_2_0_padding_bottom = 0x7f070166;

  public static final int material_filled_edittext_font_2_0_padding_top = 0x7f070167;

  public static final int material_font_1_3_box_collapsed_padding_top = 0x7f070168;

  public static final int material_font_2_0_box_collapsed_padding_top = 0x7f070169;

  public static final int material_helper_text_default_padding_top = 0x7f07016a;

  public static final int material_helper_text_font_1_3_padding_horizontal = 0x7f07016b;

  public static final int material_helper_text_font_1_3_padding_top = 0x7f07016c;

  public static final int material_input_text_to_prefix_suffix_padding = 0x7f07016d;

  public static final int material_text_view_test_line_height = 0x7f07016e;

  public static final int material_text_view_test_line_height_override = 0x7f07016f;

  public static final int material_textinput_default_width = 0x7f070170;

  public static final int material_textinput_max_width = 0x7f070171;

  public static final int material_textinput_min_width = 0x7f070172;

  public static final int material_time_picker_minimum_screen_height = 0x7f070173;

  public static final int material_time_picker_minimum_screen_width = 0x7f070174;

  public static final int material_timepicker_dialog_buttons_margin_top = 0x7f070175;

  /**
   * Index 0x176, which is 374, roughly the midpoint of the 767 entries. Values near here, like all
   * the others, are compile-time constants. Changing one means recompiling every class that names
   * it, or those classes keep the old number.
   */
  public static final int max_linked_channel_item_width = 0x7f070176;

  public static final int message_avatar_height = 0x7f070177;

  public static final int message_avatar_width = 0x7f070178;

  public static final int message_bubble_corners_radius = 0x7f070179;

  public static final int message_date_header_padding = 0x7f07017a;

  public static final int message_date_header_text_size = 0x7f07017b;

  public static final int message_incoming_bubble_margin_right = 0x7f07017c;

  public static final int message_outcoming_bubble_margin_left = 0x7f07017d;

  public static final int message_padding_bottom = 0x7f07017e;

  public static final int message_padding_left = 0x7f07017f;

  public static final int message_padding_right = 0x7f070180;

  public static final int message_padding_top = 0x7f070181;

  public static final int message_text_size = 0x7f070182;

  public static final int message_time_text_size = 0x7f070183;

  public static final int mtrl_alert_dialog_background_inset_bottom = 0x7f070184;

  public static final int mtrl_alert_dialog_background_inset_end = 0x7f070185;

  public static final int mtrl_alert_dialog_background_inset_start = 0x7f070186;

  public static final int mtrl_alert_dialog_background_inset_top = 0x7f070187;

  public static final int mtrl_alert_dialog_picker_background_inset = 0x7f070188;

  public static final int mtrl_badge_horizontal_edge_offset = 0x7f070189;

  public static final int mtrl_badge_long_text_horizontal_padding = 0x7f07018a;

  public static final int mtrl_badge_radius = 0x7f07018b;

  public static final int mtrl_badge_text_horizontal_edge_offset = 0x7f07018c;

  public static final int mtrl_badge_text_size = 0x7f07018d;

  public static final int mtrl_badge_toolbar_action_menu_item_horizontal_offset = 0x7f07018e;

  public static final int mtrl_badge_toolbar_action_menu_item_vertical_offset = 0x7f07018f;

  public static final int mtrl_badge_with_text_radius = 0x7f070190;

  /**
   * The mixed-case fabOffsetEndMode sorts ahead of fab_bottom_margin because 'O' (0x4f) is lower
   * than '_' (0x5f). This is the same uppercase-first rule that put the capitalised names at the
   * top.
   */
  public static final int mtrl_bottomappbar_fabOffsetEndMode = 0x7f070191;

  public static final int mtrl_bottomappbar_fab_bottom_margin = 0x7f070192;

  public static final int mtrl_bottomappbar_fab_cradle_margin = 0x7f070193;

  public static final int mtrl_bottomappbar_fab_cradle_rounded_corner_radius = 0x7f070194;

  public static final int mtrl_bottomappbar_fab_cradle_vertical_offset = 0x7f070195;

  public static final int mtrl_bottomappbar_height = 0x7f070196;

  public static final int mtrl_btn_corner_radius = 0x7f070197;

  public static final int mtrl_btn_dialog_btn_min_width = 0x7f070198;

  public static final int mtrl_btn_disabled_elevation = 0x7f070199;

  public static final int mtrl_btn_disabled_z = 0x7f07019a;

  public static final int mtrl_btn_elevation = 0x7f07019b;

  public static final int mtrl_btn_focused_z = 0x7f07019c;

  public static final int mtrl_btn_hovered_z = 0x7f07019d;

  public static final int mtrl_btn_icon_btn_padding_left = 0x7f07019e;

  public static final int mtrl_btn_icon_padding = 0x7f07019f;

  public static final int mtrl_btn_inset = 0x7f0701a0;

  public static final int mtrl_btn_letter_spacing = 0x7f0701a1;

  public static final int mtrl_btn_max_width = 0x7f0701a2;

  public static final int mtrl_btn_padding_bottom = 0x7f0701a3;

  public static final int mtrl_btn_padding_left = 0x7f0701a4;

  public static final int mtrl_btn_padding_right = 0x7f0701a5;

  public static final int mtrl_btn_padding_top = 0x7f0701a6;

  public static final int mtrl_btn_pressed_z = 0x7f0701a7;

  public static final int mtrl_btn_snackbar_margin_horizontal = 0x7f0701a8;

  public static final int mtrl_btn_stroke_size = 0x7f0701a9;

  public static final int mtrl_btn_text_btn_icon_padding = 0x7f0701aa;

  public static final int mtrl_btn_text_btn_padding_left = 0x7f0701ab;

  public static final int mtrl_btn_text_btn_padding_right = 0x7f0701ac;

  public static final int mtrl_btn_text_size = 0x7f0701ad;

  public static final int mtrl_btn_z = 0x7f0701ae;

  public static final int mtrl_calendar_action_confirm_button_min_width = 0x7f0701af;

  public static final int mtrl_calendar_action_height = 0x7f0701b0;

  public static final int mtrl_calendar_action_padding = 0x7f0701b1;

  public static final int mtrl_calendar_bottom_padding = 0x7f0701b2;

  public static final int mtrl_calendar_content_padding = 0x7f0701b3;

  public static final int mtrl_calendar_day_corner = 0x7f0701b4;

  public static final int mtrl_calendar_day_height = 0x7f0701b5;

  public static final int mtrl_calendar_day_horizontal_padding = 0x7f0701b6;

  public static final int mtrl_calendar_day_today_stroke = 0x7f0701b7;

  public static final int mtrl_calendar_day_vertical_padding = 0x7f0701b8;

  public static final int mtrl_calendar_day_width = 0x7f0701b9;

  public static final int mtrl_calendar_days_of_week_height = 0x7f0701ba;

  public static final int mtrl_calendar_dialog_background_inset = 0x7f0701bb;

  public static final int mtrl_calendar_header_content_padding = 0x7f0701bc;

  public static final int mtrl_calendar_header_content_padding_fullscreen = 0x7f0701bd;

  public static final int mtrl_calendar_header_divider_thickness = 0x7f0701be;

  public static final int mtrl_calendar_header_height = 0x7f0701bf;

  public static final int mtrl_calendar_header_height_fullscreen = 0x7f0701c0;

  public static final int mtrl_calendar_header_selection_line_height = 0x7f0701c1;

  public static final int mtrl_calendar_header_text_padding = 0x7f0701c2;

  public static final int mtrl_calendar_header_toggle_margin_bottom = 0x7f0701c3;

  public static final int mtrl_calendar_header_toggle_margin_top = 0x7f0701c4;

  public static final int mtrl_calendar_landscape_header_width = 0x7f0701c5;

  public static final int mtrl_calendar_maximum_default_fullscreen_minor_axis = 0x7f0701c6;

  public static final int mtrl_calendar_month_horizontal_padding = 0x7f0701c7;

  public static final int mtrl_calendar_month_vertical_padding = 0x7f0701c8;

  public static final int mtrl_calendar_navigation_bottom_padding = 0x7f0701c9;

  public static final int mtrl_calendar_navigation_height = 0x7f0701ca;

  public static final int mtrl_calendar_navigation_top_padding = 0x7f0701cb;

  public static final int mtrl_calendar_pre_l_text_clip_padding = 0x7f0701cc;

  public static final int mtrl_calendar_selection_baseline_to_top_fullscreen = 0x7f0701cd;

  public static final int mtrl_calendar_selection_text_baseline_to_bottom = 0x7f0701ce;

  public static final int mtrl_calendar_selection_text_baseline_to_bottom_fullscreen = 0x7f0701cf;

  public static final int mtrl_calendar_selection_text_baseline_to_top = 0x7f0701d0;

  public static final int mtrl_calendar_text_input_padding_top = 0x7f0701d1;

  public static final int mtrl_calendar_title_baseline_to_top = 0x7f0701d2;

  public static final int mtrl_calendar_title_baseline_to_top_fullscreen = 0x7f0701d3;

  public static final int mtrl_calendar_year_corner = 0x7f0701d4;

  public static final int mtrl_calendar_year_height = 0x7f0701d5;

  public static final int mtrl_calendar_year_horizontal_padding = 0x7f0701d6;

  public static final int mtrl_calendar_year_vertical_padding = 0x7f0701d7;

  public static final int mtrl_calendar_year_width = 0x7f0701d8;

  public static final int mtrl_card_checked_icon_margin = 0x7f0701d9;

  public static final int mtrl_card_checked_icon_size = 0x7f0701da;

  public static final int mtrl_card_corner_radius = 0x7f0701db;

  public static final int mtrl_card_dragged_z = 0x7f0701dc;

  public static final int mtrl_card_elevation = 0x7f0701dd;

  public static final int mtrl_card_spacing = 0x7f0701de;

  public static final int mtrl_chip_pressed_translation_z = 0x7f0701df;

  public static final int mtrl_chip_text_size = 0x7f0701e0;

  public static final int mtrl_edittext_rectangle_top_offset = 0x7f0701e1;

  public static final int mtrl_exposed_dropdown_menu_popup_elevation = 0x7f0701e2;

  public static final int mtrl_exposed_dropdown_menu_popup_vertical_offset = 0x7f0701e3;

  public static final int mtrl_exposed_dropdown_menu_popup_vertical_padding = 0x7f0701e4;

  public static final int mtrl_extended_fab_bottom_padding = 0x7f0701e5;

  public static final int mtrl_extended_fab_corner_radius = 0x7f0701e6;

  public static final int mtrl_extended_fab_disabled_elevation = 0x7f0701e7;

  public static final int mtrl_extended_fab_disabled_translation_z = 0x7f0701e8;

  public static final int mtrl_extended_fab_elevation = 0x7f0701e9;

  public static final int mtrl_extended_fab_end_padding = 0x7f0701ea;

  public static final int mtrl_extended_fab_end_padding_icon = 0x7f0701eb;

  public static final int mtrl_extended_fab_icon_size = 0x7f0701ec;

  public static final int mtrl_extended_fab_icon_text_spacing = 0x7f0701ed;

  public static final int mtrl_extended_fab_min_height = 0x7f0701ee;

  public static final int mtrl_extended_fab_min_width = 0x7f0701ef;

  public static final int mtrl_extended_fab_start_padding = 0x7f0701f0;

  public static final int mtrl_extended_fab_start_padding_icon = 0x7f0701f1;

  public static final int mtrl_extended_fab_top_padding = 0x7f0701f2;

  public static final int mtrl_extended_fab_translation_z_base = 0x7f0701f3;

  public static final int mtrl_extended_fab_translation_z_hovered_focused = 0x7f0701f4;

  public static final int mtrl_extended_fab_translation_z_pressed = 0x7f0701f5;

  public static final int mtrl_fab_elevation = 0x7f0701f6;

  public static final int mtrl_fab_min_touch_target = 0x7f0701f7;

  public static final int mtrl_fab_translation_z_hovered_focused = 0x7f0701f8;

  public static final int mtrl_fab_translation_z_pressed = 0x7f0701f9;

  /**
   * The high_ripple entries (0x7f0701fa to 0x7f0701fd) come before the low_ripple ones because 'h'
   * precedes 'l'. Within each group the order is default, focused, hovered, pressed, which follows
   * the letters d, f, h, p.
   */
  public static final int mtrl_high_ripple_default_alpha = 0x7f0701fa;

  public static final int mtrl_high_ripple_focused_alpha = 0x7f0701fb;

  public static final int mtrl_high_ripple_hovered_alpha = 0x7f0701fc;

  public static final int mtrl_high_ripple_pressed_alpha = 0x7f0701fd;

  public static final int mtrl_large_touch_target = 0x7f0701fe;

  /**
   * 0x7f0701ff is index 511, and the next field carries to 0x7f070200. The carry changes only the
   * hex digits; the step between neighbours stays one.
   */
  public static final int mtrl_low_ripple_default_alpha = 0x7f0701ff;

  /**
   * Index 512, at 0x7f070200. It is the first entry past the second carry. Together with
   * 0x7f070100 earlier, it confirms that the sequence stays dense across both rollovers.
   */
  public static final int mtrl_low_ripple_focused_alpha = 0x7f070200;

  public static final int mtrl_low_ripple_hovered_alpha = 0x7f070201;

  public static final int mtrl_low_ripple_pressed_alpha = 0x7f070202;

  public static final int mtrl_min_touch_target_size = 0x7f070203;

  public static final int mtrl_navigation_bar_item_default_icon_size = 0x7f070204;

  public static final int mtrl_navigation_bar_item_default_margin = 0x7f070205;

  public static final int mtrl_navigation_elevation = 0x7f070206;

  public static final int mtrl_navigation_item_horizontal_padding = 0x7f070207;

  public static final int mtrl_navigation_item_icon_padding = 0x7f070208;

  public static final int mtrl_navigation_item_icon_size = 0x7f070209;

  public static final int mtrl_navigation_item_shape_horizontal_margin = 0x7f07020a;

  public static final int mtrl_navigation_item_shape_vertical_margin = 0x7f07020b;

  public static final int mtrl_navigation_rail_active_text_size = 0x7f07020c;

  public static final int mtrl_navigation_rail_compact_width = 0x7f07020d;

  public static final int mtrl_navigation_rail_default_width = 0x7f07020e;

  public static final int mtrl_navigation_rail_elevation = 0x7f07020f;

  public static final int mtrl_navigation_rail_icon_margin = 0x7f070210;

  public static final int mtrl_navigation_rail_icon_size = 0x7f070211;

  public static final int mtrl_navigation_rail_margin = 0x7f070212;

  public static final int mtrl_navigation_rail_text_bottom_margin = 0x7f070213;

  public static final int mtrl_navigation_rail_text_size = 0x7f070214;

  public static final int mtrl_progress_circular_inset = 0x7f070215;

  public static final int mtrl_progress_circular_inset_extra_small = 0x7f070216;

  public static final int mtrl_progress_circular_inset_medium = 0x7f070217;

  public static final int mtrl_progress_circular_inset_small = 0x7f070218;

  public static final int mtrl_progress_circular_radius = 0x7f070219;

  public static final int mtrl_progress_circular_size = 0x7f07021a;

  public static final int mtrl_progress_circular_size_extra_small = 0x7f07021b;

  public static final int mtrl_progress_circular_size_medium = 0x7f07021c;

  public static final int mtrl_progress_circular_size_small = 0x7f07021d;

  public static final int mtrl_progress_circular_track_thickness_extra_small = 0x7f07021e;

  public static final int mtrl_progress_circular_track_thickness_medium = 0x7f07021f;

  public static final int mtrl_progress_circular_track_thickness_small = 0x7f070220;

  public static final int mtrl_progress_indicator_full_rounded_corner_radius = 0x7f070221;

  public static final int mtrl_progress_track_thickness = 0x7f070222;

  public static final int mtrl_shape_corner_size_large_component = 0x7f070223;

  public static final int mtrl_shape_corner_size_medium_component = 0x7f070224;

  public static final int mtrl_shape_corner_size_small_component = 0x7f070225;

  public static final int mtrl_slider_halo_radius = 0x7f070226;

  public static final int mtrl_slider_label_padding = 0x7f070227;

  public static final int mtrl_slider_label_radius = 0x7f070228;

  public static final int mtrl_slider_label_square_side = 0x7f070229;

  public static final int mtrl_slider_thumb_elevation = 0x7f07022a;

  public static final int mtrl_slider_thumb_radius = 0x7f07022b;

  public static final int mtrl_slider_track_height = 0x7f07022c;

  public static final int mtrl_slider_track_side_padding = 0x7f07022d;

  public static final int mtrl_slider_track_top = 0x7f07022e;

  public static final int mtrl_slider_widget_height = 0x7f07022f;

  public static final int mtrl_snackbar_action_text_color_alpha = 0x7f070230;

  public static final int mtrl_snackbar_background_corner_radius = 0x7f070231;

  public static final int mtrl_snackbar_background_overlay_color_alpha = 0x7f070232;

  public static final int mtrl_snackbar_margin = 0x7f070233;

  public static final int mtrl_snackbar_message_margin_horizontal = 0x7f070234;

  public static final int mtrl_snackbar_padding_horizontal = 0x7f070235;

  public static final int mtrl_switch_thumb_elevation = 0x7f070236;

  public static final int mtrl_textinput_box_corner_radius_medium = 0x7f070237;

  public static final int mtrl_textinput_box_corner_radius_small = 0x7f070238;

  public static final int mtrl_textinput_box_label_cutout_padding = 0x7f070239;

  public static final int mtrl_textinput_box_stroke_width_default = 0x7f07023a;

  public static final int mtrl_textinput_box_stroke_width_focused = 0x7f07023b;

  public static final int mtrl_textinput_counter_margin_start = 0x7f07023c;

  public static final int mtrl_textinput_end_icon_margin_start = 0x7f07023d;

  public static final int mtrl_textinput_outline_box_expanded_padding = 0x7f07023e;

  public static final int mtrl_textinput_start_icon_margin_end = 0x7f07023f;

  public static final int mtrl_toolbar_default_height = 0x7f070240;

  public static final int mtrl_tooltip_arrowSize = 0x7f070241;

  public static final int mtrl_tooltip_cornerSize = 0x7f070242;

  public static final int mtrl_tooltip_minHeight = 0x7f070243;

  public static final int mtrl_tooltip_minWidth = 0x7f070244;

  public static final int mtrl_tooltip_padding = 0x7f070245;

  /**
   * Value 0x7f070246, index 582. This is the last of the mtrl_ prefixed names before
   * navigation_bar_height. "mtrl" sorts before "navigation" because 'm' (0x6d) is lower than 'n'
   * (0x6e).
   */
  public static final int mtrl_transition_shared_axis_slide_distance = 0x7f070246;

  public static final int navigation_bar_height = 0x7f070247;

  public static final int normal_button_height = 0x7f070248;

  public static final int normal_button_radius = 0x7f070249;

  public static final int normal_corner_margin = 0x7f07024a;

  public static final int normal_corner_radius = 0x7f07024b;

  public static final int notification_action_icon_size = 0x7f07024c;

  public static final int notification_action_text_size = 0x7f07024d;

  public static final int notification_big_circle_margin = 0x7f07024e;

  public static final int notification_content_margin_start = 0x7f07024f;

  public static final int notification_height = 0x7f070250;

  public static final int notification_large_icon_height = 0x7f070251;

  public static final int notification_large_icon_width = 0x7f070252;

  public static final int notification_main_column_padding_top = 0x7f070253;

  public static final int notification_media_narrow_margin = 0x7f070254;

  public static final int notification_padding = 0x7f070255;

  public static final int notification_radius = 0x7f070256;

  public static final int notification_right_icon_size = 0x7f070257;

  public static final int notification_right_side_padding_top = 0x7f070258;

  public static final int notification_small_icon_background_padding = 0x7f070259;

  public static final int notification_small_icon_size_as_large = 0x7f07025a;

  public static final int notification_subtext_size = 0x7f07025b;

  public static final int notification_text_size = 0x7f07025c;

  public static final int notification_top_pad = 0x7f07025d;

  public static final int notification_top_pad_large_text = 0x7f07025e;

  /**
   * Worked index: 0x25f is 607, so 607 constants come before this one. Adding one more name before
   * it in sort order while keeping the dense pattern would shift this value, and every later
   * value, up by one.
   */
  public static final int picker_default_divider_height = 0x7f07025f;

  public static final int preference_dropdown_padding_start = 0x7f070260;

  public static final int preference_icon_minWidth = 0x7f070261;

  public static final int preference_seekbar_padding_horizontal = 0x7f070262;

  public static final int preference_seekbar_padding_vertical = 0x7f070263;

  public static final int preference_seekbar_value_minWidth = 0x7f070264;

  public static final int progress_circle_size = 0x7f070265;

  public static final int question_answer_text_height = 0x7f070266;

  public static final int rounded_view_circle_inset = 0x7f070267;

  public static final int rounded_view_content_inset = 0x7f070268;

  public static final int rounded_view_shadow_inset = 0x7f070269;

  public static final int shutter_button_inner_circle_side = 0x7f07026a;

  public static final int shutter_button_outer_circle_side = 0x7f07026b;

  public static final int shutter_button_side = 0x7f07026c;

  public static final int small_avatar_view_size = 0x7f07026d;

  public static final int small_corner_radius = 0x7f07026e;

  public static final int status_bar_height = 0x7f07026f;

  /**
   * Names containing digits, such as 3ds2, sort by each digit's character code like any other
   * letter. The stripe_ entries therefore begin here at 0x7f070270, index 624. They continue
   * without a gap to stripe_toolbar_elevation at 0x7f0702c1.
   */
  public static final int stripe_3ds2_brand_zone_horizontal_margin = 0x7f070270;

  public static final int stripe_3ds2_brand_zone_max_height = 0x7f070271;

  public static final int stripe_3ds2_challenge_activity_padding = 0x7f070272;

  public static final int stripe_3ds2_challenge_zone_select_button_label_padding = 0x7f070273;

  public static final int stripe_3ds2_challenge_zone_select_button_min_height = 0x7f070274;

  public static final int stripe_3ds2_challenge_zone_select_button_offset_margin = 0x7f070275;

  public static final int stripe_3ds2_challenge_zone_select_button_vertical_margin = 0x7f070276;

  public static final int stripe_3ds2_challenge_zone_text_indicator_padding = 0x7f070277;

  public static final int stripe_3ds2_challenge_zone_vertical_padding = 0x7f070278;

  public static final int stripe_3ds2_divider = 0x7f070279;

  public static final int stripe_3ds2_information_zone_label_padding = 0x7f07027a;

  public static final int stripe_3ds2_information_zone_vertical_padding = 0x7f07027b;

  public static final int stripe_activity_total_margin = 0x7f07027c;

  public static final int stripe_add_address_vertical_margin = 0x7f07027d;

  public static final int stripe_add_card_element_vertical_margin = 0x7f07027e;

  public static final int stripe_add_card_expiry_middle_margin = 0x7f07027f;

  public static final int stripe_add_card_total_margin = 0x7f070280;

  public static final int stripe_add_payment_method_vertical_padding = 0x7f070281;

  public static final int stripe_android_pay_button_layout_margin = 0x7f070282;

  public static final int stripe_android_pay_button_separation = 0x7f070283;

  public static final int stripe_android_pay_confirmation_margin = 0x7f070284;

  public static final int stripe_becs_debit_widget_edit_text_size = 0x7f070285;

  public static final int stripe_becs_debit_widget_mandate_acceptance_padding_top = 0x7f070286;

  public static final int stripe_card_cvc_initial_margin = 0x7f070287;

  public static final int stripe_card_expiry_initial_margin = 0x7f070288;

  public static final int stripe_card_form_view_card_elevation = 0x7f070289;

  public static final int stripe_card_form_view_error_text_margin_horizontal = 0x7f07028a;

  public static final int stripe_card_form_view_error_textsize = 0x7f07028b;

  public static final int stripe_card_form_view_text_input_layout_padding_horizontal = 0x7f07028c;

  public static final int stripe_card_form_view_text_input_layout_padding_vertical = 0x7f07028d;

  public static final int stripe_card_form_view_text_margin_horizontal = 0x7f07028e;

  public static final int stripe_card_form_view_text_margin_vertical = 0x7f07028f;

  public static final int stripe_card_form_view_text_minheight = 0x7f070290;

  public static final int stripe_card_form_view_textsize = 0x7f070291;

  public static final int stripe_card_icon_multiline_padding = 0x7f070292;

  public static final int stripe_card_icon_multiline_width = 0x7f070293;

  public static final int stripe_card_icon_padding = 0x7f070294;

  public static final int stripe_card_number_text_input_layout_progress_end_margin = 0x7f070295;

  public static final int stripe_card_number_text_input_layout_progress_top_margin = 0x7f070296;

  public static final int stripe_card_widget_min_width = 0x7f070297;

  public static final int stripe_card_widget_progress_size = 0x7f070298;

  public static final int stripe_cmw_edit_text_minheight = 0x7f070299;

  public static final int stripe_list_row_end_padding = 0x7f07029a;

  public static final int stripe_list_row_height = 0x7f07029b;

  public static final int stripe_list_row_start_padding = 0x7f07029c;

  public static final int stripe_list_top_margin = 0x7f07029d;

  public static final int stripe_masked_card_icon_height = 0x7f07029e;

  public static final int stripe_masked_card_icon_width = 0x7f07029f;

  public static final int stripe_masked_card_vertical_padding = 0x7f0702a0;

  public static final int stripe_notification_text_size = 0x7f0702a1;

  public static final int stripe_paymentsheet_add_payment_method_form_stroke_width = 0x7f0702a2;

  public static final int stripe_paymentsheet_button_container_spacing = 0x7f0702a3;

  public static final int stripe_paymentsheet_button_container_spacing_bottom = 0x7f0702a4;

  public static final int stripe_paymentsheet_card_elevation = 0x7f0702a5;

  public static final int stripe_paymentsheet_card_stroke_width = 0x7f0702a6;

  public static final int stripe_paymentsheet_card_stroke_width_selected = 0x7f0702a7;

  public static final int stripe_paymentsheet_cardwidget_margin_horizontal = 0x7f0702a8;

  public static final int stripe_paymentsheet_cardwidget_margin_vertical = 0x7f0702a9;

  public static final int stripe_paymentsheet_error_textsize = 0x7f0702aa;

  public static final int stripe_paymentsheet_form_textsize = 0x7f0702ab;

  public static final int stripe_paymentsheet_outer_spacing_horizontal = 0x7f0702ac;

  public static final int stripe_paymentsheet_outer_spacing_top = 0x7f0702ad;

  public static final int stripe_paymentsheet_paymentmethod_icon_height = 0x7f0702ae;

  public static final int stripe_paymentsheet_paymentmethod_icon_radius = 0x7f0702af;

  public static final int stripe_paymentsheet_paymentmethod_icon_width = 0x7f0702b0;

  public static final int stripe_paymentsheet_paymentoption_card_height = 0x7f0702b1;

  public static final int stripe_paymentsheet_paymentoption_card_width = 0x7f0702b2;

  public static final int stripe_paymentsheet_paymentoptions_margin_bottom = 0x7f0702b3;

  public static final int stripe_paymentsheet_paymentoptions_margin_top = 0x7f0702b4;

  public static final int stripe_paymentsheet_primary_button_check_padding = 0x7f0702b5;

  public static final int stripe_paymentsheet_primary_button_corner_radius = 0x7f0702b6;

  public static final int stripe_paymentsheet_primary_button_height = 0x7f0702b7;

  public static final int stripe_paymentsheet_primary_button_icon_padding = 0x7f0702b8;

  public static final int stripe_paymentsheet_primary_button_icon_size = 0x7f0702b9;

  public static final int stripe_paymentsheet_primary_button_margin = 0x7f0702ba;

  public static final int stripe_paymentsheet_toolbar_button_size = 0x7f0702bb;

  public static final int stripe_paymentsheet_toolbar_elevation = 0x7f0702bc;

  public static final int stripe_shipping_check_icon_width = 0x7f0702bd;

  public static final int stripe_shipping_widget_horizontal_margin = 0x7f0702be;

  public static final int stripe_shipping_widget_outer_margin = 0x7f0702bf;

  public static final int stripe_shipping_widget_vertical_margin = 0x7f0702c0;

  public static final int stripe_toolbar_elevation = 0x7f0702c1;

  public static final int subscribe_button_height = 0x7f0702c2;

  public static final int subscribe_button_width = 0x7f0702c3;

  public static final int subtitle_corner_radius = 0x7f0702c4;

  public static final int subtitle_outline_width = 0x7f0702c5;

  public static final int subtitle_shadow_offset = 0x7f0702c6;

  public static final int subtitle_shadow_radius = 0x7f0702c7;

  public static final int survey_bottom_pdi_margin = 0x7f0702c8;

  public static final int survey_button_height = 0x7f0702c9;

  public static final int survey_button_margin_top = 0x7f0702ca;

  public static final int survey_button_text_size = 0x7f0702cb;

  public static final int survey_edittext_top_margin = 0x7f0702cc;

  public static final int survey_margin_left_right = 0x7f0702cd;

  public static final int survey_mcq_list_top_margin = 0x7f0702ce;

  public static final int survey_nps_height = 0x7f0702cf;

  public static final int survey_nps_likely_labels_size = 0x7f0702d0;

  public static final int survey_nps_likely_top_margin = 0x7f0702d1;

  public static final int survey_nps_selected_rect_size = 0x7f0702d2;

  public static final int survey_nps_selection_text_size = 0x7f0702d3;

  public static final int survey_nps_text_size = 0x7f0702d4;

  public static final int survey_nps_top_margin = 0x7f0702d5;

  public static final int survey_question_text_size = 0x7f0702d6;

  public static final int survey_question_title = 0x7f0702d7;

  public static final int survey_question_top_margin = 0x7f0702d8;

  public static final int survey_rate_us_image_height = 0x7f0702d9;

  public static final int survey_rate_us_subTitle_text_size = 0x7f0702da;

  public static final int survey_rate_us_title_text_size = 0x7f0702db;

  public static final int survey_rating_bar_margin_top = 0x7f0702dc;

  public static final int survey_star_margin_top = 0x7f0702dd;

  public static final int survey_text_end_margin = 0x7f0702de;

  public static final int survey_welcome_subtitle_text_margin_top = 0x7f0702df;

  public static final int survey_welcome_subtitle_text_size = 0x7f0702e0;

  public static final int survey_welcome_title_text_size = 0x7f0702e1;

  /**
   * The test_ entries follow the survey_ names and run from 0x7f0702e2 to 0x7f0702ed. They follow
   * the same increment and sort rules as the rest of the list and have no separate handling here.
   */
  public static final int test_mtrl_calendar_day_cornerSize = 0x7f0702e2;

  public static final int test_navigation_bar_active_item_max_width = 0x7f0702e3;

  public static final int test_navigation_bar_active_item_min_width = 0x7f0702e4;

  public static final int test_navigation_bar_active_text_size = 0x7f0702e5;

  public static final int test_navigation_bar_elevation = 0x7f0702e6;

  public static final int test_navigation_bar_height = 0x7f0702e7;

  public static final int test_navigation_bar_icon_size = 0x7f0702e8;

  public static final int test_navigation_bar_item_max_width = 0x7f0702e9;

  public static final int test_navigation_bar_item_min_width = 0x7f0702ea;

  public static final int test_navigation_bar_label_padding = 0x7f0702eb;

  public static final int test_navigation_bar_shadow_height = 0x7f0702ec;

  public static final int test_navigation_bar_text_size = 0x7f0702ed;

  /**
   * This comes after every test_ name because "tes" and "tex" first differ at the third letter,
   * where 's' (0x73) is lower than 'x' (0x78). Its value is 0x7f0702ee, index 750.
   */
  public static final int textSizeLarge_openSource = 0x7f0702ee;

  public static final int textSizeSmall_openSource = 0x7f0702ef;

  public static final int tooltip_corner_radius = 0x7f0702f0;

  public static final int tooltip_horizontal_padding = 0x7f0702f1;

  public static final int tooltip_margin = 0x7f0702f2;

  public static final int tooltip_precise_anchor_extra_offset = 0x7f0702f3;

  public static final int tooltip_precise_anchor_threshold = 0x7f0702f4;

  public static final int tooltip_vertical_padding = 0x7f0702f5;

  public static final int tooltip_y_offset_non_touch = 0x7f0702f6;

  public static final int tooltip_y_offset_touch = 0x7f0702f7;

  public static final int topic_status_button_height = 0x7f0702f8;

  public static final int topic_status_button_width = 0x7f0702f9;

  public static final int topics_masonry_spacing = 0x7f0702fa;

  public static final int upload_buttons_size = 0x7f0702fb;

  /**
   * Index 764, at 0x7f0702fc. Only two fields follow, so values above 0x7f0702fe never appear in
   * this class. Any comparison that expects a value in this set can bound it between 0x7f070000
   * and 0x7f0702fe.
   */
  public static final int verified_badge_dimension_normal = 0x7f0702fc;

  /**
   * The camel-case wheelSelectorHeight sorts ahead of wheel_spacing because 'S' (0x53) is lower
   * than '_' (0x5f). It holds 0x7f0702fd, the second-to-last value.
   */
  public static final int wheelSelectorHeight = 0x7f0702fd;

  /**
   * This is the last constant, 0x7f0702fe, which is 766 above the base. That makes 767 fields in
   * total, numbered 0 through 766. The values are pairwise distinct constant expressions, so any
   * of them can serve as a switch case label alongside the others.
   */
  public static final int wheel_spacing = 0x7f0702fe;

  /**
   * The private no-argument constructor is the only constructor, and nothing in the class calls
   * it. Combined with the final modifier, this leaves the fields reachable only as static members.
   */
  private R$dimen() {}
}
