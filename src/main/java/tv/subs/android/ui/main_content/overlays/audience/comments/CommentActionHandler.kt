/*
 * Routes each action from a comment row to the comments view or its presenter. Delete and report
 * open dialogs, load-more fetches replies, reply starts a reply, and copy puts the text on the
 * clipboard.
 */
package tv.subs.android.ui.main_content.overlays.audience.comments

import app.ui.Logger as LogUtils
import app.ui.copyToClipboard
import tv.subs.android.model.Comment

class CommentActionHandler(private val view: ContentAudienceCommentsView) {

    operator fun invoke(action : CommentAdapter.ActionType, comment : Comment) : Unit = when(action) {
        CommentAdapter.ActionType.DELETE -> view.showDeleteDialog(comment)
        CommentAdapter.ActionType.REPORT -> view.showReportDialog(comment)
        CommentAdapter.ActionType.LOAD_MORE -> view.presenter.loadMoreReplies(comment)
        CommentAdapter.ActionType.REPLY -> view.startReply(comment)
        // A comment with null text is copied as an empty string, with its id as the first
        // argument.
        CommentAdapter.ActionType.COPY -> view.context.copyToClipboard(comment.id.toString(), comment.comment ?:"")
        // Liking only logs the comment id; no presenter call is made.
        CommentAdapter.ActionType.LIKE -> LogUtils.logDebug("Will like/unlike: ${comment.id}")
        else -> {}
    }
}
