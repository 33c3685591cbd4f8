/*
 * Audience list of users who gave hearts. Its header uses the hearts plural, and paging and
 * refresh go to the callback's hearts methods.
 */
package tv.subs.android.ui.main_content.overlays.audience.users

import android.content.Context
import android.util.AttributeSet
import tv.subs.android.R

class ContentAudienceHeartsView(context: Context, attrs: AttributeSet?) : AudienceListView(context, attrs) {

    override val headerRes = R.plurals.main_content_audience_hearts

    override fun onLoadMore() {
        callback?.loadMoreHearts()
    }

    override fun onRefresh() {
        callback?.refreshHearts()
    }
}
