/*
 * Collects a phone number for login. The user either picks a country code and types the rest, or
 * picks a number from the Play services hint picker, which opens when the view is created. Each
 * text change re-checks the input and enables or disables the next button. Submitting joins "+",
 * the country code and the typed digits, and asks the presenter to request verification. When the
 * presenter calls showToast with the verification value, this screen is replaced by the code-entry
 * fragment. The screen also shows a terms disclaimer with a lock icon and a clickable support
 * email.
 */
package app.login

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextWatcher
import android.text.style.ClickableSpan
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import app.ui.InputValidator
import app.ui.ViewInflater
import app.ui.addTextChangeListener
import app.ui.clearText
import app.ui.replaceFragment
import app.ui.setSpannableText
import app.ui.setTextWithDrawables
import app.ui.setVisibleOrGone
import app.ui.showKeyboard
import com.google.android.gms.auth.api.credentials.Credential
import com.google.android.gms.auth.api.credentials.Credentials
import com.google.android.gms.auth.api.credentials.HintRequest
import com.google.android.material.button.MaterialButton
import com.hbb20.CountryCodePicker
import tv.subs.android.R
import tv.subs.android.service.EventTracker

class PhoneNumberFragment : BaseAuthFragment() {

	override val layoutId = R.layout.fragment_login_phone_number

	/**
	 * Kept so the same watcher can be removed in onDestroyView.
	 */
	private var phoneTextWatcher: TextWatcher? = null

	companion object {
		fun create() = PhoneNumberFragment()
	}

	private fun onToolbarNavigationClick(view: View) {
		requireActivity().supportFragmentManager.popBackStack()
	}

	/**
	 * Returns true for every action, so each one is treated as handled. Done clicks the next
	 * button only when it is enabled, so an invalid number is never submitted from the keyboard.
	 */
	private fun onEditorAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean {
		if (actionId == EditorInfo.IME_ACTION_DONE) {
			val nextButton = requireView().findViewById(R.id.nextButton) as MaterialButton
			if (nextButton.isEnabled) nextButton.performClick()
		}

		return true
	}

	private fun submitPhoneNumber(view: View) {
		// Example: country code 44 and input 7700900123 give "+447700900123".
		val phoneNumber = "+${(requireView().findViewById(R.id.countryCodePicker) as CountryCodePicker).selectedCountryCode}${(requireView().findViewById(R.id.input) as EditText).text}"
		presenter.requestPhoneVerification(phoneNumber)
	}

	private fun updateNextButton() {
		val countryCode = (requireView().findViewById(R.id.countryCodePicker) as CountryCodePicker).selectedCountryCode
		val hasCountryCode = countryCode.isNotEmpty()
		// The button is enabled only when a country code is selected and the typed part passes the
		// validator.
		val hasPhoneNumber = InputValidator.isValidPhoneNumber((requireView().findViewById(R.id.input) as EditText).text.toString())

		(requireView().findViewById(R.id.nextButton) as MaterialButton).isEnabled = hasCountryCode && hasPhoneNumber
	}

	private fun requestPhoneHint() {
		val hintRequest = HintRequest.Builder().setPhoneNumberIdentifierSupported(true).build()
		val intent = Credentials.getClient(requireActivity()).getHintPickerIntent(hintRequest)

		// Request code 1 lets onActivityResult tell the picker's result apart from other results.
		startIntentSenderForResult(intent.intentSender, 1, null, 0, 0, 0, null)
	}

