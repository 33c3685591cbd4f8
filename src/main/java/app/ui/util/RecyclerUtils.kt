/*
 * Casts a RecyclerView holder to ItemViewHolder of ItemModel; a holder of any other class throws
 * ClassCastException.
 */
package app.ui.util

import androidx.recyclerview.widget.RecyclerView
import viewholder.ItemViewHolder
import adapter.ItemModel

fun RecyclerView.ViewHolder.asAdapterHolder(): ItemViewHolder<ItemModel> = this as ItemViewHolder<ItemModel>
