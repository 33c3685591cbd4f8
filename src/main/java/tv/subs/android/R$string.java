/*
 * Gives each string resource a name bound to a fixed int id, which code passes to Android lookups
 * such as Context.getString or Resources.getString to load the text for the active configuration.
 * The class holds nothing but public static final int fields with literal values, so there is no
 * state to change and no call order to keep. Each field is a compile-time constant, so javac
 * copies its value into every class that reads it, and a value edited here reaches those classes
 * only after they are recompiled. Every id lies between 0x7f120000 and 0x7f120d55; one run is
 * written in decimal and the rest in hex.
 */
package tv.subs.android;

/**
 * String resource identifiers, each a constant integer id.
 */
public final class R$string {

        /**
         * Lowest id in the class. From here down to cp_CY_name each constant is exactly one above
         * the one declared before it, so a name's position gives its value.
         * ALERT_NEW_LORRIREL_REMOVE is twelve declarations further on, so it holds 0x7f120000 +
         * 0xc = 0x7f12000c. javac checks that field names are unique but not that values are, so a
         * new field given an id already in use still compiles, and both names then fetch the same
         * string.
         */
        public final static int ALERT_ADMIN_MEDIA_REMOVED_NON_VERIFED=0x7f120000;
        /**
         * ALERT_ADMIN_NFT_POST_SPOTLIGHT (0x7f120001) and NOTIFICATION_ADMIN_NFT_POST_SPOTLIGHT
         * (0x7f12002a) are distinct ids, so their texts load independently. Editing the resource
         * behind one leaves the other unchanged, and code that needs both forms has to name both
         * fields.
         */
        public final static int ALERT_ADMIN_NFT_POST_SPOTLIGHT=0x7f120001;
        public final static int ALERT_ADMIN_POST_APPROVED=0x7f120002;
        public final static int ALERT_ADMIN_POST_REVIEW=0x7f120003;
        public final static int ALERT_ADMIN_POST_SPOTLIGHT=0x7f120004;
        public final static int ALERT_ADMIN_STORY_APPROVED=0x7f120005;
        public final static int ALERT_ADMIN_STORY_REVIEW=0x7f120006;
        /**
         * ALERT_LORRIREL_CONFIRMED (0x7f120007) and NOTIFICATION_LORRIREL_CONFIRMED (0x7f120035)
         * share a suffix but not a value. A wording change meant for both has to be made in both
         * resources.
         */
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
        /**
         * Being constant expressions, these ids can serve as case labels in a switch over a
         * resource id. javac rejects a switch whose labels resolve to the same value, so that is
         * one place where a duplicated id would show up at compile time.
         */
        public final static int ALERT_NEW_COMMENT_POST=0x7f12000e;
        public final static int ALERT_NEW_COMMENT_REPLY=0x7f12000f;
        public final static int ALERT_NEW_COMMENT_STORY=0x7f120010;
        public final static int ALERT_NEW_FOLLOWER=0x7f120011;
        /**
         * ALERT_NEW_LIKE_POST and ALERT_NEW_LIKE_STORY (0x7f120012, 0x7f120013) share their
         * endings with NOTIFICATION_LIKE_POST and NOTIFICATION_LIKE_STORY (0x7f12003a,
         * 0x7f12003b), whose names have no NEW_ part. Swapping one prefix for the other would not
         * turn these names into each other.
         */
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
        /**
         * ALERT_STORY_SUSPENSION (0x7f12001d) is the last ALERT_ id. The ALERT_ family therefore
         * covers 0x7f120000 to 0x7f12001d, thirty ids, one fewer than the NOTIFICATION_ family
         * declared after it.
         */
        public final static int ALERT_STORY_SUSPENSION=0x7f12001d;
        /**
         * The IBG names begin with capitals, so in character-code order they fall after ALERT_ and
         * before NOTIFICATION_ ('A' < 'I' < 'N'). Their ten ids run from 0x7f12001e to 0x7f120027.
         * IBGReportBugHint comes before the IBGReproSteps names because, at the fourth letter
         * after IBG, 'o' is below 'r'.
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
         * The NOTIFICATION_ family runs from 0x7f120028 to 0x7f120046, thirty-one ids. Some of its
         * names have no ALERT_ twin with the same ending, such as NOTIFICATION_ADMIN_BLOCK_NFT
         * here and the ADMIN_POST_BLOCK and R_RATE entries below, so the two families cannot be
         * matched one to one by suffix.
         */
        public final static int NOTIFICATION_ADMIN_BLOCK_NFT=0x7f120028;
        public final static int NOTIFICATION_ADMIN_MEDIA_REMOVED_NON_VERIFED=0x7f120029;
        public final static int NOTIFICATION_ADMIN_NFT_POST_SPOTLIGHT=0x7f12002a;
        public final static int NOTIFICATION_ADMIN_POST_APPROVED=0x7f12002b;
        public final static int NOTIFICATION_ADMIN_POST_BLOCK=0x7f12002c;
        public final static int NOTIFICATION_ADMIN_POST_REVIEW=0x7f12002d;
        /**
         * The ADMIN_POST_ names cover APPROVED, BLOCK, REVIEW, R_RATE and SPOTLIGHT. The
         * ADMIN_STORY_ names below cover APPROVED, BLOCK, REVIEW and R_RATE, and there is no
         * NOTIFICATION_ADMIN_STORY_SPOTLIGHT field, so code that picks an id from a post-or-story
         * kind plus an action has one combination with no field.
         */
        public final static int NOTIFICATION_ADMIN_POST_R_RATE=0x7f12002e;
        public final static int NOTIFICATION_ADMIN_POST_SPOTLIGHT=0x7f12002f;
        public final static int NOTIFICATION_ADMIN_STORY_APPROVED=0x7f120030;
        public final static int NOTIFICATION_ADMIN_STORY_BLOCK=0x7f120031;
        public final static int NOTIFICATION_ADMIN_STORY_REVIEW=0x7f120032;
        public final static int NOTIFICATION_ADMIN_STORY_R_RATE=0x7f120033;
        public final static int NOTIFICATION_ADMIN_UNBLOCK_NFT=0x7f120034;
        /**
         * Four NOTIFICATION_LORRIREL_ ids, 0x7f120035 to 0x7f120038, in the suffix order
         * CONFIRMED, REJECTED, REMOVED, REQUEST. Each is a separate value from its ALERT_
         * counterpart.
         */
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
        /**
         * NOTIFICATION_NEW_FOLLOWER_REF sits one above NOTIFICATION_NEW_FOLLOWER (0x7f120043
         * against 0x7f120042). The ALERT_ family has only ALERT_NEW_FOLLOWER (0x7f120011), so the
         * _REF variant has no alert-side id.
         */
        public final static int NOTIFICATION_NEW_FOLLOWER_REF=0x7f120043;
        public final static int NOTIFICATION_NEW_VERIFICATION=0x7f120044;
        public final static int NOTIFICATION_NFT_PURCHASE=0x7f120045;
        public final static int NOTIFICATION_REPLY_COMMENT=0x7f120046;
        /**
         * Six WELCOME_TESTIMONIAL ids with consecutive values, so WELCOME_TESTIMONIALn equals
         * 0x7f120046 + n: n = 1 gives 0x7f120047 and n = 6 gives 0x7f12004c. That arithmetic holds
         * only as long as no other name is declared between them with a value in that range.
         */
        public final static int WELCOME_TESTIMONIAL1=0x7f120047;
        public final static int WELCOME_TESTIMONIAL2=0x7f120048;
        public final static int WELCOME_TESTIMONIAL3=0x7f120049;
        public final static int WELCOME_TESTIMONIAL4=0x7f12004a;
        public final static int WELCOME_TESTIMONIAL5=0x7f12004b;
        public final static int WELCOME_TESTIMONIAL6=0x7f12004c;
        /**
         * Twenty-seven abc_ ids run from 0x7f12004d to 0x7f120067. Every capitalised family
         * (ALERT_ through WELCOME_) precedes them in value, matching character-code order, in
         * which uppercase letters sort before lowercase ones. So the values step straight from
         * WELCOME_TESTIMONIAL6 (0x7f12004c) to abc_action_bar_home_description.
         */
        public final static int abc_action_bar_home_description=0x7f12004d;
        public final static int abc_action_bar_up_description=0x7f12004e;
        public final static int abc_action_menu_overflow_description=0x7f12004f;
        public final static int abc_action_mode_done=0x7f120050;
        public final static int abc_activity_chooser_view_see_all=0x7f120051;
        public final static int abc_activitychooserview_choose_application=0x7f120052;
        public final static int abc_capital_off=0x7f120053;
        public final static int abc_capital_on=0x7f120054;
        /**
         * Nine abc_menu_*_shortcut_label ids, 0x7f120055 to 0x7f12005d, one for each key word in
         * the names, in alphabetical order from alt to sym. abc_prepend_shortcut_label
         * (0x7f12005e) comes right after them.
         */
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
        /**
         * abc_search_hint (0x7f12005f) precedes the abc_searchview_description_ ids because the
         * underscore after "search" (0x5f) is below the letter 'v' (0x76). The five description
         * ids that follow run from clear to voice, 0x7f120060 to 0x7f120064.
         */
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
         * Seven acc_label_ ids, 0x7f120068 to 0x7f12006e. Card number and expiry date each come as
         * a plain name and a _node variant, cvc exists only as _node, and zip exists as plain and
         * _short. So the set of variants differs per field, and a caller cannot count on every
         * form existing.
         */
        public final static int acc_label_card_number=0x7f120068;
        public final static int acc_label_card_number_node=0x7f120069;
        public final static int acc_label_cvc_node=0x7f12006a;
        public final static int acc_label_expiry_date=0x7f12006b;
        public final static int acc_label_expiry_date_node=0x7f12006c;
        public final static int acc_label_zip=0x7f12006d;
        public final static int acc_label_zip_short=0x7f12006e;
        /**
         * add_card and add_feature (0x7f12006f, 0x7f120070) come before added (0x7f120071) because
         * the underscore after "add" sorts below 'e'.
         */
        public final static int add_card=0x7f12006f;
        public final static int add_feature=0x7f120070;
        public final static int added=0x7f120071;
        /**
         * Forty-three address_ ids, 0x7f120072 to 0x7f12009c. They mix field labels
         * (address_label_), validation messages ending in _required or _invalid, and
         * address_shipping_address. The messages are placed by their name's alphabetical position,
         * not grouped by kind.
         */
        public final static int address_city_required=0x7f120072;
        public final static int address_country_invalid=0x7f120073;
        public final static int address_county_required=0x7f120074;
        public final static int address_label_address=0x7f120075;
        public final static int address_label_address_line1=0x7f120076;
        public final static int address_label_address_line1_optional=0x7f120077;
        public final static int address_label_address_line2_optional=0x7f120078;
        public final static int address_label_address_optional=0x7f120079;
        public final static int address_label_apt=0x7f12007a;
        public final static int address_label_apt_optional=0x7f12007b;
        /**
         * Most address_label_ names have an _optional twin declared right after them, one id
         * higher: address_label_city is 0x7f12007c and address_label_city_optional is 0x7f12007d.
         * address_label_country and address_label_name have no _optional form, and
         * address_label_address_line2_optional has no plain form.
         */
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
         * address_name_required through address_zip_postal_invalid are the messages whose names
         * sort after "label". address_city_required, address_country_invalid and
         * address_county_required sort before it, so they hold 0x7f120072 to 0x7f120074, below
         * every label id.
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
         * app_name, app_update_header and app_version (0x7f12009d to 0x7f12009f) precede
         * appbar_scrolling_view_behavior (0x7f1200a0), since '_' (0x5f) is below 'b' (0x62).
         * askAQuestionHeader (0x7f1200a1) follows because 'p' < 's' at the second letter.
         */
        public final static int app_name=0x7f12009d;
        public final static int app_update_header=0x7f12009e;
        public final static int app_version=0x7f12009f;
        public final static int appbar_scrolling_view_behavior=0x7f1200a0;
        public final static int askAQuestionHeader=0x7f1200a1;
        public final static int at_string=0x7f1200a2;
        public final static int at_string_space=0x7f1200a3;
        /**
         * Twelve becs_ ids, 0x7f1200a4 to 0x7f1200af. becs_mandate_acceptance comes first, then
         * becs_widget_ names for account number, bsb, email and name. Each field name is followed
         * by the messages that share its stem (_incomplete, _invalid, _required), but each field
         * has only some of those three.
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
        /**
         * bottom_sheet_behavior and bottom_text_input_hint (0x7f1200b0, 0x7f1200b1) precede
         * bottomsheet_action_expand_halfway (0x7f1200b2), because '_' is below 's' at the seventh
         * character.
         */
        public final static int bottom_sheet_behavior=0x7f1200b0;
        public final static int bottom_text_input_hint=0x7f1200b1;
        public final static int bottomsheet_action_expand_halfway=0x7f1200b2;
        public final static int bullet_point_separated_strings=0x7f1200b3;
        public final static int cake_emoji=0x7f1200b4;
        /**
         * Twenty-four camera_ ids, 0x7f1200b5 to 0x7f1200cc, preceded by cake_emoji (0x7f1200b4)
         * since 'k' < 'm'. They include four camera_description_ ids, four camera_stickers_ ids
         * (ascii, snippets, subs, trending) and, at the top, seven camera_text_font_ ids from
         * 0x7f1200c6 to 0x7f1200cc.
         */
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
        /**
         * chat_delete_confirmation (0x7f1200d2) is a separate name from
         * chats_delete_confirmation_dialog_title (0x7f1200d5). The singular prefix sorts first
         * because '_' is below 's', so it sits just ahead of the twenty-seven chats_ ids,
         * 0x7f1200d3 to 0x7f1200ed.
         */
        public final static int chat_delete_confirmation=0x7f1200d2;
        public final static int chats_archive=0x7f1200d3;
        public final static int chats_copy=0x7f1200d4;
        public final static int chats_delete_confirmation_dialog_title=0x7f1200d5;
        public final static int chats_deleted_post=0x7f1200d6;
        public final static int chats_deleted_voice=0x7f1200d7;
        /**
         * Five chats_error_ ids, 0x7f1200d8 to 0x7f1200dc, one per failing chat operation named in
         * the suffix. Each is its own string, separate from common_generic_error.
         */
        public final static int chats_error_chat_details=0x7f1200d8;
        public final static int chats_error_chat_list=0x7f1200d9;
        public final static int chats_error_chat_messages=0x7f1200da;
        public final static int chats_error_create_chat=0x7f1200db;
        public final static int chats_error_delete_message=0x7f1200dc;
        /**
         * chats_forward_post and chats_forward_user (0x7f1200dd, 0x7f1200de) precede
         * chats_forwarded_post and chats_forwarded_user (0x7f1200df, 0x7f1200e0), since '_' after
         * "forward" is below 'e'.
         */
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
        /**
         * The four lorrirel_accept_dialog_ ids, 0x7f1200f2 to 0x7f1200f5, sit between close
         * (0x7f1200f1) and comma_separated_strings (0x7f1200f6). Within them, linked_and_gallery,
         * message, only_linked and title run in alphabetical order.
         */
        public final static int lorrirel_accept_dialog_linked_and_gallery=0x7f1200f2;
        public final static int lorrirel_accept_dialog_message=0x7f1200f3;
        public final static int lorrirel_accept_dialog_only_linked=0x7f1200f4;
        public final static int lorrirel_accept_dialog_title=0x7f1200f5;
        /**
         * comma_separated_strings and comma_space_separator (0x7f1200f6, 0x7f1200f7) come before
         * comments_input_reserved_for_verified (0x7f1200f8), and that comes before the common_
         * ids, since the fifth letters compare as 'a' < 'e' < 'o'.
         */
        public final static int comma_separated_strings=0x7f1200f6;
        public final static int comma_space_separator=0x7f1200f7;
        public final static int comments_input_reserved_for_verified=0x7f1200f8;
        /**
         * Sixty common_ ids, 0x7f1200f9 to 0x7f120134, for wording shared across screens. They
         * include the fifteen common_google_play_services_ entries, which sort between
         * common_generic_error and common_hour_short.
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
        /**
         * Fifteen ids, 0x7f12010c to 0x7f12011a. Enable, install and update each have _button,
         * _text and _title forms. notification_channel_name, notification_ticker, unknown_issue,
         * unsupported_text, updating_text and wear_update_text have no matching button or title
         * entry.
         */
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
        /**
         * common_settings and common_share (0x7f12012a, 0x7f12012b) are generic labels distinct
         * from feature-specific ids such as camera_send_to. Choosing one or the other decides
         * which resource a later wording edit affects.
         */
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
        /**
         * confirmation_ ids (0x7f120135 to 0x7f120137) follow the common_ block because the third
         * letters compare as 'm' < 'n'. connect_google_email_taken (0x7f120138) follows them
         * because 'f' < 'n'.
         */
        public final static int confirmation_cancel_upload=0x7f120135;
        public final static int confirmation_delete_comment=0x7f120136;
        public final static int confirmation_report_comment=0x7f120137;
        public final static int connect_google_email_taken=0x7f120138;
        /**
         * copy and copy_toast_msg (0x7f120139, 0x7f12013a) come before the cp_ ids because 'o' is
         * below 'p' at the second letter. The plain name precedes the longer one it is the start
         * of.
         */
        public final static int copy=0x7f120139;
        public final static int copy_toast_msg=0x7f12013a;
        /**
         * Fifty-five cp_ ids, 0x7f12013b to 0x7f120171, one per two-letter code in the name,
         * ordered by that code. An entry's value is 0x7f12013b plus its position: cp_BA_name,
         * sixteen entries after cp_AD_name, is 0x7f12014b.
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
         * cp_CY_name (0x7f120171) ends the one-step run that began at 0x7f120000: 0x171 + 1 = 370
         * ids, one per declaration in that stretch.
         */
        public final static int cp_CY_name=0x7f120171;

