/*
 * Integer identifiers, one per layout resource, that code passes by field name when inflating
 * views. The constants are listed in ascending value order, which here is also alphabetical by
 * name. The values are not consecutive, so neighbouring names do not have neighbouring numbers.
 */
package tv.subs.android;

// Layout resource identifiers.
public final class R$layout {
    public static final int activity_fragment = 0x7f0d001f;
    public static final int activity_tags_subscriptions = 0x7f0d002a;
    public static final int bottom_sheet_comment_actions = 0x7f0d0035;
    public static final int bottom_sheet_currency_picker = 0x7f0d0036;
    public static final int bottom_sheet_window_length_picker = 0x7f0d003d;
    public static final int fragment_create_nft = 0x7f0d0073;
    public static final int fragment_emoticon_stickers = 0x7f0d0078;
    public static final int fragment_login_phone_number = 0x7f0d0090;
    public static final int fragment_nft_detail = 0x7f0d009c;
    public static final int item_ascii_sticker = 0x7f0d0106;
    public static final int item_audience_comment = 0x7f0d0107;
    public static final int item_audience_comment_load_more = 0x7f0d0108;
    public static final int item_audience_comments_header = 0x7f0d0109;
    public static final int item_co_creator_post = 0x7f0d010c;
    public static final int item_grid_header = 0x7f0d011a;
    public static final int item_profile_header = 0x7f0d0125;
    public static final int item_snippet = 0x7f0d0129;
    public static final int item_topic_divider = 0x7f0d012d;
    public static final int item_topic_hashtag = 0x7f0d012e;
    public static final int item_topic_no_results = 0x7f0d012f;
    public static final int item_topic_section_header = 0x7f0d0130;
    public static final int item_user_mention_suggestion = 0x7f0d0132;
    public static final int item_user_search_result = 0x7f0d0148;
    public static final int list_item_notification = 0x7f0d014c;
    public static final int list_item_share_option = 0x7f0d0157;
    public static final int list_item_share_search_header = 0x7f0d0158;
    public static final int view_camera_text_picker = 0x7f0d01e5;
    public static final int view_content_audience_list = 0x7f0d01e6;
    public static final int view_content_nft_button = 0x7f0d01ee;
    public static final int view_navigation_bar = 0x7f0d0208;
    public static final int view_nft_icon = 0x7f0d0209;
    public static final int view_post_loading_failed = 0x7f0d020b;
    public static final int view_tag = 0x7f0d0211;
    public static final int view_time_window_sale = 0x7f0d0212;
    public static final int view_user_suggestions = 0x7f0d0216;
    public static final int view_video_seek = 0x7f0d0217;
}
