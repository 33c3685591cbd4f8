/*
 * Lets the user build a list of at most five tags in a flexbox input list, while a second list
 * offers featured topics to pick from. The input adapter reports back through callbacks: count
 * changes refresh the counter, and non-blank typed text is trimmed and passed to onQueryEntered.
 * Blank text or a reset shows the stored topics again, filtered against the current tags.
 * setTopics stores the topics, seeds the tags and wires hashtag clicks, and results passed to
 * setTopicsFromUserSearch are filtered the same way.
 */
package tv.subs.android.widget.tags

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxItemDecoration
import com.google.android.flexbox.FlexboxLayoutManager
import androidx.core.content.res.ResourcesCompat
import app.explore.topics2.HashtagAdapter
import taginput.filterTags
import taginput.TagInputAdapter
import tv.subs.android.R
import tv.subs.android.ui.explore.tags.TagSubscriptionItem
import app.ui.setVisibleOrGone

class TagView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {
    private val tagAdapter = TagInputAdapter()
    private val featuredTopicsAdapter = HashtagAdapter()

    init {
        inflate(context, R.layout.view_tag, this)
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.adapter = tagAdapter
        recyclerView.layoutManager = FlexboxLayoutManager(context)
        // Adds the divider only when the list has no decoration yet, so a second divider is not
        // stacked on the same list.
        if (recyclerView.itemDecorationCount == 0) {
            val dividerItemDecoration = FlexboxItemDecoration(context)
            dividerItemDecoration.setDrawable(
                ResourcesCompat.getDrawable(
                    recyclerView.resources,
                    R.drawable.divider_3,
                    null,
                )
            )
            recyclerView.addItemDecoration(dividerItemDecoration)
        }

        val tagRecyclerView = findViewById<RecyclerView>(R.id.featuredTopics)
        tagRecyclerView.adapter = featuredTopicsAdapter

        // The counter shows the current count against the fixed limit of five; for example, 3 tags
        // formats the string with 3 and 5.
        tagAdapter.onCountChanged = { count ->
            findViewById<TextView>(R.id.counter).text =
                context.resources.getString(R.string.your_tags_counter, count, 5)
        }

        // Whitespace-only text counts as blank, so typing "  " shows the featured topics again
        // instead of starting a search.
        tagAdapter.filter = { filter ->
            if (!filter.isBlank()) {
                onQueryEntered?.invoke(filter.trim())
            } else {
                updateFeaturedTopics()
            }
        }

        tagAdapter.filterReset = {
            updateFeaturedTopics()
        }

        tagAdapter.editTextClicked = {
            onEditTextClicked?.invoke()
        }
    }

    /**
     * Holds every topic passed to setTopics, and the featured list is recomputed from it whenever
     * the filter is cleared.
     */
    private val topics = ArrayList<TagSubscriptionItem>()

    private fun updateFeaturedTopics() {
        featuredTopicsAdapter.setItems(topics.filterTags(tagAdapter))
    }

    var onQueryEntered: ((query: String) -> Unit)? = null
    var onEditTextClicked: (() -> Unit)? = null

    fun setTopics(topics: List<TagSubscriptionItem>, startingItems: List<String>) {
        // Appends rather than replaces, so topics from earlier calls stay in the stored list.
        this.topics.addAll(topics)
        tagAdapter.replaceItems(startingItems)
        // The first display is unfiltered, and filtering against the current tags happens only on
        // later updates.
        featuredTopicsAdapter.setItems(topics)
        featuredTopicsAdapter.onHashtagClick = {
            if (tagAdapter.items.size < 5) {
                tagAdapter.addTag(it.text)
            }
        }

        tagAdapter.requestInputFocus()
    }

    fun setLoading(loading: Boolean) {
        val loadingView = findViewById<FrameLayout>(R.id.loadingView)
        // The loading view and the featured topics are shown in turn, never both at once.
        loadingView.setVisibleOrGone(loading)
        val featuredTopics = findViewById<RecyclerView>(R.id.featuredTopics)
        featuredTopics.setVisibleOrGone(!loading)
    }

    fun setTopicsFromUserSearch(topics: List<TagSubscriptionItem>) {
        featuredTopicsAdapter.setItems(topics.filterTags(tagAdapter))
    }

    fun getTags(): List<String> {
        // Returned tags are trimmed, so " news " comes back as "news".
        return tagAdapter.items.map {
            it.trim()
        }
    }
}