  /**
   * Library metadata ids resume here at 0x7f120449, not one above cp_CY_name. javac takes each
   * literal as written, so consecutive declarations need not hold consecutive values. From this
   * field to library_NineOldAndroids_libraryName each id is one above the last, 0x587 − 0x449 =
   * 318 steps, 319 fields.
   */
  public static final int library_AdjustableImageView_libraryDescription=0x7f120449;

  public static final int library_AdjustableImageView_libraryName=0x7f12044a;

  public static final int library_AdjustableImageView_libraryVersion=0x7f12044b;

  public static final int library_AdjustableImageView_libraryWebsite=0x7f12044c;

  public static final int library_AdjustableImageView_licenseId=0x7f12044d;

  public static final int library_AdjustableImageView_repositoryLink=0x7f12044e;

  /**
   * Each library's keys follow the character-code order of the key names: author, authorWebsite,
   * classPath, isOpenSource, libraryDescription, libraryName, libraryVersion, libraryWebsite,
   * licenseId, owner, repositoryLink, year. A library's ids therefore form one unbroken range
   * whose size is its key count. AndroidIconics runs from 0x7f12044f to 0x7f120459, eleven ids,
   * with no classPath.
   */
  public static final int library_AndroidIconics_author=0x7f12044f;

  public static final int library_AndroidIconics_authorWebsite=0x7f120450;

  public static final int library_AndroidIconics_isOpenSource=0x7f120451;

  public static final int library_AndroidIconics_libraryDescription=0x7f120452;

  public static final int library_AndroidIconics_libraryName=0x7f120453;

  public static final int library_AndroidIconics_libraryVersion=0x7f120454;

  public static final int library_AndroidIconics_libraryWebsite=0x7f120455;

  public static final int library_AndroidIconics_licenseId=0x7f120456;

  public static final int library_AndroidIconics_owner=0x7f120457;

  public static final int library_AndroidIconics_repositoryLink=0x7f120458;

  public static final int library_AndroidIconics_year=0x7f120459;

  /**
   * AndroidRandomColor has ten ids, 0x7f12045a to 0x7f120463. It has classPath but no owner or
   * year, the reverse of AndroidIconics above, so the set of key fields differs from library to
   * library and no single field list covers them all.
   */
  public static final int library_AndroidRandomColor_author=0x7f12045a;

  public static final int library_AndroidRandomColor_authorWebsite=0x7f12045b;

  public static final int library_AndroidRandomColor_classPath=0x7f12045c;

  public static final int library_AndroidRandomColor_isOpenSource=0x7f12045d;

  public static final int library_AndroidRandomColor_libraryDescription=0x7f12045e;

  public static final int library_AndroidRandomColor_libraryName=0x7f12045f;

  public static final int library_AndroidRandomColor_libraryVersion=0x7f120460;

  public static final int library_AndroidRandomColor_libraryWebsite=0x7f120461;

  public static final int library_AndroidRandomColor_licenseId=0x7f120462;

  public static final int library_AndroidRandomColor_repositoryLink=0x7f120463;

  /**
   * AndroidTimesSquare has eleven ids, 0x7f120464 to 0x7f12046e. It has owner and year but no
   * authorWebsite, so its classPath key directly follows author.
   */
  public static final int library_AndroidTimesSquare_author=0x7f120464;

  public static final int library_AndroidTimesSquare_classPath=0x7f120465;

  public static final int library_AndroidTimesSquare_isOpenSource=0x7f120466;

  public static final int library_AndroidTimesSquare_libraryDescription=0x7f120467;

  public static final int library_AndroidTimesSquare_libraryName=0x7f120468;

  public static final int library_AndroidTimesSquare_libraryVersion=0x7f120469;

  public static final int library_AndroidTimesSquare_libraryWebsite=0x7f12046a;

  public static final int library_AndroidTimesSquare_licenseId=0x7f12046b;

  public static final int library_AndroidTimesSquare_owner=0x7f12046c;

  public static final int library_AndroidTimesSquare_repositoryLink=0x7f12046d;

  public static final int library_AndroidTimesSquare_year=0x7f12046e;

  /**
   * AndroidViewPagerIndicator (0x7f12046f to 0x7f120479) has no licenseId of its own. The next id,
   * 0x7f12047a, is library_AndroidViewPager_licenseId, which sorts after every
   * AndroidViewPagerIndicator name because the underscore after AndroidViewPager (0x5f) is above
   * the capital 'I' (0x49).
   */
  public static final int library_AndroidViewPagerIndicator_author=0x7f12046f;

