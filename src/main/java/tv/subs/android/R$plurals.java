/*
 * Plural string identifiers. Each one is looked up together with a count, which picks the matching
 * quantity form.
 */
package tv.subs.android;

// Plurals resource identifiers.
public final class R$plurals {
    public static final int main_content_audience_comments = 0x7f100003;
    public static final int main_content_audience_hearts = 0x7f100005;
    public static final int main_content_audience_views = 0x7f100009;
}
