/*
 * Declares a fixed table of named int constants and nothing else, so every caller shares the same
 * values and no setup or call order is involved. The field names describe drawables, and other
 * code refers to each entry by its field name rather than by its number. Each value is distinct
 * across the table, but declaration order does not follow numeric order, and the numbers are
 * neither contiguous nor grouped by prefix. Decimal and hexadecimal literals are mixed, but they
 * are the same kind of int constant and share one range of values.
 */
package com.google.android.material;

/**
 * Being final, with only a private constructor, the class can never be subclassed or instantiated,
 * so the static fields are its whole surface.
 */
public final class R$drawable
{
	/**
	 * Every field is a static final int initialised with a literal, which makes it a compile-time
	 * constant. Java copies such values into the classes that use them, so a changed number only
	 * takes effect in callers after they are recompiled.
	 */
	public static final int abc_ab_share_pack_mtrl_alpha = 2131230731;
	public static final int abc_action_bar_item_background_material = 2131230732;
	public static final int abc_btn_borderless_material = 2131230733;
	public static final int abc_btn_check_material = 2131230734;
	public static final int abc_btn_check_material_anim = 2131230735;
	/**
	 * The numeric suffixes on these names are part of the identifiers and do not affect the
	 * values, which simply continue the sequence: 2131230735 for the entry above, then 2131230736
	 * and 2131230737.
	 */
	public static final int abc_btn_check_to_on_mtrl_000 = 2131230736;
	public static final int abc_btn_check_to_on_mtrl_015 = 2131230737;
	public static final int abc_btn_colored_material = 2131230738;
	public static final int abc_btn_default_mtrl_shape = 2131230739;
	public static final int abc_btn_radio_material = 2131230740;
	public static final int abc_btn_radio_material_anim = 2131230741;
	public static final int abc_btn_radio_to_on_mtrl_000 = 2131230742;
	public static final int abc_btn_radio_to_on_mtrl_015 = 2131230743;
	public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230744;
	public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230745;
	public static final int abc_cab_background_internal_bg = 2131230746;
	public static final int abc_cab_background_top_material = 2131230747;
	public static final int abc_cab_background_top_mtrl_alpha = 2131230748;
	public static final int abc_control_background_material = 2131230749;
	public static final int abc_dialog_material_background = 2131230750;
	public static final int abc_edit_text_material = 2131230751;
	public static final int abc_ic_ab_back_material = 2131230752;
	public static final int abc_ic_arrow_drop_right_black_24dp = 2131230753;
	public static final int abc_ic_clear_material = 2131230754;
	public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230755;
	public static final int abc_ic_go_search_api_material = 2131230756;
	public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230757;
	public static final int abc_ic_menu_cut_mtrl_alpha = 2131230758;
	public static final int abc_ic_menu_overflow_material = 2131230759;
	public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230760;
	public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230761;
	public static final int abc_ic_menu_share_mtrl_alpha = 2131230762;
	public static final int abc_ic_search_api_material = 2131230763;
	public static final int abc_ic_voice_search_api_material = 2131230764;
	public static final int abc_item_background_holo_dark = 2131230765;
	public static final int abc_item_background_holo_light = 2131230766;
	public static final int abc_list_divider_material = 2131230767;
	public static final int abc_list_divider_mtrl_alpha = 2131230768;
	public static final int abc_list_focused_holo = 2131230769;
	public static final int abc_list_longpressed_holo = 2131230770;
	public static final int abc_list_pressed_holo_dark = 2131230771;
	public static final int abc_list_pressed_holo_light = 2131230772;
	public static final int abc_list_selector_background_transition_holo_dark = 2131230773;
	public static final int abc_list_selector_background_transition_holo_light = 2131230774;
	public static final int abc_list_selector_disabled_holo_dark = 2131230775;
	public static final int abc_list_selector_disabled_holo_light = 2131230776;
	public static final int abc_list_selector_holo_dark = 2131230777;
	public static final int abc_list_selector_holo_light = 2131230778;
	public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230779;
	public static final int abc_popup_background_mtrl_mult = 2131230780;
	public static final int abc_ratingbar_indicator_material = 2131230781;
	public static final int abc_ratingbar_material = 2131230782;
	public static final int abc_ratingbar_small_material = 2131230783;
	public static final int abc_scrubber_control_off_mtrl_alpha = 2131230784;
	public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230785;
	public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230786;
	public static final int abc_scrubber_primary_mtrl_alpha = 2131230787;
	public static final int abc_scrubber_track_mtrl_alpha = 2131230788;
	public static final int abc_seekbar_thumb_material = 2131230789;
	public static final int abc_seekbar_tick_mark_material = 2131230790;
	public static final int abc_seekbar_track_material = 2131230791;
	public static final int abc_spinner_mtrl_am_alpha = 2131230792;
	public static final int abc_spinner_textfield_background_material = 2131230793;
	/**
	 * This value, 2131233753, sits far above its neighbours 2131230793 and 2131230796, so a
	 * constant's position in the list says nothing about its number. Only uniqueness across the
	 * table matters. A new entry must avoid every existing value, including ones declared far
	 * away.
	 */
	public static final int test_custom_background = 2131233753;
	public static final int abc_switch_thumb_material=2131230796;
	public static final int abc_switch_track_mtrl_alpha=2131230797;
	public static final int abc_tab_indicator_material=2131230798;
	public static final int abc_tab_indicator_mtrl_alpha=2131230799;
	public static final int abc_text_cursor_material=2131230800;
	/**
	 * The sequence skips from 2131230800 on the line above to 2131230804 here. Gaps like this are
	 * normal in the table, and the unused numbers are not reserved by any field shown.
	 */
	public static final int abc_textfield_activated_mtrl_alpha=2131230804;
	public static final int abc_textfield_default_mtrl_alpha=2131230805;
	public static final int abc_textfield_search_activated_mtrl_alpha=2131230806;
	public static final int abc_textfield_search_default_mtrl_alpha=2131230807;
	public static final int abc_textfield_search_material=2131230808;
	public static final int abc_vector_test=2131230809;
	public static final int avd_hide_password=2131230812;
	public static final int avd_show_password=2131230813;
	public static final int btn_checkbox_checked_mtrl=2131230851;
	public static final int btn_checkbox_checked_to_unchecked_mtrl_animation=2131230852;
	public static final int btn_checkbox_unchecked_mtrl=2131230853;
	public static final int btn_checkbox_unchecked_to_checked_mtrl_animation=2131230854;
	public static final int btn_radio_off_mtrl=2131230855;
	public static final int btn_radio_off_to_on_mtrl_animation=2131230856;
	public static final int btn_radio_on_mtrl=2131230857;
	public static final int btn_radio_on_to_off_mtrl_animation=2131230858;
	public static final int design_fab_background=2131230884;
	public static final int design_ic_visibility=2131230885;
	public static final int design_ic_visibility_off=2131230886;
	public static final int design_snackbar_background=2131230888;
	/**
	 * Values jump from 2131230888 on the line above to 2131233475 here, so a value cannot be
	 * predicted from the constant declared before it.
	 */
	public static final int ic_clock_black_24dp=2131233475;
	public static final int ic_keyboard_black_24dp=2131233479;
	public static final int ic_mtrl_checked_circle=2131233480;
	public static final int ic_mtrl_chip_checked_black=2131233481;
	public static final int ic_mtrl_chip_checked_circle=2131233482;
	public static final int ic_mtrl_chip_close_circle=2131233483;
	public static final int material_cursor_drawable=2131233604;
	public static final int material_ic_clear_black_24dp=2131233606;
	public static final int material_ic_keyboard_arrow_left_black_24dp=2131233608;
	public static final int material_ic_keyboard_arrow_next_black_24dp=2131233609;
	public static final int material_ic_keyboard_arrow_previous_black_24dp=2131233610;
	public static final int material_ic_keyboard_arrow_right_black_24dp=2131233611;
	public static final int material_ic_menu_arrow_down_black_24dp=2131233612;
	public static final int material_ic_menu_arrow_up_black_24dp=2131233613;
	public static final int mtrl_dialog_background=2131233614;
	public static final int mtrl_ic_arrow_drop_up=2131233617;
	public static final int mtrl_ic_error=2131233619;
	public static final int mtrl_popupmenu_background=2131233621;
	public static final int mtrl_popupmenu_background_dark=2131233622;
	public static final int mtrl_tabs_default_indicator=2131233623;
	public static final int notification_action_background=2131233627;
	public static final int notification_bg=2131233628;
	public static final int notification_bg_low=2131233629;
	public static final int notification_bg_low_normal=2131233630;
	public static final int notification_bg_low_pressed=2131233631;
	public static final int notification_bg_normal=2131233632;
	public static final int notification_bg_normal_pressed=2131233633;
	public static final int notification_icon_background=2131233634;
	public static final int notification_template_icon_bg=2131233635;
	public static final int notification_template_icon_low_bg=2131233636;
	public static final int notification_tile_bg=2131233637;
	public static final int notify_panel_notification_icon_bg=2131233638;
	/**
	 * These two values, 2131233760 and 2131233761, lie just above test_custom_background at
	 * 2131233753, even though that constant is declared much earlier.
	 */
	public static final int tooltip_frame_dark=2131233760;
	public static final int tooltip_frame_light=2131233761;

