/*
 * Shows sticker snippets in a three-column grid filled by the StickerContract presenter, which
 * attaches this fragment as its view once the layout exists and detaches it when the view goes.
 * The presenter and glideManager come lazily from the Koin scope, and the adapter is built on
 * first use and outlives view recreation. The click listener is kept in onSnippetClick and copied
 * to the adapter both when it is set and on each showSnippets, so the adapter always carries the
 * latest one.
 */
package snippets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.di.koin.getScope
import app.stickers.StickerContract
import app.ui.setVisibleOrGone
import app.ui.util.inflate
import com.bumptech.glide.RequestManager
import tv.subs.android.R
import tv.subs.android.model.StickerSnippet

/**
 * The snippets tab of the sticker picker: a grid of snippet covers; a tap reports the snippet to
 * the click listener set with setOnSnippetClick.
 */
class SnippetsFragment : Fragment(), StickerContract.StickerView {

    /**
     * Kept here too so showSnippets can reapply it to the adapter.
     */
    private var onSnippetClick: ((StickerSnippet) -> Unit)? = null
    private val presenter: StickerContract by lazy { getScope().get() }
    private val glideManager: RequestManager by lazy { getScope().get() }
    /**
     * First use resolves glideManager, and with it the Koin scope.
     */
    private val adapter by lazy { SnippetAdapter(glideManager) }

    fun setOnSnippetClick(listener: (StickerSnippet) -> Unit) {
        onSnippetClick = listener
        // Touching the adapter here creates it if it doesn't exist yet.
        adapter.itemClickListener = listener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.sticker_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val recyclerView = view.findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.adapter = adapter
        recyclerView.layoutManager = GridLayoutManager(recyclerView.context, 3)
        // Attached before loadStickers, so the presenter can deliver showSnippets and setLoading
        // to this view.
        presenter.attachView(this)
        presenter.loadStickers()
    }

    override fun onDestroyView() {
        // Detached before the view is torn down, so the presenter stops calling into it.
        presenter.detachView()
        super.onDestroyView()
    }

    override fun showSnippets(snippetsStickers: List<StickerSnippet>) {
        // The whole list is swapped and every cell is rebound; there are no per-item change
        // notices.
        adapter.items = snippetsStickers
        adapter.itemClickListener = onSnippetClick
        adapter.notifyDataSetChanged()
    }

    override fun setLoading(isLoading: Boolean) {
        // Looked up on each call; does nothing when there is no view.
        view?.findViewById<View>(R.id.loadingSpinner)?.setVisibleOrGone(isLoading)
    }

    class SnippetAdapter(private val glide: RequestManager) : RecyclerView.Adapter<SnippetAdapter.SnippetViewHolder>() {

        var items: List<StickerSnippet> = emptyList()
        var itemClickListener: ((StickerSnippet) -> Unit)? = null

        override fun getItemCount(): Int = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SnippetViewHolder =
            SnippetViewHolder(parent.context.inflate(R.layout.sticker_item, parent, false))

        override fun onBindViewHolder(holder: SnippetViewHolder, position: Int) {
            val snippet = items[position]
            // Glide replaces any earlier request on a recycled ImageView, so old covers don't land
            // in reused cells.
            glide.load(snippet.url).into(holder.imageView)
            // The listener is read at click time, so one set after binding still applies.
            holder.itemView.setOnClickListener { itemClickListener?.invoke(snippet) }
        }

        class SnippetViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val imageView: ImageView = view.findViewById(R.id.stickerImageView)
        }
    }
}
