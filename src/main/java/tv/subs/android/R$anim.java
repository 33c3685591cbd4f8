package tv.subs.android;

// Animation resource identifiers. aapt 1 gives resource type 1 to attr, so these names keep no number: the code names them through R.anim.
public final class R$anim {
    public static final int enter_from_left = 0x7f01001f;
    public static final int enter_from_right = 0x7f010020;
    public static final int exit_to_left = 0x7f010021;
    public static final int exit_to_right = 0x7f010022;
    public static final int slide_in_up = 0x7f01003e;
    public static final int slide_out_up = 0x7f01003f;
}
