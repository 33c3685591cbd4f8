/*
 * Binds a grid tile for a post whose upload is still pending. The tile shows a local preview, a
 * circular progress bar and three buttons whose roles change with the upload's overall task
 * status. bind stores the callback and the bound uuid, then observes the repository for that uuid.
 * Each status update switches the tile to the progress, failed or cancelled layout, and every such
 * layout resets the listeners of the buttons it shows. Updates meant for a uuid the holder no
 * longer shows are ignored.
 */
package app.feed.viewholder

import android.net.Uri
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.services.AnalyticsTracker
import app.media2.PendingPostRepository
import com.facebook.drawee.view.SimpleDraweeView
import com.mikhaellopez.circularprogressbar.CircularProgressBar
import java.io.File
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import tv.subs.android.R
import tv.subs.android.room.entity.PendingUp
import tv.subs.android.util.TaskStatus
import app.ui.DialogUtils
import app.ui.Logger as LogUtils
import app.ui.calculateProgress
import app.ui.findPendingUploadPath
import app.ui.getOverallStatus
import app.ui.setAspectRatio
import app.ui.setVisibleOrGone

class PendingUploadViewHolder(view: View) :
    RecyclerView.ViewHolder(view),
    KoinComponent {
    private val uploadScheduler: AnalyticsTracker by inject()
    private val uploadRepository: PendingPostRepository by inject()
    private val contentLayout = view.findViewById<ConstraintLayout>(R.id.contentLayout)
    private val contentImage = view.findViewById<SimpleDraweeView>(R.id.contentImage)
    private val uploadingInterface = view.findViewById<View>(R.id.uploadingInterface)
    private val progressBar = view.findViewById<CircularProgressBar>(R.id.circularProgressBar)
    private val miscButton = view.findViewById<ImageView>(R.id.miscButton)
    private val middleButton = view.findViewById<ImageView>(R.id.middleButton)
    private val cancelButton = view.findViewById<ImageView>(R.id.cancelButton)

    /**
     * Set on each bind, and invoked only by the cancelled state's photo button with the upload's
     * path and uuid.
     */
    private var actionListener: ((path: String, uuid: String) -> Unit)? = null

    /**
     * The uuid of the upload this holder currently shows; observers from earlier binds skip updates.
     */
    private var boundUuid: String? = null

    /**
     * Once the user confirms, the pending upload is deleted and trigger is called on
     * uploadScheduler.
     */
    private fun showDeleteDialog(uuid: String) {
        DialogUtils.showAlertDialog(itemView.context, message = itemView.context.getString(R.string.upload_delete_confirmation)) { _, _ ->
            uploadRepository.deleteUp(uuid)
            uploadScheduler.trigger()
        }
    }
    /**
     * The bar animates back to 0 over 100 ms. The middle button shows a replay icon with its
     * listener cleared, so a cancel action left over from the progress state no longer fires. The
     * misc button retries the upload.
     */
    private fun showFailedState(uuid: String) {
        progressBar.setProgressWithAnimation(
            0f,
            100L,
            LinearInterpolator(),
            0L,
        )

        cancelButton.visibility = View.VISIBLE

        middleButton.run {
            visibility = View.VISIBLE
            setImageResource(R.drawable.ic_baseline_replay_30)
            setOnClickListener(null)
        }

        miscButton.run {
            visibility = View.VISIBLE
            setImageResource(R.drawable.ic_wb_sunny_black_24dp)
            setOnClickListener { uploadRepository.retryUp(uuid) }
        }
    }

    /**
     * The bar animates to the given progress over 100 ms and the cancel button is hidden. The
     * middle button becomes a delete icon that cancels the work, and the misc button is hidden
     * with its listener cleared.
     */
    private fun showProgress(progress: Float, uuid: String) {
        progressBar.setProgressWithAnimation(
            progress,
            100L,
            LinearInterpolator(),
            0L,
        )

        cancelButton.visibility = View.INVISIBLE

        middleButton.run {
            setImageResource(R.drawable.ic_delete_black_24dp)
            setOnClickListener { uploadRepository.cancelWork(uuid) }
            visibility = View.VISIBLE
        }

        miscButton.run {
            visibility = View.INVISIBLE
            setOnClickListener(null)
        }
    }

    /**
     * Like the failed state, the bar drops to 0 and the cancel button returns, but here the middle
     * button retries the upload.
     */
    private fun showCancelledState(path: String?, uuid: String) {
        progressBar.setProgressWithAnimation(
            0f,
            100L,
            LinearInterpolator(),
            0L,
        )

        cancelButton.visibility = View.VISIBLE

        middleButton.run {
            setImageResource(R.drawable.ic_baseline_replay_24)
            setOnClickListener { uploadRepository.retryUp(uuid) }
            visibility = View.VISIBLE
        }

        // The misc button appears only when a path is known, and it hands that path to
        // actionListener. With no path it is hidden and its listener is cleared.
        path?.let {
            miscButton.run {
                visibility = View.VISIBLE
                setImageResource(R.drawable.ic_baseline_insert_photo_24)
                setOnClickListener { actionListener?.invoke(path, uuid) }
            }
        } ?: miscButton.run {
            visibility = View.INVISIBLE
            setOnClickListener(null)
        }
    }

    fun bind(
        pendingUpload: PendingUp,
        lifeCycleOwner: LifecycleOwner,
        callback: ((path: String, uuid: String) -> Unit)?,
    ) {
        this.actionListener = callback
        // Recorded before the observer is registered, so that callbacks from observers of earlier
        // binds compare against the current upload.
        this.boundUuid = pendingUpload.uuid

        contentLayout.setAspectRatio(contentImage, pendingUpload.ratioString)

        // For a video, the preview is its thumbnail file; for anything else, it is the uploaded
        // file itself. Either way it loads from a local file URI, with the uuid passed as Fresco's
        // caller context.
        val eagerLoadGif = if (pendingUpload.type.isVideo) {
            pendingUpload.thumbnailPath
        } else {
            pendingUpload.path
        }
        contentImage.setImageURI(
            Uri.fromFile(File(eagerLoadGif)),
            pendingUpload.uuid,
        )

        uploadingInterface.setVisibleOrGone(true)

        // The cancel button is reset on every bind because the progress state may have hidden it.
        // Its tap asks for confirmation before the upload is deleted.
        cancelButton.run {
            visibility = View.VISIBLE
            setImageResource(R.drawable.ic_close_black_24dp)
            setOnClickListener {
                showDeleteDialog(pendingUpload.uuid)
            }
        }

        uploadRepository.observeUp(lifeCycleOwner, pendingUpload.uuid) { list ->
            if (boundUuid != pendingUpload.uuid) return@observeUp
            // A single overall status is folded from the list the observer delivers, and it
            // decides which layout to show.
            val overallStatus = list.getOverallStatus()
            when (overallStatus) {
                TaskStatus.RUNNING -> showProgress(
                    list.calculateProgress(),
                    pendingUpload.uuid,
                )

                TaskStatus.FAILED -> showFailedState(pendingUpload.uuid)

                TaskStatus.CANCELLED -> showCancelledState(
                    list.findPendingUploadPath(),
                    pendingUpload.uuid,
                )
                // A finished upload is only logged, so the tile keeps whatever state it last
                // showed. Other statuses change nothing.
                TaskStatus.FINISHED -> {
                    LogUtils.e("Finished upload job for $pendingUpload")
                }
                else -> { /* No-op */ }
            }
        }
    }
}
