/*
 * Decides where the app goes at launch by starting the splash view model and observing its state.
 * An authenticated state opens the main screen and an unauthenticated one opens sign-in, after
 * which finishAffinity closes this activity and those below it in the task, so back does not
 * return here.
 */
package tv.subs.android.ui.splash

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import org.koin.androidx.viewmodel.ext.android.viewModel
import splash.SplashViewModel
import tv.subs.android.ui.login.SignInActivity
import tv.subs.android.ui.main.MainActivity

class SplashActivity : AppCompatActivity() {

    private val viewModel by viewModel<SplashViewModel>()

    private fun handleAuthState(authState: SplashViewModel.SplashState)  {

        // Any other state is ignored and the splash stays on screen until a later state arrives.
        if (authState is SplashViewModel.SplashState.Authenticated) {
            navigateToMain()
            finishAffinity()
        } else if (authState is SplashViewModel.SplashState.Unauthenticated) {
            navigateToSignIn()
            this.finishAffinity()
        }
    }

    private fun navigateToMain() {
        this.startActivity(MainActivity.createIntent(this))
    }

    private fun navigateToSignIn() {
        this.startActivity(SignInActivity.createIntent(this))
    }


    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaces the stored intent so later reads of intent see the newest one.
        setIntent(intent)
    }

    override fun onStart() {
        super.onStart()
        // The view model is started with this activity before its state is observed; the observer
        // is tied to this activity's lifecycle.
        viewModel.start(this)
        viewModel.state().observe(this, Observer { handleAuthState(it) })
    }

}
