/*
 * Shows the onboarding screen: a pager of stories with a linked indicator, a footer message with
 * inline icons, and two sign-in entry points. The phone button swaps in PhoneNumberFragment
 * through the activity. The Google button attaches a child GoogleSignInFragment held in viewModel,
 * and its listener callbacks pass the token to the presenter and later detach it. A Timer first
 * fires after 1000 ms and then every 3000 ms, playing a nudge animation on the pager until the
 * first page scroll or onPause cancels it.
 */
package app.testimonial

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.View
import android.view.animation.BounceInterpolator
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.viewpager2.widget.ViewPager2
import app.login.BaseAuthFragment
import app.login.PhoneNumberFragment
import app.signin.GoogleSignInFragment
import app.ui.goneAll
import app.ui.replaceFragment
import app.ui.runOnUiThread
import app.ui.setTextWithDrawablesDefault
import app.ui.setTopMargin
import app.ui.showAll
import com.google.android.material.button.MaterialButton
import java.util.Timer
import java.util.TimerTask
import tv.subs.android.R
import tv.subs.android.widget.StoriesIndicator

class OnboardingFragment : BaseAuthFragment(), GoogleSignInFragment.SignInListener {
  /**
   * Created once on first access, so onGoogleClick adds the same child instance that
   * onSignInFinished removes.
   */
  private val viewModel by lazy { GoogleSignInFragment.newInstance() }
  private lateinit var rightToLeftAnimator: ObjectAnimator
  private lateinit var leftToRightAnimator: ObjectAnimator
  /**
   * Null until startAutoScroll runs; cancelled by onPause or by the first page scroll.
   */
  private var autoScrollTimer: Timer? = null

  override val layoutId: Int
    get() = R.layout.fragment_onboarding

  override fun onSignInFinished() {
    // Detaching the finished child lets a later Google tap add it again, because onGoogleClick
    // returns early while it is still added.
    childFragmentManager.beginTransaction()
      .remove(viewModel)
      .commit()
  }

  override fun onIdTokenReceived(token: String) {
    // Google login goes on in the presenter inherited from BaseAuthFragment.
    presenter.loginWithGoogle(token)
  }

  override fun setLoading(isLoading: Boolean) {
    val v = requireView().findViewById<View>(R.id.loadingView)
    if (isLoading) {
      showAll(v)
    } else {
      goneAll(v)
    }
  }

  override fun onPause() {
    super.onPause()
    autoScrollTimer?.cancel()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Both arrays are built in matching order: the first token goes with the tinted heart and the
    // second with the flag.
    val icons = arrayOf("\$heart_icon\$", "\$german_icon\$")
    val heartIcon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_favorite).also {
      // The !! makes a missing drawable resource throw here, before the message is built.
      it!!.setTint(requireContext().getColor(R.color.red))
    }
    val germanIcon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_german_flag)
    val drawables = arrayOf(heartIcon!!, germanIcon!!)
    val madeInEuropeMessage = requireView().findViewById<TextView>(R.id.madeInEuropeMessage)
    madeInEuropeMessage.setTextWithDrawablesDefault(icons, drawables)

    val btnPhoneNumber = requireView().findViewById<TextView>(R.id.btnPhoneNumber)
    btnPhoneNumber.setOnClickListener(::onPhoneNumberClick)

    val btnGoogle = requireView().findViewById<MaterialButton>(R.id.btnGoogle)
    btnGoogle.setOnClickListener(::onGoogleClick)

    val adapter = StoriesAdapter(requireActivity())
    val viewPager = requireView().findViewById<ViewPager2>(R.id.viewPager)
    viewPager.adapter = adapter
    val indicator = requireView().findViewById<StoriesIndicator>(R.id.indicator)
    indicator.bindViewPager(viewPager, adapter.items)
    viewPager.registerOnPageChangeCallback(
      object : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrolled(
          position: Int,
          positionOffset: Float,
          positionOffsetPixels: Int
        ) {
          super.onPageScrolled(position, positionOffset, positionOffsetPixels)
          // Once the user starts paging, the swipe hint animation is no longer needed
          if (positionOffsetPixels > 0 || position > 0) {
            // Resting on page 0 gives position 0 and offset 0, so the timer keeps running; any
            // drag or later page stops it.
            autoScrollTimer?.cancel()
          }
        }
      }
    )

    ViewCompat.setOnApplyWindowInsetsListener(view, ::onApplyWindowInsets)

    // Two 700 ms translationX animations on the pager: a slide from 0 to -100 px, then a bounce
    // from +100 back to 0. Played in that order, the view jumps from -100 to +100 between them.
    rightToLeftAnimator = ObjectAnimator.ofFloat(
      requireView().findViewById(R.id.viewPager), "translationX", 0f, -100f
    ).setDuration(700)
    leftToRightAnimator = ObjectAnimator.ofFloat(
      requireView().findViewById(R.id.viewPager), "translationX", 100f, 0f
    ).setDuration(700)
    leftToRightAnimator.interpolator = BounceInterpolator()
    // This has to follow the animator setup, because the timer task reads these lateinit fields.
    startAutoScroll()
  }

  private fun onPhoneNumberClick(view: View) {
    (requireActivity() as AppCompatActivity).replaceFragment(
      R.id.mainContainer,
      PhoneNumberFragment.create(),
      true,
      true,
    )
  }

  private fun onGoogleClick(view: View) {
    // Guards against a double tap adding the same fragment twice, which would throw. commitNow
    // makes isAdded true at once.
    if (viewModel.isAdded) return
    childFragmentManager.beginTransaction()
      .add(R.id.mainContainer, viewModel)
      .commitNow()
  }

  private fun onApplyWindowInsets(view: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
    requireView().findViewById<View>(R.id.viewPager).setTopMargin(0)
    // Consuming the insets stops them from being dispatched further down the view tree.
    return windowInsets.consumeSystemWindowInsets()
  }

  private fun playSlideAnimation() {
    // Timer tasks run on the Timer's background thread, but animators must start on the UI thread,
    // so the work is posted there.
    requireContext().runOnUiThread {
      val animatorSet = AnimatorSet()
      animatorSet.play(rightToLeftAnimator).before(leftToRightAnimator)
      animatorSet.start()
    }
  }

  private fun startAutoScroll() {
    // Fixed-rate schedule: runs at 1 s, 4 s, 7 s and so on. Each 1400 ms sequence ends well before
    // the next one starts.
    autoScrollTimer = Timer().apply {
      scheduleAtFixedRate(
        object : TimerTask() {
          override fun run() {
            playSlideAnimation()
          }
        },
        1000,
        3000,
      )
    }
  }

  companion object Factory {
    fun create(): OnboardingFragment {
      return OnboardingFragment()
    }
  }
}
