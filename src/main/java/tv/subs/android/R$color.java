/*
 * Integer identifiers, one per color resource, that code passes by field name to color lookups.
 */
package tv.subs.android;

// Color resource identifiers.
public final class R$color {
    public static final int black = 0x7f060036;
    public static final int bottom_navigation_selected = 0x7f060045;
    public static final int bottom_navigation_unselected = 0x7f060046;
    public static final int bottom_navigation_unselected_white = 0x7f060047;
    public static final int colorAccent = 0x7f06005b;
    public static final int color_brand = 0x7f060073;
    public static final int drop_upcoming_background = 0x7f0600b9;
    public static final int status_bar_light = 0x7f060197;
    public static final int status_bar_primary = 0x7f0601a1;
    public static final int topic_add_icon_tint = 0x7f06020e;
    public static final int white = 0x7f060214;
}
