package tv.subs.android;

/**
 * Excerpt from a larger generated resource class. This portion holds the final block of
 * drawable resource identifiers, each mapped to a constant integer value. The other parts
 * of the class define the remaining members.
 */
public final class R$drawable {
  /**
   * Each value follows the Android resource ID layout. The top byte is the package, the next byte
   * is the resource type, and the low 16 bits are the entry index. Every constant in this class
   * shares the upper half 0x7f08, so 0x7f080a74 splits into package 0x7f, type 0x08 and entry
   * 0x0a74 (2676). These are public static final int fields set to constants, so Java copies the
   * numbers into every class that reads them at compile time. Code compiled against an older copy
   * of this class keeps the old numbers until it is rebuilt as well.
   */
  public static final int ibg_core_ic_onboarding_shake_dark=0x7f080a74;

  /**
   * Entries are numbered in name order with no gaps, so each constant is exactly one more than the
   * one above. A name that extends another name sorts right after it. That is why the _dark
   * variant here gets 0x7f080a76, directly after 0x7f080a75.
   */
  public static final int ibg_core_ic_onboarding_stay_updated=0x7f080a75;

  public static final int ibg_core_ic_onboarding_stay_updated_dark=0x7f080a76;

  public static final int ibg_core_ic_onboarding_swipe=0x7f080a77;

  public static final int ibg_core_ic_onboarding_swipe_dark=0x7f080a78;

  /**
   * Numbering follows name order, so adding or removing a drawable whose name sorts earlier shifts
   * every later ID by one. Persisted or hard-coded numbers from one build can then point at a
   * different drawable in the next build. Keep the name, not the number, wherever a reference must
   * outlive the build.
   */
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

  public static final int ibg_core_transition_from_default_bg_to_default_bg_with_thin_bottom_gray_stroke_dark=0x7f080a8c;

  public static final int ibg_core_transition_from_default_bg_to_default_bg_with_thin_bottom_gray_stroke_light=0x7f080a8d;

  public static final int ibg_core_transition_from_default_bg_to_default_bg_with_thin_top_gray_stroke_dark=0x7f080a8e;

  public static final int ibg_core_transition_from_default_bg_to_default_bg_with_thin_top_gray_stroke_light=0x7f080a8f;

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

  public static final int ic_suvey_vz_custom_thanks_background=0x7f080acd;

  /**
   * Names are compared by character value, not by word. The underscore (0x5F) sorts before 'o'
   * (0x6F), so every ic_ name comes before the first icon_ name. That is why icon_add follows
   * ic_suvey_vz_custom_thanks_background at 0x7f080ace.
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

  /**
   * The step from 0x7f080aff to 0x7f080b00 carries into the second byte of the entry index while
   * the type byte stays 0x08. The entry field is 16 bits wide, so one type can hold up to 65536
   * entries before indices would reach the type byte.
   */
  public static final int icon_font_background_on=0x7f080b00;

  public static final int icon_gallery=0x7f080b01;

  public static final int icon_german_flag=0x7f080b02;

  public static final int icon_giropay_black=0x7f080b03;

  public static final int icon_giropay_white=0x7f080b04;

  public static final int icon_google=0x7f080b05;

  public static final int icon_heart_grey=0x7f080b06;

  public static final int icon_i=0x7f080b07;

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

  /**
   * A name that is a prefix of another sorts first. So icon_total_views (0x7f080b28) sits
   * immediately before icon_total_views_16 (0x7f080b29). Renaming either one can change which of
   * the two gets the lower ID.
   */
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

  public static final int image_empty_chat=0x7f080b38;

  public static final int image_empty_collection=0x7f080b39;

  public static final int image_empty_gallery=0x7f080b3a;

  public static final int image_empty_linked=0x7f080b3b;

  public static final int image_empty_notification=0x7f080b3c;

  public static final int image_on_boarding_third=0x7f080b3d;

  /**
   * Ordering runs character by character from the left. "im" sorts before "is", so all image_
   * entries come before is_typing_anim. The first differing character decides the order, whatever
   * the length of the rest.
   */
  public static final int is_typing_anim=0x7f080b3e;

  public static final int is_typing_vector=0x7f080b3f;

  public static final int logo=0x7f080b40;

  public static final int lottery_promo=0x7f080b41;

  public static final int mask=0x7f080b42;

  public static final int mask_active=0x7f080b43;

  /**
   * material_ names come before mtrl_ names because the second character decides the order ('a'
   * before 't'). Constants from the same library can therefore sit in separate runs when their
   * prefixes differ. Do not rely on one library's drawables occupying a single contiguous range.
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
   * Digits sort before letters, so stripe_3ds2_ names precede stripe_card_ names. Here '3' (0x33)
   * is lower than 'c' (0x63).
   */
  public static final int stripe_3ds2_ic_amex=0x7f080b85;

  public static final int stripe_3ds2_ic_discover=0x7f080b86;

  public static final int stripe_3ds2_ic_mastercard=0x7f080b87;

  public static final int stripe_3ds2_ic_unknown=0x7f080b88;

  public static final int stripe_3ds2_ic_visa=0x7f080b89;

  public static final int stripe_card_form_view_text_input_layout_background=0x7f080b8a;

  public static final int stripe_card_progress_background=0x7f080b8b;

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
   * This is the highest entry in the block. The span from 0x0a74 to 0x0be2 is 0x16e, which is 366
   * steps, so the block holds 367 consecutive entries. That equals the number of constants
   * declared, which confirms no ID is skipped or shared.
   */
  public static final int unselected_checkbox_icon=0x7f080be2;

  /**
   * The class holds only static constants. The private constructor, together with final on the
   * class, means it is never instantiated or extended and is used only for its fields.
   */
  private R$drawable() {
  }
}
