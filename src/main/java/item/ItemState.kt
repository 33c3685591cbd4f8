package item

import android.view.View

/**
 * The bound content view of an adapter item, as handed to click, swipe and draw handlers.
 */
class ItemState(val view: View)
