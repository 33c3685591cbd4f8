/*
 * Keeps a flat list of rows for a comment thread and feeds it to a RecyclerView: one header row,
 * then each top-level comment followed by its loaded replies and, when some replies are still
 * unloaded, a load-more row. The public add, remove and update methods edit that list in place and
 * report each change with the matching notify call. After each change they call setCommentCount,
 * which writes the total into the header row. Row holders send user actions back through
 * actionListener and userClickListener. Each comment row's GIF request goes into one shared
 * CompositeSubscription, which is cleared when the adapter is detached.
 */
package tv.subs.android.ui.main_content.overlays.audience.comments

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.view.SimpleDraweeView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.instabug.all.R
import app.ui.bindGif
import app.ui.Logger as LogUtils
import app.ui.ViewInflater
import app.ui.ioToMainObservable
import app.ui.sanitizeText
import app.ui.setVisibleOrGone
import app.ui.setVisibleOrInvisible
import app.ui.toRelativeTimeString
import app.media2.StickerGifLoader
import rx.Subscription
import rx.subscriptions.CompositeSubscription
import tv.subs.android.model.Comment
import tv.subs.android.model.User
import tv.subs.android.model.dto.GiphyResponseData
import tv.subs.android.util.ScaleMode
import tv.subs.android.widget.MentionTextView
import tv.subs.android.widget.UserAvatarView

/**
 * giphyService is used only while a comment row is bound, to fetch the GIF for a comment that has
 * an attachment.
 */
