package app.ui

import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.widget.CheckBox
import android.widget.TextView

/**
 * Each placeholder's first occurrence becomes its drawable, one line high.
 */
fun TextView.setTextWithDrawablesDefault(placeholders: Array<String>, resources: Array<Drawable>) =
    setTextWithDrawables(placeholders, resources)

/**
 * Clickable spans in the text receive taps, with no highlight over them.
 */
fun TextView.setSpannableText(span: SpannableString) = setLinkText(span)

/**
 * Clickable spans in the text receive taps.
 */
fun TextView.setTextWithSpans(span: SpannableString) = setLinkText(span)

/**
 * The span is not underlined.
 */
fun CheckBox.setClickableSpanDefault(spanString: String, clickListener: () -> Unit) =
    setClickableSpan(spanString, clickListener = clickListener)
