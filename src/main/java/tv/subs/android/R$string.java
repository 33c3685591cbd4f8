package tv.subs.android;

/**
 * String resource identifiers, each a constant integer id.
 */
public final class R$string {

        /**
         * Each id follows the platform's 0xPPTTEEEE layout. 0x7f is the app's package byte, 0x12
         * is the type byte shared by every constant here, and the low 16 bits are an entry index
         * that counts up from 0 with no gaps. For example, 0x7f12000a is entry 10.
         */
        public final static int ALERT_ADMIN_MEDIA_REMOVED_NON_VERIFED=0x7f120000;
        /**
         * Entries are numbered in name order. Adding or removing a string therefore moves the id
         * of every name that sorts after it, so code that stores, sends or compares ids across
         * builds should keep the name instead of the number.
         */
        public final static int ALERT_ADMIN_NFT_POST_SPOTLIGHT=0x7f120001;
        /**
         * Every field is a compile-time constant, so Java copies the literal into each class that
         * reads it. A changed value reaches a caller only once that caller is recompiled against
         * this class.
         */
        public final static int ALERT_ADMIN_POST_APPROVED=0x7f120002;
        /**
         * Every id here is positive and nonzero because its top byte is 0x7f. The platform uses 0
         * to mean no resource, so a 0 held where one of these ids is expected means the value was
         * never set.
         */
        public final static int ALERT_ADMIN_POST_REVIEW=0x7f120003;
        public final static int ALERT_ADMIN_POST_SPOTLIGHT=0x7f120004;
        public final static int ALERT_ADMIN_STORY_APPROVED=0x7f120005;
        public final static int ALERT_ADMIN_STORY_REVIEW=0x7f120006;
        public final static int ALERT_LORRIREL_CONFIRMED=0x7f120007;
        public final static int ALERT_LORRIREL_REJECTED=0x7f120008;
        public final static int ALERT_FAILED_VERIFICATION=0x7f120009;
        public final static int ALERT_MANUAL_VERIFICATION=0x7f12000a;
        /**
         * ALERT_ names sort by their full text, not by the event they share with a NOTIFICATION_
         * name. ALERT_NEW_CHAT_MESSAGE has no NOTIFICATION_ partner, and
         * ALERT_NEW_LORRIREL_REMOVE pairs by meaning with NOTIFICATION_LORRIREL_REMOVED, whose
         * wording differs.
         */
        public final static int ALERT_NEW_CHAT_MESSAGE=0x7f12000b;
        public final static int ALERT_NEW_LORRIREL_REMOVE=0x7f12000c;
        public final static int ALERT_NEW_LORRIREL_REQUEST=0x7f12000d;
        public final static int ALERT_NEW_COMMENT_POST=0x7f12000e;
        public final static int ALERT_NEW_COMMENT_REPLY=0x7f12000f;
        public final static int ALERT_NEW_COMMENT_STORY=0x7f120010;
        public final static int ALERT_NEW_FOLLOWER=0x7f120011;
        public final static int ALERT_NEW_LIKE_POST=0x7f120012;
        public final static int ALERT_NEW_LIKE_STORY=0x7f120013;
        public final static int ALERT_NEW_MENTION=0x7f120014;
        public final static int ALERT_NEW_NFT=0x7f120015;
        public final static int ALERT_NEW_PIC=0x7f120016;
        public final static int ALERT_NEW_POST_MENTION=0x7f120017;
        public final static int ALERT_NEW_REFERRAL=0x7f120018;
        public final static int ALERT_NEW_VERIFICATION=0x7f120019;
        public final static int ALERT_NEW_VIDEO=0x7f12001a;
        public final static int ALERT_NFT_PURCHASE=0x7f12001b;
        public final static int ALERT_POST_SUSPENSION=0x7f12001c;
        public final static int ALERT_STORY_SUSPENSION=0x7f12001d;
        /**
         * IBG names mix cases but still sort by character code. IBGReportBugHint comes before
         * IBGReproStepsDisclaimerBody because 'o' sorts before 'r' at the fourth letter after
         * "IBG".
         */
        public final static int IBGAskQuestionHint=0x7f12001e;
        public final static int IBGPromptOptionsReportBug=0x7f12001f;
        public final static int IBGReportBugHint=0x7f120020;
        public final static int IBGReproStepsDisclaimerBody=0x7f120021;
        public final static int IBGReproStepsDisclaimerLink=0x7f120022;
        public final static int IBGReproStepsListEmptyStateLabel=0x7f120023;
        public final static int IBGReproStepsListHeader=0x7f120024;
        public final static int IBGReproStepsListItemName=0x7f120025;
        public final static int IBGReproStepsListTitle=0x7f120026;
        public final static int IBGSuggestImprovementHint=0x7f120027;
        /**
         * Paired ALERT_ and NOTIFICATION_ names for the same event get unrelated ids, so no fixed
         * offset maps one to the other. For example, ALERT_NEW_FOLLOWER is 0x7f120011 (entry 17),
         * while NOTIFICATION_NEW_FOLLOWER is 0x7f120042 (entry 66). Not every ALERT_ name has a
         * NOTIFICATION_ counterpart either.
         */
        public final static int NOTIFICATION_ADMIN_BLOCK_NFT=0x7f120028;
        public final static int NOTIFICATION_ADMIN_MEDIA_REMOVED_NON_VERIFED=0x7f120029;
        public final static int NOTIFICATION_ADMIN_NFT_POST_SPOTLIGHT=0x7f12002a;
        public final static int NOTIFICATION_ADMIN_POST_APPROVED=0x7f12002b;
        public final static int NOTIFICATION_ADMIN_POST_BLOCK=0x7f12002c;
        public final static int NOTIFICATION_ADMIN_POST_REVIEW=0x7f12002d;
        public final static int NOTIFICATION_ADMIN_POST_R_RATE=0x7f12002e;
        public final static int NOTIFICATION_ADMIN_POST_SPOTLIGHT=0x7f12002f;
        public final static int NOTIFICATION_ADMIN_STORY_APPROVED=0x7f120030;
        public final static int NOTIFICATION_ADMIN_STORY_BLOCK=0x7f120031;
        public final static int NOTIFICATION_ADMIN_STORY_REVIEW=0x7f120032;
        public final static int NOTIFICATION_ADMIN_STORY_R_RATE=0x7f120033;
        public final static int NOTIFICATION_ADMIN_UNBLOCK_NFT=0x7f120034;
        public final static int NOTIFICATION_LORRIREL_CONFIRMED=0x7f120035;
        public final static int NOTIFICATION_LORRIREL_REJECTED=0x7f120036;
        public final static int NOTIFICATION_LORRIREL_REMOVED=0x7f120037;
        public final static int NOTIFICATION_LORRIREL_REQUEST=0x7f120038;
        public final static int NOTIFICATION_FAILED_VERIFICATION=0x7f120039;
        public final static int NOTIFICATION_LIKE_POST=0x7f12003a;
        public final static int NOTIFICATION_LIKE_STORY=0x7f12003b;
        public final static int NOTIFICATION_MANUAL_VERIFICATION=0x7f12003c;
        public final static int NOTIFICATION_MENTIONED_COMMENT=0x7f12003d;
        public final static int NOTIFICATION_MENTIONED_POST=0x7f12003e;
        public final static int NOTIFICATION_NEW_COMMENT_POST=0x7f12003f;
        public final static int NOTIFICATION_NEW_COMMENT_STORY=0x7f120040;
        public final static int NOTIFICATION_NEW_CREATOR_STATUS=0x7f120041;
        public final static int NOTIFICATION_NEW_FOLLOWER=0x7f120042;
        public final static int NOTIFICATION_NEW_FOLLOWER_REF=0x7f120043;
        public final static int NOTIFICATION_NEW_VERIFICATION=0x7f120044;
        public final static int NOTIFICATION_NFT_PURCHASE=0x7f120045;
        public final static int NOTIFICATION_REPLY_COMMENT=0x7f120046;
        /**
         * WELCOME_TESTIMONIAL1 to WELCOME_TESTIMONIAL6 hold consecutive ids, 0x7f120047 to
         * 0x7f12004c (entries 71 to 76). Stepping through them by adding 0 to 5 to the first id
         * works only while no other name sorts between them. A seventh entry would still follow
         * the sixth, but a tenth would sort between 1 and 2.
         */
        public final static int WELCOME_TESTIMONIAL1=0x7f120047;
        public final static int WELCOME_TESTIMONIAL2=0x7f120048;
        public final static int WELCOME_TESTIMONIAL3=0x7f120049;
        public final static int WELCOME_TESTIMONIAL4=0x7f12004a;
        public final static int WELCOME_TESTIMONIAL5=0x7f12004b;
        public final static int WELCOME_TESTIMONIAL6=0x7f12004c;
        /**
         * Lowercase names start here. Uppercase letters come before lowercase in character-code
         * order, which is why all the ALERT_, IBG, NOTIFICATION_ and WELCOME_ names take the
         * lowest entries, 0 through 76.
         */
        public final static int abc_action_bar_home_description=0x7f12004d;
        public final static int abc_action_bar_up_description=0x7f12004e;
        public final static int abc_action_menu_overflow_description=0x7f12004f;
        public final static int abc_action_mode_done=0x7f120050;
        public final static int abc_activity_chooser_view_see_all=0x7f120051;
        public final static int abc_activitychooserview_choose_application=0x7f120052;
        public final static int abc_capital_off=0x7f120053;
        public final static int abc_capital_on=0x7f120054;
        public final static int abc_menu_alt_shortcut_label=0x7f120055;
        public final static int abc_menu_ctrl_shortcut_label=0x7f120056;
        public final static int abc_menu_delete_shortcut_label=0x7f120057;
        public final static int abc_menu_enter_shortcut_label=0x7f120058;
        public final static int abc_menu_function_shortcut_label=0x7f120059;
        public final static int abc_menu_meta_shortcut_label=0x7f12005a;
        public final static int abc_menu_shift_shortcut_label=0x7f12005b;
        public final static int abc_menu_space_shortcut_label=0x7f12005c;
        public final static int abc_menu_sym_shortcut_label=0x7f12005d;
        public final static int abc_prepend_shortcut_label=0x7f12005e;
        public final static int abc_search_hint=0x7f12005f;
        public final static int abc_searchview_description_clear=0x7f120060;
        public final static int abc_searchview_description_query=0x7f120061;
        public final static int abc_searchview_description_search=0x7f120062;
        public final static int abc_searchview_description_submit=0x7f120063;
        public final static int abc_searchview_description_voice=0x7f120064;
        public final static int abc_shareactionprovider_share_with=0x7f120065;
        public final static int abc_shareactionprovider_share_with_application=0x7f120066;
        public final static int abc_toolbar_collapse_description=0x7f120067;
        /**
         * The acc_label_ names mix a plain form with a _node form for the same field.
         * acc_label_card_number is 0x7f120068 and acc_label_card_number_node is 0x7f120069, one
         * apart because the longer name sorts directly after the shorter.
         */
        public final static int acc_label_card_number=0x7f120068;
        public final static int acc_label_card_number_node=0x7f120069;
        public final static int acc_label_cvc_node=0x7f12006a;
        public final static int acc_label_expiry_date=0x7f12006b;
        public final static int acc_label_expiry_date_node=0x7f12006c;
        public final static int acc_label_zip=0x7f12006d;
        public final static int acc_label_zip_short=0x7f12006e;
        public final static int add_card=0x7f12006f;
        public final static int add_feature=0x7f120070;
        public final static int added=0x7f120071;
        public final static int address_city_required=0x7f120072;
        public final static int address_country_invalid=0x7f120073;
        public final static int address_county_required=0x7f120074;
        /**
         * Most address labels come as a required and an _optional pair. Because "_optional"
         * extends the base name, each pair holds adjacent ids. For example, address_label_city is
         * 0x7f12007c and address_label_city_optional is 0x7f12007d.
         */
        public final static int address_label_address=0x7f120075;
        public final static int address_label_address_line1=0x7f120076;
        public final static int address_label_address_line1_optional=0x7f120077;
        public final static int address_label_address_line2_optional=0x7f120078;
        public final static int address_label_address_optional=0x7f120079;
        public final static int address_label_apt=0x7f12007a;
        public final static int address_label_apt_optional=0x7f12007b;
        public final static int address_label_city=0x7f12007c;
        public final static int address_label_city_optional=0x7f12007d;
        public final static int address_label_country=0x7f12007e;
        public final static int address_label_county=0x7f12007f;
        public final static int address_label_county_optional=0x7f120080;
        public final static int address_label_name=0x7f120081;
        public final static int address_label_phone_number=0x7f120082;
        public final static int address_label_phone_number_optional=0x7f120083;
        public final static int address_label_postal_code=0x7f120084;
        public final static int address_label_postal_code_optional=0x7f120085;
        public final static int address_label_postcode=0x7f120086;
        public final static int address_label_postcode_optional=0x7f120087;
        public final static int address_label_province=0x7f120088;
        public final static int address_label_province_optional=0x7f120089;
        public final static int address_label_region_generic=0x7f12008a;
        public final static int address_label_region_generic_optional=0x7f12008b;
        public final static int address_label_state=0x7f12008c;
        public final static int address_label_state_optional=0x7f12008d;
        public final static int address_label_zip_code=0x7f12008e;
        public final static int address_label_zip_code_optional=0x7f12008f;
        public final static int address_label_zip_postal_code=0x7f120090;
        public final static int address_label_zip_postal_code_optional=0x7f120091;
        /**
         * The address_*_required and address_*_invalid messages sort after all address_label_
         * names, because "n", "p", "r", "s" and "z" come after "l". They are therefore not next to
         * the labels they belong to.
         */
        public final static int address_name_required=0x7f120092;
        public final static int address_phone_number_required=0x7f120093;
        public final static int address_postal_code_invalid=0x7f120094;
        public final static int address_postcode_invalid=0x7f120095;
        public final static int address_province_required=0x7f120096;
        public final static int address_region_generic_required=0x7f120097;
        public final static int address_required=0x7f120098;
        public final static int address_shipping_address=0x7f120099;
        public final static int address_state_required=0x7f12009a;
        public final static int address_zip_invalid=0x7f12009b;
        public final static int address_zip_postal_invalid=0x7f12009c;
        /**
         * app_name is entry 157 (0x9d). It sorts after every address_ name because "p" comes after
         * "d" at the second letter.
         */
        public final static int app_name=0x7f12009d;
        public final static int app_update_header=0x7f12009e;
        public final static int app_version=0x7f12009f;
        public final static int appbar_scrolling_view_behavior=0x7f1200a0;
        public final static int askAQuestionHeader=0x7f1200a1;
        /**
         * A name that extends another sorts right after it. at_string and at_string_space
         * therefore have adjacent ids, 0x7f1200a2 and 0x7f1200a3.
         */
        public final static int at_string=0x7f1200a2;
        public final static int at_string_space=0x7f1200a3;
        /**
         * The becs_ names form one contiguous block, 0x7f1200a4 to 0x7f1200af (entries 164 to
         * 175). Any new name that starts with "becs_" lands inside it and shifts everything from
         * that point on.
         */
        public final static int becs_mandate_acceptance=0x7f1200a4;
        public final static int becs_widget_account_number=0x7f1200a5;
        public final static int becs_widget_account_number_incomplete=0x7f1200a6;
        public final static int becs_widget_account_number_required=0x7f1200a7;
        public final static int becs_widget_bsb=0x7f1200a8;
        public final static int becs_widget_bsb_incomplete=0x7f1200a9;
        public final static int becs_widget_bsb_invalid=0x7f1200aa;
        public final static int becs_widget_email=0x7f1200ab;
        public final static int becs_widget_email_invalid=0x7f1200ac;
        public final static int becs_widget_email_required=0x7f1200ad;
        public final static int becs_widget_name=0x7f1200ae;
        public final static int becs_widget_name_required=0x7f1200af;
        public final static int bottom_sheet_behavior=0x7f1200b0;
        public final static int bottom_text_input_hint=0x7f1200b1;
        public final static int bottomsheet_action_expand_halfway=0x7f1200b2;
        public final static int bullet_point_separated_strings=0x7f1200b3;
        public final static int cake_emoji=0x7f1200b4;
        public final static int camera_close=0x7f1200b5;
        public final static int camera_description_choose_in_video=0x7f1200b6;
        public final static int camera_description_thumbnail=0x7f1200b7;
        public final static int camera_description_title=0x7f1200b8;
        public final static int camera_description_upload_from_library=0x7f1200b9;
        public final static int camera_error_saving_post=0x7f1200ba;
        public final static int camera_exporting=0x7f1200bb;
        public final static int camera_flash=0x7f1200bc;
        public final static int camera_live_indicator=0x7f1200bd;
        public final static int camera_search_gif_hint=0x7f1200be;
        public final static int camera_send_to=0x7f1200bf;
        public final static int camera_share_in_stories=0x7f1200c0;
        public final static int camera_stickers_ascii=0x7f1200c1;
        public final static int camera_stickers_snippets=0x7f1200c2;
        public final static int camera_stickers_subs=0x7f1200c3;
        public final static int camera_stickers_trending=0x7f1200c4;
        public final static int camera_swap=0x7f1200c5;
        /**
         * The camera_text_font_ names run alphabetically by font name, from classic at 0x7f1200c6
         * to quick at 0x7f1200cc. Code that takes a font's position as its id offset depends on
         * that exact set and spelling.
         */
        public final static int camera_text_font_classic=0x7f1200c6;
        public final static int camera_text_font_highlight=0x7f1200c7;
        public final static int camera_text_font_italic=0x7f1200c8;
        public final static int camera_text_font_kamikaze=0x7f1200c9;
        public final static int camera_text_font_marker=0x7f1200ca;
        public final static int camera_text_font_parisienne=0x7f1200cb;
        public final static int camera_text_font_quick=0x7f1200cc;
        public final static int card_ending_in=0x7f1200cd;
        public final static int card_number_hint=0x7f1200ce;
        public final static int character_counter_content_description=0x7f1200cf;
        public final static int character_counter_overflowed_content_description=0x7f1200d0;
        public final static int character_counter_pattern=0x7f1200d1;
        public final static int chat_delete_confirmation=0x7f1200d2;
        public final static int chats_archive=0x7f1200d3;
        public final static int chats_copy=0x7f1200d4;
        public final static int chats_delete_confirmation_dialog_title=0x7f1200d5;
        public final static int chats_deleted_post=0x7f1200d6;
        public final static int chats_deleted_voice=0x7f1200d7;
        public final static int chats_error_chat_details=0x7f1200d8;
        public final static int chats_error_chat_list=0x7f1200d9;
        public final static int chats_error_chat_messages=0x7f1200da;
        public final static int chats_error_create_chat=0x7f1200db;
        public final static int chats_error_delete_message=0x7f1200dc;
        public final static int chats_forward_post=0x7f1200dd;
        public final static int chats_forward_user=0x7f1200de;
        public final static int chats_forwarded_post=0x7f1200df;
        public final static int chats_forwarded_user=0x7f1200e0;
        public final static int chats_list_empty_placeholder=0x7f1200e1;
        public final static int chats_list_empty_welcome=0x7f1200e2;
        public final static int chats_message_deleted=0x7f1200e3;
        public final static int chats_new_chat=0x7f1200e4;
        public final static int chats_preparing_picture=0x7f1200e5;
        public final static int chats_search=0x7f1200e6;
        public final static int chats_suggestions=0x7f1200e7;
        public final static int chats_title=0x7f1200e8;
        public final static int chats_type_message_for=0x7f1200e9;
        public final static int chats_typing=0x7f1200ea;
        public final static int chats_voice_limit_reached=0x7f1200eb;
        public final static int chats_voice_limit_reached_sent=0x7f1200ec;
        public final static int chats_you=0x7f1200ed;
        public final static int chip_text=0x7f1200ee;
        public final static int clear_search_button_content_description=0x7f1200ef;
        public final static int clear_text_end_icon_content_description=0x7f1200f0;
        public final static int close=0x7f1200f1;
        public final static int lorrirel_accept_dialog_linked_and_gallery=0x7f1200f2;
        public final static int lorrirel_accept_dialog_message=0x7f1200f3;
        public final static int lorrirel_accept_dialog_only_linked=0x7f1200f4;
        public final static int lorrirel_accept_dialog_title=0x7f1200f5;
        /**
         * The order follows character codes, not word boundaries. comma_separated_strings comes
         * before comma_space_separator because 'e' sorts before 'p' after "comma_s".
         */
        public final static int comma_separated_strings=0x7f1200f6;
        public final static int comma_space_separator=0x7f1200f7;
        public final static int comments_input_reserved_for_verified=0x7f1200f8;
        /**
         * The common_ group spans 0x7f1200f9 to 0x7f120134 (entries 249 to 308). Its
         * common_google_play_services_ names sit between common_generic_error and
         * common_hour_short purely by spelling.
         */
        public final static int common_accept=0x7f1200f9;
        public final static int common_account=0x7f1200fa;
        public final static int common_add_to_calendar=0x7f1200fb;
        public final static int common_all=0x7f1200fc;
        public final static int common_audience=0x7f1200fd;
        public final static int common_cancel=0x7f1200fe;
        public final static int common_channels=0x7f1200ff;
        public final static int common_confirmation=0x7f120100;
        public final static int common_contact_support=0x7f120101;
        public final static int common_creator_shares=0x7f120102;
        public final static int common_decline=0x7f120103;
        public final static int common_delete=0x7f120104;
        public final static int common_description=0x7f120105;
        public final static int common_done=0x7f120106;
        public final static int common_download=0x7f120107;
        public final static int common_download_background=0x7f120108;
        public final static int common_follow=0x7f120109;
        public final static int common_gender=0x7f12010a;
        public final static int common_generic_error=0x7f12010b;
        public final static int common_google_play_services_enable_button=0x7f12010c;
        public final static int common_google_play_services_enable_text=0x7f12010d;
        public final static int common_google_play_services_enable_title=0x7f12010e;
        public final static int common_google_play_services_install_button=0x7f12010f;
        public final static int common_google_play_services_install_text=0x7f120110;
        public final static int common_google_play_services_install_title=0x7f120111;
        public final static int common_google_play_services_notification_channel_name=0x7f120112;
        public final static int common_google_play_services_notification_ticker=0x7f120113;
        public final static int common_google_play_services_unknown_issue=0x7f120114;
        public final static int common_google_play_services_unsupported_text=0x7f120115;
        public final static int common_google_play_services_update_button=0x7f120116;
        public final static int common_google_play_services_update_text=0x7f120117;
        public final static int common_google_play_services_update_title=0x7f120118;
        public final static int common_google_play_services_updating_text=0x7f120119;
        public final static int common_google_play_services_wear_update_text=0x7f12011a;
        public final static int common_hour_short=0x7f12011b;
        public final static int common_learn_more=0x7f12011c;
        public final static int common_minute_short=0x7f12011d;
        public final static int common_name=0x7f12011e;
        public final static int common_next=0x7f12011f;
        public final static int common_no=0x7f120120;
        public final static int common_notifications=0x7f120121;
        public final static int common_ok=0x7f120122;
        public final static int common_open_on_phone=0x7f120123;
        public final static int common_optional=0x7f120124;
        public final static int common_report=0x7f120125;
        public final static int common_retry=0x7f120126;
        public final static int common_search=0x7f120127;
        public final static int common_search_results=0x7f120128;
        public final static int common_send=0x7f120129;
        public final static int common_settings=0x7f12012a;
        public final static int common_share=0x7f12012b;
        public final static int common_signin_button_text=0x7f12012c;
        public final static int common_signin_button_text_long=0x7f12012d;
        public final static int common_skip=0x7f12012e;
        public final static int common_status_processing=0x7f12012f;
        public final static int common_submit=0x7f120130;
        public final static int common_subs=0x7f120131;
        public final static int common_subscribed=0x7f120132;
        public final static int common_terms_conditions=0x7f120133;
        public final static int common_yes=0x7f120134;
        public final static int confirmation_cancel_upload=0x7f120135;
        public final static int confirmation_delete_comment=0x7f120136;
        public final static int confirmation_report_comment=0x7f120137;
        public final static int connect_google_email_taken=0x7f120138;
        public final static int copy=0x7f120139;
        public final static int copy_toast_msg=0x7f12013a;
        /**
         * cp_ entries are ordered by the two-letter code in their names. cp_AD_name is entry 315
         * (0x13b), and each later code adds one.
         */
        public final static int cp_AD_name=0x7f12013b;
        public final static int cp_AE_name=0x7f12013c;
        public final static int cp_AF_name=0x7f12013d;
        public final static int cp_AG_name=0x7f12013e;
        public final static int cp_AI_name=0x7f12013f;
        public final static int cp_AL_name=0x7f120140;
        public final static int cp_AM_name=0x7f120141;
        public final static int cp_AO_name=0x7f120142;
        public final static int cp_AQ_name=0x7f120143;
        public final static int cp_AR_name=0x7f120144;
        public final static int cp_AS_name=0x7f120145;
        public final static int cp_AT_name=0x7f120146;
        public final static int cp_AU_name=0x7f120147;
        public final static int cp_AW_name=0x7f120148;
        public final static int cp_AX_name=0x7f120149;
        public final static int cp_AZ_name=0x7f12014a;
        public final static int cp_BA_name=0x7f12014b;
        public final static int cp_BB_name=0x7f12014c;
        public final static int cp_BD_name=0x7f12014d;
        public final static int cp_BE_name=0x7f12014e;
        public final static int cp_BF_name=0x7f12014f;
        public final static int cp_BG_name=0x7f120150;
        public final static int cp_BH_name=0x7f120151;
        public final static int cp_BI_name=0x7f120152;
        public final static int cp_BJ_name=0x7f120153;
        public final static int cp_BL_name=0x7f120154;
        public final static int cp_BM_name=0x7f120155;
        public final static int cp_BN_name=0x7f120156;
        public final static int cp_BO_name=0x7f120157;
        public final static int cp_BQ_name=0x7f120158;
        public final static int cp_BR_name=0x7f120159;
        public final static int cp_BS_name=0x7f12015a;
        public final static int cp_BT_name=0x7f12015b;
        public final static int cp_BV_name=0x7f12015c;
        public final static int cp_BW_name=0x7f12015d;
        public final static int cp_BY_name=0x7f12015e;
        public final static int cp_BZ_name=0x7f12015f;
        public final static int cp_CA_name=0x7f120160;
        public final static int cp_CC_name=0x7f120161;
        public final static int cp_CD_name=0x7f120162;
        public final static int cp_CF_name=0x7f120163;
        public final static int cp_CG_name=0x7f120164;
        public final static int cp_CH_name=0x7f120165;
        public final static int cp_CI_name=0x7f120166;
        public final static int cp_CK_name=0x7f120167;
        public final static int cp_CL_name=0x7f120168;
        public final static int cp_CM_name=0x7f120169;
        public final static int cp_CN_name=0x7f12016a;
        public final static int cp_CO_name=0x7f12016b;
        public final static int cp_CR_name=0x7f12016c;
        public final static int cp_CU_name=0x7f12016d;
        public final static int cp_CV_name=0x7f12016e;
        public final static int cp_CW_name=0x7f12016f;
        public final static int cp_CX_name=0x7f120170;
        /**
         * This is the last constant, at entry 0x171 = 369. The class therefore holds 370 ids,
         * 0x7f120000 through 0x7f120171, all with type byte 0x12.
         */
        public final static int cp_CY_name=0x7f120171;
}
