/*
 * Connects fragments to callbacks of their host activity and styles the status bar when a view is
 * created. onAttach takes the host as navigation, title and visibility listener, according to
 * which interfaces it implements. setToolbarTitle and setActionVisible do nothing when the host
 * lacks the matching interface. onViewCreated clears the title, resumes Glide, runs the network
 * check and colours the status bar. onDestroyView pauses Glide and onPause clears the
 * subscriptions.
 */
package ui

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import org.koin.android.ext.android.get
import errors.ErrorHandler
import app.ui.ViewInflater
import app.navigation.AlertKind
import app.navigation.MessageView
import app.navigation.NavVisibilityListener
import services.UserProviderService
import tv.subs.android.R

abstract class BaseFragment : Fragment() {
    /**
     * Resolved from Koin on first read of router; SYNCHRONIZED makes the lookup run once across
     * threads.
     */
    private val routerLazy: Lazy<UserProviderService> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<UserProviderService>()
    }
    private val analyticsLazy: Lazy<ErrorHandler> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<ErrorHandler>()
    }
    private val glideLazy: Lazy<RequestManager> = lazy {
        Glide.with(this)
    }

    private var statusBarHandled:Boolean = false

    val router: UserProviderService get() = routerLazy.value
    val analytics: ErrorHandler get() = analyticsLazy.value
    protected val glide: RequestManager get() = glideLazy.value

    /**
     * Cleared in onPause, which unsubscribes the current subscriptions and leaves the composite
     * usable for new ones.
     */
    private val disposables = rx.subscriptions.CompositeSubscription()

    /**
     * Gives subclasses access to the private flag, which starts false.
     */
    protected var isStatusBarHandled:Boolean
    get() = statusBarHandled
    set(value) {
        statusBarHandled = value
    }
    /**
     * Passed to the host's setNavVisible on attach, so a subclass returns false to hide the host
     * navigation.
     */
    open val shouldAttachListeners = true
    open val isColoredStatusBar = true

    /**
     * A non-null override takes priority over isColoredStatusBar in onViewCreated.
     */
    open val statusBarColorOverride:Int? = null

    /**
     * Set only in onAttach; it stays null when the host is not an AlertKind.
     */
    protected var navigationListener: AlertKind? = null
        private set
    private var toolbarListener: MessageView? = null
    private var actionListener: NavVisibilityListener? = null

    protected fun setToolbarTitle(title: String) = toolbarListener?.showMessage(title)

    protected fun setActionVisible(visible: Boolean) = actionListener?.setNavVisible(visible)

    private fun notifyIfOffline() {
        // Returns early when the fragment has no context, that is, when it is not attached.
        val context = context ?: return

        if (!ViewInflater.isNetworkAvailable(context)) {
            onNetworkRestored()
        }
    }

    protected open fun onNetworkRestored() = Unit

    override fun onAttach(context: Context) {
        super.onAttach(context)

        if (context is AlertKind) {
            navigationListener = context
        }

        if (context is MessageView) {
            toolbarListener = context
        }

        if (context is NavVisibilityListener) {
            actionListener = context
            // The host applies this fragment's visibility preference as soon as the fragment
            // attaches.
            context.setNavVisible(shouldAttachListeners)
        }
    }

    /**
     * Pauses this fragment's Glide requests when its view goes away; onViewCreated resumes them
     * for the next view.
     */
    override fun onDestroyView() {
        glide.pauseRequests()
        super.onDestroyView()
    }

    override fun onPause() {
        disposables.clear()
        super.onPause()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
                              ) {
        super.onViewCreated(view, savedInstanceState)

        // With a FragmentHostActivity host, the empty string hides the action-bar title.
        setToolbarTitle("")

        glide.resumeRequests()

        notifyIfOffline()

        // Example: an override of 0xFF00FF00 gives that colour; null with a coloured bar gives
        // status_bar_primary; null without one gives black.
        requireActivity().window.apply {
            setStatusBarColor(
                if (statusBarColorOverride != null) {
                    statusBarColorOverride!!
                } else if (isColoredStatusBar) {
                    // status bar color resource id
                    ContextCompat.getColor(requireActivity(), R.color.status_bar_primary)
                } else {
                    Color.BLACK
                }
                             )

            if (isColoredStatusBar) {
                // The light status-bar flag is only ever added here, never cleared.
                view.systemUiVisibility = view.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }
        }

    }
}
