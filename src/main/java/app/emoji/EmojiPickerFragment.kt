/*
 * Hosts the emoji list in a six-column grid and forwards emoji taps to the fragment's
 * onEmojiClicked callback. The adapter is built lazily once per fragment instance, so a recreated
 * view reuses it.
 */
package app.emoji

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.getCategorizedEmojis
import com.vanniktech.emoji.emoji.Emoji
import tv.subs.android.R

class EmojiPickerFragment : Fragment() {

    companion object {
        fun newInstance(): EmojiPickerFragment {
            return EmojiPickerFragment()
        }
    }

    private val adapter: EmojiAdapter by lazy {
        EmojiAdapter(getCategorizedEmojis())
    }

    var onEmojiClicked: ((Emoji) -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_sticker_main, container, false)!!
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val recyclerView = this.view?.findViewById<RecyclerView>(R.id.recyclerView) as RecyclerView
        recyclerView.adapter = adapter

        recyclerView.layoutManager = GridLayoutManager(recyclerView.context, 6).also {
            it.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // -1 is EmojiAdapter's header type, so a header spans all 6 columns. For
                    // example, a header followed by 8 emojis gives a full header row, then a row
                    // of 6 and a row of 2.
                    return if (recyclerView.adapter!!.getItemViewType(position) == -1) {
                        6
                    } else {
                        1
                    }
                }
            }
        }

        // Copied once here, so later assignments to the fragment's onEmojiClicked don't reach the
        // adapter until the view is created again.
        adapter.onEmojiClicked = onEmojiClicked
        adapter.notifyDataSetChanged()

    }

}
