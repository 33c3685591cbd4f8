/*
 * Inflates a layout, installs an optional toolbar as the action bar with a back button, and sends
 * back presses and the home item through one back rule. Every ActionCallback method forwards to a
 * single NavigationDelegate, which is bound to the activity in onCreate before the layout is set.
 * Koin services are resolved lazily on first access. A Glide request manager tied to the activity
 * is paused and resumed with the activity's lifecycle.
 */
package ui

import android.content.Context
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import org.koin.android.ext.android.get
import com.stripe.android.payments.R
import errors.ErrorHandler
import app.ui.enableBackButton
import app.ui.finishWithBackAnimation
import app.ui.finishWithForwardAnimation
import app.navigation.ActionCallback
import app.navigation.NavigationDelegate
import services.AuthenticationDetailsService
import services.UserProviderService
import tv.subs.android.service.api.UserRestService
import tv.subs.android.ui.camera.CameraActivity
import tv.subs.android.ui.main_content.MainContentActivity

abstract class BaseActivity : AppCompatActivity(), ActionCallback {

    /**
     * Owns all navigation and ActionCallback behaviour; it only works after bindContext has given
     * it this activity.
     */
    private val callbacksDelegate = NavigationDelegate()
    /**
     * Resolved from Koin on first access; SYNCHRONIZED ensures only one thread runs the
     * initializer and all callers see the same instance.
     */
    private val userRestServiceLazy: Lazy<UserRestService> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<UserRestService>()
    }
    private val viewModelLazy: Lazy<AuthenticationDetailsService> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<AuthenticationDetailsService>()
    }
    private val routerLazy: Lazy<UserProviderService> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<UserProviderService>()
    }
    private val analyticsLazy: Lazy<ErrorHandler> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<ErrorHandler>()
    }
    /**
     * Created on first use, in onResume at the latest; Glide.with(this) ties the request manager
     * to this activity.
     */
    private val glideLazy: Lazy<RequestManager> = lazy {
        Glide.with(this)
    }

    private val viewModel: AuthenticationDetailsService get() = viewModelLazy.value

    protected val glide: RequestManager
        get() = glideLazy.value

    // layout resource id
    protected open val layoutResId: Int = R.layout.activity_fragment

    /**
     * Exposes the lazily resolved UserProviderService; the first read triggers the Koin lookup.
     */
    val router: UserProviderService get() = routerLazy.value
    override fun onBackPressed() {
        // With more than one back-stack entry, pops one fragment; with one entry or none the
        // activity finishes instead. Example: 2 entries pops to 1, while 1 entry finishes, so back
        // never pops the only remaining fragment.
        if (supportFragmentManager.backStackEntryCount > 1) {
            supportFragmentManager.popBackStack()
        } else if (this is CameraActivity || this is MainContentActivity) {
            finishWithForwardAnimation()
        } else {
            finishWithBackAnimation()
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Binds the delegate before setContentView, so callbacks made during inflation or later in
        // a subclass onCreate reach a bound delegate.
        bindContext(this)
        // Subclasses override layoutResId to supply their own layout.
        setContentView(layoutResId)


        // When the layout has no view with the toolbar id, findViewById returns null and the
        // action-bar setup is skipped.
        findViewById<Toolbar>(R.id.toolbar)?.also {
            setSupportActionBar(it)
            enableBackButton(it)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar's up button uses the same back rule as the hardware key and consumes the
            // event.
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onPause() {

        // Called before super.onPause, the mirror of onResume, where glide.resumeRequests() runs after
        // super.onResume.
        glide.pauseRequests()

        super.onPause()
    }
    override fun onResume() {



        super.onResume()


        // Runs after super.onResume, the mirror of onPause.
        glide.resumeRequests()
    }

    /**
     * Each ActionCallback override from here on forwards its arguments unchanged to
     * callbacksDelegate.
     */
    override fun clearBackStack() {
        callbacksDelegate.clearBackStack()
    }

    override fun hideKeyboard() {
        callbacksDelegate.hideKeyboard()
    }

    override fun popBackStackTo(transaction: String) {
        callbacksDelegate.popBackStackTo(transaction)
    }

    override fun showLoading() {
        callbacksDelegate.showLoading()
    }

    override fun dismissLoading() {
        callbacksDelegate.dismissLoading()
    }

    /**
     * Subclasses that override this must call super, or the delegate is never bound.
     */
    open fun bindContext(context: Context) {
        callbacksDelegate.bindContext(context)

    }

    override fun setAuthToken(token: String) {
        callbacksDelegate.setAuthToken(token)
    }

    override fun openUrl(url: String) {
        callbacksDelegate.openUrl(url)
    }

    override fun showError() {
        callbacksDelegate.showError()
    }

    override fun clearError() {
        callbacksDelegate.clearError()
    }

    override fun refreshData() {
        callbacksDelegate.refreshData()
    }

    /**
     * These expression-bodied forwards return whatever the delegate method returns.
     */
    override fun onDataProtectionClick() = callbacksDelegate.onDataProtectionClick()

    override fun onTermsClick() = callbacksDelegate.onTermsClick()

    override fun startVerification(token: String) = callbacksDelegate.startVerification(token)

    override fun onVerificationTokenLoaded(token: String) = callbacksDelegate.onVerificationTokenLoaded(token)

    override fun openDataPolicy() = callbacksDelegate.openDataPolicy()

    override fun openForContentCreators() = callbacksDelegate.openForContentCreators()

    override fun openCommunityGuidelines() = callbacksDelegate.openCommunityGuidelines()

    override fun openFaq() = callbacksDelegate.openFaq()

    override fun openImpressum() = callbacksDelegate.openImpressum()

    override fun openTermsAndConditions() = callbacksDelegate.openTermsAndConditions()
}
