package items

import androidx.recyclerview.widget.RecyclerView
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem

/**
 * Base of the rows shown through FlexibleAdapter.
 */
abstract class AdapterItem<VH : RecyclerView.ViewHolder> : AbstractFlexibleItem<VH>()
