/*
 * Top-level Kotlin extension functions that give Android views, text fields and a few value types
 * small reusable UI behaviours. Amounts flow from Int, Double or CurrencyAmount into a BigDecimal
 * and then into one locale-aware currency formatter. Span helpers mark only the first occurrence
 * of the given text and leave the text unchanged when it is absent. Input helpers either replace a
 * field's whole InputFilter array or return an Rx Subscription or TextWatcher that the caller
 * keeps for later removal. The rest adjusts visibility, scale, rotation, margins and child order,
 * captures a view into a Bitmap, and loads images through Glide with a spinner placeholder.
 */
package app.ui

import android.animation.Animator
import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.InputFilter
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.view.KeyEvent
import android.view.PixelCopy
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.graphics.drawable.DrawableCompat
import androidx.interpolator.view.animation.FastOutLinearInInterpolator
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.CircularProgressDrawable

import com.bumptech.glide.Glide
import com.google.android.material.textfield.TextInputEditText
import com.jakewharton.rxbinding.widget.RxTextView

import java.math.BigDecimal
import java.text.NumberFormat
import java.util.Locale
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern

import kotlin.math.roundToInt

import rx.Subscription
import rx.android.schedulers.AndroidSchedulers

import animation.AnimatorAdapter

import tv.subs.android.R
import tv.subs.android.model.Media
import tv.subs.android.model.SupportedCurrency
import tv.subs.android.model.dto.CurrencyAmount

import org.threeten.bp.ZonedDateTime as DateTime
import ui.progress.DrawableSpan

/**
 * Extension functions for Android UI views.
 */

/**
 * NUMBER FORMATTING EXTENSIONS
 */
fun Int.formatCurrencyInt(supportedCurrency: SupportedCurrency): String {
    // The Int is treated as a whole number of currency units, so 5 prints with no decimals, for
    // example "$5" for US dollars in a US default locale.
    val bigDecimal = BigDecimal.valueOf(this.toLong())
    return bigDecimal.formatCurrency(supportedCurrency)
}

fun BigDecimal.formatCurrency(supportedCurrency: SupportedCurrency): String {
    // The default locale sets symbol placement and separators; only the currency itself comes from
    // the argument.
    val format = NumberFormat.getCurrencyInstance()
    format.maximumFractionDigits = 2
    // With at most two and at least zero fraction digits, 12.50 prints as 12.5, 12.00 prints as
    // 12, and extra digits are rounded to two places.
    format.minimumFractionDigits = 0
    format.currency = supportedCurrency.currency
    return format.format(this)
}


/**
 * Access the (possibly private) mTouchSlop of a RecyclerView.
 */
fun RecyclerView.getTouchSlop(): Int = RecyclerView::class.java
        .getDeclaredField("mTouchSlop")
        .apply { this.isAccessible = true }
        .getInt(this)

/**
 * Set the (possibly private) mTouchSlop of a RecyclerView.
 */
fun RecyclerView.setTouchSlop(touchSlop: Int) = RecyclerView::class.java
        .getDeclaredField("mTouchSlop")
        .apply { this.isAccessible = true }
        .setInt(this, touchSlop)

/**
 * Disables view for given time in ms.
 */
fun View.disableTemporarily(delay: Long = 1000) {
    isEnabled = false
    // Each call schedules its own re-enable, so overlapping calls re-enable the view when the
    // earliest delay expires.
    postDelayed({ isEnabled = true }, delay)
}

/**
 * Sets view visibility to VISIBLE / GONE.
 */
fun View.setVisibleOrGone(shouldBeVisible: Boolean) {
    this.visibility = if (shouldBeVisible) View.VISIBLE else View.GONE
}

/**
 * Set visibility of multiple views. The visibility type for every view must be the same.
 */
fun Array<out View>.setVisibilityAll(visibility: Int) {
    for (i in this) {
        i.visibility = visibility
    }
}

/**
 * Set visibility of multiple views to VISIBLE / INVISIBLE / GONE.
 */
fun showAll(vararg views: View) = views.setVisibilityAll(View.VISIBLE)
/**
 * INVISIBLE keeps the views' layout space; goneAll below uses GONE, which removes them from
 * layout.
 */
fun hideAll(vararg views: View) = views.setVisibilityAll(View.INVISIBLE)
fun goneAll(vararg views: View) = views.setVisibilityAll(View.GONE)

/**
 * Set visibility of view to VISIBLE / INVISIBLE / GONE respectively with a flag.
 */
