/*
 * Provides the text entry overlay used to create or edit a text sticker. The init block inflates
 * the layout and wires the controls to shared mutable state: font, alignment, colors, the
 * background flag and the matrix. loadSticker seeds that state and reset clears it. Color changes
 * from the wheel, the brightness bar and the history list all go through updateEditorColor, while
 * the background toggle decides whether that color is painted behind the text or on it. Tapping
 * the area around the text dismisses the overlay, closes the color picker, or sends the text to
 * TextPickerListener and resets.
 */
package tv.subs.android.ui.camera.overlays.text_picker

import android.content.Context
import android.graphics.Color
import android.graphics.Matrix
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageButton
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.enableImmersiveMode
import app.ui.getVisibleDisplayHeight
import app.ui.goneAll
import app.ui.hideKeyboard
import app.ui.showAll
import app.ui.showKeyboard
import color.ColorAdapter
import services.TextColorHistoryService
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import stickers.DrawableSticker
import tv.subs.android.R
import tv.subs.android.model.Sticker
import tv.subs.android.model.TextColor
import tv.subs.android.util.ColorBrightnessBar
import tv.subs.android.util.ColorPicker
import tv.subs.android.widget.FontRowView

/**
 * Acts as the ColorPicker's color change listener and gets TextColorHistoryService through Koin
 * injection.
 */
