/*
 * A vertical layout that inflates view_spotlight_post and fills its RecyclerView from a
 * SpotlightAdapter built with true. It titles the section with the originals string and shows the
 * see-all button. Posts go straight to the adapter through setPosts. The post-click callback is
 * forwarded to the adapter, and the see-all callback is read when the button is tapped.
 */
package app.feed

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import app.ui.setVisibleOrGone
import tv.subs.android.R
import tv.subs.android.model.Post

class OriginalsSpotlightView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

  /**
   * Lazy, so the adapter is created on first use inside init.
   */
  private val adapter by lazy { SpotlightAdapter(true) }

  var onPostClicked: ((list: List<Post>, position: Int) -> Unit)? = null
    set(value) {
      // Pushes the callback into the adapter, so a value set after construction still reaches the
      // rows.
      adapter.onPostClicked = value
      field = value
    }

  var onSeeAllOriginalsClicked: (() -> Unit)? = null

  init {
    inflate(context, R.layout.view_spotlight_post, this)
    orientation = VERTICAL


    findViewById<MaterialButton>(R.id.seeAllButton).apply {
      setVisibleOrGone(true)
      // The callback is read at click time, so it can be assigned after init.
      setOnClickListener { onSeeAllOriginalsClicked?.invoke() }
    }
    findViewById<RecyclerView>(R.id.recyclerSpotlight).apply {
      adapter = this@OriginalsSpotlightView.adapter
      // With HORIZONTAL orientation, the divider drawable is drawn between items laid out side by
      // side.
      addItemDecoration(DividerItemDecoration(context, RecyclerView.HORIZONTAL).apply {
        setDrawable(resources.getDrawable(R.drawable.divider_view, context.theme))
      })
    }
    findViewById<TextView>(R.id.title).setText(R.string.originals)
  }

  fun setPosts(posts: List<Post>) {
    adapter.setPosts(posts)
  }

}
