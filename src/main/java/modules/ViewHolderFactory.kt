package modules

import android.view.ViewGroup
import adapter.ItemModel
import viewholder.ItemViewHolder

/**
 * Modules register a factory to build a ViewHolder for the associated model.
 */
interface ViewHolderFactory<M : ItemModel> {
    /**
     * Returns a holder typed to the same model M the factory serves.
     */
    fun createViewHolder(parent: ViewGroup): ItemViewHolder<M>
}