  public static final int library_AndroidViewPagerIndicator_authorWebsite=0x7f120470;

  public static final int library_AndroidViewPagerIndicator_classPath=0x7f120471;

  public static final int library_AndroidViewPagerIndicator_isOpenSource=0x7f120472;

  public static final int library_AndroidViewPagerIndicator_libraryDescription=0x7f120473;

  public static final int library_AndroidViewPagerIndicator_libraryName=0x7f120474;

  public static final int library_AndroidViewPagerIndicator_libraryVersion=0x7f120475;

  public static final int library_AndroidViewPagerIndicator_libraryWebsite=0x7f120476;

  public static final int library_AndroidViewPagerIndicator_owner=0x7f120477;

  public static final int library_AndroidViewPagerIndicator_repositoryLink=0x7f120478;

  public static final int library_AndroidViewPagerIndicator_year=0x7f120479;

  public static final int library_AndroidViewPager_licenseId=0x7f12047a;

  /**
   * AppCompat has ten ids, 0x7f12047b to 0x7f120484, with neither classPath nor libraryVersion.
   * Its libraryName key is therefore followed directly by libraryWebsite, and no version id exists
   * for it in this class.
   */
  public static final int library_AppCompat_author=0x7f12047b;

  public static final int library_AppCompat_authorWebsite=0x7f12047c;

  public static final int library_AppCompat_isOpenSource=0x7f12047d;

  public static final int library_AppCompat_libraryDescription=0x7f12047e;

  public static final int library_AppCompat_libraryName=0x7f12047f;

  public static final int library_AppCompat_libraryWebsite=0x7f120480;

  public static final int library_AppCompat_licenseId=0x7f120481;

  public static final int library_AppCompat_owner=0x7f120482;

  public static final int library_AppCompat_repositoryLink=0x7f120483;

  public static final int library_AppCompat_year=0x7f120484;

  /**
   * Butterknife has eleven ids, 0x7f120485 to 0x7f12048f. It has every key except authorWebsite.
   */
  public static final int library_Butterknife_author=0x7f120485;

  public static final int library_Butterknife_classPath=0x7f120486;

  public static final int library_Butterknife_isOpenSource=0x7f120487;

  public static final int library_Butterknife_libraryDescription=0x7f120488;

  public static final int library_Butterknife_libraryName=0x7f120489;

  public static final int library_Butterknife_libraryVersion=0x7f12048a;

  public static final int library_Butterknife_libraryWebsite=0x7f12048b;

  public static final int library_Butterknife_licenseId=0x7f12048c;

  public static final int library_Butterknife_owner=0x7f12048d;

  public static final int library_Butterknife_repositoryLink=0x7f12048e;

  public static final int library_Butterknife_year=0x7f12048f;

  /**
   * CircleImageView (0x7f120490 to 0x7f120499) precedes CircularImageView (0x7f12049a to
   * 0x7f1204a3). After the shared "Circ", 'l' is below 'u'. Both have ten keys and neither has
   * owner or year.
   */
  public static final int library_CircleImageView_author=0x7f120490;

  public static final int library_CircleImageView_authorWebsite=0x7f120491;

  public static final int library_CircleImageView_classPath=0x7f120492;

  public static final int library_CircleImageView_isOpenSource=0x7f120493;

  public static final int library_CircleImageView_libraryDescription=0x7f120494;

  public static final int library_CircleImageView_libraryName=0x7f120495;

  public static final int library_CircleImageView_libraryVersion=0x7f120496;

  public static final int library_CircleImageView_libraryWebsite=0x7f120497;

  public static final int library_CircleImageView_licenseId=0x7f120498;

  public static final int library_CircleImageView_repositoryLink=0x7f120499;

  public static final int library_CircularImageView_author=0x7f12049a;

  public static final int library_CircularImageView_authorWebsite=0x7f12049b;

  public static final int library_CircularImageView_classPath=0x7f12049c;

  public static final int library_CircularImageView_isOpenSource=0x7f12049d;

  public static final int library_CircularImageView_libraryDescription=0x7f12049e;

  public static final int library_CircularImageView_libraryName=0x7f12049f;

  public static final int library_CircularImageView_libraryVersion=0x7f1204a0;

  public static final int library_CircularImageView_libraryWebsite=0x7f1204a1;

  public static final int library_CircularImageView_licenseId=0x7f1204a2;

  public static final int library_CircularImageView_repositoryLink=0x7f1204a3;

  /**
   * ClansFloatingActionButton has nine ids, 0x7f1204a4 to 0x7f1204ac, with no classPath, owner or
   * year. FloatingActionButton further down has the same nine keys.
   */
  public static final int library_ClansFloatingActionButton_author=0x7f1204a4;

  public static final int library_ClansFloatingActionButton_authorWebsite=0x7f1204a5;

  public static final int library_ClansFloatingActionButton_isOpenSource=0x7f1204a6;

  public static final int library_ClansFloatingActionButton_libraryDescription=0x7f1204a7;

  public static final int library_ClansFloatingActionButton_libraryName=0x7f1204a8;

  public static final int library_ClansFloatingActionButton_libraryVersion=0x7f1204a9;

  public static final int library_ClansFloatingActionButton_libraryWebsite=0x7f1204aa;

  public static final int library_ClansFloatingActionButton_licenseId=0x7f1204ab;

  public static final int library_ClansFloatingActionButton_repositoryLink=0x7f1204ac;

  /**
   * Crashlytics has eleven ids, 0x7f1204ad to 0x7f1204b7. It has owner and year but no
   * libraryVersion.
   */
  public static final int library_Crashlytics_author=0x7f1204ad;

  public static final int library_Crashlytics_authorWebsite=0x7f1204ae;

  public static final int library_Crashlytics_classPath=0x7f1204af;

  public static final int library_Crashlytics_isOpenSource=0x7f1204b0;

  public static final int library_Crashlytics_libraryDescription=0x7f1204b1;

  public static final int library_Crashlytics_libraryName=0x7f1204b2;

  public static final int library_Crashlytics_libraryWebsite=0x7f1204b3;

  public static final int library_Crashlytics_licenseId=0x7f1204b4;

  public static final int library_Crashlytics_owner=0x7f1204b5;

  public static final int library_Crashlytics_repositoryLink=0x7f1204b6;

  public static final int library_Crashlytics_year=0x7f1204b7;

  /**
   * Crouton has all twelve keys, 0x7f1204b8 to 0x7f1204c3, the largest key set any library in this
   * class has. FButton, HoloGraphLibrary and LoganSquare match it.
   */
  public static final int library_Crouton_author=0x7f1204b8;

  public static final int library_Crouton_authorWebsite=0x7f1204b9;

  public static final int library_Crouton_classPath=0x7f1204ba;

  public static final int library_Crouton_isOpenSource=0x7f1204bb;

  public static final int library_Crouton_libraryDescription=0x7f1204bc;

  public static final int library_Crouton_libraryName=0x7f1204bd;

  public static final int library_Crouton_libraryVersion=0x7f1204be;

  public static final int library_Crouton_libraryWebsite=0x7f1204bf;

  public static final int library_Crouton_licenseId=0x7f1204c0;

  public static final int library_Crouton_owner=0x7f1204c1;

  public static final int library_Crouton_repositoryLink=0x7f1204c2;

  public static final int library_Crouton_year=0x7f1204c3;

  /**
   * Dagger2 (0x7f1204c4 to 0x7f1204ce) sorts before Dagger (0x7f1204cf to 0x7f1204d9): after
   * "Dagger", the digit '2' (0x32) is below the underscore (0x5f). Both have eleven keys with no
   * authorWebsite.
   */
  public static final int library_Dagger2_author=0x7f1204c4;

  public static final int library_Dagger2_classPath=0x7f1204c5;

  public static final int library_Dagger2_isOpenSource=0x7f1204c6;

  public static final int library_Dagger2_libraryDescription=0x7f1204c7;

  public static final int library_Dagger2_libraryName=0x7f1204c8;

  public static final int library_Dagger2_libraryVersion=0x7f1204c9;

  public static final int library_Dagger2_libraryWebsite=0x7f1204ca;

  public static final int library_Dagger2_licenseId=0x7f1204cb;

  public static final int library_Dagger2_owner=0x7f1204cc;

  public static final int library_Dagger2_repositoryLink=0x7f1204cd;

  public static final int library_Dagger2_year=0x7f1204ce;

  public static final int library_Dagger_author=0x7f1204cf;

  public static final int library_Dagger_classPath=0x7f1204d0;

  public static final int library_Dagger_isOpenSource=0x7f1204d1;

  public static final int library_Dagger_libraryDescription=0x7f1204d2;

  public static final int library_Dagger_libraryName=0x7f1204d3;

  public static final int library_Dagger_libraryVersion=0x7f1204d4;

  public static final int library_Dagger_libraryWebsite=0x7f1204d5;

  public static final int library_Dagger_licenseId=0x7f1204d6;

  public static final int library_Dagger_owner=0x7f1204d7;

  public static final int library_Dagger_repositoryLink=0x7f1204d8;

  public static final int library_Dagger_year=0x7f1204d9;

  /**
   * ErrorView (ten ids from 0x7f1204da) precedes Eventbus (eleven ids from 0x7f1204e4) because 'r'
   * < 'v' at the second letter. Eventbus has owner and year but no authorWebsite.
   */
  public static final int library_ErrorView_author=0x7f1204da;

  public static final int library_ErrorView_authorWebsite=0x7f1204db;

  public static final int library_ErrorView_classPath=0x7f1204dc;

  public static final int library_ErrorView_isOpenSource=0x7f1204dd;

  public static final int library_ErrorView_libraryDescription=0x7f1204de;

  public static final int library_ErrorView_libraryName=0x7f1204df;

  public static final int library_ErrorView_libraryVersion=0x7f1204e0;

  public static final int library_ErrorView_libraryWebsite=0x7f1204e1;

  public static final int library_ErrorView_licenseId=0x7f1204e2;

  public static final int library_ErrorView_repositoryLink=0x7f1204e3;

  public static final int library_Eventbus_author=0x7f1204e4;

  public static final int library_Eventbus_classPath=0x7f1204e5;

  public static final int library_Eventbus_isOpenSource=0x7f1204e6;

  public static final int library_Eventbus_libraryDescription=0x7f1204e7;

  public static final int library_Eventbus_libraryName=0x7f1204e8;

  public static final int library_Eventbus_libraryVersion=0x7f1204e9;

  public static final int library_Eventbus_libraryWebsite=0x7f1204ea;

  public static final int library_Eventbus_licenseId=0x7f1204eb;

  public static final int library_Eventbus_owner=0x7f1204ec;

  public static final int library_Eventbus_repositoryLink=0x7f1204ed;

  public static final int library_Eventbus_year=0x7f1204ee;

  /**
   * FButton (0x7f1204ef to 0x7f1204fa, all twelve keys) sorts before Facebook because the capital
   * 'B' (0x42) is below the lowercase 'a' (0x61). Case is compared by character code, not folded.
   */
  public static final int library_FButton_author=0x7f1204ef;