	private fun setupSupportLink() {
		val email = getString(R.string.support_email)
		val changeNumberText = (requireView().findViewById(R.id.changedPhoneNumber) as TextView).text.toString()
		val spannableString = SpannableString(changeNumberText)

		val clickableSpan = object : ClickableSpan() {

			override fun onClick(widget: View) {
				ViewInflater.sendEmail(requireContext(), email, "Support")
			}

			override fun updateDrawState(ds: TextPaint) {
				// Draws the email link in the brand colour.
				ds.color = ContextCompat.getColor(requireContext(), R.color.color_brand)
				view?.findViewById<TextView>(R.id.changedPhoneNumber)?.invalidate()
			}
		}

		InputValidator.addClickableSpan(spannableString, email, clickableSpan)
		(requireView().findViewById(R.id.changedPhoneNumber) as TextView).setSpannableText(spannableString)
	}

	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)

		if (requestCode == 1) {
			if (resultCode == Activity.RESULT_OK && data != null) {
				val credential = data.getParcelableExtra<Credential>(Credential.EXTRA_KEY)

				credential?.id?.let {
					val countryCode = (requireView().findViewById(R.id.countryCodePicker) as CountryCodePicker).selectedCountryCodeWithPlus
					// Example: a picked "+447700900123" with "+44" selected leaves "7700900123",
					// which goes into the field with the cursor at the end. A number from another
					// country keeps its "+", so the field is left unchanged. In both cases the
					// full picked number is submitted.
					val phoneWithoutPrefix = it.removePrefix(countryCode)
					if (!phoneWithoutPrefix.startsWith("+")) {
						(requireView().findViewById(R.id.input) as EditText).setText(phoneWithoutPrefix)
						(requireView().findViewById(R.id.input) as EditText).setSelection((requireView().findViewById(R.id.input) as EditText).length())
					}

					presenter.requestPhoneVerification(it)
				}
			}
		}
	}

	override fun onDestroyView() {
		super.onDestroyView()

		(requireView().findViewById(R.id.changedPhoneNumber) as TextView).clearText()
		(requireView().findViewById(R.id.input) as EditText).removeTextChangedListener(phoneTextWatcher)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		(requireView().findViewById(R.id.toolbar) as Toolbar).setNavigationOnClickListener(::onToolbarNavigationClick)

		(requireView().findViewById(R.id.countryCodePicker) as CountryCodePicker).setDialogKeyboardAutoPopup(false)

		val editText = (requireView().findViewById(R.id.input) as EditText)
		// The watcher is stored so it can be removed later.
		phoneTextWatcher = editText.addTextChangeListener { updateNextButton() }
		editText.setOnEditorActionListener(::onEditorAction)
		editText.showKeyboard()

		// Run once so the button matches the initial text before any edit.
		updateNextButton()

		(requireView().findViewById(R.id.nextButton) as MaterialButton).setOnClickListener(::submitPhoneNumber)

		val lockIcon = ContextCompat.getDrawable(requireContext(), R.drawable.icon_lock)!!
		val drawables = arrayOf(lockIcon)
		val signUpText = (requireView().findViewById(R.id.registrationDisclaimer) as TextView)

		// The placeholder is inserted only when the text lacks it. The next call then swaps the
		// placeholder for the lock icon.
		if (!signUpText.text.contains("\$lock_icon\$")) {
			signUpText.text = getString(R.string.your_terms_disclaimer,
				"\$lock_icon\$",
				getString(R.string.verification_terms_link))
		}

		signUpText.setTextWithDrawables(arrayOf("\$lock_icon\$"), drawables, 0.55f)

		setupSupportLink()

		presenter.trackEvent(EventTracker.AnalyticsEvent2.LOGIN_PAGE_OPENED)

		requestPhoneHint()
	}

	/**
	 * Navigates to code entry, passing the verification value on.
	 */
	override fun showToast(verification: String) {
		val nextFragment = PhoneVerificationFragment.newInstance(verification)
		(requireActivity() as AppCompatActivity).replaceFragment(R.id.rootLayout, nextFragment, true, true)
	}

	/**
	 * Shows the loading view while loading and hides it otherwise.
	 */
	override fun setLoading(loading: Boolean) {
		(requireView().findViewById(R.id.loadingView) as View).setVisibleOrGone(loading)
	}

}
