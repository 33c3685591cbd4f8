/*
 * Shows a subscribe control for one user, backed by a Koin-injected SubscribePresenter. The view
 * hands a UserToFollow or User to the presenter, and both subscribe buttons call toggleFollow. The
 * presenter calls back showState to choose which one of the progress indicator or the three
 * buttons is visible, and showError to show a snackbar. The presenter gets this view on window
 * attach and is cleared on detach, so callbacks are expected only while the view is attached.
 */
package tv.subs.android.widget.subscribe

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.verifiedonly.dialog.ActionListener
import errors.ErrorInfo
import kotlinx.android.synthetic.main.widget_subscribe_user.view.*
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.subscribe.SubscribePresenter
import app.subscribe.SubscribeUserState
import app.subscribe.SubscribeView
import tv.subs.android.R
import tv.subs.android.model.User
import app.ui.Logger as LogUtils
import app.ui.setVisibleOrGone
import app.ui.showViewErrorSnackbar
import jalmevo.UserToFollow

class SubscribeUserView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), SubscribeView, KoinComponent {

    /**
     * Resolved lazily from Koin on first use, which is the first click, bind call or attach.
     */
    private val presenter by inject<SubscribePresenter>()

    init {
        LayoutInflater.from(context).inflate(R.layout.widget_subscribe_user, this, true)

        btnSubscribe.setOnClickListener { presenter.toggleFollow() }
        btnSubscribed.setOnClickListener { presenter.toggleFollow() }
    }

    /**
     * btnSubscribe becomes INVISIBLE rather than gone, so it keeps its layout space while the
     * other controls are hidden.
     */
    private fun resetButtons() {
        this.btnSubscribe.visibility = View.INVISIBLE
        this.btnSubscribed.setVisibleOrGone(false)
        this.btnCanNotSubscribe.setVisibleOrGone(false)
        this.progress.setVisibleOrGone(false)
    }

    override fun showState(state: SubscribeUserState) {
        resetButtons()
        // The order sets precedence. Loading beats subscribed, subscribed beats subscribable, and
        // anything else shows the cannot-subscribe button.
        when {
            state.isLoading -> progress
            state.isSubscribed -> btnSubscribed
            state.canBeSubscribed -> btnSubscribe
            else -> btnCanNotSubscribe
        }.setVisibleOrGone(true)

        // This listener is replaced on every state, so a tap passes the username from the latest
        // state. If the context is not an ActionListener, only a log line is written.
        btnCanNotSubscribe.setOnClickListener {
            (context as? ActionListener)?.onActionRequested(state.username)
                    ?: LogUtils.log("Could not cast to ${ActionListener::class.java.simpleName}.")
        }
    }

    fun bindUser(user: UserToFollow) {
        presenter.applyUserModel(user)
    }

    fun setUser(user: User) {
        presenter.applyUser(user)
    }

    override fun showError(error: ErrorInfo) {
        showViewErrorSnackbar(error)
    }

    /**
     * Attaching the view to the presenter only after super lets presenter callbacks reach a view
     * that is already in the window.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        presenter.attachView(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Clearing the presenter on detach stops it from calling back into a view that has left
        // the window.
        presenter.clear()
    }
}