fun View.postVisibility(isShow: Boolean) {
    // Posting defers the change to the view's message queue, so it runs on the UI thread after the
    // current work there.
    post { setVisibleOrGone(isShow) }
}
fun View.setVisibleOrInvisible(isShow: Boolean) {
    this.visibility = if (isShow) View.VISIBLE else View.INVISIBLE
}

/**
 * Animates a view in / out with default duration and interpolators.
 */
fun View.animateShow() {
    // Restores full scale and opacity over 50 ms; visibility becomes VISIBLE only when the
    // animation ends, so a view that was hidden stays unseen until then.
    animate()
            .scaleX(1f)
            .scaleY(1f)
            .alpha(1f)
            .setDuration(50)
            .setInterpolator(LinearOutSlowInInterpolator())
            .setListener(object : AnimatorAdapter() {
                override fun onAnimationEnd(animator: Animator) = showAll(this@animateShow)
            })
}

/**
 * Shrinks and fades over 200 ms and leaves scale and alpha at 0 with INVISIBLE set at the end, so
 * animateShow is the way to bring the view back.
 */
fun View.animateHide() {
    animate()
            .scaleX(0f)
            .scaleY(0f)
            .alpha(0f)
            .setDuration(200)
            .setInterpolator(FastOutLinearInInterpolator())
            .setListener(object : AnimatorAdapter() {
                override fun onAnimationEnd(animator: Animator) = hideAll(this@animateHide)
            })
}


/**
 * TEXTVIEW / INPUTFIELD EXTENSIONS
 */
fun EditText.setMaxLength(max: Int) { filters = arrayOf(InputFilter.LengthFilter(max)) }

fun TextInputEditText.observeTextChanges(filter: Int, debounce: Long, closure: (String?, Throwable?) -> Unit): Subscription {

    // RxBinding emits the current text on subscribe and then every change; texts no longer than
    // the filter value (for example "ab" with filter 2) are dropped, and the rest are emitted
    // after the debounce pause. Results and errors arrive on the main thread through one closure,
    // and the caller must unsubscribe the returned Subscription.
    return RxTextView.textChanges(this)
            .filter { it.length > filter }
            .debounce(debounce, TimeUnit.MILLISECONDS)
            .map { it.toString() }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                    { closure.invoke(it, null) },
                    { closure.invoke(null, it) }
            )
}

fun TextInputEditText.observeTextChangesAfterSkip(skip: Int, debounce: Long = 100, closure: (String) -> Unit): Subscription {

    // skip(1) drops the initial emission of the current text, so only later edits reach the
    // closure, each after a pause of the debounce time.
    return RxTextView.textChanges(this)
            .skip(skip)
            .debounce(debounce, TimeUnit.MILLISECONDS)
            .map { it.toString() }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { closure(it) }
}

/**
 * The watcher is returned so the caller can later pass it to removeTextChangedListener.
 */
fun EditText.addTextChangeListener(afterTextChanged: (String) -> Unit): TextWatcher {
    val textWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            afterTextChanged.invoke(s.toString())
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    }

    this.addTextChangedListener(textWatcher)

    return textWatcher
}

fun TextInputEditText.forceLowerCase() {
    // Assigning filters replaces the whole array, which drops any length limit set by
    // setMaxLength, and a later setMaxLength drops this filter. The returned String replaces the
    // inserted range with its lowercase form, so spans on the typed text are not kept.
    filters = arrayOf<InputFilter>(object : InputFilter.AllCaps() {

        override fun filter(
                source: CharSequence?,
                sStart: Int,
                sEnd: Int,
                dest: Spanned?,
                dStart: Int,
                dEnd: Int
        ): String {
            return source.toString().lowercase(Locale.getDefault())
        }
    })
}

