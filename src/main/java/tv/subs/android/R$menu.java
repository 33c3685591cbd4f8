/*
 * Menu identifiers passed by field name when menus are inflated.
 */
package tv.subs.android;

// Menu resource identifiers.
public final class R$menu {
    public static final int menu_create_nft = 0x7f0e0009;
    public static final int menu_nft_detail = 0x7f0e000a;
}
