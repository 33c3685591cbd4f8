/*
 * Reads a post, one of its media and a StatType from the arguments, then builds the matching
 * audience view inside a clickable FrameLayout. It binds that view to BrateLixViewModel's viewers,
 * likes or comments. The view model is built from the post id and the media, so the fragment must
 * be created through newInstance for those arguments to exist. Refresh and load-more requests from
 * the list views go straight to the view model. A tapped user is handed to the first
 * SelectionListener found.
 */
package bratelix

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.callbacks.SelectionListener
import app.ui.Logger as LogUtils
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import tv.subs.android.model.Media
import tv.subs.android.model.Post
import tv.subs.android.ui.main_content.overlays.audience.comments.ContentAudienceCommentsView
import tv.subs.android.ui.main_content.overlays.audience.users.AudienceCallback
import tv.subs.android.ui.main_content.overlays.audience.users.AudienceListView
import tv.subs.android.ui.main_content.overlays.audience.users.ContentAudienceHeartsView
import tv.subs.android.ui.main_content.overlays.audience.users.ContentAudienceViewersView

/**
 * Shows the audience of one media of a post over the feed: its viewers, its hearts or its
 * comments, as chosen by the StatType. The lists come from BrateLixViewModel.
 */
class AudienceOverlayFragment : Fragment(), AudienceCallback {

    /**
     * Lazy, so the arguments are read on first use; requireArguments throws without a bundle, and
     * a missing post or media throws at the !!.
     */
    private val post: Post by lazy { requireArguments().getParcelable<Post>(ARG_POST)!! }
    private val media: Media by lazy { requireArguments().getParcelable<Media>(ARG_MEDIA)!! }
    /**
     * A missing stat type falls back to Views; a name that is not a StatType makes valueOf throw.
     */
    private val statType: StatType by lazy {
        StatType.valueOf(requireArguments().getString(ARG_STAT_TYPE) ?: StatType.Views.name)
    }

    /**
     * Created on first access with the post id and media, so it also needs the arguments read
     * above.
     */
    private val viewModel: BrateLixViewModel by viewModel { parametersOf(post.id, media) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val content: View = when (statType) {
            StatType.Views -> ContentAudienceViewersView(context, null)
            StatType.Hearts -> ContentAudienceHeartsView(context, null)
            StatType.Comments -> ContentAudienceCommentsView(context, null)
        }
        return FrameLayout(context).apply {
            // A clickable root takes the touches, so taps on the overlay do not reach the views
            // beneath it.
            isClickable = true
            addView(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The content is the only child added in onCreateView, and its type picks which LiveData
        // to observe.
        val content = (view as ViewGroup).getChildAt(0)
        when (content) {
            is ContentAudienceViewersView -> viewModel.viewers.observe(viewLifecycleOwner) { render(content, it) }
            is ContentAudienceHeartsView -> viewModel.likes.observe(viewLifecycleOwner) { render(content, it) }
            is ContentAudienceCommentsView -> {
                // The media's position within the post; a media not found there gives -1, which
                // becomes 0, the first media.
                content.bindPost(post, post.media.indexOfFirst { it.id == media.id }.coerceAtLeast(0))
                viewModel.comments.observe(viewLifecycleOwner) { content.handleMediaCommentUpdate(it) }
            }
        }
    }

    private fun render(view: AudienceListView, state: BrateLixState) {
        view.render(state, this)
    }

    override fun onUserSelected(userId: Long) {
        // Looks first at the parent fragment, then the host context, then the target fragment; if
        // none of them implements SelectionListener, the error is logged and the selection is
        // dropped.
        val listener = parentFragment as? SelectionListener
            ?: context as? SelectionListener
            ?: targetFragment as? SelectionListener
        if (listener == null) {
            LogUtils.logError("There is no parent for ${javaClass.simpleName} implementing ${SelectionListener::class.java.simpleName} available.")
        }
        listener?.onValueSelected(userId)
    }

    /**
     * Each list request is forwarded one-to-one to the view model; hearts map to its likes
     * methods.
     */
    override fun refreshViewers() = viewModel.refreshViewers()

    override fun refreshHearts() = viewModel.refreshLikes()

    override fun loadMoreHearts() = viewModel.loadMoreLikes()

    override fun loadMoreViewers() = viewModel.loadMoreViewers()

    companion object {
        private const val ARG_POST = "post"
        private const val ARG_MEDIA = "media"
        private const val ARG_STAT_TYPE = "stat_type"

        // The stat type is stored by name, which statType reads back with valueOf.
        fun newInstance(post: Post, media: Media, statType: StatType): AudienceOverlayFragment =
            AudienceOverlayFragment().apply {
                arguments = bundleOf(
                    ARG_POST to post,
                    ARG_MEDIA to media,
                    ARG_STAT_TYPE to statType.name
                )
            }
    }
}
