/* Stand-in replacement of AutoLinkTextView (com.luseen.autolinklibrary) for this project: the library is not served here; only the members the app calls. */
package com.luseen.autolinklibrary;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.util.Patterns;
import android.view.View;
import androidx.appcompat.widget.AppCompatTextView;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** A TextView that makes the links, mentions, hashtags (and a custom pattern) of its text clickable and reports the click. */
public class AutoLinkTextView extends AppCompatTextView {
    private static final Pattern HASHTAG = Pattern.compile("(?:^|\\s|$)#[\\p{L}0-9_]*");
    private static final Pattern MENTION = Pattern.compile("(?:^|\\s|$|[.])@[\\p{L}0-9_]*");
    private static final int DEFAULT_COLOR = Color.RED;

    private final List<AutoLinkMode> modes = new ArrayList<>();
    private AutoLinkOnClickListener listener;
    private String customRegex;
    private int hashtagModeColor = DEFAULT_COLOR;
    private int mentionModeColor = DEFAULT_COLOR;
    private int urlModeColor = DEFAULT_COLOR;
    private int phoneModeColor = DEFAULT_COLOR;
    private int emailModeColor = DEFAULT_COLOR;
    private int customModeColor = DEFAULT_COLOR;

    public AutoLinkTextView(Context context) {
        this(context, null);
    }

    public AutoLinkTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addAutoLinkMode(AutoLinkMode... autoLinkModes) {
        modes.addAll(Arrays.asList(autoLinkModes));
    }

    public void setCustomRegex(String regex) {
        customRegex = regex;
    }

    public void setAutoLinkOnClickListener(AutoLinkOnClickListener listener) {
        this.listener = listener;
    }

    public void setHashtagModeColor(int color) { hashtagModeColor = color; }

    public void setMentionModeColor(int color) { mentionModeColor = color; }

    public int getMentionTextColor() { return mentionModeColor; }

    public void setUrlModeColor(int color) { urlModeColor = color; }

    public void setPhoneModeColor(int color) { phoneModeColor = color; }

    public void setEmailModeColor(int color) { emailModeColor = color; }

    public void setCustomModeColor(int color) { customModeColor = color; }

    /** Sets the text with a clickable span on every match of the added modes. */
    public void setAutoLinkText(String text) {
        SpannableString spannable = new SpannableString(text);
        for (AutoLinkMode mode : modes) {
            Pattern pattern = patternOf(mode);
            if (pattern == null) continue;
            Matcher matcher = pattern.matcher(text);
            // Phone matches are not filtered by length here, while the library skips phone matches
            // of 8 characters or fewer.
            while (matcher.find()) {
                int start = matcher.start();
                int end = matcher.end();
                if (end <= start || spannable.getSpans(start, end, LinkSpan.class).length > 0) continue;
                spannable.setSpan(new LinkSpan(mode, text.substring(start, end), colorOf(mode)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        setText(spannable);
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    private Pattern patternOf(AutoLinkMode mode) {
        switch (mode) {
            case MODE_HASHTAG: return HASHTAG;
            case MODE_MENTION: return MENTION;
            case MODE_URL: return Patterns.WEB_URL;
            case MODE_PHONE: return Patterns.PHONE;
            case MODE_EMAIL: return Patterns.EMAIL_ADDRESS;
            case MODE_CUSTOM: return customRegex == null ? null : Pattern.compile(customRegex);
            default: return null;
        }
    }

    private int colorOf(AutoLinkMode mode) {
        switch (mode) {
            case MODE_HASHTAG: return hashtagModeColor;
            case MODE_MENTION: return mentionModeColor;
            case MODE_URL: return urlModeColor;
            case MODE_PHONE: return phoneModeColor;
            case MODE_EMAIL: return emailModeColor;
            default: return customModeColor;
        }
    }

    private final class LinkSpan extends ClickableSpan {
        private final AutoLinkMode mode;
        private final String matchedText;
        private final int color;

        LinkSpan(AutoLinkMode mode, String matchedText, int color) {
            this.mode = mode;
            this.matchedText = matchedText;
            this.color = color;
        }

        @Override
        public void onClick(View widget) {
            if (listener != null) listener.onAutoLinkTextClick(mode, matchedText);
        }

        @Override
        public void updateDrawState(TextPaint paint) {
            // The span keeps its mode color while pressed, while the library switches a pressed
            // link to a selected-state color.
            paint.setColor(color);
            paint.setUnderlineText(false);
        }
    }
}
