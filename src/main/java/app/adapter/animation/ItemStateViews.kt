package app.adapter.animation

import android.view.View
import androidx.annotation.IdRes
import item.ItemState

/**
 * Looks up a child of the bound item view, as the item modules' bind actions do.
 */
fun <T : View> ItemState.findView(@IdRes id: Int): T = view.findViewById(id)

fun <T : View> ItemState.findViewById(@IdRes id: Int): T = view.findViewById(id)
