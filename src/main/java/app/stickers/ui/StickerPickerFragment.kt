/*
 * Hosts the sticker GIF grid and acts as the view side of StickerContract, so the injected view
 * model sends results back through showGifs and showLoading. onViewCreated wires the adapter and a
 * three-column grid. It then attaches this fragment to the view model before asking it to load.
 * search and cancelRequests only pass their calls on to the view model.
 */
package app.stickers.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.RequestManager

import org.koin.android.ext.android.inject

import app.ui.setVisibleOrGone

import app.stickers.StickerContract

import tv.subs.android.R
import tv.subs.android.model.StickerGif

class StickerPickerFragment : Fragment(), StickerContract.StickerView {

    private val glide: RequestManager by inject()
    private val viewModel: StickerContract by inject()
    /**
     * Created lazily once and kept for the fragment's life, so showGifs and onViewCreated work on
     * the same adapter.
     */
    private val adapter by lazy { StickerGifAdapter(glide) }

    var onGifSelected : ((StickerGif) -> Unit)? = null

    override fun showGifs(gifs: List<StickerGif>, showHeader : Boolean) {
        adapter.items = gifs.toMutableList()
        adapter.showHeader = showHeader
        // Copies the callback at this moment, so a later change to onGifSelected reaches the
        // adapter only on the next showGifs.
        adapter.onGifClick = onGifSelected
        adapter.notifyDataSetChanged()
    }

    override fun showLoading(isLoading: Boolean) {
        // Only valid while the fragment's view exists and contains loadingSpinner, since the
        // lookup result is asserted non-null.
        view?.findViewById<View>(R.id.loadingSpinner)!!
            .setVisibleOrGone(isLoading)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.stickers_picker_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val recyclerView: RecyclerView = requireView().findViewById(R.id.recyclerView)
        recyclerView.adapter = adapter

        val layoutManager = GridLayoutManager(recyclerView.context, 3)

        // The header row spans the full width of the grid.
        layoutManager.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(i: Int): Int {
                val adapter = recyclerView.adapter!!
                // The header spans all 3 columns and each GIF spans 1, so 7 GIFs give a header row
                // and then rows of 3, 3 and 1.
                return when (adapter.getItemViewType(i)) {
                    -1 -> 3
                    else -> 1
                }
            }
        })

        recyclerView.layoutManager = layoutManager

        // Attach comes before load so that results from load have a view to go to.
        viewModel.attachView(this)
        viewModel.load()
    }

    fun cancelRequests() {
        viewModel.cancel()
    }

    fun search(query: String) {
        viewModel.search(query)
    }

    companion object {
        fun newInstance() = StickerPickerFragment()
    }
}
