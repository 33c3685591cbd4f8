/*
 * Same layout as OriginalsSpotlightView, but it leaves the see-all button alone. It inflates
 * view_spotlight_post vertically, attaches a SpotlightAdapter built with false, and titles the
 * section with the spotlight string. setPosts hands posts straight to the adapter.
 */
package app.feed

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import tv.subs.android.R
import tv.subs.android.model.Post

class SpotlightView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

  private val adapter by lazy { SpotlightAdapter(false) }

  var onPostClicked: ((list: List<Post>, position: Int) -> Unit)? = null
    set(value) {
      // Forwards the callback into the adapter, so setting it after init still reaches the rows.
      adapter.onPostClicked = value
      field = value
    }

  init {
    inflate(context, R.layout.view_spotlight_post, this)
    orientation = VERTICAL

    findViewById<RecyclerView>(R.id.recyclerSpotlight).apply {
      adapter = this@SpotlightView.adapter
      // Draws the divider drawable between the horizontally laid-out items.
      addItemDecoration(DividerItemDecoration(context, RecyclerView.HORIZONTAL).apply {
        setDrawable(resources.getDrawable(R.drawable.divider_view, context.theme))
      })
    }
    findViewById<TextView>(R.id.title).setText(R.string.spotlight_)
  }

  fun setPosts(posts: List<Post>) {
    adapter.setPosts(posts)
  }

}
