/*
 * Hosts the sticker grid and acts as the view for a presenter fetched from the Koin scope. Once
 * the view exists, it wires the adapter and a three-column layout, then attaches itself to the
 * presenter and asks it to load. The presenter answers through showRegularStickers and setLoading.
 * Set onStickerClick before stickers arrive, since it is copied into the adapter only on each
 * show.
 */
package app.sticker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.di.koin.getScope
import app.stickers.StickerContract
import app.ui.setVisibleOrGone
import com.bumptech.glide.RequestManager
import tv.subs.android.R
import tv.subs.android.model.StickerRegular

class StickerFragment : Fragment(), StickerContract.StickerView {

    companion object {
        fun create(): StickerFragment {
            return StickerFragment()
        }
    }

    var onStickerClick: ((StickerRegular) -> Unit)? = null
    private val presenter: StickerContract by lazy { getScope().get() }
    /**
     * Lazy, so glideManager below is resolved on first adapter use rather than in declaration
     * order.
     */
    private val adapter: StickerAdapter by lazy {
        StickerAdapter(glideManager)
    }

    private val glideManager: RequestManager by lazy {
        getScope().get()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.sticker_fragment, container, false)!!
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val recyclerView = view.findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.adapter = adapter
        recyclerView.layoutManager = GridLayoutManager(recyclerView.context, 3).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // The header takes all three spans so it fills its own row, while each sticker
                    // takes one cell.
                    return if (recyclerView.adapter!!.getItemViewType(position) == StickerAdapter.VIEW_TYPE_HEADER) 3
                    else 1
                }
            }
        }
        presenter.attachView(this)
        presenter.loadStickers()
    }

    override fun showRegularStickers(regularStickers: MutableList<StickerRegular>) {
        adapter.apply {
            // The adapter gets its own copy, so later changes to the passed list do not reach it
            // until the next call.
            items = regularStickers.toMutableList()
            itemClickListener = onStickerClick
            notifyDataSetChanged()
        }
    }

    override fun setLoading(isLoading: Boolean) {
        // Needs the fragment's view to exist. Called before onCreateView or after the view is
        // destroyed, the !! throws.
        view?.findViewById<View>(R.id.loadingSpinner)!!.setVisibleOrGone(isLoading)
    }
}
