/*
 * Feeds a RecyclerView with pending uploads first and posts after them. Adapter positions below
 * pendingUploads.size are uploads, and each later position maps to a post index by subtracting
 * that size. Posts use PostCardView in a full or small-poster layout depending on isStory, while
 * uploads show an image with an uploading overlay. One selected post index is kept: clicking a
 * card updates it, redraws the old and new rows, and notifies the listener and callback.
 */
package postfeed

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.util.inflate
import app.ui.reverseChildOrder
import app.ui.setVisibleOrGone
import com.bumptech.glide.Priority
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.RequestOptions
import tv.subs.android.R
import tv.subs.android.model.Post
import tv.subs.android.room.entity.PendingUp
import ui.PostAdapter

class PostFeedAdapter(
    val glide: RequestManager
) : PostAdapter() {
    companion object {
        private const val TYPE_POST = 0
        private const val TYPE_STORY = 1
        private const val TYPE_PENDING_POST = 2
    }

    interface OnPositionSelectedListener {
        fun onPositionSelected(position: Int)
    }

    var selectionListener: OnPositionSelectedListener? = null
    /**
     * Holds a post index, not an adapter position, so the setter adds pendingUploads.size to find
     * the rows to redraw. Example: with 2 uploads, changing from 0 to 3 redraws adapter rows 2 and
     * 5. Those rebinds run later, after field has been assigned.
     */
    var selectedPosition = 0
        set(value) {
            if (field == value) return
            notifyItemChanged(field + pendingUploads.size)
            notifyItemChanged(value + pendingUploads.size)
            field = value
        }

    var positionCallback: ((Int) -> Unit)? = null

    /**
     * Example with 2 pending uploads: positions 0 and 1 are TYPE_PENDING_POST, and position 4
     * reads post index 2.
     */
    override fun getItemViewType(position: Int): Int = when {
        pendingUploads.isEmpty() -> if (getItems()[position].isStory) TYPE_STORY else TYPE_POST
        position >= pendingUploads.size -> if (getItems()[position - pendingUploads.size].isStory) TYPE_STORY else TYPE_POST
        else -> TYPE_PENDING_POST
    }

    override fun getItemCount() = getItems().size + pendingUploads.size

    // Pending uploads
    var pendingUploads: MutableList<PendingUp> = mutableListOf()
        private set

    inner class PendingUploadViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val contentLayout: RelativeLayout = itemView.findViewById(R.id.contentRelativeLayout)
        private val uploadingInterface: View = itemView.findViewById(R.id.uploadingInterface)
        private val uploadingLayout: LinearLayout = itemView.findViewById(R.id.uploadingLinearLayout)
        private val contentImage: ImageView = itemView.findViewById(R.id.contentImage)

        fun bind(pendingUpload: PendingUp) {
            uploadingLayout.reverseChildOrder()
            uploadingLayout.orientation = LinearLayout.VERTICAL
            if (pendingUpload.isStory) {
                contentLayout.layoutParams.width = itemView.resources.getDimensionPixelSize(R.dimen.post_feed_item_content_width)
                contentLayout.invalidate()
            }

            // Videos are previewed through their thumbnail file; other media use the upload's own
            // path.
            val imagePath = if (pendingUpload.type.isVideo) pendingUpload.thumbnailPath else pendingUpload.path
            glide.load(imagePath)
                .apply(RequestOptions.centerCropTransform()
                    .placeholder(ColorDrawable(Color.LTGRAY))
                    .priority(Priority.IMMEDIATE)
                )
                .into(contentImage)

            uploadingInterface.setVisibleOrGone(true)
        }
    }

    /**
     * Runs after each replace, prepend or move from the base class. A selection at index 0 becomes
     * index 1, and any other selected index is left unchanged.
     */
    private fun selectDefaultPosition() {
        if (selectedPosition == 0) {
            selectedPosition = 1
        }
    }

    override fun replacePost(post: Post) {
        super.replacePost(post)
        selectDefaultPosition()
    }

    override fun prependPost(post: Post) {
        super.prependPost(post)
        selectDefaultPosition()
    }

    override fun movePostToTop(post: Post, position: Int) {
        super.movePostToTop(post, position)
        selectDefaultPosition()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = when (viewType) {
        TYPE_POST -> PostViewHolder(PostCardView(parent.context, R.layout.view_post_card))
        TYPE_STORY -> PostViewHolder(PostCardView(parent.context, R.layout.view_post_card_small_poster))
        TYPE_PENDING_POST -> PendingUploadViewHolder(parent.context.inflate(R.layout.view_post_feed_uploading, parent, false))
        else -> throw IllegalArgumentException("Invalid viewType: $viewType")
    }

    /**
     * Converts an adapter position to a post index. Both branches agree when there are no uploads,
     * because the offset is then zero.
     */
    private fun toPostIndex(position: Int) =
        if (pendingUploads.isNotEmpty()) position - pendingUploads.size else position

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Upload holders index pendingUploads with the raw position, which works because uploads
        // occupy the leading positions.
        when (holder) {
            is PostViewHolder -> holder.bind(getItems()[toPostIndex(position)], toPostIndex(position))
            is PendingUploadViewHolder -> holder.bind(pendingUploads[position])
        }
    }

    inner class PostViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(post: Post, position: Int) {
            with(itemView as PostCardView) {
                setPost(post)
                setInForeground(selectedPosition == position)
                // The click handler captures the post index from this bind, so it is refreshed
                // whenever the row is rebound.
                setOnClickListener { onItemClicked(position) }
            }
        }

        /**
         * Assigning selectedPosition first schedules the row redraws; then the listener and the
         * callback both receive the new post index.
         */
        private fun onItemClicked(position: Int) {
            selectedPosition = position
            selectionListener?.onPositionSelected(position)
            positionCallback?.invoke(selectedPosition)
        }
    }
}