  public static final int library_FButton_authorWebsite=0x7f1204f0;

  public static final int library_FButton_classPath=0x7f1204f1;

  public static final int library_FButton_isOpenSource=0x7f1204f2;

  public static final int library_FButton_libraryDescription=0x7f1204f3;

  public static final int library_FButton_libraryName=0x7f1204f4;

  public static final int library_FButton_libraryVersion=0x7f1204f5;

  public static final int library_FButton_libraryWebsite=0x7f1204f6;

  public static final int library_FButton_licenseId=0x7f1204f7;

  public static final int library_FButton_owner=0x7f1204f8;

  public static final int library_FButton_repositoryLink=0x7f1204f9;

  public static final int library_FButton_year=0x7f1204fa;

  /**
   * Facebook has eleven ids, 0x7f1204fb to 0x7f120505, with no libraryVersion.
   * FloatingActionButton follows because 'a' < 'l' at the second letter.
   */
  public static final int library_Facebook_author=0x7f1204fb;

  public static final int library_Facebook_authorWebsite=0x7f1204fc;

  public static final int library_Facebook_classPath=0x7f1204fd;

  public static final int library_Facebook_isOpenSource=0x7f1204fe;

  public static final int library_Facebook_libraryDescription=0x7f1204ff;

  public static final int library_Facebook_libraryName=0x7f120500;

  public static final int library_Facebook_libraryWebsite=0x7f120501;

  public static final int library_Facebook_licenseId=0x7f120502;

  public static final int library_Facebook_owner=0x7f120503;

  public static final int library_Facebook_repositoryLink=0x7f120504;

  public static final int library_Facebook_year=0x7f120505;

  public static final int library_FloatingActionButton_author=0x7f120506;

  public static final int library_FloatingActionButton_authorWebsite=0x7f120507;

  public static final int library_FloatingActionButton_isOpenSource=0x7f120508;

  public static final int library_FloatingActionButton_libraryDescription=0x7f120509;

  public static final int library_FloatingActionButton_libraryName=0x7f12050a;

  public static final int library_FloatingActionButton_libraryVersion=0x7f12050b;

  public static final int library_FloatingActionButton_libraryWebsite=0x7f12050c;

  public static final int library_FloatingActionButton_licenseId=0x7f12050d;

  public static final int library_FloatingActionButton_repositoryLink=0x7f12050e;

  /**
   * GooglePlayServices has eleven ids, 0x7f12050f to 0x7f120519, with no classPath. These are
   * separate from the common_google_play_services_ ids in the first run.
   */
  public static final int library_GooglePlayServices_author=0x7f12050f;

  public static final int library_GooglePlayServices_authorWebsite=0x7f120510;

  public static final int library_GooglePlayServices_isOpenSource=0x7f120511;

  public static final int library_GooglePlayServices_libraryDescription=0x7f120512;

  public static final int library_GooglePlayServices_libraryName=0x7f120513;

  public static final int library_GooglePlayServices_libraryVersion=0x7f120514;

  public static final int library_GooglePlayServices_libraryWebsite=0x7f120515;

  public static final int library_GooglePlayServices_licenseId=0x7f120516;

  public static final int library_GooglePlayServices_owner=0x7f120517;

  public static final int library_GooglePlayServices_repositoryLink=0x7f120518;

  public static final int library_GooglePlayServices_year=0x7f120519;

  /**
   * HoloGraphLibrary has all twelve keys, 0x7f12051a to 0x7f120525. Icepick follows with ten,
   * 0x7f120526 to 0x7f12052f.
   */
  public static final int library_HoloGraphLibrary_author=0x7f12051a;

  public static final int library_HoloGraphLibrary_authorWebsite=0x7f12051b;

  public static final int library_HoloGraphLibrary_classPath=0x7f12051c;

  public static final int library_HoloGraphLibrary_isOpenSource=0x7f12051d;

  public static final int library_HoloGraphLibrary_libraryDescription=0x7f12051e;

  public static final int library_HoloGraphLibrary_libraryName=0x7f12051f;

  public static final int library_HoloGraphLibrary_libraryVersion=0x7f120520;

  public static final int library_HoloGraphLibrary_libraryWebsite=0x7f120521;

  public static final int library_HoloGraphLibrary_licenseId=0x7f120522;

  public static final int library_HoloGraphLibrary_owner=0x7f120523;

  public static final int library_HoloGraphLibrary_repositoryLink=0x7f120524;

  public static final int library_HoloGraphLibrary_year=0x7f120525;

  public static final int library_Icepick_author=0x7f120526;

  public static final int library_Icepick_authorWebsite=0x7f120527;

  public static final int library_Icepick_classPath=0x7f120528;

  public static final int library_Icepick_isOpenSource=0x7f120529;

  public static final int library_Icepick_libraryDescription=0x7f12052a;

  public static final int library_Icepick_libraryName=0x7f12052b;

  public static final int library_Icepick_libraryVersion=0x7f12052c;

  public static final int library_Icepick_libraryWebsite=0x7f12052d;

  public static final int library_Icepick_licenseId=0x7f12052e;

  public static final int library_Icepick_repositoryLink=0x7f12052f;

  /**
   * JavaAesCrypto (0x7f120530 to 0x7f120539) precedes Jsoup (0x7f12053a to 0x7f120543) because 'a'
   * < 's' at the second letter. Each has ten keys without owner or year.
   */
  public static final int library_JavaAesCrypto_author=0x7f120530;

  public static final int library_JavaAesCrypto_authorWebsite=0x7f120531;

  public static final int library_JavaAesCrypto_classPath=0x7f120532;

  public static final int library_JavaAesCrypto_isOpenSource=0x7f120533;

  public static final int library_JavaAesCrypto_libraryDescription=0x7f120534;

  public static final int library_JavaAesCrypto_libraryName=0x7f120535;

  public static final int library_JavaAesCrypto_libraryVersion=0x7f120536;

  public static final int library_JavaAesCrypto_libraryWebsite=0x7f120537;

  public static final int library_JavaAesCrypto_licenseId=0x7f120538;

  public static final int library_JavaAesCrypto_repositoryLink=0x7f120539;

  public static final int library_Jsoup_author=0x7f12053a;

  public static final int library_Jsoup_authorWebsite=0x7f12053b;

  public static final int library_Jsoup_classPath=0x7f12053c;

  public static final int library_Jsoup_isOpenSource=0x7f12053d;

  public static final int library_Jsoup_libraryDescription=0x7f12053e;

  public static final int library_Jsoup_libraryName=0x7f12053f;

  public static final int library_Jsoup_libraryVersion=0x7f120540;

  public static final int library_Jsoup_libraryWebsite=0x7f120541;

  public static final int library_Jsoup_licenseId=0x7f120542;

  public static final int library_Jsoup_repositoryLink=0x7f120543;

  public static final int library_LeakCanary_author=0x7f120544;

  public static final int library_LeakCanary_authorWebsite=0x7f120545;

  public static final int library_LeakCanary_classPath=0x7f120546;

  public static final int library_LeakCanary_isOpenSource=0x7f120547;

  public static final int library_LeakCanary_libraryDescription=0x7f120548;

  public static final int library_LeakCanary_libraryName=0x7f120549;

  public static final int library_LeakCanary_libraryVersion=0x7f12054a;

  public static final int library_LeakCanary_libraryWebsite=0x7f12054b;

  public static final int library_LeakCanary_licenseId=0x7f12054c;

  public static final int library_LeakCanary_repositoryLink=0x7f12054d;

  /**
   * LoganSquare has all twelve keys, 0x7f12054e to 0x7f120559. It follows LeakCanary because 'e' <
   * 'o' at the second letter.
   */
  public static final int library_LoganSquare_author=0x7f12054e;

  public static final int library_LoganSquare_authorWebsite=0x7f12054f;

  public static final int library_LoganSquare_classPath=0x7f120550;

  public static final int library_LoganSquare_isOpenSource=0x7f120551;

  public static final int library_LoganSquare_libraryDescription=0x7f120552;

  public static final int library_LoganSquare_libraryName=0x7f120553;

  public static final int library_LoganSquare_libraryVersion=0x7f120554;

  public static final int library_LoganSquare_libraryWebsite=0x7f120555;

  public static final int library_LoganSquare_licenseId=0x7f120556;

  public static final int library_LoganSquare_owner=0x7f120557;

  public static final int library_LoganSquare_repositoryLink=0x7f120558;

  public static final int library_LoganSquare_year=0x7f120559;

  public static final int library_MarkView_author=0x7f12055a;

  public static final int library_MarkView_authorWebsite=0x7f12055b;

  public static final int library_MarkView_classPath=0x7f12055c;

  public static final int library_MarkView_isOpenSource=0x7f12055d;

  public static final int library_MarkView_libraryDescription=0x7f12055e;

  public static final int library_MarkView_libraryName=0x7f12055f;

  public static final int library_MarkView_libraryVersion=0x7f120560;

  public static final int library_MarkView_libraryWebsite=0x7f120561;

  public static final int library_MarkView_licenseId=0x7f120562;

  public static final int library_MarkView_repositoryLink=0x7f120563;

  /**
   * MaterialRangeBar (0x7f120564 to 0x7f12056d) precedes MaterialishProgress (0x7f12056e to
   * 0x7f120577) because the capital 'R' is below the lowercase 'i'. MarkView comes before both,
   * since 'r' < 't' at the third letter.
   */
  public static final int library_MaterialRangeBar_author=0x7f120564;

  public static final int library_MaterialRangeBar_authorWebsite=0x7f120565;

  public static final int library_MaterialRangeBar_classPath=0x7f120566;

  public static final int library_MaterialRangeBar_isOpenSource=0x7f120567;

  public static final int library_MaterialRangeBar_libraryDescription=0x7f120568;

  public static final int library_MaterialRangeBar_libraryName=0x7f120569;

  public static final int library_MaterialRangeBar_libraryVersion=0x7f12056a;

  public static final int library_MaterialRangeBar_libraryWebsite=0x7f12056b;

  public static final int library_MaterialRangeBar_licenseId=0x7f12056c;

  public static final int library_MaterialRangeBar_repositoryLink=0x7f12056d;

  public static final int library_MaterialishProgress_author=0x7f12056e;

  public static final int library_MaterialishProgress_authorWebsite=0x7f12056f;

  public static final int library_MaterialishProgress_classPath=0x7f120570;

  public static final int library_MaterialishProgress_isOpenSource=0x7f120571;

  public static final int library_MaterialishProgress_libraryDescription=0x7f120572;

  public static final int library_MaterialishProgress_libraryName=0x7f120573;

  public static final int library_MaterialishProgress_libraryVersion=0x7f120574;

  public static final int library_MaterialishProgress_libraryWebsite=0x7f120575;

  public static final int library_MaterialishProgress_licenseId=0x7f120576;

  public static final int library_MaterialishProgress_repositoryLink=0x7f120577;

  public static final int library_NanoTasks_author=0x7f120578;

  public static final int library_NanoTasks_authorWebsite=0x7f120579;

  public static final int library_NanoTasks_classPath=0x7f12057a;

