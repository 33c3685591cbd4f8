/*
 * Shows the birthday step of sign-in: the user picks a day in a Material date picker limited to
 * 1940 up to thirteen years back, and the chosen day is written into the birthday field as text.
 * Every text change goes to BirthdayViewModel.setDate, whose result LiveData either shows an error
 * and blocks the Next button or clears it. Next calls uploadProfile; the view model's state then
 * shows an error snackbar or adds ProfileEditFragment, while its loading flag toggles a loading
 * view. The field carries an emoji and a lock icon, and the info text has an inline lock icon and
 * a tappable terms link.
 */
package app.profile.birthdate

import android.os.Bundle
import android.os.Parcel
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.login.ProfileEditFragment
import app.navigation.ActionCallback
import app.profile.birthdate.BirthdayViewModel.DateState
import app.profile.birthdate.BirthdayViewModel.DateState.DateError
import app.profile.birthdate.BirthdayViewModel.UploadState
import app.profile.birthdate.BirthdayViewModel.UploadState.UploadError
import app.ui.addTextChangeListener
import app.ui.buildDrawableText
import app.ui.clearText
import app.ui.findCallback
import app.ui.replaceFragment
import app.ui.InputValidator
import app.ui.setTextWithSpans
import app.ui.setVisibleOrGone
import app.ui.showSnackbarResIfAttached
import com.google.android.material.button.MaterialButton
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.CompositeDateValidator
import com.google.android.material.datepicker.DateValidatorPointBackward
import com.google.android.material.datepicker.DateValidatorPointForward
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import tv.subs.android.R
import ui.progress.TextDrawable
import org.koin.androidx.viewmodel.ext.android.viewModel

class SignInBirthdayFragment : Fragment() {

    /**
     * Obtained through Koin's viewModel delegate, so it is tied to the fragment rather than its
     * view and keeps its state when the view is recreated.
     */
    private val viewModel: BirthdayViewModel by viewModel()

    companion object {
        fun newInstance(): SignInBirthdayFragment = SignInBirthdayFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_sign_in_birthday, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Empties the info text built in setupTermsText, whose clickable span is an anonymous
        // object that captures this fragment.
        requireView().findViewById<TextView>(R.id.textBirthdayInfo).clearText()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // date input
        requireView().findViewById<TextInputEditText>(R.id.birthday).setOnClickListener(
            ::onBirthdayClick
        )
        // Fires for typed text and also for the text that onDateSelected sets, so a picked date
        // reaches viewModel.setDate the same way.
        requireView().findViewById<EditText>(R.id.birthday).addTextChangeListener {
            viewModel.setDate(it)
        }

        // next button
        requireView().findViewById<MaterialButton>(R.id.btnNext).setOnClickListener(
            ::onNextClick
        )

        addCakeEmoji()
        setupTermsText()

        // Bound to viewLifecycleOwner, so these observers go away with the view and are added
        // again on each onViewCreated: result drives validation, loading drives the loading view
        // and state drives navigation.
        viewModel.result.observe(viewLifecycleOwner, {
            onStateChanged(it)
        })

        viewModel.loading.observe(viewLifecycleOwner, {
            onLoadingChanged(it)
        })

        viewModel.state.observe(viewLifecycleOwner, {
            onNavigationChanged(it)
        })
    }

    private fun addCakeEmoji() {
        // setCompoundDrawables draws each drawable with the bounds it already has, so both
        // drawables get bounds before they are attached.
        val cakeDrawable =
            ContextCompat.getDrawable(requireContext(), R.drawable.ic_sign_in_lock)?.apply {
                setBounds(0, 0, intrinsicWidth, intrinsicHeight)
            }
        val cakeText = getString(R.string.cake_emoji)
        // The emoji is drawn as text at the field's own text size, so it scales with the input.
        val cakeTextDrawable = TextDrawable(
            text = cakeText,
            textSize = requireView().findViewById<TextInputEditText>(R.id.birthday).textSize
        ).apply {
            // The top edge starts a quarter of the height down: with an intrinsic height of 40 px
            // the bounds run from 10 to 40, which leaves a 30 px box.
            setBounds(0, (intrinsicHeight * 0.25).toInt(), intrinsicWidth, intrinsicHeight)
        }

        // The left slot gets the emoji and the right slot the lock icon; top and bottom stay
        // empty.
        requireView().findViewById<TextInputEditText>(R.id.birthday).setCompoundDrawables(
            cakeTextDrawable,
            null,
            cakeDrawable,
            null
        )
    }

