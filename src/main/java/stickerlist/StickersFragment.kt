/*
 * Hosts the sticker grid. On view creation it wires StickersAdapter into a three-column grid,
 * attaches itself to the presenter obtained from Koin and asks it to load stickers. The presenter
 * answers through showLoading and showSnippets, and showSnippets copies the list into the adapter
 * together with the current onSnippetClick. StickerSpanSizeLookup reads the adapter's view types
 * so that the header spans the whole row.
 */
package stickerlist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.setVisibleOrGone
import org.koin.android.ext.android.getKoin
import com.bumptech.glide.RequestManager
import app.stickers.StickerContract
import tv.subs.android.R
import tv.subs.android.model.StickerSnippet

class StickersFragment : Fragment(), StickerContract.StickerView {

  companion object {
    fun newInstance() = StickersFragment()
  }

  private val presenter: StickerContract by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
    getKoin().get<StickerContract>(StickerContract::class, null, null)
  }
  private val glide: RequestManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
    getKoin().get<RequestManager>(RequestManager::class, null, null)
  }
  /**
   * The adapter is created on first use, and that one instance, with the Glide manager, serves the
   * fragment from then on.
   */
  private val adapter: StickersAdapter by lazy { StickersAdapter(glide) }

  var onSnippetClick: ((StickerSnippet) -> Unit)? = null

  override fun showSnippets(snippetsStickers: List<StickerSnippet>) {
    adapter.items = snippetsStickers.toMutableList()
    // The callback is copied into the adapter only here, so a callback set after the last
    // showSnippets takes effect on the next delivery.
    adapter.onItemClick = onSnippetClick
    adapter.notifyDataSetChanged()
  }

  override fun showLoading(isLoading: Boolean) {
    view?.findViewById<View>(R.id.loadingSpinner)!!.setVisibleOrGone(isLoading)
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
    inflater.inflate(R.layout.fragment_emoticon_stickers, container, false)!!

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    val view = requireView()
    val recyclerView = view.findViewById<RecyclerView>(R.id.recyclerView)
    recyclerView.adapter = adapter
    // Three columns, and each sticker takes one span.
    recyclerView.layoutManager = GridLayoutManager(recyclerView.context, 3).apply {
      spanSizeLookup = StickerSpanSizeLookup(recyclerView)
    }
    // Attach comes first, so results from loadStickers have a view to reach through showSnippets
    // and showLoading.
    presenter.attachView(this)
    presenter.loadStickers()
  }

  class StickerSpanSizeLookup(
    private val recyclerView: RecyclerView
  ) : GridLayoutManager.SpanSizeLookup() {

    override fun getSpanSize(position: Int): Int {
      val adapter = recyclerView.adapter!!
      return when (adapter.getItemViewType(position)) {
        // The header takes all three columns, which matches the span count set in onViewCreated.
        StickersAdapter.VIEW_TYPE_HEADER -> 3
        else -> 1
      }
    }
  }
}
