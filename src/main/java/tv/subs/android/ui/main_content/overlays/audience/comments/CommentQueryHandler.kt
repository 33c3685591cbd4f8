/*
 * Forwards each GIF search query, unchanged, to the comments presenter.
 */
package tv.subs.android.ui.main_content.overlays.audience.comments

class CommentQueryHandler(private val view: ContentAudienceCommentsView) {

    fun invoke(it: String) {
        view.presenter.onGifQueryChanged(it)
    }
}
