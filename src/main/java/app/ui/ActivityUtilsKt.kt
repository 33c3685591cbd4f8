/*
 * Extension helpers for activities: runtime permission requests through RxPermissions that route
 * each result to one of three callbacks, action-bar back navigation, finish and start calls paired
 * with custom transition animations, immersive and light status bar window flags, and fragment
 * transactions into a container. The permission helpers return the Disposable, so the caller owns
 * the subscription and should dispose it with the screen. Errors in those streams are only logged
 * through Logger.v, and no callback runs. The functions share no state with each other.
 */
package app.ui

import android.app.Activity
import android.app.ActivityOptions
import android.content.Intent
import android.os.Build
import android.view.KeyCharacterMap
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.annotation.IdRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import io.reactivex.disposables.Disposable
import com.tbruyelle.rxpermissions.RxPermissions
import tv.subs.android.R

/**
 * Requests a single permission; requestEach emits a result for it, and the stream is adapted with
 * asV2Observable before subscribing so a Disposable comes back.
 */
inline fun Activity.requestPermission(
    permission: String,
    noinline onPermitted: () -> Unit = {},
    noinline onDenied: () -> Unit = {},
    noinline onDeniedForever: () -> Unit = {}
): Disposable = RxPermissions(this)
    .requestEach(permission)
    .asV2Observable()
    .subscribe(
        { permissionResult ->
            with(permissionResult) {
                // Order matters: a grant wins first; a denial where no rationale may be shown
                // means the user chose not to be asked again, so onDeniedForever runs; any other
                // denial goes to onDenied.
                when {
                    granted -> onPermitted()
                    !granted && !shouldShowRequestPermissionRationale -> onDeniedForever()
                    else -> onDenied()
                }
            }
        }, {
            Logger.v(it.message)
        }
    )

/**
 * toList gathers every result so the callbacks fire once, after all permissions have answered; an
 * empty array makes all() true, so onPermitted runs.
 */
inline fun Activity.requestPermissions(
    permission: Array<String>,
    noinline onPermitted: () -> Unit = {},
    noinline onDenied: () -> Unit = {},
    noinline onDeniedForever: () -> Unit = {}
): Disposable = RxPermissions(this)
    .requestEach(*permission)
    .asV2Observable()
    .toList()
    .subscribe(
        { permissionResults ->
            when {
                // Example with two permissions, one granted and one denied with rationale still
                // showable: all fails, any fails, so onDenied runs; if the denied one can no
                // longer show rationale, onDeniedForever runs even though the other was granted.
                permissionResults.all { it.granted } -> onPermitted()
                permissionResults.any {
                    !it.granted && !it.shouldShowRequestPermissionRationale
                } -> onDeniedForever()
                else -> onDenied()
            }
        }, {
            Logger.v(it.message)
        }
    )

/**
 * supportActionBar!! throws when the activity has no action bar, so a toolbar must already be set
 * as the support action bar.
 */
fun AppCompatActivity.enableBackButton(toolbar: Toolbar? = null) {
    with(supportActionBar!!) {
        setDisplayShowHomeEnabled(true)
        setDisplayHomeAsUpEnabled(true)
    }

    // With a toolbar the navigation icon calls onBackPressed directly; without one, nothing here
    // handles the up click.
    toolbar?.setNavigationOnClickListener { onBackPressed() }
}

fun Activity.finishWithBackAnimation() {
    // overridePendingTransition right after finish makes these animations replace the default
    // closing transition.
    finish()

    overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right)
}

fun Activity.finishWithForwardAnimation() {
    finish()

    overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up)
}

fun AppCompatActivity.enableImmersiveMode() {
    // Sticky immersive hides both status and navigation bars; the LAYOUT flags lay content out as
    // if the bars were already hidden, so it does not jump when a swipe brings them back.
    window.decorView.systemUiVisibility = (
        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            or
            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            or View.SYSTEM_UI_FLAG_FULLSCREEN
        )
}

/**
 * True only when the device reports neither a permanent menu key nor a hardware back key.
 */
fun Activity.hasNoHardwareMenuKey() =
    !ViewConfiguration.get(this).hasPermanentMenuKey() && !KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK)

fun AppCompatActivity.replaceFragment(
    @IdRes frameId: Int,
    fragment: Fragment,
    animated: Boolean = true,
    add: Boolean = false,
    tag: String? = null
) {
    supportFragmentManager.beginTransaction().apply {
        // The enter and exit animations are applied to the transaction before the add or replace
        // is recorded.
        if (animated)
            withEnterExitAnimations()

        // Adding places the fragment over the existing one and records the transaction on the back
        // stack; replacing does neither, so Back does not return to the previous fragment.
        if (add)
            add(frameId, fragment, tag).addToBackStack(fragment.tag).commit()
        else
            replace(frameId, fragment).commit()
    }
}

fun AppCompatActivity.setLightStatusBar() {
    // The light status bar flag needs API 23; older devices keep the theme's status bar unchanged.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        var flags = window.decorView.systemUiVisibility
        // OR-ing into the current flags keeps any already set, such as the immersive flags.
        flags = flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        window.decorView.systemUiVisibility = flags
        window.statusBarColor = ContextCompat.getColor(this, R.color.white)
    }
}

/**
 * Starts for result with the enter-from-right animation passed as ActivityOptions, the forward
 * counterpart of finishWithBackAnimation.
 */
fun Activity.startActivityWithAnimation(intent: Intent, requestCode: Int) {
    startActivityForResult(
        intent, requestCode, ActivityOptions.makeCustomAnimation(this, R.anim.enter_from_right, R.anim.exit_to_left).toBundle()
    )
}