	/**
	 * Worked conversion for comparison with the decimal block: 0x7f080000 is 2131230720 and 0xb54
	 * is 2900, so this constant equals 2131233620. That falls in the gap between mtrl_ic_error at
	 * 2131233619 and mtrl_popupmenu_background at 2131233621. The same check for the six entries
	 * below gives 2131233615, 2131233607, 2131233616, 2131233605, 2131233624 and 2131233618. None
	 * of these equals a decimal value above, so the hexadecimal entries keep the table free of
	 * duplicates.
	 */
	public static final int mtrl_navigation_bar_item_background = 0x7f080b54;
	public static final int mtrl_dropdown_arrow = 0x7f080b4f;
	public static final int material_ic_edit_black_24dp = 0x7f080b47;
	public static final int mtrl_ic_arrow_drop_down = 0x7f080b50;
	public static final int material_ic_calendar_black_24dp = 0x7f080b45;
	public static final int navigation_empty_icon = 0x7f080b58;
	public static final int mtrl_ic_cancel = 0x7f080b52;


	/**
	 * 2131230887 fills the single gap between design_ic_visibility_off at 2131230886 and
	 * design_snackbar_background at 2131230888, so renumbering any of these three could create a
	 * collision.
	 */
	public static final int design_password_eye=2131230887;
	
	/**
	 * The private, empty constructor gives no way to create an instance from outside, so the
	 * constants can only be reached statically.
	 */
	private R$drawable()
	{}
}
