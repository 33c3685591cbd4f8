/*
 * Shows either a header or a testimonial, taken from a parcelled item in the fragment's arguments.
 * newInstance stores the item under the "testimonial info" key, and the lazy item property reads
 * it back. onViewCreated then fills one shared layout by revealing either the header section or
 * the testimonial section. A testimonial with a video URL also sets up looping playback once the
 * video is prepared, and onPause stops that video.
 */
package app.testimonial

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.bundles.BundleBuilder
import app.ui.setVisibleOrGone
import com.facebook.drawee.view.SimpleDraweeView
import tv.subs.android.R
import tv.subs.android.ui.camera.edit_description.SmallVideoView
import com.facebook.drawee.drawable.ScalingUtils

/**
 * Fragment for displaying a header or a testimonial info
 */
class TestimonialFragment: Fragment() {
    /**
     * Lazy, so the arguments are read on first access in onViewCreated, and the !! makes a missing
     * entry throw; the key must match the one in newInstance.
     */
    private val item by lazy { requireArguments().getParcelable<TestimonialBaseItem>("testimonial info")!! }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return  inflater.inflate(R.layout.fragment_testimonial_item, container, false)
    }

    override fun onPause() {
        super.onPause()
        // The null-safe chain means pausing before the view exists, or when there is no video
        // view, does nothing.
        view?.findViewById<SmallVideoView?>(R.id.video)?.stop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only HeaderItem and TestimonialItem are handled, so a plain TestimonialBaseItem leaves
        // both sections as the layout defines them.
        when (val info = item) {
            is HeaderItem -> {
                val headerLayout = requireView().findViewById<View>(R.id.layoutHeader)
                headerLayout.setVisibleOrGone(true)
                val descriptionMessage = requireView().findViewById<TextView>(R.id.descriptionMessage)
                // description is used as a string resource id, while title is set as a drawable
                // resource on an ImageView.
                descriptionMessage.setText(info.description)
                val headerTitle = requireView().findViewById<ImageView>(R.id.titleMessage)
                headerTitle.setImageResource(info.title)
                val headerImage = requireView().findViewById<SimpleDraweeView>(R.id.image)
                headerImage.setVisibleOrGone(true)
                headerImage.setActualImageResource(R.drawable.background_testimonials)
            }

            is TestimonialItem -> {
                val layout = requireView().findViewById<View>(R.id.layoutTestimonial)
                layout.setVisibleOrGone(true)
                val testimonial = requireView().findViewById<TextView>(R.id.testimonial)
                testimonial.setText(info.testimonialId)
                val author = requireView().findViewById<TextView>(R.id.author)
                author.text = info.name
                val verified = requireView().findViewById<View>(R.id.verified)
                verified.setVisibleOrGone(info.isVerified)
                val cover = requireView().findViewById<SimpleDraweeView>(R.id.image)
                cover.setVisibleOrGone(true)
                // The local drawable is shown, center-cropped, while imageUrl loads.
                cover.hierarchy.setPlaceholderImage(info.offlineImageRes, ScalingUtils.ScaleType.CENTER_CROP)
                cover.setImageURI(info.imageUrl)
                // When videoUrl is null, the video view keeps its layout-defined visibility and
                // nothing is prepared.
                info.videoUrl?.let { url ->
                    val video = requireView().findViewById<SmallVideoView>(R.id.video)
                    video.setVisibleOrGone(true)
                    video.setup(url)
                    // Looping and playback are applied only once the prepared callback fires.
                    val videoLoaded: () -> Unit = {
                        video.apply {
                            setLooping(true)
                            play()
                        }
                    }
                    requireView().findViewById<SmallVideoView>(R.id.video).setOnVideoPrepared(videoLoaded)
                }
            }
        }
    }

    companion object {
        /**
         * @param item a header or a testimonial data
         * @return an instance of the fragment
         */
        fun newInstance(item: TestimonialBaseItem): TestimonialFragment {
            return TestimonialFragment().apply {
                // The key here must match the one the item property reads.
                arguments = BundleBuilder.toBundle(
                    "testimonial info" to item
                )
            }
        }
    }
}