  public static final int library_NanoTasks_isOpenSource=0x7f12057b;

  public static final int library_NanoTasks_libraryDescription=0x7f12057c;

  public static final int library_NanoTasks_libraryName=0x7f12057d;

  public static final int library_NanoTasks_libraryVersion=0x7f12057e;

  public static final int library_NanoTasks_libraryWebsite=0x7f12057f;

  public static final int library_NanoTasks_licenseId=0x7f120580;

  public static final int library_NanoTasks_repositoryLink=0x7f120581;

  /**
   * NineOldAndroids begins at 0x7f120582. library_NineOldAndroids_libraryName (0x7f120587) closes
   * this hex run, and the next declared constant uses a decimal literal.
   */
  public static final int library_NineOldAndroids_author=0x7f120582;

  public static final int library_NineOldAndroids_authorWebsite=0x7f120583;

  public static final int library_NineOldAndroids_classPath=0x7f120584;

  public static final int library_NineOldAndroids_isOpenSource=0x7f120585;

  public static final int library_NineOldAndroids_libraryDescription=0x7f120586;

  public static final int library_NineOldAndroids_libraryName=0x7f120587;


	/**
	 * From here the ids are written in decimal and are the same kind of value as the hex ones:
	 * 2131888466 − 2131886080 (0x7f120000) = 2386 = 0x952, so library_ldialogs_libraryWebsite is
	 * 0x7f120952. Each following decimal id is one higher.
	 */
	public static final int library_ldialogs_libraryWebsite = 2131888466;
	public static final int library_ldialogs_licenseId = 2131888467;
	public static final int library_ldialogs_repositoryLink = 2131888468;
	/**
	 * libphonenumber has nine ids, 2131888469 to 2131888477 (0x7f120955 to 0x7f12095d), with no
	 * classPath, owner or year.
	 */
	public static final int library_libphonenumber_author = 2131888469;
	public static final int library_libphonenumber_authorWebsite = 2131888470;
	public static final int library_libphonenumber_isOpenSource = 2131888471;
	public static final int library_libphonenumber_libraryDescription = 2131888472;
	public static final int library_libphonenumber_libraryName = 2131888473;
	public static final int library_libphonenumber_libraryVersion = 2131888474;
	public static final int library_libphonenumber_libraryWebsite = 2131888475;
	public static final int library_libphonenumber_licenseId = 2131888476;
	public static final int library_libphonenumber_repositoryLink = 2131888477;
	/**
	 * magisterjava has nine ids, 2131888478 to 2131888486. It has no libraryWebsite, so its
	 * licenseId (2131888485) directly follows libraryVersion (2131888484).
	 */
	public static final int library_magisterjava_author = 2131888478;
	public static final int library_magisterjava_authorWebsite = 2131888479;
	public static final int library_magisterjava_classPath = 2131888480;
	public static final int library_magisterjava_isOpenSource = 2131888481;
	public static final int library_magisterjava_libraryDescription = 2131888482;
	public static final int library_magisterjava_libraryName = 2131888483;
	public static final int library_magisterjava_libraryVersion = 2131888484;
	public static final int library_magisterjava_licenseId = 2131888485;
	public static final int library_magisterjava_repositoryLink = 2131888486;
	/**
	 * material_tap_target_prompt (2131888487 to 2131888496) sorts before materialaboutlibrary
	 * because the underscore after "material" (0x5f) is below 'a' (0x61).
	 */
	public static final int library_material_tap_target_prompt_author = 2131888487;
	public static final int library_material_tap_target_prompt_authorWebsite = 2131888488;
	public static final int library_material_tap_target_prompt_classPath = 2131888489;
	public static final int library_material_tap_target_prompt_isOpenSource = 2131888490;
	public static final int library_material_tap_target_prompt_libraryDescription = 2131888491;
	public static final int library_material_tap_target_prompt_libraryName = 2131888492;
	public static final int library_material_tap_target_prompt_libraryVersion = 2131888493;
	public static final int library_material_tap_target_prompt_libraryWebsite = 2131888494;
	public static final int library_material_tap_target_prompt_licenseId = 2131888495;
	public static final int library_material_tap_target_prompt_repositoryLink = 2131888496;
	/**
	 * materialaboutlibrary has all twelve keys, 2131888497 to 2131888508. materialdesigndimens
	 * follows with nine and no classPath, then materialdialogs, since "des" < "dia".
	 */
	public static final int library_materialaboutlibrary_author = 2131888497;
	public static final int library_materialaboutlibrary_authorWebsite = 2131888498;
	public static final int library_materialaboutlibrary_classPath = 2131888499;
	public static final int library_materialaboutlibrary_isOpenSource = 2131888500;
	public static final int library_materialaboutlibrary_libraryDescription = 2131888501;
	public static final int library_materialaboutlibrary_libraryName = 2131888502;
	public static final int library_materialaboutlibrary_libraryVersion = 2131888503;
	public static final int library_materialaboutlibrary_libraryWebsite = 2131888504;
	public static final int library_materialaboutlibrary_licenseId = 2131888505;
	public static final int library_materialaboutlibrary_owner = 2131888506;
	public static final int library_materialaboutlibrary_repositoryLink = 2131888507;
	public static final int library_materialaboutlibrary_year = 2131888508;
	public static final int library_materialdesigndimens_author = 2131888509;
	public static final int library_materialdesigndimens_authorWebsite = 2131888510;
	public static final int library_materialdesigndimens_isOpenSource = 2131888511;
	public static final int library_materialdesigndimens_libraryDescription = 2131888512;
	public static final int library_materialdesigndimens_libraryName = 2131888513;
	public static final int library_materialdesigndimens_libraryVersion = 2131888514;
	public static final int library_materialdesigndimens_libraryWebsite = 2131888515;
	public static final int library_materialdesigndimens_licenseId = 2131888516;
	public static final int library_materialdesigndimens_repositoryLink = 2131888517;
	/**
	 * materialdialogs has all twelve keys, 2131888518 to 2131888529. It is followed by
	 * materialedittext, materialicons and materialmenu in that alphabetical order.
	 */
	public static final int library_materialdialogs_author = 2131888518;
	public static final int library_materialdialogs_authorWebsite = 2131888519;
	public static final int library_materialdialogs_classPath = 2131888520;
	public static final int library_materialdialogs_isOpenSource = 2131888521;
	public static final int library_materialdialogs_libraryDescription = 2131888522;
	public static final int library_materialdialogs_libraryName = 2131888523;
	public static final int library_materialdialogs_libraryVersion = 2131888524;
	public static final int library_materialdialogs_libraryWebsite = 2131888525;
	public static final int library_materialdialogs_licenseId = 2131888526;
	public static final int library_materialdialogs_owner = 2131888527;
	public static final int library_materialdialogs_repositoryLink = 2131888528;
	public static final int library_materialdialogs_year = 2131888529;
	public static final int library_materialedittext_author = 2131888530;
	public static final int library_materialedittext_authorWebsite = 2131888531;
	public static final int library_materialedittext_classPath = 2131888532;
	public static final int library_materialedittext_isOpenSource = 2131888533;
	public static final int library_materialedittext_libraryDescription = 2131888534;
	public static final int library_materialedittext_libraryName = 2131888535;
	public static final int library_materialedittext_libraryVersion = 2131888536;
	public static final int library_materialedittext_libraryWebsite = 2131888537;
	public static final int library_materialedittext_licenseId = 2131888538;
	public static final int library_materialedittext_repositoryLink = 2131888539;
	public static final int library_materialicons_author = 2131888540;
	public static final int library_materialicons_authorWebsite = 2131888541;
	public static final int library_materialicons_classPath = 2131888542;
	public static final int library_materialicons_isOpenSource = 2131888543;
	public static final int library_materialicons_libraryDescription = 2131888544;
	public static final int library_materialicons_libraryName = 2131888545;
	public static final int library_materialicons_libraryVersion = 2131888546;
	public static final int library_materialicons_libraryWebsite = 2131888547;
	public static final int library_materialicons_licenseId = 2131888548;
	public static final int library_materialicons_repositoryLink = 2131888549;
	/**
	 * materialmenu has all twelve keys, 2131888550 to 2131888561, the last material library group
	 * before mixpanelandroid.
	 */
	public static final int library_materialmenu_author = 2131888550;
	public static final int library_materialmenu_authorWebsite = 2131888551;
	public static final int library_materialmenu_classPath = 2131888552;
	public static final int library_materialmenu_isOpenSource = 2131888553;
	public static final int library_materialmenu_libraryDescription = 2131888554;
	public static final int library_materialmenu_libraryName = 2131888555;
	public static final int library_materialmenu_libraryVersion = 2131888556;
	public static final int library_materialmenu_libraryWebsite = 2131888557;
	public static final int library_materialmenu_licenseId = 2131888558;
	public static final int library_materialmenu_owner = 2131888559;
	public static final int library_materialmenu_repositoryLink = 2131888560;
	public static final int library_materialmenu_year = 2131888561;
	public static final int library_mixpanelandroid_author = 2131888562;
	public static final int library_mixpanelandroid_authorWebsite = 2131888563;
	public static final int library_mixpanelandroid_classPath = 2131888564;
	public static final int library_mixpanelandroid_isOpenSource = 2131888565;
	public static final int library_mixpanelandroid_libraryDescription = 2131888566;
	public static final int library_mixpanelandroid_libraryName = 2131888567;
	public static final int library_mixpanelandroid_libraryVersion = 2131888568;
	public static final int library_mixpanelandroid_libraryWebsite = 2131888569;
	public static final int library_mixpanelandroid_licenseId = 2131888570;
	public static final int library_mixpanelandroid_repositoryLink = 2131888571;
	/**
	 * moshi_author is 2131888572 − 2131886080 = 2492 = 0x9bc, so it equals 0x7f1209bc.
	 * mixpanelandroid, moshi and mpandroidchart follow one another because the second letters
	 * compare as 'i' < 'o' < 'p'.
	 */
	public static final int library_moshi_author = 2131888572;
	public static final int library_moshi_authorWebsite = 2131888573;
	public static final int library_moshi_classPath = 2131888574;
	public static final int library_moshi_isOpenSource = 2131888575;
	public static final int library_moshi_libraryDescription = 2131888576;
	public static final int library_moshi_libraryName = 2131888577;
	public static final int library_moshi_libraryVersion = 2131888578;
	public static final int library_moshi_libraryWebsite = 2131888579;
	public static final int library_moshi_licenseId = 2131888580;
	public static final int library_moshi_repositoryLink = 2131888581;
	public static final int library_mpandroidchart_author = 2131888582;
	public static final int library_mpandroidchart_authorWebsite = 2131888583;
	public static final int library_mpandroidchart_classPath = 2131888584;
	public static final int library_mpandroidchart_isOpenSource = 2131888585;
	public static final int library_mpandroidchart_libraryDescription = 2131888586;
	public static final int library_mpandroidchart_libraryName = 2131888587;
	public static final int library_mpandroidchart_libraryVersion = 2131888588;
	public static final int library_mpandroidchart_libraryWebsite = 2131888589;
	public static final int library_mpandroidchart_licenseId = 2131888590;
	public static final int library_mpandroidchart_repositoryLink = 2131888591;
	/**
	 * observablescrollview, okio and ollie (from 2131888592, 2131888602 and 2131888612) are
	 * ordered by their second letters, 'b' < 'k' < 'l'. Each has ten keys.
	 */
	public static final int library_observablescrollview_author = 2131888592;
	public static final int library_observablescrollview_authorWebsite = 2131888593;
	public static final int library_observablescrollview_classPath = 2131888594;
	public static final int library_observablescrollview_isOpenSource = 2131888595;
	public static final int library_observablescrollview_libraryDescription = 2131888596;
	public static final int library_observablescrollview_libraryName = 2131888597;
	public static final int library_observablescrollview_libraryVersion = 2131888598;
	public static final int library_observablescrollview_libraryWebsite = 2131888599;
	public static final int library_observablescrollview_licenseId = 2131888600;
	public static final int library_observablescrollview_repositoryLink = 2131888601;
	public static final int library_okio_author = 2131888602;
	public static final int library_okio_authorWebsite = 2131888603;
	public static final int library_okio_classPath = 2131888604;
	public static final int library_okio_isOpenSource = 2131888605;
	public static final int library_okio_libraryDescription = 2131888606;
	public static final int library_okio_libraryName = 2131888607;
	public static final int library_okio_libraryVersion = 2131888608;
	public static final int library_okio_libraryWebsite = 2131888609;
	public static final int library_okio_licenseId = 2131888610;
	public static final int library_okio_repositoryLink = 2131888611;
	public static final int library_ollie_author = 2131888612;
	public static final int library_ollie_authorWebsite = 2131888613;
	public static final int library_ollie_classPath = 2131888614;
	public static final int library_ollie_isOpenSource = 2131888615;
	public static final int library_ollie_libraryDescription = 2131888616;
	public static final int library_ollie_libraryName = 2131888617;
	public static final int library_ollie_libraryVersion = 2131888618;
	public static final int library_ollie_libraryWebsite = 2131888619;
	public static final int library_ollie_licenseId = 2131888620;
	public static final int library_ollie_repositoryLink = 2131888621;
	/**
	 * parallaxscroll, paymill and permissionsdispatcher follow one another because 'r' < 'y' at
	 * the third letter and 'a' < 'e' at the second.
	 */
	public static final int library_parallaxscroll_author = 2131888622;
	public static final int library_parallaxscroll_authorWebsite = 2131888623;
	public static final int library_parallaxscroll_classPath = 2131888624;
	public static final int library_parallaxscroll_isOpenSource = 2131888625;
	public static final int library_parallaxscroll_libraryDescription = 2131888626;
	public static final int library_parallaxscroll_libraryName = 2131888627;
	public static final int library_parallaxscroll_libraryVersion = 2131888628;
	public static final int library_parallaxscroll_libraryWebsite = 2131888629;
	public static final int library_parallaxscroll_licenseId = 2131888630;
	public static final int library_parallaxscroll_repositoryLink = 2131888631;
	/**
	 * paymill has nine ids, 2131888632 to 2131888640, and no licenseId. Its license text is held
	 * under the libray_paymill_ ids declared further down.
	 */
	public static final int library_paymill_author = 2131888632;
	public static final int library_paymill_authorWebsite = 2131888633;
	public static final int library_paymill_classPath = 2131888634;
	public static final int library_paymill_isOpenSource = 2131888635;
	public static final int library_paymill_libraryDescription = 2131888636;
	public static final int library_paymill_libraryName = 2131888637;
	public static final int library_paymill_libraryVersion = 2131888638;
	public static final int library_paymill_libraryWebsite = 2131888639;
	public static final int library_paymill_repositoryLink = 2131888640;
	public static final int library_permissionsdispatcher_author = 2131888641;
	public static final int library_permissionsdispatcher_authorWebsite = 2131888642;
	public static final int library_permissionsdispatcher_classPath = 2131888643;
	public static final int library_permissionsdispatcher_isOpenSource = 2131888644;
	public static final int library_permissionsdispatcher_libraryDescription = 2131888645;
	public static final int library_permissionsdispatcher_libraryName = 2131888646;
	public static final int library_permissionsdispatcher_libraryVersion = 2131888647;
	public static final int library_permissionsdispatcher_libraryWebsite = 2131888648;
	public static final int library_permissionsdispatcher_licenseId = 2131888649;
	public static final int library_permissionsdispatcher_repositoryLink = 2131888650;
	public static final int library_photoview_author = 2131888651;
	public static final int library_photoview_authorWebsite = 2131888652;
	public static final int library_photoview_classPath = 2131888653;
	public static final int library_photoview_isOpenSource = 2131888654;
	public static final int library_photoview_libraryDescription = 2131888655;
	public static final int library_photoview_libraryName = 2131888656;
	public static final int library_photoview_libraryVersion = 2131888657;
	public static final int library_photoview_libraryWebsite = 2131888658;
	public static final int library_photoview_licenseId = 2131888659;
	public static final int library_photoview_repositoryLink = 2131888660;
	public static final int library_priorityjobqueue_author = 2131888661;
	public static final int library_priorityjobqueue_authorWebsite = 2131888662;
	public static final int library_priorityjobqueue_classPath = 2131888663;
	public static final int library_priorityjobqueue_isOpenSource = 2131888664;
	public static final int library_priorityjobqueue_libraryDescription = 2131888665;
	public static final int library_priorityjobqueue_libraryName = 2131888666;
	public static final int library_priorityjobqueue_libraryVersion = 2131888667;
	public static final int library_priorityjobqueue_libraryWebsite = 2131888668;
	public static final int library_priorityjobqueue_licenseId = 2131888669;
	public static final int library_priorityjobqueue_repositoryLink = 2131888670;
	/**
	 * qcircledesigntemplate (ten ids from 2131888671) precedes qslide because 'c' < 's' at the
	 * second letter.
	 */
	public static final int library_qcircledesigntemplate_author = 2131888671;
	public static final int library_qcircledesigntemplate_authorWebsite = 2131888672;
	public static final int library_qcircledesigntemplate_classPath = 2131888673;
	public static final int library_qcircledesigntemplate_isOpenSource = 2131888674;
	public static final int library_qcircledesigntemplate_libraryDescription = 2131888675;
	public static final int library_qcircledesigntemplate_libraryName = 2131888676;
	public static final int library_qcircledesigntemplate_libraryVersion = 2131888677;
	public static final int library_qcircledesigntemplate_libraryWebsite = 2131888678;
	public static final int library_qcircledesigntemplate_licenseId = 2131888679;
	public static final int library_qcircledesigntemplate_repositoryLink = 2131888680;
	/**
	 * qslide has eight ids, 2131888681 to 2131888688 (0x7f120a29 to 0x7f120a30). It has no
	 * classPath and no repositoryLink, so its group ends at licenseId.
	 */
	public static final int library_qslide_author = 2131888681;
	public static final int library_qslide_authorWebsite = 2131888682;
	public static final int library_qslide_isOpenSource = 2131888683;
	public static final int library_qslide_libraryDescription = 2131888684;
	public static final int library_qslide_libraryName = 2131888685;
	public static final int library_qslide_libraryVersion = 2131888686;
	public static final int library_qslide_libraryWebsite = 2131888687;
	public static final int library_qslide_licenseId = 2131888688;
	/**
	 * reactivenetwork has all twelve keys, 2131888689 to 2131888700. It precedes rebound because
	 * 'a' < 'b' at the third letter.
	 */
	public static final int library_reactivenetwork_author = 2131888689;
	public static final int library_reactivenetwork_authorWebsite = 2131888690;
	public static final int library_reactivenetwork_classPath = 2131888691;
	public static final int library_reactivenetwork_isOpenSource = 2131888692;
	public static final int library_reactivenetwork_libraryDescription = 2131888693;
	public static final int library_reactivenetwork_libraryName = 2131888694;
	public static final int library_reactivenetwork_libraryVersion = 2131888695;
	public static final int library_reactivenetwork_libraryWebsite = 2131888696;
	public static final int library_reactivenetwork_licenseId = 2131888697;
	public static final int library_reactivenetwork_owner = 2131888698;
	public static final int library_reactivenetwork_repositoryLink = 2131888699;
	public static final int library_reactivenetwork_year = 2131888700;
	public static final int library_rebound_author = 2131888701;
	public static final int library_rebound_authorWebsite = 2131888702;
	public static final int library_rebound_classPath = 2131888703;
	public static final int library_rebound_isOpenSource = 2131888704;
	public static final int library_rebound_libraryDescription = 2131888705;
	public static final int library_rebound_libraryName = 2131888706;
	public static final int library_rebound_libraryVersion = 2131888707;
	public static final int library_rebound_libraryWebsite = 2131888708;
	public static final int library_rebound_licenseId = 2131888709;
	public static final int library_rebound_repositoryLink = 2131888710;
	/**
	 * recyclerview_v7 (2131888711 to 2131888720) precedes recyclerviewanimators (2131888721 to
	 * 2131888730) because the underscore is below 'a'.
	 */
	public static final int library_recyclerview_v7_author = 2131888711;
	public static final int library_recyclerview_v7_authorWebsite = 2131888712;
	public static final int library_recyclerview_v7_classPath = 2131888713;
	public static final int library_recyclerview_v7_isOpenSource = 2131888714;
	public static final int library_recyclerview_v7_libraryDescription = 2131888715;
	public static final int library_recyclerview_v7_libraryName = 2131888716;
	public static final int library_recyclerview_v7_libraryVersion = 2131888717;
	public static final int library_recyclerview_v7_libraryWebsite = 2131888718;
	public static final int library_recyclerview_v7_licenseId = 2131888719;
	public static final int library_recyclerview_v7_repositoryLink = 2131888720;
	public static final int library_recyclerviewanimators_author = 2131888721;
	public static final int library_recyclerviewanimators_authorWebsite = 2131888722;
	public static final int library_recyclerviewanimators_classPath = 2131888723;
	public static final int library_recyclerviewanimators_isOpenSource = 2131888724;
	public static final int library_recyclerviewanimators_libraryDescription = 2131888725;
	public static final int library_recyclerviewanimators_libraryName = 2131888726;
	public static final int library_recyclerviewanimators_libraryVersion = 2131888727;
	public static final int library_recyclerviewanimators_libraryWebsite = 2131888728;
	public static final int library_recyclerviewanimators_licenseId = 2131888729;
	public static final int library_recyclerviewanimators_repositoryLink = 2131888730;
	public static final int library_retrolambda_author = 2131888731;
	public static final int library_retrolambda_authorWebsite = 2131888732;
	public static final int library_retrolambda_classPath = 2131888733;
	public static final int library_retrolambda_isOpenSource = 2131888734;
	public static final int library_retrolambda_libraryDescription = 2131888735;
	public static final int library_retrolambda_libraryName = 2131888736;
	public static final int library_retrolambda_libraryVersion = 2131888737;
	public static final int library_retrolambda_libraryWebsite = 2131888738;
	public static final int library_retrolambda_licenseId = 2131888739;
	public static final int library_retrolambda_repositoryLink = 2131888740;
	public static final int library_robotocalendarview_author = 2131888741;
	public static final int library_robotocalendarview_authorWebsite = 2131888742;
	public static final int library_robotocalendarview_classPath = 2131888743;
	public static final int library_robotocalendarview_isOpenSource = 2131888744;
	public static final int library_robotocalendarview_libraryDescription = 2131888745;
	public static final int library_robotocalendarview_libraryName = 2131888746;
	public static final int library_robotocalendarview_libraryVersion = 2131888747;
	public static final int library_robotocalendarview_libraryWebsite = 2131888748;
	public static final int library_robotocalendarview_licenseId = 2131888749;
	public static final int library_robotocalendarview_repositoryLink = 2131888750;
	/**
	 * rxJavaAndroid (2131888751, i.e. 0x7f120a6f, to 2131888759) comes before rxandroid because
	 * the capital 'J' is below the lowercase 'a'. It has nine keys and no classPath.
	 */
	public static final int library_rxJavaAndroid_author = 2131888751;
	public static final int library_rxJavaAndroid_authorWebsite = 2131888752;
	public static final int library_rxJavaAndroid_isOpenSource = 2131888753;
	public static final int library_rxJavaAndroid_libraryDescription = 2131888754;
	public static final int library_rxJavaAndroid_libraryName = 2131888755;
	public static final int library_rxJavaAndroid_libraryVersion = 2131888756;
	public static final int library_rxJavaAndroid_libraryWebsite = 2131888757;
	public static final int library_rxJavaAndroid_licenseId = 2131888758;
	public static final int library_rxJavaAndroid_repositoryLink = 2131888759;
	public static final int library_rxandroid_author = 2131888760;
	public static final int library_rxandroid_authorWebsite = 2131888761;
	public static final int library_rxandroid_classPath = 2131888762;
	public static final int library_rxandroid_isOpenSource = 2131888763;
	public static final int library_rxandroid_libraryDescription = 2131888764;
	public static final int library_rxandroid_libraryName = 2131888765;
	public static final int library_rxandroid_libraryVersion = 2131888766;
	public static final int library_rxandroid_libraryWebsite = 2131888767;
	public static final int library_rxandroid_licenseId = 2131888768;
	public static final int library_rxandroid_repositoryLink = 2131888769;
	public static final int library_rxjava_author = 2131888770;
	public static final int library_rxjava_authorWebsite = 2131888771;
	public static final int library_rxjava_classPath = 2131888772;
	public static final int library_rxjava_isOpenSource = 2131888773;
	public static final int library_rxjava_libraryDescription = 2131888774;
	public static final int library_rxjava_libraryName = 2131888775;
	public static final int library_rxjava_libraryVersion = 2131888776;
	public static final int library_rxjava_libraryWebsite = 2131888777;
	public static final int library_rxjava_licenseId = 2131888778;
	public static final int library_rxjava_repositoryLink = 2131888779;
	/**
	 * rxlifecycle starts at 2131888780, which is 0x7f120a8c. Its last two keys are declared in hex
	 * below, so this one group is written in two bases.
	 */
	public static final int library_rxlifecycle_author = 2131888780;
	public static final int library_rxlifecycle_authorWebsite = 2131888781;
	public static final int library_rxlifecycle_classPath = 2131888782;
	public static final int library_rxlifecycle_isOpenSource = 2131888783;
	public static final int library_rxlifecycle_libraryDescription = 2131888784;
	public static final int library_rxlifecycle_libraryName = 2131888785;
	public static final int library_rxlifecycle_libraryVersion = 2131888786;
	/**
	 * library_rxlifecycle_libraryWebsite, 2131888787, is 0x7f120a93. The hex field after it is
	 * 0x7f120a94, so the decimal run sits inside the same one-step sequence and only the base of
	 * the literal changes. Java treats both bases alike: 2131888787 == 0x7f120a93 is true.
	 */
	public static final int library_rxlifecycle_libraryWebsite = 2131888787;

