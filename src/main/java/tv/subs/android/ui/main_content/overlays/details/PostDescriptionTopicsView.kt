/*
 * Shows a post's hashtags as wrapping chips, using a HashtagAdapter in a RecyclerView with a
 * flexbox layout. A click handler set through onTagClicked is passed to the adapter, whether it is
 * set before or after setTags.
 */
package tv.subs.android.ui.main_content.overlays.details

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView

import app.feed.HashtagAdapter

import com.google.android.flexbox.FlexboxItemDecoration
import com.google.android.flexbox.FlexboxLayoutManager

import tv.subs.android.R
import tv.subs.android.model.Hashtag

class PostDescriptionTopicsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val adapter = HashtagAdapter()

    /**
     * The setter passes the handler straight to the adapter, so setting it after setTags still
     * takes effect.
     */
    var onTagClicked: ((hashtag: Hashtag) -> Unit)? = null
        set(value) {
            adapter.onHashtagClicked = value
            field = value
        }

    init {
        inflate(context, R.layout.view_post_description_topics, this)
        // While the view is being built it has no parent, so rootView is this view, and it gets
        // full width and wrap-content height.
        rootView.layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
        findViewById<RecyclerView>(R.id.tagsRecyclerView).let { recyclerView ->
            recyclerView.adapter = adapter
            // The flexbox layout puts tags side by side and moves them to the next line when a
            // line is full.
            recyclerView.layoutManager = FlexboxLayoutManager(context)
            // The divider is only added when the RecyclerView has no decorations yet, so a second
            // divider is never added.
            if (recyclerView.itemDecorationCount == 0) {
                recyclerView.addItemDecoration(FlexboxItemDecoration(context).apply {
                    setDrawable(ResourcesCompat.getDrawable(recyclerView.resources, R.drawable.divider_flexbox_horizontal, null))
                })
            }
        }
    }

    fun setTags(tags: List<Hashtag>) {
        adapter.setHashtags(tags)
        // Sets the current handler on the adapter again after the hashtags have been replaced.
        adapter.onHashtagClicked = onTagClicked
    }
}