    private fun setupTermsText() {
        val cakeTextDrawables = arrayOf(
            ContextCompat.getDrawable(requireContext(), R.drawable.ic_sign_in_lock)!!
        )

        // The escaped dollar signs give the literal token $lock_icon$, which must match the token
        // passed to buildDrawableText below so that the lock image is put in its place.
        val termsText = getString(R.string.info_sign_in_enter_birthday_tc_lock, "\$lock_icon\$", getString(R.string.info_term_and_conditions))
        requireView().findViewById<TextView>(R.id.textBirthdayInfo).text = termsText
        val termsTextWithLockIcon = requireView().findViewById<TextView>(R.id.textBirthdayInfo).buildDrawableText(
            arrayOf("\$lock_icon\$"), cakeTextDrawables, .55f)

        // Makes the part of the text equal to the terms string tappable; a tap goes to the
        // ActionCallback returned by findCallback, and nothing happens if that returns null.
        InputValidator.addClickableSpan(
            termsTextWithLockIcon,
            getString(R.string.registration_phone_terms_and_conditions),
            object: ClickableSpan() {
                override fun onClick(widget: View) {
                    findCallback<ActionCallback>()?.onTermsClick()
                }

                // Replaces the default link styling without calling super, so the link is drawn in
                // the brand colour and is not underlined by default.
                override fun updateDrawState(ds: TextPaint) {
                    ds.color = ContextCompat.getColor(requireContext(), R.color.color_brand)
                    view?.findViewById<TextView>(R.id.termsAndConditions)?.invalidate()
                }
            }
        )

        requireView().findViewById<TextView>(R.id.textBirthdayInfo).setTextWithSpans(termsTextWithLockIcon)
    }

    private fun showDatePicker() {
        val utc = TimeZone.getTimeZone("UTC")
        // selectable dates range from 1940 up to 13 years ago
        val labels = Calendar.getInstance(utc)
        // roll changes only the year and leaves month, day and time as they are now, so year Y
        // becomes Y − 13 on the same day; this day is both where the picker opens and the last
        // selectable day.
        labels.roll(Calendar.YEAR, -13)

        val maxYear = Calendar.getInstance(utc)
        // Despite its name this is the lower bound: the current month, day and time, placed in
        // 1940.
        maxYear.set(Calendar.YEAR, 1940)

        val constraints = CalendarConstraints.Builder()
            .setOpenAt(labels.timeInMillis)
            .setStart(maxYear.timeInMillis)
            .setEnd(labels.timeInMillis)
            .setValidator(
                CompositeDateValidator.allOf(
                    listOf(
                        DateValidatorPointBackward.before(labels.timeInMillis),
                        DateValidatorPointForward.from(maxYear.timeInMillis)
                    )
                )
            )
            .build()

        MaterialDatePicker.Builder.datePicker()
            .setCalendarConstraints(constraints)
            .build()
            .apply {
                // The positive button hands over the chosen day in milliseconds.
                addOnPositiveButtonClickListener {
                    onDateSelected(it)
                }
            }
            .show(childFragmentManager, "DateDialog")
    }

    private fun onDateSelected(time: Long) {
        // Gives a two-digit day, a two-digit month and a four-digit year separated by dots;
        // formatting in a zone west of UTC would show the previous day.
        val simpleDateFormat = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault())
        // the picker reports the selected day as UTC midnight
        simpleDateFormat.timeZone = TimeZone.getTimeZone("UTC")
        requireView().findViewById<EditText>(R.id.birthday).setText(simpleDateFormat.format(Date(time)))
    }

    private fun handleNavigation(state: UploadState) {
        // An UploadError shows its errorRes in a snackbar; every other state is treated as success
        // and opens ProfileEditFragment in R.id.container through replaceFragment with add = true.
        when (state) {
            is UploadError -> showSnackbarResIfAttached(
                state.errorRes
            )
            else -> (requireActivity() as AppCompatActivity).replaceFragment(
                frameId = R.id.container,
                fragment = ProfileEditFragment.create(),
                add = true
            )
        }
    }

    private fun setLoading(loading: Boolean) {
        requireView().findViewById<View>(R.id.loadingView).setVisibleOrGone(loading)
    }

    private fun showValidation(state: DateState) {
        // A DateError shows its message on the layout and disables Next; any other state clears
        // the error and enables Next, so the button follows the latest validation result.
        when (state) {
            is DateError -> {
                requireView().findViewById<TextInputLayout>(R.id.birthdayLayout).error =
                    getString(state.errorRes)
                requireView().findViewById<MaterialButton>(R.id.btnNext).isEnabled = false
            }
            else -> {
                requireView().findViewById<MaterialButton>(R.id.btnNext).isEnabled = true
                requireView().findViewById<TextInputLayout>(R.id.birthdayLayout).error = null
            }
        }
    }

    private fun onBirthdayClick(view: View) {
        showDatePicker()
    }

    private fun onNextClick(view: View) {
        // The outcome arrives later through viewModel.state and is handled in handleNavigation.
        viewModel.uploadProfile()
    }

    private fun onStateChanged(state: DateState) {
        showValidation(state)
    }

    private fun onLoadingChanged(loading: Boolean) {
        setLoading(loading)
    }

    private fun onNavigationChanged(state: UploadState) {
        handleNavigation(state)
    }
}