    /**
     * These two keys complete rxlifecycle, whose ten ids span 0x7f120a8c to 0x7f120a95. From here
     * to nft_collect_original_button each hex id is one above the last, 0xbe2 − 0xa94 = 334 steps.
     */
    public static final int library_rxlifecycle_licenseId = 0x7f120a94;
    public static final int library_rxlifecycle_repositoryLink = 0x7f120a95;
    /**
     * seismic has all twelve keys, 0x7f120a96 to 0x7f120aa1. Its year key is the last one before
     * side_menu_android.
     */
    public static final int library_seismic_author = 0x7f120a96;
    public static final int library_seismic_authorWebsite = 0x7f120a97;
    public static final int library_seismic_classPath = 0x7f120a98;
    public static final int library_seismic_isOpenSource = 0x7f120a99;
    public static final int library_seismic_libraryDescription = 0x7f120a9a;
    public static final int library_seismic_libraryName = 0x7f120a9b;
    public static final int library_seismic_libraryVersion = 0x7f120a9c;
    public static final int library_seismic_libraryWebsite = 0x7f120a9d;
    public static final int library_seismic_licenseId = 0x7f120a9e;
    public static final int library_seismic_owner = 0x7f120a9f;
    public static final int library_seismic_repositoryLink = 0x7f120aa0;
    public static final int library_seismic_year = 0x7f120aa1;
    /**
     * side_menu_android (from 0x7f120aa2) precedes simpleratingview (from 0x7f120aac) because 'd'
     * < 'm' at the third letter. Both have ten keys.
     */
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
    /**
     * sticky_headers_recyclerview (0x7f120aca to 0x7f120ad3) precedes stickylistheaders
     * (0x7f120ad4 to 0x7f120add) because the underscore (0x5f) is below 'l' (0x6c).
     */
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
    /**
     * sugarorm has nine ids, 0x7f120ae8 to 0x7f120af0, and no licenseId. Its license text is held
     * under libray_sugarorm_licenseContent.
     */
    public static final int library_sugarorm_author = 0x7f120ae8;
    public static final int library_sugarorm_authorWebsite = 0x7f120ae9;
    public static final int library_sugarorm_classPath = 0x7f120aea;
    public static final int library_sugarorm_isOpenSource = 0x7f120aeb;
    public static final int library_sugarorm_libraryDescription = 0x7f120aec;
    public static final int library_sugarorm_libraryName = 0x7f120aed;
    public static final int library_sugarorm_libraryVersion = 0x7f120aee;
    public static final int library_sugarorm_libraryWebsite = 0x7f120aef;
    public static final int library_sugarorm_repositoryLink = 0x7f120af0;
    /**
     * support_annotations has nine ids with no classPath (0x7f120af1 to 0x7f120af9). It precedes
     * support_v4 (ten ids, 0x7f120afa to 0x7f120b03) because 'a' < 'v'.
     */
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
    /**
     * systembartint has all twelve keys, 0x7f120b0e to 0x7f120b19. It is followed by textdrawable,
     * useravatarspack and volleyplus with ten each.
     */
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
    /**
     * zxingandroidembedded has nine ids, 0x7f120b38 to 0x7f120b40, with no classPath. Its
     * repositoryLink key is the highest library_ id in the class.
     */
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
     * libray_ holds licenseContent, licenseLink and licenseVersion for glide and paymill, and only
     * licenseContent for sugarorm, 0x7f120b41 to 0x7f120b47. It sorts after every library_ name
     * because the sixth letters compare as 'r' < 'y'.
     */
    public static final int libray_glide_licenseContent = 0x7f120b41;
    public static final int libray_glide_licenseLink = 0x7f120b42;
    public static final int libray_glide_licenseVersion = 0x7f120b43;
    public static final int libray_paymill_licenseContent = 0x7f120b44;
    public static final int libray_paymill_licenseLink = 0x7f120b45;
    public static final int libray_paymill_licenseVersion = 0x7f120b46;
    public static final int libray_sugarorm_licenseContent = 0x7f120b47;
    /**
     * Nine license groups with the same four keys in the same order (licenseDescription,
     * licenseName, licenseShortDescription, licenseWebsite), 36 ids from 0x7f120b48 to 0x7f120b6b.
     * A group's keys sit at its first id plus 0 to 3; for example license_mit_ is 0x7f120b68 to
     * 0x7f120b6b. The capitalised Apache_2_0 and SIL_OFL_1_1 come before the lowercase names.
     */
    public static final int license_Apache_2_0_licenseDescription = 0x7f120b48;
    public static final int license_Apache_2_0_licenseName = 0x7f120b49;
    public static final int license_Apache_2_0_licenseShortDescription = 0x7f120b4a;
    public static final int license_Apache_2_0_licenseWebsite = 0x7f120b4b;
    public static final int license_SIL_OFL_1_1_licenseDescription = 0x7f120b4c;
    public static final int license_SIL_OFL_1_1_licenseName = 0x7f120b4d;
    public static final int license_SIL_OFL_1_1_licenseShortDescription = 0x7f120b4e;
    public static final int license_SIL_OFL_1_1_licenseWebsite = 0x7f120b4f;
    public static final int license_bsd_2_licenseDescription = 0x7f120b50;
    public static final int license_bsd_2_licenseName = 0x7f120b51;
    public static final int license_bsd_2_licenseShortDescription = 0x7f120b52;
    public static final int license_bsd_2_licenseWebsite = 0x7f120b53;
    public static final int license_bsd_3_licenseDescription = 0x7f120b54;
    public static final int license_bsd_3_licenseName = 0x7f120b55;
    public static final int license_bsd_3_licenseShortDescription = 0x7f120b56;
    public static final int license_bsd_3_licenseWebsite = 0x7f120b57;
    /**
     * cc0_10 (from 0x7f120b58) precedes cc30 and cc40 because the character after "cc" is compared
     * first: '0' < '3' < '4'.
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
     * like_like_error and like_unlike_error (0x7f120b6c, 0x7f120b6d) follow the license_ ids since
     * "lik" is above "lic". linked_channels (0x7f120b6e) follows them because 'k' < 'n'.
     */
    public static final int like_like_error = 0x7f120b6c;
    public static final int like_unlike_error = 0x7f120b6d;
    public static final int linked_channels = 0x7f120b6e;
    /**
     * Nine login_ ids, 0x7f120b6f to 0x7f120b77. The email and password messages sit under their
     * field stems, and login_phone (0x7f120b75) precedes login_phone_error_banned (0x7f120b76)
     * because a name sorts before any longer name it is the start of.
     */
    public static final int login_credentials_not_valid_toast = 0x7f120b6f;
    public static final int login_email_error_empty = 0x7f120b70;
    public static final int login_email_error_not_valid = 0x7f120b71;
    public static final int login_invalid_code = 0x7f120b72;
    public static final int login_password_error_empty = 0x7f120b73;
    public static final int login_password_error_too_short = 0x7f120b74;
    public static final int login_phone = 0x7f120b75;
    public static final int login_phone_error_banned = 0x7f120b76;
    public static final int login_scan_qr_code = 0x7f120b77;
    /**
     * Seven lottery_ ids, 0x7f120b78 to 0x7f120b7e: three lottery_dark_ and four lottery_wallet_
     * names, each set in alphabetical order.
     */
    public static final int lottery_dark_bottom_text = 0x7f120b78;
    public static final int lottery_dark_subtitle = 0x7f120b79;
    public static final int lottery_dark_title = 0x7f120b7a;
    public static final int lottery_wallet_body = 0x7f120b7b;
    public static final int lottery_wallet_bottom = 0x7f120b7c;
    public static final int lottery_wallet_details = 0x7f120b7d;
    public static final int lottery_wallet_title = 0x7f120b7e;
    public static final int made_in_europe = 0x7f120b7f;
    /**
     * Eight main_content_ ids, 0x7f120b80 to 0x7f120b87. main_content_audience_comments_button
     * precedes its _more_replies extension, one id lower. main_dialog_positive (0x7f120b88)
     * follows because 'c' < 'd'.
     */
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
     * Twenty material_ ids, 0x7f120b89 to 0x7f120b9c, covering clock, hour and minute selection,
     * motion easing, slider and time picker names. They are separate from the mtrl_ ids further
     * down.
     */
    public static final int material_clock_display_divider = 0x7f120b89;
    public static final int material_clock_toggle_content_description = 0x7f120b8a;
    public static final int material_hour_selection = 0x7f120b8b;
    public static final int material_hour_suffix = 0x7f120b8c;
    public static final int material_minute_selection = 0x7f120b8d;
    public static final int material_minute_suffix = 0x7f120b8e;
    /**
     * Five material_motion_easing_ ids, 0x7f120b8f to 0x7f120b93, from accelerated to standard.
     * The slider's range_end (0x7f120b94) precedes range_start (0x7f120b95) because 'e' < 's'.
     */
    public static final int material_motion_easing_accelerated = 0x7f120b8f;
    public static final int material_motion_easing_decelerated = 0x7f120b90;
    public static final int material_motion_easing_emphasized = 0x7f120b91;
    public static final int material_motion_easing_linear = 0x7f120b92;
    public static final int material_motion_easing_standard = 0x7f120b93;
    public static final int material_slider_range_end = 0x7f120b94;
    public static final int material_slider_range_start = 0x7f120b95;
    /**
     * Seven material_timepicker_ ids, 0x7f120b96 to 0x7f120b9c. am and pm are not adjacent
     * (0x7f120b96 and 0x7f120b9a) because clock_mode_description, hour and minute sort between
     * them.
     */
    public static final int material_timepicker_am = 0x7f120b96;
    public static final int material_timepicker_clock_mode_description = 0x7f120b97;
    public static final int material_timepicker_hour = 0x7f120b98;
    public static final int material_timepicker_minute = 0x7f120b99;
    public static final int material_timepicker_pm = 0x7f120b9a;
    public static final int material_timepicker_select_time = 0x7f120b9b;
    public static final int material_timepicker_text_input_mode_description = 0x7f120b9c;
    /**
     * media_status_processing (0x7f120b9e) and common_status_processing (0x7f12012f) are different
     * ids, so the two strings can be worded and edited apart.
     */
    public static final int media_status_in_review = 0x7f120b9d;
    public static final int media_status_processing = 0x7f120b9e;
    public static final int message_title = 0x7f120b9f;
    public static final int minutes_seconds = 0x7f120ba0;
    /**
     * Thirty-five mtrl_ ids, 0x7f120ba1 to 0x7f120bc3: badge and chip descriptions, then
     * thirty-one mtrl_picker_ names starting at 0x7f120ba5.
     */
    public static final int mtrl_badge_numberless_content_description = 0x7f120ba1;
    public static final int mtrl_chip_close_icon_content_description = 0x7f120ba2;
    public static final int mtrl_exceed_max_badge_number_content_description = 0x7f120ba3;
    public static final int mtrl_exceed_max_badge_number_suffix = 0x7f120ba4;
    /**
     * The picker ids group by stem. date_header_ and range_header_ each have selected, title and
     * unselected forms, range_header_ also has only_end_selected and only_start_selected, and
     * text_input_ has day, month and year abbreviations plus date hints.
     */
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
     * Thirty-one nft_ ids, 0x7f120bc4 to 0x7f120be2. nft_accept_payments_ takes six of them
     * (0x7f120bc4 to 0x7f120bc9), and nft_bank_account_ six more (0x7f120bcd to 0x7f120bd2).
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
    /**
     * Ten nft_checkout_ ids, 0x7f120bd8 to 0x7f120be1. The three transaction_failed names are
     * consecutive, with the bare name first (0x7f120bdf) and its _nft_sold and _window_closed
     * extensions after it.
     */
    public static final int nft_checkout_acknowledge = 0x7f120bd8;
    public static final int nft_checkout_choose_payment_method = 0x7f120bd9;
    public static final int nft_checkout_donation = 0x7f120bda;
    public static final int nft_checkout_donation_description = 0x7f120bdb;
    public static final int nft_checkout_pay_value = 0x7f120bdc;
    public static final int nft_checkout_terms_conditions = 0x7f120bdd;
    public static final int nft_checkout_title = 0x7f120bde;
    public static final int nft_checkout_transaction_failed = 0x7f120bdf;
    public static final int nft_checkout_transaction_failed_nft_sold = 0x7f120be0;
    public static final int nft_checkout_transaction_failed_window_closed = 0x7f120be1;
    /**
     * nft_collect_original_button (0x7f120be2) ends the one-step hex run. The next nft_ id in name
     * order, nft_delete_sale_confirmation, is declared further down at 0x7f120be4.
     */
    public static final int nft_collect_original_button = 0x7f120be2;

