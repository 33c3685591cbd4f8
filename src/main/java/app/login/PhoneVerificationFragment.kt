/*
 * Runs the SMS-code step of a phone login, where the user types or receives a six-digit code that
 * is sent with the phone number to presenter.verifyLoginCode. The number comes from the fragment
 * arguments set in newInstance and is read lazily. The SMS User Consent listener starts in
 * onAttach, and its receiver is registered in onResume and unregistered in onPause. An approved
 * message is scanned for six digits, which are written into the pin field. The resend link calls
 * presenter.requestPhoneVerification, and showToast replaces it with a 30-second countdown that
 * restores the link when it ends.
 */
package app.login

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.CountDownTimer
import android.text.SpannableString
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.navigation.ActionCallback
import app.ui.InputValidator
import app.ui.Logger as LogUtils
import app.ui.addTextChangeListener
import app.ui.clearText
import app.ui.setSpannableText
import app.ui.setVisibleOrGone
import com.alimuzaffar.lib.pin.PinEntryEditText
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.google.android.material.button.MaterialButton
import tv.subs.android.R
import tv.subs.android.service.EventTracker
import java.util.regex.Pattern

class PhoneVerificationFragment : BaseAuthFragment() {

    override val layoutId = R.layout.fragment_phone_verification_layout
    /**
     * Set by showToast and null until then; onPause finishes and cancels it.
     */
    private var resendTimer: CountDownTimer? = null

    /**
     * Falls back to an empty string when there are no arguments or no value under the key, so
     * phoneNumber is never null.
     */
    private val phoneNumberLazy = lazy { arguments?.getString("phone number") ?: "" }

    /**
     * Read from the PinEntryEditText on every access, so it needs the view to exist.
     */
    private val pinCode: String
        get() {
            return (requireView().findViewById(R.id.pinEntry) as PinEntryEditText).text.toString()
        }

    private val phoneNumber: String by phoneNumberLazy

    /**
     * Empties the pin boxes after the base class has handled the finish.
     */
    override fun onFinished() {
        super.onFinished()
        (requireView().findViewById(R.id.pinEntry) as PinEntryEditText).text?.clear()
    }

    /**
     * Trims surrounding whitespace before counting, so "12345" gives 5 and keeps the button
     * disabled, while "123456" enables it.
     */
    private val isPinComplete: Boolean
        get() = pinCode.trim().length == 6

    override fun setLoading(loading: Boolean) {
        requireView().findViewById<View>(R.id.loadingView).setVisibleOrGone(loading)
    }

    /** Extract the code from message using a regex, looking for a contiguous block of
     * 6 digits
     */
    private fun extractCode(message: String): String? {
        // find() stops at the first run of six digits, so "Code 123456 expires" yields "123456"
        // and a seven-digit run yields its first six digits. A message without six digits in a row
        // returns null.
        val pattern = Pattern.compile("(\\d{6})")
        val matcher = pattern.matcher(message)
        return if (matcher.find()) {
            matcher.group(0)
        } else null
    }

