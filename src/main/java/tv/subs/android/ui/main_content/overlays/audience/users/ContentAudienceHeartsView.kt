package tv.subs.android.ui.main_content.overlays.audience.users

import android.content.Context
import android.util.AttributeSet

/**
 * Paging and pull-to-refresh go to the hearts methods of the callback.
 */
class ContentAudienceHeartsView(context: Context, attrs: AttributeSet?) : AudienceListView(context, attrs) {

    override val headerRes = 2131755013

    override fun onLoadMore() {
        callback?.loadMoreHearts()
    }

    override fun onRefresh() {
        callback?.refreshHearts()
    }
}
