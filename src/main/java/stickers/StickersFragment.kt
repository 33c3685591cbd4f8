/*
 * Fragment that lists ASCII stickers in a three-column grid and acts as the view for a
 * StickerContract resolved from the component's Koin scope. Once its view is created, it attaches
 * itself and asks for stickers. The contract calls back showLoading and showAsciiStickers, and the
 * fragment detaches when its view is destroyed.
 */
package stickers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.di.koin.getScope
import app.ui.setVisibleOrGone
import app.stickers.StickerContract
import tv.subs.android.R
import tv.subs.android.model.StickerAscii

class StickersFragment : Fragment(), StickerContract.StickerView {
    /**
     * Must be set before stickers arrive; it is copied into the adapter only when
     * showAsciiStickers runs.
     */
    var itemClickListener: ((StickerAscii) -> Unit)? = null

    companion object {
        fun newInstance(): StickersFragment = StickersFragment()
    }

    private val viewModel: StickerContract by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getScope().get<StickerContract>(StickerContract::class, null, null)
    }
    private val adapter by lazy { StickerAsciiAdapter() }

    override fun showLoading(isLoading: Boolean) {
        // Requires a created view; the !! throws if this is called when there is none.
        view?.findViewById<View>(R.id.loadingSpinner)!!.setVisibleOrGone(isLoading)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            inflater.inflate(R.layout.fragment_emoticon_stickers, container, false)!!

    override fun onDestroyView() {
        super.onDestroyView()
        viewModel.detachView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val recyclerView = this.view?.findViewById<RecyclerView>(R.id.recyclerView)!!
        recyclerView.adapter = adapter

        val glm = GridLayoutManager(recyclerView.context, 3)
        // The header (view type -1) spans all 3 columns and every sticker takes one, so 7 stickers
        // fill rows of 3, 3 and 1 below the header.
        glm.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int) =
                    when (recyclerView.adapter!!.getItemViewType(position)) {
                        -1 -> 3
                        else -> 1
                    }
        }
        recyclerView.layoutManager = glm

        viewModel.attachView(this)
        viewModel.loadStickers()
    }

    override fun showAsciiStickers(asciiStickers: List<StickerAscii>) {
        adapter.items = asciiStickers
        adapter.itemClickListener = itemClickListener
        adapter.notifyDataSetChanged()
    }
}
