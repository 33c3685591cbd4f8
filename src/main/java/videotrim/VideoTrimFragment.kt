/*
 * Lets the user pick a segment of at most 30 seconds from a gallery video, preview it in a loop
 * and trim it. onViewCreated wires up the preview callbacks. Once the video is prepared, the
 * layout is adjusted and the duration is stored, and only then is the range bar built, because its
 * lazy initializer reads videoDuration for its upper bound. Bar moves go through
 * dispatchRangeChange, which keeps startTime and endTime in milliseconds while the bar works in
 * seconds. Submit passes these times to VideoProcessor and hands a copied GalleryItem to the host
 * listener.
 */
package videotrim

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import app.di.koin.getScope
import app.overlay.VideoProcessor
import app.ui.Logger as LogUtils
import app.ui.dpToPx
import app.ui.setVisibleOrGone
import gallerypicker.GalleryPickerFragment.ItemSelectionListener
import org.florescu.android.rangeseekbar.RangeSeekBar
import tv.subs.android.R
import tv.subs.android.model.GalleryItem
import tv.subs.android.ui.camera.edit_description.SmallVideoView
import ui.BaseFragment

class VideoTrimFragment : BaseFragment() {

    /**
     * Throws if the fragment was created without the "gallery item" argument that newInstance puts
     * in.
     */
    private val galleryItemLazy = lazy { arguments!!.getParcelable<GalleryItem>("gallery item")!! }
    private val galleryItem by galleryItemLazy

    /**
     * Must first be read only after setupRangeSeekBar has set videoDuration; if read earlier, the
     * range would run from 0 to 0 seconds.
     */
    private val rangeSeekBarLazy = lazy {
        val rangeSeekBar = RangeSeekBar<Double>(requireContext()).apply {
            setNotifyWhileDragging(true)
            setRangeValues(0.0, msToSeconds(videoDuration))
            setSelectedMaxValue(30.0)
            setOnRangeSeekBarChangeListener { _, minValueSeconds, maxValueSeconds ->
                dispatchRangeChange(minValueSeconds, maxValueSeconds)
            }
        }
        return@lazy rangeSeekBar
    }
    private val rangeSeekBar by rangeSeekBarLazy

