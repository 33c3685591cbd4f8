package tv.subs.android;

// Drawable resource ids; this run holds the emoji drawables.
public final class R$drawable {

    /**
     * Each id packs three fields as 0xPPTTEEEE: package 0x7f, type 0x08 and a 16-bit entry index.
     * All drawables share the 0x7f08 prefix, and only the low half counts up. Here that runs from
     * 0x064d to 0x0793, which is 327 consecutive ids.
     */
    public static final int emoji_google_1f5bc = 0x7f08064d;
    public static final int emoji_google_1f5c2 = 0x7f08064e;
    public static final int emoji_google_1f5c3 = 0x7f08064f;
    public static final int emoji_google_1f5c4 = 0x7f080650;
    public static final int emoji_google_1f5d1 = 0x7f080651;
    public static final int emoji_google_1f5d2 = 0x7f080652;
    public static final int emoji_google_1f5d3 = 0x7f080653;
    public static final int emoji_google_1f5dc = 0x7f080654;
    public static final int emoji_google_1f5dd = 0x7f080655;
    public static final int emoji_google_1f5de = 0x7f080656;
    /**
     * An id cannot be worked out from a code point, because unassigned code points take no slot.
     * For example, 1f5dc to 1f5dd to 1f5de to 1f5e1 skips 1f5df and 1f5e0, yet the ids still step
     * 0x0654, 0x0655, 0x0656, 0x0657.
     */
    public static final int emoji_google_1f5e1 = 0x7f080657;
    public static final int emoji_google_1f5e3 = 0x7f080658;
    public static final int emoji_google_1f5e8 = 0x7f080659;
    public static final int emoji_google_1f5ef = 0x7f08065a;
    public static final int emoji_google_1f5f3 = 0x7f08065b;
    public static final int emoji_google_1f5fa = 0x7f08065c;
    public static final int emoji_google_1f5fb = 0x7f08065d;
    public static final int emoji_google_1f5fc = 0x7f08065e;
    public static final int emoji_google_1f5fd = 0x7f08065f;
    public static final int emoji_google_1f5fe = 0x7f080660;
    public static final int emoji_google_1f5ff = 0x7f080661;
    /**
     * Within an unbroken run, offsets do match: 1f600 is 0x0662 and 1f60a is 0x066c, both ten
     * apart. This breaks at the first missing code point or added variant, so nothing should
     * compute ids by adding to a base.
     */
    public static final int emoji_google_1f600 = 0x7f080662;
    public static final int emoji_google_1f601 = 0x7f080663;
    public static final int emoji_google_1f602 = 0x7f080664;
    public static final int emoji_google_1f603 = 0x7f080665;
    public static final int emoji_google_1f604 = 0x7f080666;
    public static final int emoji_google_1f605 = 0x7f080667;
    public static final int emoji_google_1f606 = 0x7f080668;
    public static final int emoji_google_1f607 = 0x7f080669;
    public static final int emoji_google_1f608 = 0x7f08066a;
    public static final int emoji_google_1f609 = 0x7f08066b;
    public static final int emoji_google_1f60a = 0x7f08066c;
    public static final int emoji_google_1f60b = 0x7f08066d;
    public static final int emoji_google_1f60c = 0x7f08066e;
    public static final int emoji_google_1f60d = 0x7f08066f;
    public static final int emoji_google_1f60e = 0x7f080670;
    public static final int emoji_google_1f60f = 0x7f080671;
    public static final int emoji_google_1f610 = 0x7f080672;
    public static final int emoji_google_1f611 = 0x7f080673;
    public static final int emoji_google_1f612 = 0x7f080674;
    public static final int emoji_google_1f613 = 0x7f080675;
    public static final int emoji_google_1f614 = 0x7f080676;
    public static final int emoji_google_1f615 = 0x7f080677;
    public static final int emoji_google_1f616 = 0x7f080678;
    public static final int emoji_google_1f617 = 0x7f080679;
    public static final int emoji_google_1f618 = 0x7f08067a;
    public static final int emoji_google_1f619 = 0x7f08067b;
    public static final int emoji_google_1f61a = 0x7f08067c;
    public static final int emoji_google_1f61b = 0x7f08067d;
    public static final int emoji_google_1f61c = 0x7f08067e;
    public static final int emoji_google_1f61d = 0x7f08067f;
    public static final int emoji_google_1f61e = 0x7f080680;
    public static final int emoji_google_1f61f = 0x7f080681;
    public static final int emoji_google_1f620 = 0x7f080682;
    public static final int emoji_google_1f621 = 0x7f080683;
    public static final int emoji_google_1f622 = 0x7f080684;
    public static final int emoji_google_1f623 = 0x7f080685;
    public static final int emoji_google_1f624 = 0x7f080686;
    public static final int emoji_google_1f625 = 0x7f080687;
    public static final int emoji_google_1f626 = 0x7f080688;
    public static final int emoji_google_1f627 = 0x7f080689;
    public static final int emoji_google_1f628 = 0x7f08068a;
    public static final int emoji_google_1f629 = 0x7f08068b;
    public static final int emoji_google_1f62a = 0x7f08068c;
    public static final int emoji_google_1f62b = 0x7f08068d;
    public static final int emoji_google_1f62c = 0x7f08068e;
    public static final int emoji_google_1f62d = 0x7f08068f;
    public static final int emoji_google_1f62e = 0x7f080690;
    public static final int emoji_google_1f62f = 0x7f080691;
    public static final int emoji_google_1f630 = 0x7f080692;
    public static final int emoji_google_1f631 = 0x7f080693;
    public static final int emoji_google_1f632 = 0x7f080694;
    public static final int emoji_google_1f633 = 0x7f080695;
    public static final int emoji_google_1f634 = 0x7f080696;
    public static final int emoji_google_1f635 = 0x7f080697;
    public static final int emoji_google_1f636 = 0x7f080698;
    public static final int emoji_google_1f637 = 0x7f080699;
    public static final int emoji_google_1f638 = 0x7f08069a;
    public static final int emoji_google_1f639 = 0x7f08069b;
    public static final int emoji_google_1f63a = 0x7f08069c;
    public static final int emoji_google_1f63b = 0x7f08069d;
    public static final int emoji_google_1f63c = 0x7f08069e;
    public static final int emoji_google_1f63d = 0x7f08069f;
    public static final int emoji_google_1f63e = 0x7f0806a0;
    public static final int emoji_google_1f63f = 0x7f0806a1;
    public static final int emoji_google_1f640 = 0x7f0806a2;
    public static final int emoji_google_1f641 = 0x7f0806a3;
    public static final int emoji_google_1f642 = 0x7f0806a4;
    public static final int emoji_google_1f643 = 0x7f0806a5;
    public static final int emoji_google_1f644 = 0x7f0806a6;
    public static final int emoji_google_1f645 = 0x7f0806a7;
    /**
     * In these names an underscore joins the code points of one sequence. Here 1f3fb to 1f3ff are
     * the five Unicode skin-tone modifiers, each placed straight after the base emoji it changes.
     */
    public static final int emoji_google_1f645_1f3fb = 0x7f0806a8;
    /**
     * A sequence with a gender sign is the base, an optional tone, 200d (zero-width joiner), 2642
     * or 2640 and fe0f (emoji presentation selector). A name sorts just after its shorter prefix,
     * so each toned gendered entry follows the toned entry it extends.
     */
    public static final int emoji_google_1f645_1f3fb_200d_2642_fe0f = 0x7f0806a9;
    public static final int emoji_google_1f645_1f3fc = 0x7f0806aa;
    public static final int emoji_google_1f645_1f3fc_200d_2642_fe0f = 0x7f0806ab;
    public static final int emoji_google_1f645_1f3fd = 0x7f0806ac;
    public static final int emoji_google_1f645_1f3fd_200d_2642_fe0f = 0x7f0806ad;
    public static final int emoji_google_1f645_1f3fe = 0x7f0806ae;
    public static final int emoji_google_1f645_1f3fe_200d_2642_fe0f = 0x7f0806af;
    public static final int emoji_google_1f645_1f3ff = 0x7f0806b0;
    public static final int emoji_google_1f645_1f3ff_200d_2642_fe0f = 0x7f0806b1;
    /**
     * The untoned gendered variant comes last in its family, after every 1f3f* entry, because "2"
     * sorts after "1" at the same position. A lookup that walks ids from the base entry must go
     * past all ten toned entries to reach it.
     */
    public static final int emoji_google_1f645_200d_2642_fe0f = 0x7f0806b2;
    /**
     * A family with five tones and gendered variants takes twelve ids: base, five tones, five
     * toned gendered and one untoned gendered. For example, 1f645 is 0x06a7 and the next family,
     * 1f646, starts at 0x06a7 + 12 = 0x06b3.
     */
    public static final int emoji_google_1f646 = 0x7f0806b3;
    public static final int emoji_google_1f646_1f3fb = 0x7f0806b4;
    public static final int emoji_google_1f646_1f3fb_200d_2642_fe0f = 0x7f0806b5;
    public static final int emoji_google_1f646_1f3fc = 0x7f0806b6;
    public static final int emoji_google_1f646_1f3fc_200d_2642_fe0f = 0x7f0806b7;
    public static final int emoji_google_1f646_1f3fd = 0x7f0806b8;
    public static final int emoji_google_1f646_1f3fd_200d_2642_fe0f = 0x7f0806b9;
    public static final int emoji_google_1f646_1f3fe = 0x7f0806ba;
    public static final int emoji_google_1f646_1f3fe_200d_2642_fe0f = 0x7f0806bb;
    public static final int emoji_google_1f646_1f3ff = 0x7f0806bc;
    public static final int emoji_google_1f646_1f3ff_200d_2642_fe0f = 0x7f0806bd;
    public static final int emoji_google_1f646_200d_2642_fe0f = 0x7f0806be;
    /**
     * Each family here carries only one gender sign: 1f645, 1f646, 1f64b, 1f64d and 1f64e use
     * 2642, while 1f647, 1f6a3, 1f6b4, 1f6b5 and 1f6b6 use 2640. A sequence with the other sign
     * has no constant in this run.
     */
    public static final int emoji_google_1f647 = 0x7f0806bf;
    public static final int emoji_google_1f647_1f3fb = 0x7f0806c0;
    public static final int emoji_google_1f647_1f3fb_200d_2640_fe0f = 0x7f0806c1;
    public static final int emoji_google_1f647_1f3fc = 0x7f0806c2;
    public static final int emoji_google_1f647_1f3fc_200d_2640_fe0f = 0x7f0806c3;
    public static final int emoji_google_1f647_1f3fd = 0x7f0806c4;
    public static final int emoji_google_1f647_1f3fd_200d_2640_fe0f = 0x7f0806c5;
    public static final int emoji_google_1f647_1f3fe = 0x7f0806c6;
    public static final int emoji_google_1f647_1f3fe_200d_2640_fe0f = 0x7f0806c7;
    public static final int emoji_google_1f647_1f3ff = 0x7f0806c8;
    public static final int emoji_google_1f647_1f3ff_200d_2640_fe0f = 0x7f0806c9;
    public static final int emoji_google_1f647_200d_2640_fe0f = 0x7f0806ca;
    /**
     * Entries with no modifiers take one id each, so 1f648, 1f649 and 1f64a sit at 0x06cb, 0x06cc
     * and 0x06cd with nothing between them.
     */
    public static final int emoji_google_1f648 = 0x7f0806cb;
    public static final int emoji_google_1f649 = 0x7f0806cc;
    public static final int emoji_google_1f64a = 0x7f0806cd;
    public static final int emoji_google_1f64b = 0x7f0806ce;
    public static final int emoji_google_1f64b_1f3fb = 0x7f0806cf;
    public static final int emoji_google_1f64b_1f3fb_200d_2642_fe0f = 0x7f0806d0;
    public static final int emoji_google_1f64b_1f3fc = 0x7f0806d1;
    public static final int emoji_google_1f64b_1f3fc_200d_2642_fe0f = 0x7f0806d2;
    public static final int emoji_google_1f64b_1f3fd = 0x7f0806d3;
    public static final int emoji_google_1f64b_1f3fd_200d_2642_fe0f = 0x7f0806d4;
    public static final int emoji_google_1f64b_1f3fe = 0x7f0806d5;
    public static final int emoji_google_1f64b_1f3fe_200d_2642_fe0f = 0x7f0806d6;
    public static final int emoji_google_1f64b_1f3ff = 0x7f0806d7;
    public static final int emoji_google_1f64b_1f3ff_200d_2642_fe0f = 0x7f0806d8;
    public static final int emoji_google_1f64b_200d_2642_fe0f = 0x7f0806d9;
    /**
     * A family with tones but no gendered forms takes six ids. For example, 1f64c runs 0x06da to
     * 0x06df, and 1f64d starts at 0x06e0.
     */
    public static final int emoji_google_1f64c = 0x7f0806da;
    public static final int emoji_google_1f64c_1f3fb = 0x7f0806db;
    public static final int emoji_google_1f64c_1f3fc = 0x7f0806dc;
    public static final int emoji_google_1f64c_1f3fd = 0x7f0806dd;
    public static final int emoji_google_1f64c_1f3fe = 0x7f0806de;
    public static final int emoji_google_1f64c_1f3ff = 0x7f0806df;
    public static final int emoji_google_1f64d = 0x7f0806e0;
    public static final int emoji_google_1f64d_1f3fb = 0x7f0806e1;
    public static final int emoji_google_1f64d_1f3fb_200d_2642_fe0f = 0x7f0806e2;
    public static final int emoji_google_1f64d_1f3fc = 0x7f0806e3;
    public static final int emoji_google_1f64d_1f3fc_200d_2642_fe0f = 0x7f0806e4;
    public static final int emoji_google_1f64d_1f3fd = 0x7f0806e5;
    public static final int emoji_google_1f64d_1f3fd_200d_2642_fe0f = 0x7f0806e6;
    public static final int emoji_google_1f64d_1f3fe = 0x7f0806e7;
    public static final int emoji_google_1f64d_1f3fe_200d_2642_fe0f = 0x7f0806e8;
    public static final int emoji_google_1f64d_1f3ff = 0x7f0806e9;
    public static final int emoji_google_1f64d_1f3ff_200d_2642_fe0f = 0x7f0806ea;
    public static final int emoji_google_1f64d_200d_2642_fe0f = 0x7f0806eb;
    public static final int emoji_google_1f64e = 0x7f0806ec;
    public static final int emoji_google_1f64e_1f3fb = 0x7f0806ed;
    public static final int emoji_google_1f64e_1f3fb_200d_2642_fe0f = 0x7f0806ee;
    public static final int emoji_google_1f64e_1f3fc = 0x7f0806ef;
    public static final int emoji_google_1f64e_1f3fc_200d_2642_fe0f = 0x7f0806f0;
    public static final int emoji_google_1f64e_1f3fd = 0x7f0806f1;
    public static final int emoji_google_1f64e_1f3fd_200d_2642_fe0f = 0x7f0806f2;
    public static final int emoji_google_1f64e_1f3fe = 0x7f0806f3;
    public static final int emoji_google_1f64e_1f3fe_200d_2642_fe0f = 0x7f0806f4;
    public static final int emoji_google_1f64e_1f3ff = 0x7f0806f5;
    public static final int emoji_google_1f64e_1f3ff_200d_2642_fe0f = 0x7f0806f6;
    public static final int emoji_google_1f64e_200d_2642_fe0f = 0x7f0806f7;
    public static final int emoji_google_1f64f = 0x7f0806f8;
    public static final int emoji_google_1f64f_1f3fb = 0x7f0806f9;
    public static final int emoji_google_1f64f_1f3fc = 0x7f0806fa;
    public static final int emoji_google_1f64f_1f3fd = 0x7f0806fb;
    public static final int emoji_google_1f64f_1f3fe = 0x7f0806fc;
    public static final int emoji_google_1f64f_1f3ff = 0x7f0806fd;
    /**
     * The jump from 1f64f to 1f680 leaves no gap in ids: 1f64f_1f3ff is 0x06fd and 1f680 is
     * 0x06fe.
     */
    public static final int emoji_google_1f680 = 0x7f0806fe;
    public static final int emoji_google_1f681 = 0x7f0806ff;
    public static final int emoji_google_1f682 = 0x7f080700;
    public static final int emoji_google_1f683 = 0x7f080701;
    public static final int emoji_google_1f684 = 0x7f080702;
    public static final int emoji_google_1f685 = 0x7f080703;
    public static final int emoji_google_1f686 = 0x7f080704;
    public static final int emoji_google_1f687 = 0x7f080705;
    public static final int emoji_google_1f688 = 0x7f080706;
    public static final int emoji_google_1f689 = 0x7f080707;
    public static final int emoji_google_1f68a = 0x7f080708;
    public static final int emoji_google_1f68b = 0x7f080709;
    public static final int emoji_google_1f68c = 0x7f08070a;
    public static final int emoji_google_1f68d = 0x7f08070b;
    public static final int emoji_google_1f68e = 0x7f08070c;
    public static final int emoji_google_1f68f = 0x7f08070d;
    public static final int emoji_google_1f690 = 0x7f08070e;
    public static final int emoji_google_1f691 = 0x7f08070f;
    public static final int emoji_google_1f692 = 0x7f080710;
    public static final int emoji_google_1f693 = 0x7f080711;
    public static final int emoji_google_1f694 = 0x7f080712;
    public static final int emoji_google_1f695 = 0x7f080713;
    public static final int emoji_google_1f696 = 0x7f080714;
    public static final int emoji_google_1f697 = 0x7f080715;
    public static final int emoji_google_1f698 = 0x7f080716;
    public static final int emoji_google_1f699 = 0x7f080717;
    public static final int emoji_google_1f69a = 0x7f080718;
    public static final int emoji_google_1f69b = 0x7f080719;
    public static final int emoji_google_1f69c = 0x7f08071a;
    public static final int emoji_google_1f69d = 0x7f08071b;
    public static final int emoji_google_1f69e = 0x7f08071c;
    public static final int emoji_google_1f69f = 0x7f08071d;
    public static final int emoji_google_1f6a0 = 0x7f08071e;
    public static final int emoji_google_1f6a1 = 0x7f08071f;
    public static final int emoji_google_1f6a2 = 0x7f080720;
    public static final int emoji_google_1f6a3 = 0x7f080721;
    public static final int emoji_google_1f6a3_1f3fb = 0x7f080722;
    public static final int emoji_google_1f6a3_1f3fb_200d_2640_fe0f = 0x7f080723;
    public static final int emoji_google_1f6a3_1f3fc = 0x7f080724;
    public static final int emoji_google_1f6a3_1f3fc_200d_2640_fe0f = 0x7f080725;
    public static final int emoji_google_1f6a3_1f3fd = 0x7f080726;
    public static final int emoji_google_1f6a3_1f3fd_200d_2640_fe0f = 0x7f080727;
    public static final int emoji_google_1f6a3_1f3fe = 0x7f080728;
    public static final int emoji_google_1f6a3_1f3fe_200d_2640_fe0f = 0x7f080729;
    public static final int emoji_google_1f6a3_1f3ff = 0x7f08072a;
    public static final int emoji_google_1f6a3_1f3ff_200d_2640_fe0f = 0x7f08072b;
    public static final int emoji_google_1f6a3_200d_2640_fe0f = 0x7f08072c;
    public static final int emoji_google_1f6a4 = 0x7f08072d;
    public static final int emoji_google_1f6a5 = 0x7f08072e;
    public static final int emoji_google_1f6a6 = 0x7f08072f;
    public static final int emoji_google_1f6a7 = 0x7f080730;
    public static final int emoji_google_1f6a8 = 0x7f080731;
    public static final int emoji_google_1f6a9 = 0x7f080732;
    public static final int emoji_google_1f6aa = 0x7f080733;
    public static final int emoji_google_1f6ab = 0x7f080734;
    public static final int emoji_google_1f6ac = 0x7f080735;
    public static final int emoji_google_1f6ad = 0x7f080736;
    public static final int emoji_google_1f6ae = 0x7f080737;
    public static final int emoji_google_1f6af = 0x7f080738;
    public static final int emoji_google_1f6b0 = 0x7f080739;
    public static final int emoji_google_1f6b1 = 0x7f08073a;
    public static final int emoji_google_1f6b2 = 0x7f08073b;
    public static final int emoji_google_1f6b3 = 0x7f08073c;
    public static final int emoji_google_1f6b4 = 0x7f08073d;
    public static final int emoji_google_1f6b4_1f3fb = 0x7f08073e;
    public static final int emoji_google_1f6b4_1f3fb_200d_2640_fe0f = 0x7f08073f;
    public static final int emoji_google_1f6b4_1f3fc = 0x7f080740;
    public static final int emoji_google_1f6b4_1f3fc_200d_2640_fe0f = 0x7f080741;
    public static final int emoji_google_1f6b4_1f3fd = 0x7f080742;
    public static final int emoji_google_1f6b4_1f3fd_200d_2640_fe0f = 0x7f080743;
    public static final int emoji_google_1f6b4_1f3fe = 0x7f080744;
    public static final int emoji_google_1f6b4_1f3fe_200d_2640_fe0f = 0x7f080745;
    public static final int emoji_google_1f6b4_1f3ff = 0x7f080746;
    public static final int emoji_google_1f6b4_1f3ff_200d_2640_fe0f = 0x7f080747;
    public static final int emoji_google_1f6b4_200d_2640_fe0f = 0x7f080748;
    public static final int emoji_google_1f6b5 = 0x7f080749;
    public static final int emoji_google_1f6b5_1f3fb = 0x7f08074a;
    public static final int emoji_google_1f6b5_1f3fb_200d_2640_fe0f = 0x7f08074b;
    public static final int emoji_google_1f6b5_1f3fc = 0x7f08074c;
    public static final int emoji_google_1f6b5_1f3fc_200d_2640_fe0f = 0x7f08074d;
    public static final int emoji_google_1f6b5_1f3fd = 0x7f08074e;
    public static final int emoji_google_1f6b5_1f3fd_200d_2640_fe0f = 0x7f08074f;
    public static final int emoji_google_1f6b5_1f3fe = 0x7f080750;
    public static final int emoji_google_1f6b5_1f3fe_200d_2640_fe0f = 0x7f080751;
    public static final int emoji_google_1f6b5_1f3ff = 0x7f080752;
    public static final int emoji_google_1f6b5_1f3ff_200d_2640_fe0f = 0x7f080753;
    public static final int emoji_google_1f6b5_200d_2640_fe0f = 0x7f080754;
    public static final int emoji_google_1f6b6 = 0x7f080755;
    public static final int emoji_google_1f6b6_1f3fb = 0x7f080756;
    public static final int emoji_google_1f6b6_1f3fb_200d_2640_fe0f = 0x7f080757;
    public static final int emoji_google_1f6b6_1f3fc = 0x7f080758;
    public static final int emoji_google_1f6b6_1f3fc_200d_2640_fe0f = 0x7f080759;
    public static final int emoji_google_1f6b6_1f3fd = 0x7f08075a;
    public static final int emoji_google_1f6b6_1f3fd_200d_2640_fe0f = 0x7f08075b;
    public static final int emoji_google_1f6b6_1f3fe = 0x7f08075c;
    public static final int emoji_google_1f6b6_1f3fe_200d_2640_fe0f = 0x7f08075d;
    public static final int emoji_google_1f6b6_1f3ff = 0x7f08075e;
    public static final int emoji_google_1f6b6_1f3ff_200d_2640_fe0f = 0x7f08075f;
    public static final int emoji_google_1f6b6_200d_2640_fe0f = 0x7f080760;
    public static final int emoji_google_1f6b7 = 0x7f080761;
    public static final int emoji_google_1f6b8 = 0x7f080762;
    public static final int emoji_google_1f6b9 = 0x7f080763;
    public static final int emoji_google_1f6ba = 0x7f080764;
    public static final int emoji_google_1f6bb = 0x7f080765;
    public static final int emoji_google_1f6bc = 0x7f080766;
    public static final int emoji_google_1f6bd = 0x7f080767;
    public static final int emoji_google_1f6be = 0x7f080768;
    public static final int emoji_google_1f6bf = 0x7f080769;
    /**
     * 1f6c0 and 1f6cc take tone variants but no gendered forms, so each uses six ids, like 1f64c.
     */
    public static final int emoji_google_1f6c0 = 0x7f08076a;
    public static final int emoji_google_1f6c0_1f3fb = 0x7f08076b;
    public static final int emoji_google_1f6c0_1f3fc = 0x7f08076c;
    public static final int emoji_google_1f6c0_1f3fd = 0x7f08076d;
    public static final int emoji_google_1f6c0_1f3fe = 0x7f08076e;
    public static final int emoji_google_1f6c0_1f3ff = 0x7f08076f;
    public static final int emoji_google_1f6c1 = 0x7f080770;
    public static final int emoji_google_1f6c2 = 0x7f080771;
    public static final int emoji_google_1f6c3 = 0x7f080772;
    public static final int emoji_google_1f6c4 = 0x7f080773;
    public static final int emoji_google_1f6c5 = 0x7f080774;
    /**
     * The skip from 1f6c5 to 1f6cb costs no ids, so 1f6c5 is 0x0774 and 1f6cb is 0x0775.
     */
    public static final int emoji_google_1f6cb = 0x7f080775;
    public static final int emoji_google_1f6cc = 0x7f080776;
    public static final int emoji_google_1f6cc_1f3fb = 0x7f080777;
    public static final int emoji_google_1f6cc_1f3fc = 0x7f080778;
    public static final int emoji_google_1f6cc_1f3fd = 0x7f080779;
    public static final int emoji_google_1f6cc_1f3fe = 0x7f08077a;
    public static final int emoji_google_1f6cc_1f3ff = 0x7f08077b;
    public static final int emoji_google_1f6cd = 0x7f08077c;
    public static final int emoji_google_1f6ce = 0x7f08077d;
    public static final int emoji_google_1f6cf = 0x7f08077e;
    public static final int emoji_google_1f6d0 = 0x7f08077f;
    public static final int emoji_google_1f6d1 = 0x7f080780;
    public static final int emoji_google_1f6d2 = 0x7f080781;
    /**
     * Here the run jumps from 1f6d2 to 1f6e0, and later from 1f6e5 to 1f6e9, while ids still rise
     * by one at each step.
     */
    public static final int emoji_google_1f6e0 = 0x7f080782;
    public static final int emoji_google_1f6e1 = 0x7f080783;
    public static final int emoji_google_1f6e2 = 0x7f080784;
    public static final int emoji_google_1f6e3 = 0x7f080785;
    public static final int emoji_google_1f6e4 = 0x7f080786;
    public static final int emoji_google_1f6e5 = 0x7f080787;
    public static final int emoji_google_1f6e9 = 0x7f080788;
    public static final int emoji_google_1f6eb = 0x7f080789;
    public static final int emoji_google_1f6ec = 0x7f08078a;
    public static final int emoji_google_1f6f0 = 0x7f08078b;
    public static final int emoji_google_1f6f3 = 0x7f08078c;
    public static final int emoji_google_1f6f4 = 0x7f08078d;
    public static final int emoji_google_1f6f5 = 0x7f08078e;
    public static final int emoji_google_1f6f6 = 0x7f08078f;
    /**
     * 1f910 follows 1f6f6 because the names are compared as strings. "1f9" sorts after "1f6", so
     * the whole block sits after every 1f6 name, whatever code points are skipped between them.
     */
    public static final int emoji_google_1f910 = 0x7f080790;
    public static final int emoji_google_1f911 = 0x7f080791;
    public static final int emoji_google_1f912 = 0x7f080792;
    public static final int emoji_google_1f913 = 0x7f080793;
}
