package tv.subs.android.ui.main_content.overlays.audience.users

import android.content.Context
import android.util.AttributeSet

/**
 * Paging and pull-to-refresh go to the viewers methods of the callback.
 */
class ContentAudienceViewersView(context: Context, attrs: AttributeSet?) : AudienceListView(context, attrs) {

    override val headerRes: Int = 2131755017

    override fun onLoadMore() {
        callback?.loadMoreViewers()
    }

    override fun onRefresh() {
        callback?.refreshViewers()
    }

}
