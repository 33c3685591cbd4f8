package tv.subs.android;

/**
 * Ids of string resources: each constant is a key passed to Resources.getString or
 * Context.getString, not the text itself. Every field is a static final int initialised with a
 * literal, so it is a compile-time constant that Java copies into every class that reads it.
 * Changing a value here without rebuilding those classes leaves them holding the old id.
 */
public final class R$string {
    /**
     * Values rise by exactly one per field, with no gaps. For example, this first id is 0x7f120a94
     * and the last field, nft_collect_original_button, is 0x7f120be2. The difference is 0xbe2 -
     * 0xa94 = 0x14e = 334, which is one step for each of the 334 fields after this one. Adding or
     * removing a string earlier in the order shifts every later id, so a raw id must not be stored
     * and read back in a different build.
     */
    public static final int library_rxlifecycle_licenseId = 0x7f120a94;
    public static final int library_rxlifecycle_repositoryLink = 0x7f120a95;
    /**
     * Each library_<name> group holds one string per suffix: author, authorWebsite, classPath,
     * isOpenSource, and so on. The suffix set is not the same for every group. Seismic, for
     * instance, also has owner and year, which most other groups here lack. Code that builds field
     * names from a prefix plus a suffix has to allow for a name that does not exist.
     */
    public static final int library_seismic_author = 0x7f120a96;
    public static final int library_seismic_authorWebsite = 0x7f120a97;
    public static final int library_seismic_classPath = 0x7f120a98;
    /**
     * isOpenSource is a string id like every other field here, not a boolean. Its value arrives as
     * text and has to be parsed by whatever reads it.
     */
    public static final int library_seismic_isOpenSource = 0x7f120a99;
    public static final int library_seismic_libraryDescription = 0x7f120a9a;
    public static final int library_seismic_libraryName = 0x7f120a9b;
    public static final int library_seismic_libraryVersion = 0x7f120a9c;
    public static final int library_seismic_libraryWebsite = 0x7f120a9d;
    public static final int library_seismic_licenseId = 0x7f120a9e;
    public static final int library_seismic_owner = 0x7f120a9f;
    public static final int library_seismic_repositoryLink = 0x7f120aa0;
    public static final int library_seismic_year = 0x7f120aa1;
    public static final int library_side_menu_android_author = 0x7f120aa2;
    public static final int library_side_menu_android_authorWebsite = 0x7f120aa3;
    public static final int library_side_menu_android_classPath = 0x7f120aa4;
    public static final int library_side_menu_android_isOpenSource = 0x7f120aa5;
    public static final int library_side_menu_android_libraryDescription = 0x7f120aa6;
    public static final int library_side_menu_android_libraryName = 0x7f120aa7;
    public static final int library_side_menu_android_libraryVersion = 0x7f120aa8;
    public static final int library_side_menu_android_libraryWebsite = 0x7f120aa9;
    public static final int library_side_menu_android_licenseId = 0x7f120aaa;
    public static final int library_side_menu_android_repositoryLink = 0x7f120aab;
    public static final int library_simpleratingview_author = 0x7f120aac;
    public static final int library_simpleratingview_authorWebsite = 0x7f120aad;
    public static final int library_simpleratingview_classPath = 0x7f120aae;
    public static final int library_simpleratingview_isOpenSource = 0x7f120aaf;
    public static final int library_simpleratingview_libraryDescription = 0x7f120ab0;
    public static final int library_simpleratingview_libraryName = 0x7f120ab1;
    public static final int library_simpleratingview_libraryVersion = 0x7f120ab2;
    public static final int library_simpleratingview_libraryWebsite = 0x7f120ab3;
    public static final int library_simpleratingview_licenseId = 0x7f120ab4;
    public static final int library_simpleratingview_repositoryLink = 0x7f120ab5;
    public static final int library_smarttablayout_author = 0x7f120ab6;
    public static final int library_smarttablayout_authorWebsite = 0x7f120ab7;
    public static final int library_smarttablayout_classPath = 0x7f120ab8;
    public static final int library_smarttablayout_isOpenSource = 0x7f120ab9;
    public static final int library_smarttablayout_libraryDescription = 0x7f120aba;
    public static final int library_smarttablayout_libraryName = 0x7f120abb;
    public static final int library_smarttablayout_libraryVersion = 0x7f120abc;
    public static final int library_smarttablayout_libraryWebsite = 0x7f120abd;
    public static final int library_smarttablayout_licenseId = 0x7f120abe;
    public static final int library_smarttablayout_repositoryLink = 0x7f120abf;
    public static final int library_snackbar_author = 0x7f120ac0;
    public static final int library_snackbar_authorWebsite = 0x7f120ac1;
    public static final int library_snackbar_classPath = 0x7f120ac2;
    public static final int library_snackbar_isOpenSource = 0x7f120ac3;
    public static final int library_snackbar_libraryDescription = 0x7f120ac4;
    public static final int library_snackbar_libraryName = 0x7f120ac5;
    public static final int library_snackbar_libraryVersion = 0x7f120ac6;
    public static final int library_snackbar_libraryWebsite = 0x7f120ac7;
    public static final int library_snackbar_licenseId = 0x7f120ac8;
    public static final int library_snackbar_repositoryLink = 0x7f120ac9;
    public static final int library_sticky_headers_recyclerview_author = 0x7f120aca;
    public static final int library_sticky_headers_recyclerview_authorWebsite = 0x7f120acb;
    public static final int library_sticky_headers_recyclerview_classPath = 0x7f120acc;
    public static final int library_sticky_headers_recyclerview_isOpenSource = 0x7f120acd;
    public static final int library_sticky_headers_recyclerview_libraryDescription = 0x7f120ace;
    public static final int library_sticky_headers_recyclerview_libraryName = 0x7f120acf;
    public static final int library_sticky_headers_recyclerview_libraryVersion = 0x7f120ad0;
    public static final int library_sticky_headers_recyclerview_libraryWebsite = 0x7f120ad1;
    public static final int library_sticky_headers_recyclerview_licenseId = 0x7f120ad2;
    public static final int library_sticky_headers_recyclerview_repositoryLink = 0x7f120ad3;
    public static final int library_stickylistheaders_author = 0x7f120ad4;
    public static final int library_stickylistheaders_authorWebsite = 0x7f120ad5;
    public static final int library_stickylistheaders_classPath = 0x7f120ad6;
    public static final int library_stickylistheaders_isOpenSource = 0x7f120ad7;
    public static final int library_stickylistheaders_libraryDescription = 0x7f120ad8;
    public static final int library_stickylistheaders_libraryName = 0x7f120ad9;
    public static final int library_stickylistheaders_libraryVersion = 0x7f120ada;
    public static final int library_stickylistheaders_libraryWebsite = 0x7f120adb;
    public static final int library_stickylistheaders_licenseId = 0x7f120adc;
    public static final int library_stickylistheaders_repositoryLink = 0x7f120add;
    public static final int library_stream_author = 0x7f120ade;
    public static final int library_stream_authorWebsite = 0x7f120adf;
    public static final int library_stream_classPath = 0x7f120ae0;
    public static final int library_stream_isOpenSource = 0x7f120ae1;
    public static final int library_stream_libraryDescription = 0x7f120ae2;
    public static final int library_stream_libraryName = 0x7f120ae3;
    public static final int library_stream_libraryVersion = 0x7f120ae4;
    public static final int library_stream_libraryWebsite = 0x7f120ae5;
    public static final int library_stream_licenseId = 0x7f120ae6;
    public static final int library_stream_repositoryLink = 0x7f120ae7;
    public static final int library_sugarorm_author = 0x7f120ae8;
    public static final int library_sugarorm_authorWebsite = 0x7f120ae9;
    public static final int library_sugarorm_classPath = 0x7f120aea;
    public static final int library_sugarorm_isOpenSource = 0x7f120aeb;
    public static final int library_sugarorm_libraryDescription = 0x7f120aec;
    public static final int library_sugarorm_libraryName = 0x7f120aed;
    public static final int library_sugarorm_libraryVersion = 0x7f120aee;
    public static final int library_sugarorm_libraryWebsite = 0x7f120aef;
    public static final int library_sugarorm_repositoryLink = 0x7f120af0;
    public static final int library_support_annotations_author = 0x7f120af1;
    public static final int library_support_annotations_authorWebsite = 0x7f120af2;
    public static final int library_support_annotations_isOpenSource = 0x7f120af3;
    public static final int library_support_annotations_libraryDescription = 0x7f120af4;
    public static final int library_support_annotations_libraryName = 0x7f120af5;
    public static final int library_support_annotations_libraryVersion = 0x7f120af6;
    public static final int library_support_annotations_libraryWebsite = 0x7f120af7;
    public static final int library_support_annotations_licenseId = 0x7f120af8;
    public static final int library_support_annotations_repositoryLink = 0x7f120af9;
    public static final int library_support_v4_author = 0x7f120afa;
    public static final int library_support_v4_authorWebsite = 0x7f120afb;
    public static final int library_support_v4_classPath = 0x7f120afc;
    public static final int library_support_v4_isOpenSource = 0x7f120afd;
    public static final int library_support_v4_libraryDescription = 0x7f120afe;
    public static final int library_support_v4_libraryName = 0x7f120aff;
    public static final int library_support_v4_libraryVersion = 0x7f120b00;
    public static final int library_support_v4_libraryWebsite = 0x7f120b01;
    public static final int library_support_v4_licenseId = 0x7f120b02;
    public static final int library_support_v4_repositoryLink = 0x7f120b03;
    public static final int library_swipemenulistview_author = 0x7f120b04;
    public static final int library_swipemenulistview_authorWebsite = 0x7f120b05;
    public static final int library_swipemenulistview_classPath = 0x7f120b06;
    public static final int library_swipemenulistview_isOpenSource = 0x7f120b07;
    public static final int library_swipemenulistview_libraryDescription = 0x7f120b08;
    public static final int library_swipemenulistview_libraryName = 0x7f120b09;
    public static final int library_swipemenulistview_libraryVersion = 0x7f120b0a;
    public static final int library_swipemenulistview_libraryWebsite = 0x7f120b0b;
    public static final int library_swipemenulistview_licenseId = 0x7f120b0c;
    public static final int library_swipemenulistview_repositoryLink = 0x7f120b0d;
    public static final int library_systembartint_author = 0x7f120b0e;
    public static final int library_systembartint_authorWebsite = 0x7f120b0f;
    public static final int library_systembartint_classPath = 0x7f120b10;
    public static final int library_systembartint_isOpenSource = 0x7f120b11;
    public static final int library_systembartint_libraryDescription = 0x7f120b12;
    public static final int library_systembartint_libraryName = 0x7f120b13;
    public static final int library_systembartint_libraryVersion = 0x7f120b14;
    public static final int library_systembartint_libraryWebsite = 0x7f120b15;
    public static final int library_systembartint_licenseId = 0x7f120b16;
    public static final int library_systembartint_owner = 0x7f120b17;
    public static final int library_systembartint_repositoryLink = 0x7f120b18;
    public static final int library_systembartint_year = 0x7f120b19;
    public static final int library_textdrawable_author = 0x7f120b1a;
    public static final int library_textdrawable_authorWebsite = 0x7f120b1b;
    public static final int library_textdrawable_classPath = 0x7f120b1c;
    public static final int library_textdrawable_isOpenSource = 0x7f120b1d;
    public static final int library_textdrawable_libraryDescription = 0x7f120b1e;
    public static final int library_textdrawable_libraryName = 0x7f120b1f;
    public static final int library_textdrawable_libraryVersion = 0x7f120b20;
    public static final int library_textdrawable_libraryWebsite = 0x7f120b21;
    public static final int library_textdrawable_licenseId = 0x7f120b22;
    public static final int library_textdrawable_repositoryLink = 0x7f120b23;
    public static final int library_useravatarspack_author = 0x7f120b24;
    public static final int library_useravatarspack_authorWebsite = 0x7f120b25;
    public static final int library_useravatarspack_classPath = 0x7f120b26;
    public static final int library_useravatarspack_isOpenSource = 0x7f120b27;
    public static final int library_useravatarspack_libraryDescription = 0x7f120b28;
    public static final int library_useravatarspack_libraryName = 0x7f120b29;
    public static final int library_useravatarspack_libraryVersion = 0x7f120b2a;
    public static final int library_useravatarspack_libraryWebsite = 0x7f120b2b;
    public static final int library_useravatarspack_licenseId = 0x7f120b2c;
    public static final int library_useravatarspack_repositoryLink = 0x7f120b2d;
    public static final int library_volleyplus_author = 0x7f120b2e;
    public static final int library_volleyplus_authorWebsite = 0x7f120b2f;
    public static final int library_volleyplus_classPath = 0x7f120b30;
    public static final int library_volleyplus_isOpenSource = 0x7f120b31;
    public static final int library_volleyplus_libraryDescription = 0x7f120b32;
    public static final int library_volleyplus_libraryName = 0x7f120b33;
    public static final int library_volleyplus_libraryVersion = 0x7f120b34;
    public static final int library_volleyplus_libraryWebsite = 0x7f120b35;
    public static final int library_volleyplus_licenseId = 0x7f120b36;
    public static final int library_volleyplus_repositoryLink = 0x7f120b37;
    public static final int library_zxingandroidembedded_author = 0x7f120b38;
    public static final int library_zxingandroidembedded_authorWebsite = 0x7f120b39;
    public static final int library_zxingandroidembedded_isOpenSource = 0x7f120b3a;
    public static final int library_zxingandroidembedded_libraryDescription = 0x7f120b3b;
    public static final int library_zxingandroidembedded_libraryName = 0x7f120b3c;
    public static final int library_zxingandroidembedded_libraryVersion = 0x7f120b3d;
    public static final int library_zxingandroidembedded_libraryWebsite = 0x7f120b3e;
    public static final int library_zxingandroidembedded_licenseId = 0x7f120b3f;
    public static final int library_zxingandroidembedded_repositoryLink = 0x7f120b40;
    /**
     * These three groups use the literal prefix libray_, so matching on the library_ prefix does
     * not find them. Their suffixes are licenseContent, licenseLink and licenseVersion, which
     * differ from the suffix set of the library_ groups.
     */
    public static final int libray_glide_licenseContent = 0x7f120b41;
    public static final int libray_glide_licenseLink = 0x7f120b42;
    public static final int libray_glide_licenseVersion = 0x7f120b43;
    public static final int libray_paymill_licenseContent = 0x7f120b44;
    public static final int libray_paymill_licenseLink = 0x7f120b45;
    public static final int libray_paymill_licenseVersion = 0x7f120b46;
    /**
     * Only licenseContent exists under this prefix, with no licenseLink or licenseVersion
     * alongside it as the glide and paymill groups have.
     */
    public static final int libray_sugarorm_licenseContent = 0x7f120b47;
    /**
     * Each license_<key> group has the same four suffixes: licenseDescription, licenseName,
     * licenseShortDescription and licenseWebsite. Names are ordered by character code, so
     * uppercase sorts before lowercase. That is why license_Apache_2_0 and license_SIL_OFL_1_1
     * come before license_bsd_2 and take lower ids.
     */
    public static final int license_Apache_2_0_licenseDescription = 0x7f120b48;
    public static final int license_Apache_2_0_licenseName = 0x7f120b49;
    public static final int license_Apache_2_0_licenseShortDescription = 0x7f120b4a;
    public static final int license_Apache_2_0_licenseWebsite = 0x7f120b4b;
    public static final int license_SIL_OFL_1_1_licenseDescription = 0x7f120b4c;
    public static final int license_SIL_OFL_1_1_licenseName = 0x7f120b4d;
    public static final int license_SIL_OFL_1_1_licenseShortDescription = 0x7f120b4e;
    public static final int license_SIL_OFL_1_1_licenseWebsite = 0x7f120b4f;
    /**
     * bsd_2 and bsd_3 are separate keys with their own four entries each. Picking a license by key
     * must use the exact suffix number.
     */
    public static final int license_bsd_2_licenseDescription = 0x7f120b50;
    public static final int license_bsd_2_licenseName = 0x7f120b51;
    public static final int license_bsd_2_licenseShortDescription = 0x7f120b52;
    public static final int license_bsd_2_licenseWebsite = 0x7f120b53;
    public static final int license_bsd_3_licenseDescription = 0x7f120b54;
    public static final int license_bsd_3_licenseName = 0x7f120b55;
    public static final int license_bsd_3_licenseShortDescription = 0x7f120b56;
    public static final int license_bsd_3_licenseWebsite = 0x7f120b57;
    /**
     * cc0_10, cc30 and cc40 are distinct keys. The digits are part of the name, so cc30 and cc40
     * each resolve to their own set of ids.
     */
    public static final int license_cc0_10_licenseDescription = 0x7f120b58;
    public static final int license_cc0_10_licenseName = 0x7f120b59;
    public static final int license_cc0_10_licenseShortDescription = 0x7f120b5a;
    public static final int license_cc0_10_licenseWebsite = 0x7f120b5b;
    public static final int license_cc30_licenseDescription = 0x7f120b5c;
    public static final int license_cc30_licenseName = 0x7f120b5d;
    public static final int license_cc30_licenseShortDescription = 0x7f120b5e;
    public static final int license_cc30_licenseWebsite = 0x7f120b5f;
    public static final int license_cc40_licenseDescription = 0x7f120b60;
    public static final int license_cc40_licenseName = 0x7f120b61;
    public static final int license_cc40_licenseShortDescription = 0x7f120b62;
    public static final int license_cc40_licenseWebsite = 0x7f120b63;
    public static final int license_lgpl_3_0_licenseDescription = 0x7f120b64;
    public static final int license_lgpl_3_0_licenseName = 0x7f120b65;
    public static final int license_lgpl_3_0_licenseShortDescription = 0x7f120b66;
    public static final int license_lgpl_3_0_licenseWebsite = 0x7f120b67;
    public static final int license_mit_licenseDescription = 0x7f120b68;
    public static final int license_mit_licenseName = 0x7f120b69;
    public static final int license_mit_licenseShortDescription = 0x7f120b6a;
    public static final int license_mit_licenseWebsite = 0x7f120b6b;
    /**
     * From here on the names no longer follow a prefix-plus-suffix pattern. Each field stands
     * alone and has to be referenced by its full name.
     */
    public static final int like_like_error = 0x7f120b6c;
    public static final int like_unlike_error = 0x7f120b6d;
    public static final int linked_channels = 0x7f120b6e;
    public static final int login_credentials_not_valid_toast = 0x7f120b6f;
    public static final int login_email_error_empty = 0x7f120b70;
    public static final int login_email_error_not_valid = 0x7f120b71;
    public static final int login_invalid_code = 0x7f120b72;
    public static final int login_password_error_empty = 0x7f120b73;
    public static final int login_password_error_too_short = 0x7f120b74;
    public static final int login_phone = 0x7f120b75;
    public static final int login_phone_error_banned = 0x7f120b76;
    public static final int login_scan_qr_code = 0x7f120b77;
    public static final int lottery_dark_bottom_text = 0x7f120b78;
    public static final int lottery_dark_subtitle = 0x7f120b79;
    public static final int lottery_dark_title = 0x7f120b7a;
    public static final int lottery_wallet_body = 0x7f120b7b;
    public static final int lottery_wallet_bottom = 0x7f120b7c;
    public static final int lottery_wallet_details = 0x7f120b7d;
    public static final int lottery_wallet_title = 0x7f120b7e;
    public static final int made_in_europe = 0x7f120b7f;
    public static final int main_content_audience_comments_button = 0x7f120b80;
    public static final int main_content_audience_comments_button_more_replies = 0x7f120b81;
    public static final int main_content_audience_comments_reply = 0x7f120b82;
    public static final int main_content_audience_comments_replying_to = 0x7f120b83;
    public static final int main_content_audience_hearts_button = 0x7f120b84;
    public static final int main_content_audience_title = 0x7f120b85;
    public static final int main_content_audience_views_button = 0x7f120b86;
    public static final int main_content_owner_posts = 0x7f120b87;
    public static final int main_dialog_positive = 0x7f120b88;
    /**
     * The material_ and mtrl_ names share one numbering with the app's own strings. Their ids
     * therefore shift along with the rest when any string earlier in the order is added or
     * removed.
     */
    public static final int material_clock_display_divider = 0x7f120b89;
    public static final int material_clock_toggle_content_description = 0x7f120b8a;
    public static final int material_hour_selection = 0x7f120b8b;
    public static final int material_hour_suffix = 0x7f120b8c;
    public static final int material_minute_selection = 0x7f120b8d;
    public static final int material_minute_suffix = 0x7f120b8e;
    public static final int material_motion_easing_accelerated = 0x7f120b8f;
    public static final int material_motion_easing_decelerated = 0x7f120b90;
    public static final int material_motion_easing_emphasized = 0x7f120b91;
    public static final int material_motion_easing_linear = 0x7f120b92;
    public static final int material_motion_easing_standard = 0x7f120b93;
    public static final int material_slider_range_end = 0x7f120b94;
    public static final int material_slider_range_start = 0x7f120b95;
    public static final int material_timepicker_am = 0x7f120b96;
    public static final int material_timepicker_clock_mode_description = 0x7f120b97;
    public static final int material_timepicker_hour = 0x7f120b98;
    public static final int material_timepicker_minute = 0x7f120b99;
    public static final int material_timepicker_pm = 0x7f120b9a;
    public static final int material_timepicker_select_time = 0x7f120b9b;
    public static final int material_timepicker_text_input_mode_description = 0x7f120b9c;
    public static final int media_status_in_review = 0x7f120b9d;
    public static final int media_status_processing = 0x7f120b9e;
    public static final int message_title = 0x7f120b9f;
    public static final int minutes_seconds = 0x7f120ba0;
    public static final int mtrl_badge_numberless_content_description = 0x7f120ba1;
    public static final int mtrl_chip_close_icon_content_description = 0x7f120ba2;
    public static final int mtrl_exceed_max_badge_number_content_description = 0x7f120ba3;
    public static final int mtrl_exceed_max_badge_number_suffix = 0x7f120ba4;
    public static final int mtrl_picker_a11y_next_month = 0x7f120ba5;
    public static final int mtrl_picker_a11y_prev_month = 0x7f120ba6;
    public static final int mtrl_picker_announce_current_selection = 0x7f120ba7;
    public static final int mtrl_picker_cancel = 0x7f120ba8;
    public static final int mtrl_picker_confirm = 0x7f120ba9;
    public static final int mtrl_picker_date_header_selected = 0x7f120baa;
    public static final int mtrl_picker_date_header_title = 0x7f120bab;
    public static final int mtrl_picker_date_header_unselected = 0x7f120bac;
    public static final int mtrl_picker_day_of_week_column_header = 0x7f120bad;
    public static final int mtrl_picker_invalid_format = 0x7f120bae;
    public static final int mtrl_picker_invalid_format_example = 0x7f120baf;
    public static final int mtrl_picker_invalid_format_use = 0x7f120bb0;
    public static final int mtrl_picker_invalid_range = 0x7f120bb1;
    public static final int mtrl_picker_navigate_to_year_description = 0x7f120bb2;
    public static final int mtrl_picker_out_of_range = 0x7f120bb3;
    public static final int mtrl_picker_range_header_only_end_selected = 0x7f120bb4;
    public static final int mtrl_picker_range_header_only_start_selected = 0x7f120bb5;
    public static final int mtrl_picker_range_header_selected = 0x7f120bb6;
    public static final int mtrl_picker_range_header_title = 0x7f120bb7;
    public static final int mtrl_picker_range_header_unselected = 0x7f120bb8;
    public static final int mtrl_picker_save = 0x7f120bb9;
    public static final int mtrl_picker_text_input_date_hint = 0x7f120bba;
    public static final int mtrl_picker_text_input_date_range_end_hint = 0x7f120bbb;
    public static final int mtrl_picker_text_input_date_range_start_hint = 0x7f120bbc;
    public static final int mtrl_picker_text_input_day_abbr = 0x7f120bbd;
    public static final int mtrl_picker_text_input_month_abbr = 0x7f120bbe;
    public static final int mtrl_picker_text_input_year_abbr = 0x7f120bbf;
    public static final int mtrl_picker_toggle_to_calendar_input_mode = 0x7f120bc0;
    public static final int mtrl_picker_toggle_to_day_selection = 0x7f120bc1;
    public static final int mtrl_picker_toggle_to_text_input_mode = 0x7f120bc2;
    public static final int mtrl_picker_toggle_to_year_selection = 0x7f120bc3;
    /**
     * The nft_ strings form one alphabetical run. Names that share a stem, such as
     * nft_accept_payments and its _description, _error and _stripe variants, are separate ids, and
     * each must be requested by its own field.
     */
    public static final int nft_accept_payments = 0x7f120bc4;
    public static final int nft_accept_payments_description = 0x7f120bc5;
    public static final int nft_accept_payments_error = 0x7f120bc6;
    public static final int nft_accept_payments_stripe = 0x7f120bc7;
    public static final int nft_accept_payments_stripe_base = 0x7f120bc8;
    public static final int nft_accept_payments_stripe_fees = 0x7f120bc9;
    public static final int nft_additional_info = 0x7f120bca;
    public static final int nft_additional_info_description = 0x7f120bcb;
    public static final int nft_all_originals = 0x7f120bcc;
    public static final int nft_bank_account_business = 0x7f120bcd;
    public static final int nft_bank_account_holder_type = 0x7f120bce;
    public static final int nft_bank_account_individual = 0x7f120bcf;
    public static final int nft_bank_account_name = 0x7f120bd0;
    public static final int nft_bank_account_number = 0x7f120bd1;
    public static final int nft_bank_account_routing = 0x7f120bd2;
    public static final int nft_blockchain_info = 0x7f120bd3;
    public static final int nft_blockchain_info_description = 0x7f120bd4;
    public static final int nft_buy_now = 0x7f120bd5;
    public static final int nft_calendar_event_description = 0x7f120bd6;
    public static final int nft_calendar_event_title = 0x7f120bd7;
    public static final int nft_checkout_acknowledge = 0x7f120bd8;
    public static final int nft_checkout_choose_payment_method = 0x7f120bd9;
    public static final int nft_checkout_donation = 0x7f120bda;
    public static final int nft_checkout_donation_description = 0x7f120bdb;
    public static final int nft_checkout_pay_value = 0x7f120bdc;
    public static final int nft_checkout_terms_conditions = 0x7f120bdd;
    public static final int nft_checkout_title = 0x7f120bde;
    /**
     * The three transaction_failed variants are separate ids. Choosing which message to show is up
     * to the caller, and this class does not link them.
     */
    public static final int nft_checkout_transaction_failed = 0x7f120bdf;
    public static final int nft_checkout_transaction_failed_nft_sold = 0x7f120be0;
    public static final int nft_checkout_transaction_failed_window_closed = 0x7f120be1;
    public static final int nft_collect_original_button = 0x7f120be2;
}
