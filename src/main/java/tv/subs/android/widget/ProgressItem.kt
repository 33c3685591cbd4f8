/*
 * Gives FlexibleAdapter a row that only inflates item_endless_progress; its view holder keeps no
 * view references and binding changes nothing.
 */
package tv.subs.android.widget

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import tv.subs.android.R

/**
 * The row a FlexibleAdapter shows at the end of its list while the next page of an endless list loads.
 */
class ProgressItem : AbstractFlexibleItem<ProgressItem.ViewHolder>() {

    override fun getLayoutRes(): Int = R.layout.item_endless_progress

    /**
     * Every ProgressItem equals every other and they share one hash code, so the adapter treats
     * any two instances as the same item.
     */
    override fun equals(other: Any?): Boolean = other is ProgressItem

    override fun hashCode(): Int = ProgressItem::class.hashCode()

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?
    ): ViewHolder = ViewHolder(view)

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
        holder: ViewHolder,
        position: Int,
        payloads: MutableList<Any>?
    ) = Unit

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