    /**
     * Eight validation_ ids from 0x7f120ca2. Each rule is given for name and for username, and the
     * name form comes first and one id lower: validation_blank_name is 0x7f120ca2 and
     * validation_blank_username is 0x7f120ca3.
     */
    public static final int validation_blank_name = 0x7f120ca2;
    public static final int validation_blank_username = 0x7f120ca3;
    public static final int validation_invalid_characters_name = 0x7f120ca5;
    public static final int validation_invalid_characters_username = 0x7f120ca6;
    public static final int validation_too_long_name = 0x7f120ca7;
    public static final int validation_too_long_username = 0x7f120ca8;
    public static final int validation_too_short_name = 0x7f120ca9;
    public static final int validation_too_short_username = 0x7f120caa;

    /**
     * error_generic (0x7f120318) and error_unknown (0x7f120320) sit far below the nft_ ids around
     * them, yet their values fall where their names fall alphabetically, between cp_CY_name
     * (0x7f120171) and library_AdjustableImageView_libraryDescription (0x7f120449). In decimal
     * they are 2131886872 and 2131886880. Someone matching a value to a name has to search the
     * whole class, not just the spot where the value would fit.
     */
    public static final int error_generic = 0x7f120318;
    public static final int error_unknown = 0x7f120320;
    /**
     * These nft_ ids continue the name order above nft_collect_original_button, from
     * nft_delete_sale_confirmation (0x7f120be4) up to nft_validation_window_too_long (0x7f120c3e),
     * and they rise with each declaration.
     */
    public static final int nft_delete_sale_confirmation = 0x7f120be4;
    public static final int nft_error_royalties_blocked = 0x7f120bea;
    public static final int nft_hide_description = 0x7f120bf8;
    public static final int nft_list_for_sale = 0x7f120bf9;
    public static final int nft_no_description = 0x7f120bfa;
    public static final int nft_pricing_final_revenue_fixed = 0x7f120c0a;
    public static final int nft_pricing_final_revenue_window = 0x7f120c0b;
    public static final int nft_pricing_royalties_fees = 0x7f120c14;
    public static final int nft_set_bank_account = 0x7f120c18;
    public static final int nft_setup_payments_country = 0x7f120c1a;
    /**
     * nft_show_description, nft_show_less and nft_show_more hold 0x7f120c1d to 0x7f120c1f, while
     * nft_hide_description is 0x7f120bf8. Paired show and hide names are separate ids that need
     * not be near each other in value.
     */
    public static final int nft_show_description = 0x7f120c1d;
    public static final int nft_show_less = 0x7f120c1e;
    public static final int nft_show_more = 0x7f120c1f;
    public static final int nft_stripe_kyc_not_allowed = 0x7f120c22;
    public static final int nft_time_window_closes = 0x7f120c24;
    public static final int nft_time_window_opens = 0x7f120c27;
    public static final int nft_time_window_purchase_message = 0x7f120c29;
    /**
     * Ten nft_validation_ ids, 0x7f120c35 to 0x7f120c3e, each one above the last. The too_high_
     * side has price, price_increase, royalties and units; the too_low_ side has price,
     * price_increase and units. There is no nft_validation_too_low_royalties field.
     */
    public static final int nft_validation_invalid_shares = 0x7f120c35;
    public static final int nft_validation_past_window = 0x7f120c36;
    public static final int nft_validation_too_high_price = 0x7f120c37;
    public static final int nft_validation_too_high_price_increase = 0x7f120c38;
    public static final int nft_validation_too_high_royalties = 0x7f120c39;
    public static final int nft_validation_too_high_units = 0x7f120c3a;
    public static final int nft_validation_too_low_price = 0x7f120c3b;
    public static final int nft_validation_too_low_price_increase = 0x7f120c3c;
    public static final int nft_validation_too_low_units = 0x7f120c3d;
    public static final int nft_validation_window_too_long = 0x7f120c3e;
    /**
     * registration_back_not_allowed (0x7f120c5f) falls between the nft_ and validation_ ids, as
     * 'r' sorts between 'n' and 'v'.
     */
    public static final int registration_back_not_allowed = 0x7f120c5f;
    /**
     * validation_age_too_young and validation_birthday_invalid (0x7f120ca0, 0x7f120ca1) sit just
     * below validation_blank_name (0x7f120ca2), matching their place in alphabetical order ('a' <
     * 'bi' < 'bl'), although they are declared after it.
     */
    public static final int validation_age_too_young = 0x7f120ca0;
    public static final int validation_birthday_invalid = 0x7f120ca1;
    /**
     * verification_terms_link (0x7f120cb0) and the warning_terminate_account pair (0x7f120cdc,
     * 0x7f120cdd) follow the validation_ ids, since "ver" sorts above "val" and 'w' above 'v'.
     */
    public static final int verification_terms_link = 0x7f120cb0;
    public static final int warning_terminate_account = 0x7f120cdc;
    public static final int warning_terminate_account_message = 0x7f120cdd;
    /**
     * The your_ ids are the highest in the class. your_post_delete, your_post_edit and
     * your_post_share are consecutive at 0x7f120d09 to 0x7f120d0b, while the topics pair sits at
     * 0x7f120d4b and 0x7f120d4c.
     */
    public static final int your_post_delete = 0x7f120d09;
    public static final int your_post_edit = 0x7f120d0a;
    public static final int your_post_share = 0x7f120d0b;
    public static final int your_tags_counter = 0x7f120d14;
    public static final int your_terms_disclaimer = 0x7f120d17;
    public static final int your_topics_featured = 0x7f120d4b;
    public static final int your_topics_subscribed = 0x7f120d4c;
    /**
     * your_verification_required holds 0x7f120d55, the largest id declared here: 0xd55 = 3413
     * above 0x7f120000, which is 2131889493 in decimal.
     */
    public static final int your_verification_required = 0x7f120d55;
}
