/* Stand-in replacement of SocialView (com.hendraanggrian.appcompat.widget.SocialEditText) for this project: the library is not served here; only the members the app calls. */
package com.hendraanggrian.appcompat.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatEditText;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** An EditText that finds the #hashtags and @mentions in its text and colors them. */
public class SocialEditText extends AppCompatEditText {
    private static final Pattern HASHTAG = Pattern.compile("#(\\w+)");
    private static final Pattern MENTION = Pattern.compile("@(\\w+(?:\\.\\w+)*)");

    /**
     * The colors are fixed here and have no setter, while the library lets them be set through
     * setters or attributes.
     */
    private int hashtagColor = Color.parseColor("#2196F3");
    private int mentionColor = Color.parseColor("#2196F3");

    public SocialEditText(Context context) {
        this(context, null);
    }

    public SocialEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public SocialEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                colorize(s);
            }
        });
    }

    /** The hashtags in the text, without the # sign, in order. */
    public List<String> getHashtags() {
        return find(HASHTAG);
    }

    /** The mentions in the text, without the @ sign, in order. */
    public List<String> getMentions() {
        return find(MENTION);
    }

    private List<String> find(Pattern pattern) {
        List<String> found = new ArrayList<>();
        CharSequence text = getText();
        if (text == null) return found;
        Matcher matcher = pattern.matcher(text);
        while (matcher.find()) found.add(matcher.group(1));
        return found;
    }

    private void colorize(Editable s) {
        for (SocialSpan span : s.getSpans(0, s.length(), SocialSpan.class)) s.removeSpan(span);
        colorize(s, HASHTAG, hashtagColor);
        colorize(s, MENTION, mentionColor);
    }

    private static void colorize(Editable s, Pattern pattern, int color) {
        Matcher matcher = pattern.matcher(s);
        while (matcher.find()) {
            s.setSpan(new SocialSpan(color), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    private static final class SocialSpan extends ForegroundColorSpan {
        SocialSpan(int color) {
            super(color);
        }
    }
}