class CameraTextPickerView(
        context: Context, attrs: AttributeSet?
) : FrameLayout(context, attrs), ColorPicker.OnColorChangedListener, KoinComponent {

    var listener: TextPickerListener? = null
    private val textColorHistoryService: TextColorHistoryService by inject()
    /**
     * Font sent on confirm; the font row and loadSticker change it, and reset sets it back to
     * Classic.
     */
    private var font = Sticker.Font.Classic
    /**
     * Each assignment, including the one at the end of init, repaints the alignment buttons and
     * moves the text field.
     */
    var currentAlignment = Sticker.Alignment.LEFT
        set(value) {
            field = value
            updateAlignmentUi()
        }
    /**
     * Last height handled by updateKeyboardLayout; it starts at 0, so the first pass with a
     * nonzero height is processed.
     */
    private var lastVisibleHeight = 0
    private var colorPickerVisible = false
    private var textBackgroundActive = false
    /**
     * Color last chosen in any picker; the background toggle uses it, and the plus button saves it
     * to history.
     */
    private var currentColor = Color.WHITE
    /**
     * Holds the color behind the text while the background is on, and white otherwise; loadSticker
     * fills it from the sticker's backgroundColor.
     */
    private var textColor = Color.WHITE
    private val colorAdapter = ColorAdapter()
    /**
     * Transform of the sticker being edited, handed back on confirm; null for new text.
     */
    private var matrix: Matrix? = null

    init {
        LayoutInflater.from(getContext()).inflate(R.layout.view_camera_text_picker, this, true)
        findViewById<ImageButton>(R.id.closeButton).setOnClickListener { dismissTextEntry() }
        // The order of the cases matters: blank text with the picker open only closes the picker,
        // and the overlay is dismissed only when the text is blank and the picker is closed.
        findViewById<FrameLayout>(R.id.mainView).setOnClickListener {
            val text = findViewById<EditText>(R.id.textEntry).text.toString()
            when {
                text.isBlank() && !colorPickerVisible -> dismissTextEntry()
                colorPickerVisible -> {
                    toggleColorPicker()
                    findViewById<EditText>(R.id.textEntry).requestFocus()
                }
                text.isBlank().not() -> {
                    hideKeyboard()
                    applyImmersiveMode()
                    // The color is read from the EditText itself, so it is white while the
                    // background is on; leading spaces are trimmed before sending.
                    listener?.onTextConfirmed(
                        text.trimStart(),
                        findViewById<EditText>(R.id.textEntry).currentTextColor,
                        font, textColor, currentAlignment, matrix
                    )
                    // Restores font, colors and background for the next entry after the listener
                    // has been told.
                    reset()
                }
            }
        }
        findViewById<FontRowView>(R.id.fontRow).apply {
            onFontSelected = {
                font = it
                this@CameraTextPickerView.findViewById<EditText>(R.id.textEntry).typeface =
                    it.toTypeface(this@apply.context)
            }
            onColorSliderSelected = {
                toggleColorPicker()
            }
        }
        findViewById<ImageButton>(R.id.textBackground).setOnClickListener {
            toggleTextBackground()
        }
        findViewById<RecyclerView>(R.id.colorRecyclerView).apply {
            adapter = colorAdapter
            layoutManager = LinearLayoutManager(this.context)
            // History entries store hex strings, which are parsed back into color ints here.
            colorAdapter.onColorClickListener = {
                updateEditorColor(Color.parseColor(it.code))
            }
            // Saves the current color, without alpha, to both the history service and the visible
            // list.
            colorAdapter.onPlusClickListener = {
                TextColor(toHexColor(currentColor), false).also {
                    textColorHistoryService.addTextColor(it)
                    colorAdapter.addColor(it)
                }
            }
            colorAdapter.onColorLongClickListener = {
                showColorMenu(it)
            }
        }
        // The list is seeded once from the stored history; later adds and removes update the
        // service and the adapter side by side.
        colorAdapter.items = textColorHistoryService.textColors.toMutableList()
        colorAdapter.notifyDataSetChanged()
        findViewById<ColorPicker>(R.id.colorPicker).apply {
            setOnColorChangedListener(this@CameraTextPickerView)
            setShowOldCenterColor(false)
        }
        // The bar starts from the wheel's color, and its changes go through the same
        // updateEditorColor path as the wheel.
        findViewById<ColorBrightnessBar>(R.id.valueBar).apply {
            setColor(this@CameraTextPickerView.findViewById<ColorPicker>(R.id.colorPicker).color)
            setOnValueChangedListener { updateEditorColor(it) }
        }
        findViewById<ImageButton>(R.id.alignmentLeftButton).setOnClickListener {
            currentAlignment = Sticker.Alignment.LEFT
        }
        findViewById<ImageButton>(R.id.alignmentCenterButton).setOnClickListener {
            currentAlignment = Sticker.Alignment.CENTER
        }
        findViewById<ImageButton>(R.id.alignmentRightButton).setOnClickListener {
            currentAlignment = Sticker.Alignment.RIGHT
        }
        // Runs on every layout pass; updateKeyboardLayout skips passes where the visible height
        // did not change.
        findViewById<FrameLayout>(R.id.mainView).viewTreeObserver
            .addOnGlobalLayoutListener {
                updateKeyboardLayout()
            }
        // Set after all views are bound so the setter can style the buttons and the text field;
        // CENTER replaces the LEFT initializer.
        currentAlignment = Sticker.Alignment.CENTER
    }

    /**
     * Long-press menu for a history color: the item with order 0 deletes the color from the
     * service and the adapter, and the other item only closes the popup.
     */
    private fun showColorMenu(it: TextColor) {
        val popup = PopupMenu(context, findViewById<RecyclerView>(R.id.colorRecyclerView))
        popup.menu.add(0, 0, 0, R.string.common_delete)
        popup.menu.add(1, 1, 1, R.string.common_cancel)
        popup.setOnMenuItemClickListener { item ->
            if (item.order == 0) {
                textColorHistoryService.removeTextColor(it)
                colorAdapter.removeColor(it)
            } else {
                popup.dismiss()
            }
            true
        }
        popup.show()
    }

    private fun applyImmersiveMode() {
        (context as? AppCompatActivity)?.enableImmersiveMode()
    }

    /**
     * Hides the keyboard and restores immersive mode before telling the listener; no text is
     * confirmed.
     */
    private fun dismissTextEntry() {
        findViewById<EditText>(R.id.textEntry).hideKeyboard()
        applyImmersiveMode()
        listener?.onTextEditDismissed()
    }

    /**
     * Example: a root height of 2000 and a visible height of 1200 leave 800 hidden, which is above
     * 500, so the font row's bottom margin becomes 800. A visible height of 1950 leaves 50 hidden,
     * and the margin is reset.
     */
    private fun updateKeyboardLayout() {
        val visibleHeight = findViewById<FrameLayout>(R.id.mainView).getVisibleDisplayHeight()
        if (visibleHeight == lastVisibleHeight) return
        val displayHeight = findViewById<FrameLayout>(R.id.mainView).rootView.height
        val keypadHeight = displayHeight - visibleHeight
        // more than a quarter of the screen hidden means the soft keyboard is open
        if (keypadHeight > displayHeight / 4) {
            findViewById<FontRowView>(R.id.fontRow).setBottomMargin(keypadHeight)
        } else {
            findViewById<FontRowView>(R.id.fontRow).resetBottomMargin()
        }
        lastVisibleHeight = visibleHeight
    }

    private fun updateAlignmentUi() {
        // Unselected buttons get the grey tint and the selected one gets white.
        val greyColor = Color.parseColor("#99000000")
        findViewById<ImageButton>(R.id.alignmentLeftButton)
                .setColorFilter(if (currentAlignment == Sticker.Alignment.LEFT) Color.WHITE else greyColor)
        findViewById<ImageButton>(R.id.alignmentCenterButton)
                .setColorFilter(if (currentAlignment == Sticker.Alignment.CENTER) Color.WHITE else greyColor)
        findViewById<ImageButton>(R.id.alignmentRightButton)
                .setColorFilter(if (currentAlignment == Sticker.Alignment.RIGHT) Color.WHITE else greyColor)
        // Both the layout gravity and the text gravity follow the alignment, and both are applied
        // later through post; without FrameLayout params nothing is moved.
        val params = findViewById<EditText>(R.id.textEntry).layoutParams as? FrameLayout.LayoutParams
        if (params != null) {
            params.gravity = currentAlignment.gravity
            findViewById<EditText>(R.id.textEntry).post {
                findViewById<EditText>(R.id.textEntry).gravity = currentAlignment.gravity
                findViewById<EditText>(R.id.textEntry).layoutParams = params
            }
        }
    }

    /**
     * Ends with updateEditorColor, so the text, hint, brightness bar and font indicator are
     * repainted white. Because textBackgroundActive is already false at that point, textColor
     * stays white.
     */
    private fun reset() {
        font = Sticker.Font.Classic
        findViewById<FontRowView>(R.id.fontRow).selectFirstFont()
        textColor = Color.WHITE
        currentColor = Color.WHITE
        colorPickerVisible = false
        textBackgroundActive = false
        findViewById<EditText>(R.id.textEntry).setBackgroundColor(Color.TRANSPARENT)
        findViewById<ImageButton>(R.id.textBackground).isSelected = false
        updateEditorColor(Color.WHITE)
    }

    /**
     * Drops the alpha byte, so opaque red 0xFFFF0000 becomes "#FF0000".
     */
    private fun toHexColor(color: Int) = String.format("#%06X", (0xFFFFFF and color))

    /**
     * The picker and the keyboard are never shown together: showing one hides the other, and the
     * flag is flipped last.
     */
    private fun toggleColorPicker() {
        if (colorPickerVisible) {
            goneAll(findViewById<View>(R.id.colorPickerLayout))
            findViewById<EditText>(R.id.textEntry).showKeyboard()
        } else {
            showAll(findViewById<View>(R.id.colorPickerLayout))
            hideKeyboard()
        }
        colorPickerVisible = colorPickerVisible.not()
    }

    /**
     * Turning the background on paints the current color behind the text, or the accent color when
     * the current color is white; turning it off clears it. Example: with red chosen, the
     * background and textColor become red, and toggling again gives transparent with textColor
     * white.
     */
    private fun toggleTextBackground() {
        val color = if (textBackgroundActive) Color.TRANSPARENT else currentColor.takeIf {
            it != Color.WHITE
        } ?: ContextCompat.getColor(context, R.color.colorAccent)
        findViewById<EditText>(R.id.textEntry).apply {
            setBackgroundColor(color)
            setTextColor(Color.WHITE)
            // Non-blank text is set again in trimmed form, which strips spaces at both ends; blank
            // text is left as it is.
            text.toString().let {
                if (it.isBlank().not()) {
                    setText(it.trim())
                }
            }
            textColor = if (color != Color.TRANSPARENT) color else Color.WHITE
        }
        textBackgroundActive = textBackgroundActive.not()
        findViewById<ImageButton>(R.id.textBackground).isSelected = textBackgroundActive
    }

    /**
     * With the background on, the color goes behind the text and the text stays white; otherwise
     * the text and the hint take the color directly.
     */
    private fun updateEditorColor(color: Int) {
        findViewById<ColorBrightnessBar>(R.id.valueBar).setColor(color)
        currentColor = color
        findViewById<FontRowView>(R.id.fontRow).setIndicatorColor(color)
        findViewById<EditText>(R.id.textEntry).apply {
            if (textBackgroundActive) {
                textColor = color
                setBackgroundColor(color)
                setTextColor(Color.WHITE)
                setHintTextColor(Color.WHITE)
            } else {
                setTextColor(color)
                setHintTextColor(color)
            }
        }
    }

    /**
     * A null sticker starts a new entry with a single space and no matrix. A sticker refills the
     * text, font, colors, alignment and matrix, and its text, font and alignment must not be null.
     */
    fun loadSticker(sticker: DrawableSticker?) {
        with(findViewById<EditText>(R.id.textEntry)) {
            if (sticker == null) {
                setText(" ")
                setSelection(0)
                typeface = Sticker.Font.Classic.toTypeface(context)
                this@CameraTextPickerView.matrix = null
            } else {
                setText(sticker.text)
                setSelection(sticker.text!!.length)
                typeface = sticker.font!!.toTypeface(context)
                setTextColor(sticker.textColor)
                font = sticker.font!!
                currentColor = sticker.textColor
                // The sticker's background color fills textColor, the same slot that confirm uses
                // to send the background back.
                textColor = sticker.backgroundColor
                currentAlignment = sticker.alignment!!
                this@CameraTextPickerView.matrix = sticker.matrix
            }
            // The keyboard opens for both new and edited text.
            showKeyboard()
        }
    }

    /**
     * Wheel movement takes the same path as the brightness bar and the history taps.
     */
    override fun onColorChanged(color: Int) {
        updateEditorColor(color)
    }

    /**
     * Callbacks to the host: onTextConfirmed carries the entered text with its style and matrix,
     * and onTextEditDismissed fires when entry is abandoned.
     */
    interface TextPickerListener {
        fun onTextConfirmed(
                text: String, color: Int, font: Sticker.Font,
                textColor: Int, alignment: Sticker.Alignment, matrix: Matrix?
        )

        fun onTextEditDismissed()
    }
}
