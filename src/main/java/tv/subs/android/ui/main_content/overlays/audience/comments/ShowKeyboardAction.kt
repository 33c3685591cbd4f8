/*
 * Makes the add-comment layout visible first, then gives focus to the comment input.
 */
package tv.subs.android.ui.main_content.overlays.audience.comments

import app.ui.setVisibleOrGone

class ShowKeyboardAction(private val view: ContentAudienceCommentsView) {

    operator fun invoke() {
        with(view) {
            addCommentLayout.setVisibleOrGone(true)
            commentInput.requestFocus()
        }
    }
}
