/*
 * Draws a five-button bottom bar, and init tags each icon with a NavigationBarButtonTag that pairs
 * a MainActivity.Section with an icon resource. A click goes through selectButton, which records
 * the section in selectedButtonType and repaints every icon and the background through
 * updateButtonIcons. It then tells the listener the section and the tapped button's centre on
 * screen. The five centres are lazy, so each is measured on its first click and reused after that.
 * resetToHome repaints the Home state without notifying the listener.
 */
package tv.subs.android.widget

import android.content.Context
import android.graphics.Color
import android.graphics.Point
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import tv.subs.android.R
import tv.subs.android.ui.main.MainActivity
import org.koin.core.component.KoinComponent

class NavigationBarView(
    context: Context,
    attrs: AttributeSet?
) :
    RelativeLayout(context, attrs), KoinComponent {

    /**
     * The section whose icon gets the selected tint; it is written by selectButton and resetToHome
     * and can also be set from outside before calling updateButtonIcons.
     */
    var selectedButtonType: MainActivity.Section = MainActivity.Section.Home
    /**
     * Each centre is measured once, on first access, and kept for the life of the view; reading
     * one before the bar is laid out keeps whatever getCenterOnScreen returns at that moment.
     */
    private val searchButtonPosition by lazy { getCenterOnScreen(findViewById(R.id.searchLayout)) }
    private val cameraButtonPosition by lazy { getCenterOnScreen(findViewById(R.id.cameraLayout)) }
    /**
     * Public, unlike the other four, so callers can read the Home button's centre without a click.
     */
    val homeButtonPosition by lazy { getCenterOnScreen(findViewById(R.id.homeLayout)) }
    private val profileButtonPosition by lazy { getCenterOnScreen(findViewById(R.id.profileLayout)) }
    private val chatButtonPosition by lazy { getCenterOnScreen(findViewById(R.id.chatLayout)) }

    init {
        // Inflation must come first, because every findViewById below and the buttonViews
        // initializer declared later in the class (property initializers run in declaration order,
        // after this block) need the inflated children.
        inflate(context, R.layout.view_navigation_bar, this)
        // updateButtonIcons reads this tag back to learn each icon's section and drawable; the
        // click listener goes on the surrounding FrameLayout, so the whole cell responds to taps.
        findViewById<ImageView>(R.id.searchIcon).tag =
            NavigationBarButtonTag(MainActivity.Section.Search, R.drawable.icon_bottom_navigation_search)
        findViewById<FrameLayout>(R.id.searchLayout).setOnClickListener {
            selectButton(
                MainActivity.Section.Search,
                searchButtonPosition
            )
        }
        findViewById<ImageView>(R.id.homeIcon).tag =
            NavigationBarButtonTag(MainActivity.Section.Home, R.drawable.icon_bottom_navigation_home)
        findViewById<FrameLayout>(R.id.homeLayout).setOnClickListener {
            selectButton(
                MainActivity.Section.Home,
                homeButtonPosition
            )
        }
        findViewById<ImageView>(R.id.cameraIcon).tag =
            NavigationBarButtonTag(MainActivity.Section.Camera, R.drawable.icon_bottom_navigation_take_post)
        findViewById<FrameLayout>(R.id.cameraLayout).setOnClickListener {
            selectButton(
                MainActivity.Section.Camera,
                cameraButtonPosition
            )
        }
        findViewById<ImageView>(R.id.profileIcon).tag =
            NavigationBarButtonTag(MainActivity.Section.Profile, R.drawable.icon_bottom_navigation_profile)
        findViewById<FrameLayout>(R.id.profileLayout).setOnClickListener {
            selectButton(
                MainActivity.Section.Profile,
                profileButtonPosition
            )
        }
        findViewById<ImageView>(R.id.chatIcon).tag =
            NavigationBarButtonTag(MainActivity.Section.Messages, R.drawable.icon_bottom_navigation_chat)
        findViewById<FrameLayout>(R.id.chatLayout).setOnClickListener {
            selectButton(
                MainActivity.Section.Messages,
                chatButtonPosition
            )
        }
    }

    /**
     * Adds half the view's size to its top-left screen coordinates; for example, an 80×60 view at
     * (100, 1800) gives (140, 1830).
     */
    private fun getCenterOnScreen(view: View): Point {
        val location = IntArray(2)
        view.getLocationOnScreen(location)

        val x = location[0] + view.width / 2
        val y = location[1] + view.height / 2

        return Point(x, y)
    }

    fun updateButtonIcons(shouldGoWhite: Boolean) {
        // While Camera is selected nothing is repainted, neither icons nor background, so
        // selecting Camera leaves the bar as the previous section painted it.
        if (selectedButtonType == MainActivity.Section.Camera) return

        buttonViews.forEach { view ->
            (view.tag as NavigationBarButtonTag).let { button ->
                val selected = selectedButtonType == button.type
                // The branch only picks which ImageView to write to; every icon is built the same
                // way by createButtonIcon, and sections with no button fall to the empty else.
                when (button.type) {
                    MainActivity.Section.Search -> findViewById<ImageView>(R.id.searchIcon).setImageDrawable(
                        createButtonIcon(button, selected, shouldGoWhite)
                    )
                    MainActivity.Section.Profile -> findViewById<ImageView>(R.id.profileIcon).setImageDrawable(
                        createButtonIcon(button, selected, shouldGoWhite)
                    )
                    MainActivity.Section.Home -> findViewById<ImageView>(R.id.homeIcon).setImageDrawable(
                        createButtonIcon(button, selected, shouldGoWhite)
                    )
                    MainActivity.Section.Messages -> findViewById<ImageView>(R.id.chatIcon).setImageDrawable(
                        createButtonIcon(button, selected, shouldGoWhite)
                    )
                    MainActivity.Section.Camera -> findViewById<ImageView>(R.id.cameraIcon).setImageDrawable(
                        createButtonIcon(button, selected, shouldGoWhite)
                    )
                    else -> {
                    }
                }

            }
        }
        setBackgroundWhite(shouldGoWhite)
    }

    private fun createButtonIcon(
        button: NavigationBarButtonTag,
        selected: Boolean,
        shouldGoWhite: Boolean
    ): Drawable {
        // The !! throws if the resource resolves to no drawable; a fresh drawable is loaded on
        // every repaint.
        val drawable = ContextCompat.getDrawable(context, button.drawableId)!!
        return if (selected) {
            applySelectedTint(drawable)
        } else {
            // The flag is inverted here: on a white bar (any section but Home) unselected icons
            // take bottom_navigation_unselected, while on Home's cleared background they take
            // bottom_navigation_unselected_white.
            applyUnselectedTint(drawable, !shouldGoWhite)
        }
    }

    private fun selectButton(type: MainActivity.Section, position: Point) {
        // Example: tapping Search gives true, so Search gets the selected tint, the other four get
        // the plain unselected colour and the background turns white; tapping Home gives false and
        // clears the background.
        val shouldGoWhite = type != MainActivity.Section.Home
        selectedButtonType = type
        updateButtonIcons(shouldGoWhite)

        // The listener runs after the repaint, and only if one is set.
        listener?.onButtonSelected(type, position)
    }

    private fun applySelectedTint(
        drawable: Drawable
    ): Drawable {
        // mutate() gives this drawable its own state so the tint does not spread to other
        // drawables loaded from the same resource; SRC_IN keeps the icon's shape and fills it with
        // the tint colour.
        val wrappedDrawable = DrawableCompat.wrap(drawable.mutate())
        DrawableCompat.setTint(
            wrappedDrawable,
            ContextCompat.getColor(context, R.color.bottom_navigation_selected)
        )
        DrawableCompat.setTintMode(wrappedDrawable, PorterDuff.Mode.SRC_IN)
        return wrappedDrawable
    }

    private fun applyUnselectedTint(
        drawable: Drawable,
        shouldGoWhite: Boolean
    ): Drawable {
        val res = if (shouldGoWhite) {
            R.color.bottom_navigation_unselected_white
        } else {
            R.color.bottom_navigation_unselected
        }
        val wrappedDrawable = DrawableCompat.wrap(drawable.mutate())
        DrawableCompat.setTint(
            wrappedDrawable,
            ContextCompat.getColor(context, res)
        )
        DrawableCompat.setTintMode(wrappedDrawable, PorterDuff.Mode.SRC_IN)
        return wrappedDrawable
    }

    /**
     * True fills the bar with white; false removes the background entirely so whatever lies behind
     * the bar shows through.
     */
    private fun setBackgroundWhite(shouldGoWhite: Boolean) {
        if (shouldGoWhite) {
            findViewById<LinearLayout>(R.id.navigationBackground).setBackgroundColor(
                Color.WHITE
            )
        } else {
            findViewById<LinearLayout>(R.id.navigationBackground).background = null
        }
    }

    interface OnButtonSelectedListener {
        /**
         * buttonCenterOnScreen is in screen coordinates, as measured by getCenterOnScreen.
         */
        fun onButtonSelected(type: MainActivity.Section, buttonCenterOnScreen: Point)
    }

    data class NavigationBarButtonTag(val type: MainActivity.Section, val drawableId: Int)

    companion object {
        /**
         * Lets other code in the module use the private centre calculation for any view.
         */
        internal fun computeViewCenter(navigationBarView: NavigationBarView, view: View): Point =
            navigationBarView.getCenterOnScreen(view)
    }

    var listener: OnButtonSelectedListener? = null

    // Icon views in bar order; each carries a NavigationBarButtonTag set in init
    private val buttonViews: List<View> = listOf<View>(
        findViewById(R.id.homeIcon),
        findViewById(R.id.searchIcon),
        findViewById(R.id.cameraIcon),
        findViewById(R.id.chatIcon),
        findViewById(R.id.profileIcon)
    )

    private var subscription: rx.Subscription? = null

    /**
     * Unlike selectButton, this does not call the listener; the section is set before repainting,
     * so the Camera early return never stops it.
     */
    fun resetToHome() {
        selectedButtonType = MainActivity.Section.Home
        updateButtonIcons(false)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Releases the held subscription, if any, when the view leaves the window.
        subscription?.apply { unsubscribe() }
    }
}
