package tv.subs.android;

// Style resource identifiers.
public final class R$style {
    public static final int AppTheme_FullScreenDialog = 0x7f130010;
}