@SuppressLint("SetTextI18n")
fun TextView.setTimeUntil(futureTime: DateTime) {
    // Each suffix is the first letter of the lowercase unit name: "h", "m" and "s".
    val hourStr = TimeUnit.HOURS.toString().lowercase().take(1)
    val minuteStr = TimeUnit.MINUTES.toString().lowercase().take(1)
    val secondStr = TimeUnit.SECONDS.toString().lowercase().take(1)
    var timeText = "N/A"

    if (futureTime > DateTime.now()) {
        // Whole seconds remaining, with integer division dropping the leftover milliseconds.
        val timeDifference = (futureTime.toInstant().toEpochMilli() - DateTime.now().toInstant().toEpochMilli()) / 1000

        val days = TimeUnit.SECONDS.toDays(timeDifference)
        // Hours is the total, not taken modulo 24; it is only shown when days is 0, so it stays
        // below 24 there.
        val hours = TimeUnit.SECONDS.toHours(timeDifference).toInt()
        val minutes = TimeUnit.SECONDS.toMinutes(timeDifference).toInt() % 60
        val seconds = TimeUnit.SECONDS.toSeconds(timeDifference).toInt() % 60

        try {
            // For 3725 seconds this gives "1h 2m 5s", for 125 seconds "2m 5s", for 45 seconds
            // "45s", and for 200000 seconds "2 days".
            timeText = when {
                // Under one day show hours, minutes and seconds, otherwise days
                days < 1 -> when {
                    hours == 0 && minutes == 0 -> "${seconds}$secondStr"
                    hours == 0 && minutes > 0 -> "${minutes}$minuteStr ${seconds}$secondStr"
                    else -> "$hours$hourStr ${minutes}$minuteStr ${seconds}$secondStr"
                }
                else -> "$days ${TimeUnit.DAYS.toString().lowercase()}"
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        text = timeText
    } else {
        text = "N/A"
    }
}

fun TextView.setTextWithDrawables(placeholders: Array<String>, resources: Array<Drawable>, factor: Float = 1f) {
    text = buildDrawableText(placeholders, resources, factor)
}

fun TextView.buildDrawableText(
        placeholders: Array<String>,
        resources: Array<Drawable>,
        factor: Float
): SpannableString {
    // Starts from the view's current text, keeping its existing spans, and does not change the
    // view itself.
    val text = SpannableString(text)
    // The icon width is the line height times factor, so a factor of 1 sizes icons to one text
    // line.
    val textSize = (lineHeight * factor).toInt()

    // Placeholders and drawables are paired by index, so the arrays must be the same length.
    if (placeholders.size != resources.size)
        throw IllegalStateException("Number of placeholders differs from number of resources!")

    placeholders.indices.forEach { index ->
        val resource = resources[index]
        val placeholder = placeholders[index]

        val layoutWidth = textSize
        // Height keeps the drawable's aspect ratio: width 48 with a 100×50 drawable gives 48 / 2 =
        // 24.
        val layoutHeight = (layoutWidth.toDouble() / (resource.intrinsicWidth.toDouble() / resource.intrinsicHeight)).roundToInt()

        resource.setBounds(0, 0, layoutWidth, layoutHeight)

        // Only the first occurrence of each placeholder gets a drawable span, and a placeholder
        // that is not found is skipped.
        val start = text.toString().indexOf(placeholder)

        if (start >= 0) {
            text.setSpan(DrawableSpan(resource), start, start + placeholder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }
    }

    return text
}

fun TextView.setUnderline() {
    // OR-ing the flag keeps any other paint flags already set.
    paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
}

/**
 * Both arguments are string resource ids; only the first occurrence of the bold string is styled,
 * and if it is absent the text is set unstyled.
 */
fun TextView.setBoldSubstring(original: Int, bold: Int) {
    val fulltext = context.getString(original)
    val substr = context.getString(bold)
    val str = SpannableString(fulltext)
    val startIndex = fulltext.indexOf(substr)
    val stopIndex = startIndex + substr.length
    if (startIndex >= 0) {
        str.setSpan(StyleSpan(Typeface.BOLD), startIndex, stopIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    setText(str, TextView.BufferType.SPANNABLE)
}

fun CheckBox.setClickableSpan(spanString: String, underline: Boolean = false, clickListener: () -> Unit) {
    val spannableStr = SpannableString(text.toString())

    spannableStr.applySpan(spanString, object : ClickableSpan() {
        override fun onClick(widget: View) {
            // Drops the CheckBox's pending click, so a tap on the linked words runs only the
            // listener and does not also toggle the box.
            widget.cancelPendingInputEvents()
            clickListener()
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.isUnderlineText = underline
        }
    })

    // A transparent highlight hides the colour flash that a tapped link would otherwise show.
    highlightColor = Color.TRANSPARENT
    setText(spannableStr, TextView.BufferType.SPANNABLE)
    // ClickableSpan only receives taps when a LinkMovementMethod is installed.
    movementMethod = LinkMovementMethod.getInstance()
}

/**
 * Sets the span over the first occurrence of text; does nothing when text is absent.
 */
fun SpannableString.applySpan(text: String, span: Any) {
    val start = toString().indexOf(text)
    if (start >= 0) {
        setSpan(span, start, start + text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}

fun TextView.setLinkText(span: SpannableString, color: Int = Color.TRANSPARENT) {
    this.highlightColor = color
    setText(span, TextView.BufferType.SPANNABLE)
    this.movementMethod = LinkMovementMethod.getInstance()
}

fun TextView.setCurrencyAmount(amount: Double, supportedCurrency: SupportedCurrency) {
    // Going through toString uses the double's shortest decimal form, so 0.1 becomes exactly 0.1
    // instead of the long binary expansion that BigDecimal(0.1) would give.
    text = BigDecimal(amount.toString()).formatCurrency(supportedCurrency)
}

fun TextView.setCurrencyValue(value: BigDecimal, supportedCurrency: SupportedCurrency) {
    text = value.formatCurrency(supportedCurrency)
}

fun TextView.bindCurrencyAmount(value: CurrencyAmount) {
    setCurrencyAmount(value.amount.toDouble(), value.currency)
}

fun TextView.clearText() {
    text = ""
    // Removing the movement method ends link handling left over from setLinkText or
    // setClickableSpan.
    this.movementMethod = null
}

/**
 * VIEW EXTENSIONS
 */
fun View.tintBackground(colorId: Int) {
    // The wrapped drawable is tinted and then set back as the background, so the tint applies to
    // what the view draws.
    DrawableCompat.wrap(background).let {
        DrawableCompat.setTint(it, resources.getColor(colorId, null))
        background = it
    }
}

fun View.setTopMargin(px: Int) {
    // The cast throws if the layout params are not MarginLayoutParams, and the left, right and
    // bottom margins are reset to 0.
    val params = this.layoutParams as ViewGroup.MarginLayoutParams
    params.setMargins(0, px, 0, 0)
    this.layoutParams = params
}

/**
 * The scale is always applied at once. The target rotation is the device orientation value minus
 * the content orientation value; when animated, rotateAndAnimate starts from the current rotation
 * and the method returns before the direct assignment.
 */
fun View.applyScaleRotation(scaleX: Float, scaleY: Float, deviceOrientation: Media.Orientation, contentOrientation: Media.Orientation, withAnimation: Boolean = true) {
    this.scaleX = scaleX
    this.scaleY = scaleY

    if (withAnimation) {
        val animator = rotateAndAnimate(
                this.rotation.toInt(),
                deviceOrientation.toMediaOrientation() - contentOrientation.toMediaOrientation()
        )

        animator.start()
        return
    }

    this.rotation = (deviceOrientation.toMediaOrientation() - contentOrientation.toMediaOrientation()).toFloat()
}

/**
 * Sets the scale and rotation to scale a view from contentOrientation to deviceOrientation.
 */
fun View.applyOrientationScaled(deviceOrientation: Media.Orientation, contentOrientation: Media.Orientation) {
    // Scale factors come from orientations alone, and withAnimation keeps its default true, so the
    // rotation is always animated here.
    val (scaleX, scaleY) = AspectRatioCalculator().computeScaleFactors(
            deviceOrientation,
            contentOrientation
    )

    applyScaleRotation(scaleX, scaleY, deviceOrientation, contentOrientation)
}

fun View.applyOrientationSized(deviceOrientation: Media.Orientation, contentOrientation: Media.Orientation, videoWidth: Int, videoHeight: Int, withAnimation: Boolean = false) {
    // The video dimensions also feed the scale computation, and the rotation is applied instantly
    // unless withAnimation is true.
    val (scaleX, scaleY) = AspectRatioCalculator().computeScaleFactors(
            deviceOrientation,
            contentOrientation,
            videoWidth,
            videoHeight
    )

    applyScaleRotation(scaleX, scaleY, deviceOrientation, contentOrientation, withAnimation)
}

fun WebView.consumeLongClicks() {
    isLongClickable = true
    // Returning true consumes every long press, so the WebView's default long-press handling never
    // runs, and disabling haptic feedback suppresses the vibration.
    setOnLongClickListener { return@setOnLongClickListener true }
    isHapticFeedbackEnabled = false
}

fun View.resetTransform() {
    scaleX = 1f
    scaleY = 1f
    rotation = 0f
    // The layout request lets parents measure again once the transform is cleared.
    requestLayout()
}

/**
 * Height of the visible display frame of the window this view is attached to.
 */
fun View.getVisibleWindowHeight(): Int {
    val rect = Rect()
    getWindowVisibleDisplayFrame(rect)
    // The height in pixels of the window's visible display frame, taken as bottom minus top.
    return rect.bottom - rect.top
}

/**
 * A view with zero width or height makes createBitmap throw, for example when it has not been laid
 * out yet.
 */
fun View.captureBitmap(activity: Activity, callback: (Bitmap) -> Unit) {
    when {
        // From API 26, PixelCopy reads the rendered window pixels asynchronously and calls back on
        // the main looper; on any result other than SUCCESS the callback is never invoked.
        Build.VERSION.SDK_INT >= 26 -> {
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)

            val location = IntArray(2)

            getLocationInWindow(location)
            // PixelCopy needs the source rectangle in window coordinates, hence
            // getLocationInWindow rather than the view's own bounds.
            val rect = Rect(location[0], location[1], location[0] + width, location[1] + height)
            PixelCopy.request(
                    activity.window,
                    rect,
                    bitmap,
                    { result ->
                        when (result) {
                            PixelCopy.SUCCESS -> callback(bitmap)
                            else -> {
                            }
                        }
                    },
                    Handler(Looper.getMainLooper())
            )
        }
        else -> {
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            // Below API 26, the view draws itself into the bitmap and the callback runs
            // synchronously before the method returns.
            draw(canvas)

            callback(bitmap)
        }
    }
}

/**
 * Simulate a key press
 *
 * @param keyCode int, Please use KeyEvent.KEYCODE_* constants
 */
fun EditText.pressKey(keyCode: Int) {
    // A full key press is an ACTION_DOWN followed by an ACTION_UP for the same key code, with zero
    // timestamps and no repeats.
    this.dispatchKeyEvent(KeyEvent(0, 0, KeyEvent.ACTION_DOWN, keyCode, 0))
    this.dispatchKeyEvent(KeyEvent(0, 0, KeyEvent.ACTION_UP, keyCode, 0))
}

fun EditText.setTextAndCursorAtEnd(text: String) {
    this.setText(text)
    // The cursor uses the field's resulting text length, so it stays in range even if input
    // filters shortened the text.
    setSelection(this.text.length)
}

/**
 * VIEWGROUP EXTENSIONS
 */
fun ViewGroup.getChildViews(): List<View> =
        (0 until childCount).map { index -> getChildAt(index) }


fun LinearLayout.reverseChildOrder() {
    val prevVisibility = visibility
    // The layout is hidden while its children are moved and then given back its previous
    // visibility.
    visibility = View.INVISIBLE

    if (childCount > 1) {
        // Each pass removes the child at index i and appends it at the end. For A,B,C: i=2 gives
        // A,B,C; i=1 gives A,C,B; i=0 gives C,B,A.
        for (i in childCount - 1 downTo 0) {
            val view = getChildAt(i)
            removeViewAt(i)
            addView(view)
        }
    }

    visibility = prevVisibility
}

/**
 * CONSTRAINTLAYOUT EXTENSIONS
 */

/**
 * Set the aspect ratio of a specified view in a ConstraintLayout.
 */
fun ConstraintLayout.setAspectRatio(view: View, ratio: String) = ConstraintSet().let {
    // Copies the layout's current constraints, changes only this view's ratio (for example "16:9")
    // and writes them back; the view needs an id for this to match.
    it.clone(this)
    it.setDimensionRatio(view.id, ratio)
    it.applyTo(this)
}

/**
 * GLIDE EXTENSIONS
 */
fun ImageView.loadImage(imageUrl: String) {
    // Each call builds a new spinner drawable that shows until Glide finishes loading into the
    // view.
    Glide.with(this)
            .load(imageUrl)
            .placeholder(createLoadingSpinner(this))
            .into(this)
}

private fun createLoadingSpinner(view: ImageView): CircularProgressDrawable {
    val progressDrawable = CircularProgressDrawable(view.context)

    val size = view.context.resources.getDimensionPixelSize(R.dimen.image_display_size)

    progressDrawable.apply {
        // The radius is 80% of half the dimension, so a 100 px size gives radius 40 and stroke 8.
        centerRadius = size / 2f * 0.8f
        strokeWidth = centerRadius * 0.2f
        setColorSchemeColors(view.context.getColor(R.color.t_secondary))

        // The drawable only animates after start() is called.
        start()
    }

    return progressDrawable
}

/**
 * HELPERS
 */
fun EditText.extractUsernameAtCursor(): String {
    val content = this.text
    val cursor = this.selectionStart
    // Without MULTILINE the anchors bind to the whole text, so the only possible match is the
    // entire content. It must be 3 to 29 characters of lowercase letters, digits, dots,
    // underscores or hyphens, start with a letter or digit, and not be all digits.
    val pattern = Pattern.compile("^(?!^\\d+$)(?!^[._\\-]+$)[\\da-z][\\da-z._\\-]{2,28}$")
    val matcher = pattern.matcher(content)

    while (matcher.find()) {
        val start = matcher.start()
        val end = matcher.end()

        // The cursor is compared against the full span, so "john_doe" is returned with the cursor
        // anywhere in it; "12345", "Ab" or a selectionStart of -1 gives the empty string.
        if (cursor in start..end) {
            return content.subSequence(start, end).toString()
        }
    }

    return ""
}