    /**
     * Handles the SMS Retriever broadcast, which only arrives while this receiver is registered
     * between onResume and onPause.
     */
    private val smsReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == SmsRetriever.SMS_RETRIEVED_ACTION) {
                val extras = intent.extras
                val status = extras!!.get(SmsRetriever.EXTRA_STATUS) as Status
                // Other status codes, such as a timeout, are ignored without any feedback.
                if (status.statusCode == CommonStatusCodes.SUCCESS) {
                    // Intent asking the user for consent to read the message
                    val consentIntent =
                        extras.getParcelable<Intent>(SmsRetriever.EXTRA_CONSENT_INTENT)
                    try {
                        // Request code 2 sends the result of the consent screen to the matching
                        // branch of onActivityResult.
                        consentIntent?.let { startActivityForResult(it, 2) }
                    } catch (e: ActivityNotFoundException) {
                        // A missing consent activity is reported to analytics and the code must
                        // then be typed by hand.
                        analytics.handle(e)
                    }
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A declined consent, or any result that is not OK, returns here before the request code
        // is checked, so such results never reach super.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        when (requestCode) {
            2 -> {
                // Get SMS message contents
                val message = data?.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE)
                // When the message holds no six-digit block, the pin field keeps its current text.
                if (message != null) {
                    extractCode(message)?.let {
                        requireView().findViewById<PinEntryEditText>(R.id.pinEntry).setText(it)
                    }
                }
            }
            else -> {
                super.onActivityResult(requestCode, resultCode, data)
            }
        }
    }


    /**
     * Passing a null sender to startSmsUserConsent accepts a matching message from any sender.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Get an instance of SmsRetrieverClient, used to start listening for a matching
        // SMS message.
        val client = SmsRetriever.getClient(requireActivity())
        // The matching SMS message will be sent via a Broadcast Intent with
        // action SmsRetriever#SMS_RETRIEVED_ACTION.
        client.startSmsUserConsent(null)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        (requireView().findViewById(R.id.termsAndConditions) as TextView).clearText()

    }

    /**
     * Calling onFinish before cancel puts the tappable resend link back right away instead of
     * leaving the frozen countdown text. Unregistering here pairs with the registration in
     * onResume.
     */
    override fun onPause() {
        super.onPause()
        resendTimer?.onFinish()
        resendTimer?.cancel()
        requireActivity().unregisterReceiver(smsReceiver)
    }

    override fun onResume() {
        super.onResume()
        // SEND_PERMISSION accepts only broadcasts from senders that hold the Play services
        // permission, so other apps cannot inject an SMS_RETRIEVED intent.
        requireActivity().registerReceiver(
            smsReceiver,
            IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION),
            SmsRetriever.SEND_PERMISSION,
            null
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        showResendLink()
        val pinEntry = requireView().findViewById<PinEntryEditText>(R.id.pinEntry)
        pinEntry.addTextChangeListener { updateNextButton() }
        // Fires once every box is filled, so a complete code is verified without tapping the next
        // button.
        pinEntry.setOnPinEnteredListener {
            presenter.verifyLoginCode(phoneNumber, pinCode)
        }

        pinEntry.requestFocus()
        requireView().findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            // Pops the activity's back stack, not one owned by this fragment.
            requireActivity().supportFragmentManager.popBackStack()
        }
        updateNextButton()
        setupTermsLinks()
        presenter.trackEvent(EventTracker.AnalyticsEvent2.PHONE_CODE_PAGE_OPENED)
    }

    /**
     * Runs on every text change. It sets both the click listener and the enabled state from the
     * current pin length.
     */
    private fun updateNextButton() {
        val nextButton = requireView().findViewById<MaterialButton>(R.id.nextButton)
        if (isPinComplete) {
            nextButton.setOnClickListener {
                presenter.verifyLoginCode(phoneNumber, pinCode)
            }
        } else {
            nextButton.setOnClickListener(null)
        }
        nextButton.isEnabled = isPinComplete
    }

    /**
     * If either string is null, the TextView keeps its current text. The color span runs from
     * prefix.length to the end, so it covers the joining space and the clickable text; with a
     * 12-character prefix the span is 12 to the end.
     */
    private fun showResentText(prefix: String?, clickableText: String?) {
        if (prefix != null && clickableText != null) {
            val fullText = "$prefix $clickableText"
            val ss = SpannableString(fullText)

            // Color the clickable part after the prefix
            ss.setSpan(
                ForegroundColorSpan(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.secondary_text
                    )
                ),
                prefix.length,
                ss.length,
                0
            )

            // Set the SpannableString to the TextView

            requireView().findViewById<TextView>(R.id.resentCode).text = ss
        }
    }

    /**
     * Every tap on the link is tracked as SMS_LOGIN_RETRY and then requests a new code for the
     * same number.
     */
    private fun showResendLink() {
        val prefix = getString(R.string.registration_sms_message, phoneNumber)
        val clickableText = getString(R.string.registration_sms_message_send_again)
        showResentText(prefix, clickableText)
        requireView().findViewById<View>(R.id.resentCode).setOnClickListener {
            presenter.trackEvent(EventTracker.AnalyticsEvent2.SMS_LOGIN_RETRY)
            presenter.requestPhoneVerification(phoneNumber)
        }
    }

    /**
     * Called when a code has been sent. The link's listener is removed first so it cannot be
     * tapped again during the 30-second countdown.
     */
    override fun showToast(verification: String) {
        requireView().findViewById<View>(R.id.resentCode).setOnClickListener(null)
        val prefix = getString(R.string.registration_sms_message, phoneNumber)
        setLoading(false)
        resendTimer = object : CountDownTimer(30000, 1000) {

            override fun onTick(millisUntilFinished: Long) {
                // Adds one so the countdown shows 30 down to 1: a first tick at 29999 ms gives 29
                // + 1 = 30, and a tick at 999 ms gives 0 + 1 = 1. The plain String set below drops
                // the color span until onFinish restores it.
                val seconds = (millisUntilFinished / 1000).toInt() + 1
                val clickableText =
                    getString(R.string.registration_sms_message_send_again_countdown, phoneNumber, seconds)
                val text = "$prefix $clickableText"
                requireView().findViewById<TextView>(R.id.resentCode).text = text
            }

            override fun onFinish() {
                showResendLink()
            }
        }.apply {
            start()
        }

    }

    /**
     * Turns two phrases of the terms text into links that call onDataProtectionClick or
     * onTermsClick on an ActionCallback.
     */
    private fun setupTermsLinks() {
        val termsAndConditions =
            requireView().findViewById<TextView>(R.id.termsAndConditions)
        // Copies the text as a plain string, so any styling it already had is lost before the
        // spans are added.
        val spannableString = SpannableString(termsAndConditions.text.toString())
        InputValidator.addClickableSpan(spannableString, getString(R.string.registration_phone_data_protection),
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    // Look for a callback in the parent fragment, the context or the target fragment
                    val fragment: Fragment = this@PhoneVerificationFragment
                    // Takes the first ActionCallback found on the parent fragment, then the
                    // context, then the target fragment. With none, it only logs and nothing
                    // happens.
                    val callback = fragment.parentFragment as? ActionCallback
                        ?: fragment.context as? ActionCallback
                        ?: fragment.targetFragment as? ActionCallback
                    if (callback == null) {
                        LogUtils.log("There is no parent for ${fragment.javaClass.simpleName} implementing ${ActionCallback::class.java.simpleName} available.")
                    }
                    callback?.onDataProtectionClick()
                }

                // Sets the link color on each draw instead of the default link color.
                override fun updateDrawState(ds: TextPaint) {
                    ds.color =
                        ContextCompat.getColor(requireContext(), R.color.text_highlight)
                    view?.findViewById<TextView>(R.id.termsAndConditions)?.invalidate()
                }
            })
        InputValidator.addClickableSpan(
            spannableString,
            getString(R.string.registration_phone_terms_and_conditions),
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    // Look for a callback in the parent fragment, the context or the target fragment
                    val fragment: Fragment = this@PhoneVerificationFragment
                    val callback = fragment.parentFragment as? ActionCallback
                        ?: fragment.context as? ActionCallback
                        ?: fragment.targetFragment as? ActionCallback
                    if (callback == null) {
                        LogUtils.log("There is no parent for ${fragment.javaClass.simpleName} implementing ${ActionCallback::class.java.simpleName} available.")
                    }
                    callback?.onTermsClick()
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.color =
                        ContextCompat.getColor(requireContext(), R.color.text_highlight)
                    view?.findViewById<TextView>(R.id.termsAndConditions)?.invalidate()
                }
            })
        requireView().findViewById<TextView>(R.id.termsAndConditions)
            .setSpannableText(spannableString)
    }


    companion object {
        /**
         * The verification argument is stored under the "phone number" key that phoneNumberLazy
         * reads, so it becomes the number that is verified and resent to.
         */
        fun newInstance(verification: String): PhoneVerificationFragment {
            return PhoneVerificationFragment().apply {
                arguments = Bundle().apply {
                    putString("phone number", verification)
                }
            }
        }
    }

}