    /**
     * Resolved from the Koin scope on the first submit, not when the fragment is created.
     */
    private val trimServiceLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getScope().get<VideoProcessor>()
    }
    private val trimService by trimServiceLazy

    private var trimListener: ItemSelectionListener? = null
    /**
     * Selection bounds in milliseconds; the initial endTime of 30000.0 matches the bar's initial
     * max of 30.0 seconds.
     */
    private var startTime = 0.0
    private var endTime = 30000.0
    private var videoDuration = 0.0

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Hosts that don't implement the listener get no result from a successful trim.
        if (context is ItemSelectionListener) {
            trimListener = context
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_video_trim, container, false)!!
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupVideoPreview()
        bindButtons()
    }

    private fun bindButtons() {
        requireView().findViewById<ImageButton>(R.id.playButton).setOnClickListener(::onPlayClicked)
        requireView().findViewById<Button>(R.id.submitButton).setOnClickListener(::onSubmitClicked)
    }

    private fun onPlayClicked(view: View) {
        requireView().findViewById<SmallVideoView>(R.id.videoPreviewView).play()
        // Hides the play button once playback has been started by hand.
        requireView().findViewById<View>(R.id.playButton).setVisibleOrGone(false)
    }

    private fun onSubmitClicked(view: View) {
        // Both bounds are truncated to whole milliseconds before trimming.
        trimService.trimVideo(galleryItem.itemUri, startTime.toLong(), endTime.toLong())
            .subscribe(::onTrimSuccess, ::onTrimError)
    }

    private fun onTrimSuccess(trimmedVideoUri: String) {
        // Difference of the truncated bounds in milliseconds, e.g. a start of 5000 and an end of
        // 35000 give 30000.
        val playbackDuration = endTime.toLong() - startTime.toLong()
        val updatedItem = galleryItem.copy(itemUri = trimmedVideoUri, duration = playbackDuration)
        trimListener?.onItemSelected(updatedItem)
    }

    private fun onTrimError(error: Throwable) {
        LogUtils.logThrowable(error)
    }

    private fun setupVideoPreview() {
        requireView().findViewById<SmallVideoView>(R.id.videoPreviewView).setup(galleryItem.itemUri)
        // Playback starts here and is paused on the first start below, so the preview shows its
        // opening frame without running on.
        requireView().findViewById<SmallVideoView>(R.id.videoPreviewView).setOnVideoPrepared {
            adjustVideoLayout(requireView().findViewById<SmallVideoView>(R.id.videoPreviewView).videoWidth)
            setupRangeSeekBar(requireView().findViewById<SmallVideoView>(R.id.videoPreviewView).duration)
            view?.findViewById<SmallVideoView>(R.id.videoPreviewView)?.play()
        }
        requireView().findViewById<SmallVideoView>(R.id.videoPreviewView).setOnVideoStarted {
            // Clears itself so it fires once; later play calls from the play button are not
            // paused.
            requireView().findViewById<SmallVideoView>(R.id.videoPreviewView).setOnVideoStarted(null)
            view?.findViewById<SmallVideoView>(R.id.videoPreviewView)?.pause()
        }
        // currentPosition is compared against endTime, which is in milliseconds.
        requireView().findViewById<SmallVideoView>(R.id.videoPreviewView).setOnVideoProgress { currentPosition, _ ->
            // Loop back to the start of the selection once playback passes its end
            if (currentPosition >= endTime) {
                view?.findViewById<SmallVideoView>(R.id.videoPreviewView)?.seek(startTime.toInt())
            }
        }
    }

    /**
     * duration is treated as milliseconds, since the bar's range is msToSeconds of it.
     */
    private fun setupRangeSeekBar(duration: Int) {
        videoDuration = duration.toDouble()
        endTime = secondsToMs(30.0)
        val rangeSeekBarLayoutParams = FrameLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
            gravity = Gravity.CENTER_VERTICAL
            marginStart = 16.dpToPx()
            marginEnd = 16.dpToPx()
        }
        // First access to rangeSeekBar, so the lazy bar is created here using the stored duration.
        requireView().findViewById<FrameLayout>(R.id.rangeSeekBarLayout).addView(rangeSeekBar, rangeSeekBarLayoutParams)
    }

    private fun dispatchRangeChange(minValueSeconds: Double, maxValueSeconds: Double) {
        // The selected range is kept to at most 30 seconds
        if (startTime != secondsToMs(minValueSeconds)) {
            startTime = secondsToMs(minValueSeconds)
            requireView().findViewById<SmallVideoView>(R.id.videoPreviewView).seek(startTime.toInt())
            if (endTime - startTime > secondsToMs(30.0)) {
                endTime = startTime + secondsToMs(30.0)
                rangeSeekBar.setSelectedMaxValue(msToSeconds(endTime))
                // Returns because maxValueSeconds still holds the old max; falling through would
                // set endTime back to it.
                return
            }
        }
        if (endTime != secondsToMs(maxValueSeconds)) {
            endTime = secondsToMs(maxValueSeconds)
            // Example: with start at 0 and the max dragged to 40 s, endTime 40000 exceeds 30000,
            // so startTime becomes 10000 and both the min thumb and the preview move to 10 s.
            if (endTime > startTime + secondsToMs(30.0)) {
                startTime = endTime - secondsToMs(30.0)
                rangeSeekBar.setSelectedMinValue(msToSeconds(startTime))
                requireView().findViewById<SmallVideoView>(R.id.videoPreviewView).seek(startTime.toInt())
            }
        }
    }

    private fun adjustVideoLayout(videoWidth: Int) {
        // Portrait items keep the layout height from the XML.
        if (galleryItem.isLandscape().not()) return

        val videoView = requireView().findViewById<SmallVideoView>(R.id.videoPreviewView)
        val layoutParams = videoView.layoutParams as ConstraintLayout.LayoutParams
        // Integer math multiplies before dividing to keep precision; e.g. a 1920x1080 video with
        // 1920 passed in gives 1080*1920/1920 = 1080.
        layoutParams.height = videoView.videoHeight * videoWidth / videoView.videoWidth
        videoView.layoutParams = layoutParams
        videoView.requestLayout()
    }

    private fun secondsToMs(seconds: Double) = seconds * 1000
    private fun msToSeconds(milliseconds: Double) = milliseconds / 1000

    companion object {
        /**
         * Stores the item under the same key that galleryItemLazy reads.
         */
        fun newInstance(galleryItem: GalleryItem): VideoTrimFragment {
            val instance = VideoTrimFragment()
            val arguments = Bundle()
            arguments.putParcelable("gallery item", galleryItem)
            instance.arguments = arguments
            return instance
        }
    }
}
