package tv.subs.android;

// Font resource identifiers.
public final class R$font {
    public static final int main_font = 0x7f09000c;
}
