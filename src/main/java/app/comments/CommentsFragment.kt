/*
 * Supplies the comments verification toggle screen by handing the base fragment a Koin-injected
 * CommentsViewModel and a string resource for the toggle's label.
 */
package app.comments

import androidx.annotation.StringRes
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.verification.toggle.VerificationToggleFragment
import tv.subs.android.R

class CommentsFragment : VerificationToggleFragment() {

    companion object {
        fun newInstance(): CommentsFragment =
            CommentsFragment()
    }

    private val commentsViewModel by viewModel<CommentsViewModel>()

    /**
     * String resource that toggleLabel returns as the toggle's text.
     */
    @StringRes
    private val layoutId: Int = R.string.restrict_comments_to_verified_only_desc_arg

    override val viewModel: CommentsViewModel get() = commentsViewModel

    override val toggleLabel: Int get() = layoutId
}
