/*
 * Audience list of viewers. Its header uses the views plural, and paging and refresh go to the
 * callback's viewers methods.
 */
package tv.subs.android.ui.main_content.overlays.audience.users

import android.content.Context
import android.util.AttributeSet
import tv.subs.android.R

class ContentAudienceViewersView(context: Context, attrs: AttributeSet?) : AudienceListView(context, attrs) {

    override val headerRes: Int = R.plurals.main_content_audience_views

    override fun onLoadMore() {
        callback?.loadMoreViewers()
    }

    override fun onRefresh() {
        callback?.refreshViewers()
    }

}