class CommentAdapter(val giphyService: StickerGifLoader) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Read on each bind, so changing it only affects rows bound afterwards; call a notify method
     * to refresh rows already on screen.
     */
    var replyEnabled: Boolean = false

    /**
     * Values handed to actionListener: the long-press sheet sends COPY, DELETE, REPORT and REPLY,
     * the reply button also sends REPLY, the like button sends LIKE and the load-more row sends
     * LOAD_MORE.
     */
    enum class ActionType {
        COPY,
        DELETE,
        REPORT,
        REPLY,
        LIKE,
        LOAD_MORE
    }

    var userClickListener: ((User) -> Unit)? = null
    var actionListener: ((ActionType, Comment) -> Unit)? = null

    /**
     * Total shown in the header; it is changed by setCommentCount and by the add and remove
     * methods, which call it.
     */
    private var commentCount = 0L
    /**
     * Row model in display order; every method assumes a comment's replies and its load-more row
     * follow it directly, as insertItems lays them out.
     */
    private val items = mutableListOf<CommentListItem>()
    /**
     * The two defaults differ, so an unset current user never matches an unset owner in the delete
     * check of the long-press sheet.
     */
    var currentUserId: Long = -1
    var ownerId: Long = -2
    /**
     * Holds the GIF requests of all bound comment rows so they can be cancelled one by one on
     * rebind or all together on detach.
     */
    private val subscriptions = CompositeSubscription()

    /**
     * The header exists from the start, so addComment always finds it and new comments go directly
     * below it.
     */
    init {
        items.add(HeaderItem(0))
    }

    /**
     * Flattens comments into rows and inserts them at index, or appends when index is null;
     * returns how many rows were added so callers can notify that range. Example: a comment with
     * repliesCount 5 and 2 loaded replies gives a comment row, 2 reply rows and a load-more row
     * with 3 remaining, 4 rows in total.
     */
    private fun insertItems(comments: List<Comment>, index: Int?): Int {
        val newItems = mutableListOf<CommentListItem>()
        comments.forEach { comment ->
            newItems += CommentItem(comment)
            // Replies are only added when repliesCount is positive, so a comment whose count is 0
            // gets no reply rows even if its replies list is filled.
            if (comment.repliesCount > 0) {
                comment.replies.forEach {
                    newItems += ReplyItem(it)
                }
                val remainingCount = comment.repliesCount - comment.replies.size
                if (remainingCount > 0) {
                    newItems += LoadMoreItem(comment, remainingCount)
                }
            }
        }
        if (index == null) {
            items.addAll(newItems)
        } else {
            items.addAll(index, newItems)
        }
        return newItems.size
    }

    /**
     * Removes the comment or reply at index together with everything tied to its id and returns
     * the number of rows removed; -1, a header or a load-more position removes nothing and returns
     * 0.
     */
    private fun removeItemsAt(index: Int): Int {
        if (index == -1) {
            return 0
        }
        val parentId: Long = when (val item = items[index]) {
            is CommentItem -> item.comment.id
            is ReplyItem -> item.comment.id
            else -> return 0
        }
        // The size difference is the return value, since removeAll only reports whether anything
        // was removed.
        val previousSize = items.size

        items.removeAll {
            // Delete the reply itself
            (it is ReplyItem && it.comment.id == parentId)
                    // Delete all replies of the comment
                    || (it is ReplyItem && it.comment.parentId == parentId)
                    // Delete the comment itself
                    || (it is CommentItem && it.comment.id == parentId)
                    // Delete "more replies" indicator
                    || (it is LoadMoreItem && it.comment.id == parentId)
        }

        return previousSize - items.size
    }

    /**
     * Only top-level comment rows are matched; a reply's id is not found here and the call does
     * nothing.
     */
    fun updateComment(updatedComment: Comment) {
        val indexOfComment = items.indexOfFirst { item ->
            item is CommentItem && item.comment.id == updatedComment.id
        }

        if (indexOfComment >= 0) {
            // Removes the old comment with its replies and load-more row and reports them as one
            // range starting at its position, which matches the list only while those rows sit
            // directly after the comment.
            val deletedItemCount = removeItemsAt(indexOfComment)

            notifyItemRangeRemoved(indexOfComment, deletedItemCount)

            // Re-inserts the updated comment at the same position, so its new replies and
            // load-more row are rebuilt from the new object.
            val updatedItems = insertItems(arrayListOf(updatedComment), indexOfComment)
            notifyItemRangeInserted(indexOfComment, updatedItems)
        }
    }

    /**
     * Keeps the adapter total and the header row in step; the header is only refreshed if it is
     * still in the list.
     */
    fun setCommentCount(count: Long) {
        commentCount = count

        val indexOfHeader = items.indexOfFirst { item ->
            item is HeaderItem
        }

        if (indexOfHeader >= 0) {
            (items[indexOfHeader] as HeaderItem).itemCount = count

            notifyItemChanged(indexOfHeader)
        }
    }

    /**
     * Lowers the remaining count of a comment's load-more row by one, never below 0; the row stays
     * in the list and hides itself when bound with 0.
     */
    fun decrementRemainingReplies(commentId: Long) {
        val indexOfLoadMoreItem = items.find { item ->
            item is LoadMoreItem && item.comment.id == commentId
        } as LoadMoreItem?

        if (indexOfLoadMoreItem != null) {
            indexOfLoadMoreItem.remainingCount = (indexOfLoadMoreItem.remainingCount - 1).coerceAtLeast(0)
            val index = items.indexOf(indexOfLoadMoreItem)

            if (index >= 0) {
                notifyItemChanged(index)
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * The view type is the ordinal of the row's ItemType, which onCreateViewHolder maps back to an
     * enum value, so both directions stay consistent if the enum is reordered.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is CommentItem -> CommentListItem.ItemType.COMMENT.ordinal
            is ReplyItem -> CommentListItem.ItemType.REPLY.ordinal
            is LoadMoreItem -> CommentListItem.ItemType.LOAD_MORE.ordinal
            is HeaderItem -> CommentListItem.ItemType.HEADER.ordinal
            else -> throw IllegalArgumentException("Unsupported item view type")
        }
    }

    /**
     * Each holder type is matched to its row class and the row is cast without a check, so a
     * holder and a row of different types throw a ClassCastException.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // ReplyViewHolder must be tested before CommentViewHolder because it is a subclass; in the
        // other order replies would take the comment branch and fail the cast to CommentItem.
        if (holder is ReplyViewHolder) {
            val item = items[position]
            val comment = (item as ReplyItem).comment
            holder.bind(comment, currentUserId, userClickListener, actionListener)
        } else if (holder is CommentViewHolder) {
            val item = items[position]
            val comment = (item as CommentItem).comment
            holder.bind(comment, currentUserId, userClickListener, actionListener)
        } else if (holder is LoadMoreViewHolder) {
            val item = items[position]
            holder.bind(item as LoadMoreItem, actionListener)
        } else if (holder is HeaderViewHolder) {
            val header = items[position]
            holder.bind((header as HeaderItem).itemCount.toInt())
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // first throws NoSuchElementException for a view type that is not an ItemType ordinal.
        val type = CommentListItem.ItemType.values().first { itemType ->
            itemType.ordinal == viewType
        }

        // Comments and replies share the same row layout
        return when (type) {
            CommentListItem.ItemType.COMMENT -> CommentViewHolder(
                ViewInflater.inflate(parent.context, R.layout.item_audience_comment, parent)
            )
            CommentListItem.ItemType.REPLY -> ReplyViewHolder(
                ViewInflater.inflate(parent.context, R.layout.item_audience_comment, parent)
            )
            CommentListItem.ItemType.LOAD_MORE -> LoadMoreViewHolder(
                ViewInflater.inflate(parent.context, R.layout.item_audience_comment_load_more, parent)
            )
            CommentListItem.ItemType.HEADER -> HeaderViewHolder(
                ViewInflater.inflate(parent.context, R.layout.item_audience_comments_header, parent)
            )
        }
    }

    /**
     * clear() unsubscribes every pending GIF request but leaves the composite usable, so requests
     * from later binds can still be added.
     */
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        subscriptions.clear()
    }

    /**
     * Inserts a new comment as the first row below the header and raises the total by one; the
     * comment object is flagged isLocal before it is shown.
     */
    fun addComment(comment: Comment) {
        comment.isLocal = true

        val indexOfHeader = items.indexOfFirst { item ->
            item is HeaderItem
        }
        // With a header at position 0 this is 1; without a header indexOfFirst gives -1 and the
        // comment goes to position 0.
        val index = indexOfHeader + 1
        items.add(index, CommentItem(comment))
        notifyItemInserted(index)

        setCommentCount(commentCount + 1)
    }

    /**
     * Inserts a reply below the last row of its parent's group, found by parentId, and returns
     * that position or -1 when the parent is not in the list.
     */
    fun addReply(reply: Comment): Int {
        // The iterator starts at the end, and its cursor position is read again after the search.
        val iterator = items.listIterator(items.size)

        // Iterate backward from last to first.
        val commentIndex = generateSequence {
            // The sequence is lazy, so indexOfFirst stops pulling at the first match and the
            // iterator's cursor is left just before the matched row.
            if (iterator.hasPrevious()) iterator.previous()
            else null
        }.indexOfFirst { comment ->
            (comment is ReplyItem && comment.comment.parentId == reply.parentId)
                .or(comment is LoadMoreItem && comment.comment.id == reply.parentId)
                .or(comment is CommentItem && comment.comment.id == reply.parentId)
        }

        // Position of the inserted reply, or -1 if its parent was not found.
        var index = -1

        // commentIndex counts from the end and only shows whether a match was found; the real
        // position comes from the iterator.
        if (commentIndex >= 0) {
            // Index of the last item belonging to the parent comment.
            val indexBefore = iterator.nextIndex()

            // Insert the reply right after it.
            reply.isLocal = true

            // Example: for rows Header, comment 7, a reply to 7 and the load-more row of 7, a
            // reply to 7 first matches the load-more row at position 3, so it is inserted at 4,
            // after the load-more row.
            index = indexBefore + 1
            items.add(index, ReplyItem(reply))
            notifyItemInserted(index)

            setCommentCount(commentCount + 1)
        }

        return index
    }

    /**
     * Keeps only the header, sets the total to 0 and then redraws every row.
     */
    fun clearItems() {
        items.removeAll { item ->
            item !is HeaderItem
        }
        setCommentCount(0)
        notifyDataSetChanged()
    }

    /**
     * Looks up a comment or reply by id and hands its Comment to removeComment; returns false when
     * no row has that id.
     */
    fun removeCommentById(commentId: Long): Boolean {
        val parent = items.firstOrNull { item ->
            item is ReplyItem && item.comment.id == commentId
                    || item is CommentItem && item.comment.id == commentId
        } ?: return false

        val comment = when (parent) {
            is ReplyItem -> parent.comment
            is CommentItem -> parent.comment
            else -> return false
        }

        return removeComment(comment)
    }

    /**
     * Removes a comment or reply, along with any rows tied to it, and lowers the header total by
     * the number of comment and reply rows removed; returns false when no row matches the
     * comment's id.
     */
    fun removeComment(comment: Comment): Boolean {
        val scrollToPosition = items.indexOfFirst { item ->
            item is ReplyItem && item.comment.id == comment.id
                    || item is CommentItem && item.comment.id == comment.id
        }

        if (scrollToPosition >= 0) {
            val parentId = when (val item = items[scrollToPosition]) {
                is ReplyItem -> item.comment.id
                is CommentItem -> item.comment.id
                else -> -1L
            }

            // Counts only comment and reply rows, because load-more rows do not add to the total.
            // Replies not loaded yet are not counted, so their number stays in the total.
            val deletedCommentCount = items.fold(0, { acc, item ->
                when (item) {
                    is ReplyItem -> when {
                        // The removed reply itself
                        item.comment.id == parentId -> acc + 1
                        // Replies of the removed comment
                        (item.comment.parentId == parentId) -> acc + 1
                        else -> acc
                    }
                    is CommentItem -> when {
                        // The removed comment itself
                        item.comment.id == parentId -> acc + 1
                        else -> acc
                    }
                    else -> acc
                }
            })

            // Example: a comment with 2 loaded replies and a load-more row gives
            // deletedCommentCount 3 and deletedCount 4, so 4 rows are reported removed and the
            // total drops by 3.
            val deletedCount = removeItemsAt(scrollToPosition)

            notifyItemRangeRemoved(scrollToPosition, deletedCount)

            setCommentCount(commentCount - deletedCommentCount)
            return true
        }

        return false
    }

    /**
     * items.size is evaluated before insertItems runs, so the inserted range starts at the old end
     * of the list.
     */
    fun addComments(comments: List<Comment>) {
        notifyItemRangeInserted(items.size, insertItems(comments, index = null))
    }

    inner class HeaderViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        private val headerText: TextView = itemView.findViewById(R.id.text)

        /**
         * The count comes from the header row's Long, narrowed to Int in onBindViewHolder; it is
         * used both to choose the plural form and as its format argument.
         */
        fun bind(count: Int) {
            // With no comments the header text is hidden, while the row stays in the list.
            headerText.setVisibleOrGone(count > 0)
            headerText.text = headerText.context.resources.getQuantityString(
                R.plurals.main_content_audience_comments,
                count,
                count
            )
        }
    }

    /**
     * Row that asks the listener to load more replies for the parent comment it holds.
     */
    inner class LoadMoreViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        private val rootContainer: View = itemView.findViewById(R.id.rootContainer)
        private val messageView: TextView = itemView.findViewById(R.id.message)

        private fun onLoadMoreClicked(
            actionListener: ((ActionType, Comment) -> Unit)?,
            item: LoadMoreItem,
            it: View
        ) {
            actionListener?.invoke(ActionType.LOAD_MORE, item.comment)
        }

        fun bind(
            item: LoadMoreItem,
            actionListener: ((ActionType, Comment) -> Unit)?
        ) {
            // When decrementRemainingReplies has brought the count to 0, the whole row is hidden
            // but stays in the list.
            itemView.setVisibleOrGone(item.remainingCount > 0)
            // The click sends the parent comment, not a reply, with LOAD_MORE.
            rootContainer.setOnClickListener { onLoadMoreClicked(actionListener, item, it) }
            messageView.text = itemView.context.getString(R.string.main_content_audience_comments_button_more_replies, item.remainingCount)
        }
    }

    /**
     * Binds a comment row and holds its one pending GIF request; ReplyViewHolder reuses it for
     * reply rows, which share its layout.
     */
    open inner class CommentViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        private val avatarView: UserAvatarView = itemView.findViewById(R.id.avatar)
        private val userNameView: TextView = itemView.findViewById(R.id.userName)
        private val timeView: TextView = itemView.findViewById(R.id.time)
        private val commentView: MentionTextView = itemView.findViewById(R.id.comment)
        private val replyButton: TextView = itemView.findViewById(R.id.replyButton)
        private val rootContainer: View = itemView.findViewById(R.id.rootContainer)
        private val verifiedIcon: ImageView = itemView.findViewById(R.id.verified)
        private val likeButton: ImageView = itemView.findViewById(R.id.likeComment)
        private val likeCounter: TextView = itemView.findViewById(R.id.likeCommentCounter)
        private val likeView: View = itemView.findViewById(R.id.likeCommentView)
        private val attachmentView: SimpleDraweeView =
            itemView.findViewById(R.id.attachment)
        private val attachmentFrame: CardView =
            itemView.findViewById(R.id.attachmentFrame)
        /**
         * Last GIF request started by this holder, kept so a rebind can cancel it before the row
         * shows another comment.
         */
        private var subscription: Subscription? = null

        /**
         * A failed GIF load is only logged, so the attachment frame stays hidden.
         */
        private fun onGifError(e: Throwable) {
            LogUtils.logThrowable(e)
        }

        /**
         * Shows the action sheet for a comment and always returns true, which tells Android the
         * long click was handled.
         */
        private fun showBottomSheet(
            comment: Comment,
            context: Context,
            actionListener: ((ActionType, Comment) -> Unit)?,
            currentUserId: Long
        ): Boolean {
            val dialog = BottomSheetDialog(context)
            val bottomSheetLayout = ViewInflater.inflate(context, R.layout.bottom_sheet_comment_actions, null)
            val deleteView = bottomSheetLayout.findViewById<View>(R.id.delete)
            val reportView = bottomSheetLayout.findViewById<View>(R.id.report)
            val replyView = bottomSheetLayout.findViewById<View>(R.id.reply)
            val copyView = bottomSheetLayout.findViewById<View>(R.id.copy)
            val cancelView = bottomSheetLayout.findViewById<View>(R.id.cancel)

            dialog.setContentView(bottomSheetLayout)
            // The sheet is shown before its listeners and visibility are set; all of this runs on
            // the same call, so no click can reach it first.
            dialog.show()

            deleteView.setOnClickListener {
                onDeleteClicked(actionListener, comment, dialog, it)
            }

            reportView.setOnClickListener {
                onReportClicked(actionListener, comment, dialog, it)
            }

            replyView.setOnClickListener {
                onReplyClicked(actionListener, comment, dialog, it)
            }

            copyView.setOnClickListener {
                onCopyClicked(actionListener, comment, dialog, it)
            }

            cancelView.setOnClickListener {
                onCancelClicked(dialog, it)
            }

            // Users cannot report their own comments.
            reportView.setVisibleOrGone(currentUserId != comment.user.id)
            // Delete is offered to the comment's author and to the user whose id equals ownerId.
            deleteView.setVisibleOrGone(
                currentUserId == comment.user.id || currentUserId == ownerId
            )
            // Copy is hidden when the comment has no text, such as a comment that only has a GIF.
            copyView.setVisibleOrGone(
                !comment.comment.isNullOrEmpty()
            )

            return true
        }

        private fun onDeleteClicked(
            actionListener: ((ActionType, Comment) -> Unit)?,
            comment: Comment,
            dialog: BottomSheetDialog,
            it: View?
        ) {
            actionListener?.invoke(ActionType.DELETE, comment)
            dialog.dismiss()
        }

        private fun onReportClicked(
            actionListener: ((ActionType, Comment) -> Unit)?,
            comment: Comment,
            dialog: BottomSheetDialog,
            it: View?
        ) {
            actionListener?.invoke(ActionType.REPORT, comment)
            dialog.dismiss()
        }

        private fun onReplyClicked(
            actionListener: ((ActionType, Comment) -> Unit)?,
            comment: Comment,
            dialog: BottomSheetDialog,
            it: View?
        ) {
            actionListener?.invoke(ActionType.REPLY, comment)
            dialog.dismiss()
        }

        private fun onCopyClicked(
            actionListener: ((ActionType, Comment) -> Unit)?,
            comment: Comment,
            dialog: BottomSheetDialog,
            it: View?
        ) {
            actionListener?.invoke(ActionType.COPY, comment)
            dialog.dismiss()
        }

        private fun onCancelClicked(dialog: BottomSheetDialog, it: View?) {
            dialog.dismiss()
        }

        /**
         * Long-pressing the row background and the comment text open the same sheet; the text view
         * needs its own listener because it takes its own touches.
         */
        private fun onRootLongClick(
            comment: Comment,
            actionListener: ((ActionType, Comment) -> Unit)?,
            currentUserId: Long,
            it: View?
        ): Boolean {
            val context = rootContainer.context

            return showBottomSheet(
                comment,
                context,
                actionListener,
                currentUserId
            )
        }

        private fun onTextLongClick(
            comment: Comment,
            actionListener: ((ActionType, Comment) -> Unit)?,
            currentUserId: Long,
            it: View?
        ): Boolean {
            val context = rootContainer.context

            return showBottomSheet(
                comment,
                context,
                actionListener,
                currentUserId
            )
        }

        /**
         * The reply button sends the same REPLY action as the sheet's reply entry, without the
         * sheet.
         */
        private fun onReplyClick(
            actionListener: ((ActionType, Comment) -> Unit)?,
            comment: Comment,
            it: View?
        ) {
            actionListener?.invoke(ActionType.REPLY, comment)
        }

        private fun onAvatarClick(
            userClickListener: ((User) -> Unit)?,
            comment: Comment,
            it: View?
        ) {
            userClickListener?.invoke(comment.user)
        }

        private fun onLikeClick(
            actionListener: ((ActionType, Comment) -> Unit)?,
            comment: Comment,
            it: View?
        ) {
            actionListener?.invoke(ActionType.LIKE, comment)
        }

        /**
         * The attachment frame becomes visible only after a GIF has been loaded and bound.
         */
        private fun onGifLoaded(response: GiphyResponseData) {
            attachmentView.bindGif(response.giphy, ScaleMode.FIXED_WIDTH)

            attachmentFrame.setVisibleOrGone(true)
        }

        /**
         * Rebinds every view and listener on each call, because a recycled holder still holds the
         * previous comment's state.
         */
        open fun bind(
            comment: Comment,
            currentUserId: Long,
            userClickListener: ((User) -> Unit)?,
            actionListener: ((ActionType, Comment) -> Unit)?
        ) {
            // CompositeSubscription.remove also unsubscribes, so a request for the previous
            // comment that is still running is cancelled and cannot place its GIF on this row.
            if (subscription != null) {
                if (!subscription!!.isUnsubscribed) {
                    subscriptions.remove(subscription!!)
                }
            }

            rootContainer.setOnLongClickListener { onRootLongClick(comment, actionListener, currentUserId, it) }
            commentView.setOnLongClickListener { onTextLongClick(comment, actionListener, currentUserId, it) }

            // When replies are off the button becomes invisible instead of gone, so it still takes
            // its space, and its click listener is cleared.
            if (replyEnabled) {
                replyButton.setVisibleOrGone(true)
                replyButton.setOnClickListener { onReplyClick(actionListener, comment, it) }
            } else {
                replyButton.setVisibleOrInvisible(false)
                replyButton.setOnClickListener(null)
            }
            avatarView.setOnClickListener { onAvatarClick(userClickListener, comment, it) }
            likeButton.setOnClickListener { onLikeClick(actionListener, comment, it) }
            avatarView.setAvatarUrl(comment.user.tinyAvatarWithFallback)
            userNameView.text = userNameView.context.getString(R.string.at_string, comment.user.username)
            timeView.text = comment.createdAt.toRelativeTimeString(timeView.context)
            // Text is hidden first and shown again only when the sanitized text is not empty, so a
            // blank comment leaves no empty line.
            commentView.setVisibleOrGone(false)
            val commentText = comment.comment
            if (commentText != null) {
                val sanitizedText = commentText.sanitizeText()
                if (sanitizedText.isNotEmpty()) {
                    commentView.setVisibleOrGone(true)
                    commentView.setMentionText(
                        sanitizedText,
                        comment.user.isVerified
                    )
                }
            }
            verifiedIcon.setVisibleOrGone(comment.user.isVerified)
            // The like counter is always set to "0" and its container hidden; only the like button
            // stays active.
            likeCounter.text = "0"
            likeView.visibility = View.GONE

            // Hidden until a GIF arrives, so a recycled row does not show the previous comment's
            // attachment.
            attachmentFrame.setVisibleOrGone(false)

            // The new request is added to the shared composite, so detaching the adapter cancels
            // it as well.
            if (comment.attachment != null) {
                subscription = giphyService.service.getGifById(comment.attachment!!.giphyId)
                    .ioToMainObservable()
                    .subscribe({ onGifLoaded(it) }, { onGifError(it) })

                subscription?.let { subscriptions.add(it) }
            }
        }
    }

    /**
     * Reply rows have their own view type, so this holder is never reused for a top-level comment.
     */
    inner class ReplyViewHolder(itemView: View) : CommentViewHolder(itemView) {
        private val replyIndentation: View = itemView.findViewById(R.id.replyIndentation)

        override fun bind(
            comment: Comment,
            currentUserId: Long,
            userClickListener: ((User) -> Unit)?,
            actionListener: ((ActionType, Comment) -> Unit)?
        ) {
            super.bind(comment, currentUserId, userClickListener, actionListener)

            // Only reply holders show the indentation view; comment holders never get reply rows,
            // so they never need to hide it.
            replyIndentation.visibility = View.VISIBLE
        }
    }

    /**
     * Header row whose count is changed in place by setCommentCount; two headers are equal when
     * their counts are equal.
     */
    class HeaderItem(var itemCount: Long) :
        CommentListItem(ItemType.HEADER) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is HeaderItem) return false

            if (itemCount != other.itemCount) return false

            return true
        }

        override fun hashCode(): Int {
            return itemCount.hashCode()
        }

        override fun toString(): String {
            return "HeaderItem(itemCount=$itemCount)"
        }
    }

    /**
     * Base type for all rows; the adapter chooses view types by subclass in getItemViewType, not
     * through the type passed here.
     */
    open class CommentListItem(type: ItemType) {
        enum class ItemType {
            HEADER,
            COMMENT,
            REPLY,
            LOAD_MORE
        }
    }

    /**
     * Top-level comment row; equality and hash are taken from the wrapped Comment.
     */
    class CommentItem(val comment: Comment) :
        CommentListItem(ItemType.COMMENT) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is CommentItem) return false

            if (comment != other.comment) return false

            return true
        }

        override fun hashCode(): Int {
            return comment.hashCode()
        }

        override fun toString(): String {
            return "CommentItem(comment=$comment)"
        }
    }

    /**
     * Reply row; it matches its parent through comment.parentId, which addReply, removeItemsAt and
     * removeComment rely on.
     */
    class ReplyItem(val comment: Comment) :
        CommentListItem(ItemType.REPLY) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ReplyItem) return false

            if (comment != other.comment) return false

            return true
        }

        override fun hashCode(): Int {
            return comment.hashCode()
        }

        override fun toString(): String {
            return "ReplyItem(comment=$comment)"
        }
    }

    /**
     * Load-more row; comment is the parent comment, and remainingCount is the number of replies
     * still unloaded, which decrementRemainingReplies changes in place.
     */
    class LoadMoreItem(val comment: Comment, var remainingCount: Int) :
        CommentListItem(ItemType.LOAD_MORE) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is LoadMoreItem) return false

            if (comment != other.comment) return false
            if (remainingCount != other.remainingCount) return false

            return true
        }

        override fun hashCode(): Int {
            var result = comment.hashCode()
            // Example: a comment hash of 10 with remainingCount 3 gives 31 × 10 + 3 = 313.
            result = 31 * result + remainingCount
            return result
        }

        override fun toString(): String {
            return "LoadMoreItem(comment=$comment, remainingItems=$remainingCount)"
        }
    }
}
