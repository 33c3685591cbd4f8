/*
 * Sign-in screen whose flow is driven by a PostLoginRouter. The constructor attaches this activity
 * to the router. onCreate asks the router for the first step only on a fresh start. Username
 * actions and next() calls are passed on to the router.
 */
package tv.subs.android.ui.login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.flow.NextStep
import app.flow.PostLoginRouter
import tv.subs.android.R
import ui.BaseActivity

class SignInActivity : BaseActivity, NextStep {
  private val presenter = PostLoginRouter()

  /**
   * Attaching here, before onCreate, means the router already holds the activity when onCreate
   * calls next().
   */
  constructor() : super() {
    this.attachView(this)
  }

  override val layoutResId: Int = R.layout.fragment_sign_in_frame

  override fun onBackPressed() {
    val onBackPressedListener = supportFragmentManager.findFragmentByTag("SignInProfileFragment")
    // While the fragment tagged "SignInProfileFragment" is visible, back presses are ignored.
    // Otherwise the back stack is popped first, and the activity closes only when the stack is
    // empty.
    if (onBackPressedListener == null || !onBackPressedListener.isVisible) {
      if (supportFragmentManager.backStackEntryCount > 0) {
        supportFragmentManager.popBackStack()
      } else {
        super.onBackPressed()
      }
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // On recreation the saved state is non-null, so next() is not called again and the first step
    // is not shown a second time.
    if (savedInstanceState == null) {
      next()
    }
  }

  override fun onActionRequested(username: String) {
    presenter.onActionRequested(username)
  }

  fun <T : AppCompatActivity> attachView(activity: T) {
    // with(presenter) puts the router in scope, so attachActivity resolves against it with the
    // activity as receiver.
    with(presenter) { activity.attachActivity() }
  }

  override fun next() {
    presenter.next()
  }

  companion object {
    fun createIntent(context: Context) : Intent {
      return Intent(context, SignInActivity::class.java)
    }
  }
}
