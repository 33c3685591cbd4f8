/*
 * Validates a typed birth date and uploads it as the profile's date of birth. Text enters through
 * setDate into a subject. A debounced stream validates it and posts a DateState to the inherited
 * result. uploadProfile reads the latest text, sends it, and emits an UploadState through state.
 * The subscription is disposed in onCleared.
 */
package app.profile.birthdate

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import app.events.ViewState
import app.profile.ProfileUpdateUseCase
import app.ui.Logger
import app.ui.toDashedDate
import app.validation.BirthdayValidator.BirthdayResult
import app.validation.BirthdayValidatorHelper
import app.viewmodel.ResultViewModel
import app.viewmodel.SingleLiveEvent
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch
import tv.subs.android.model.dto.ProfileUpdateBody

class BirthdayViewModel(private val dateValidator: BirthdayValidatorHelper, private val updateProfileUseCase: ProfileUpdateUseCase) : ResultViewModel<BirthdayViewModel.DateState>() {

    sealed class DateState {
        data class DateError(val errorRes: Int) : DateState()
        object NoError : DateState()
    }

    sealed class UploadState {
        object Idle : UploadState()

        data class UploadError(val errorRes: Int) : UploadState()
    }

    private val dateState = SingleLiveEvent<UploadState>()

    val state: LiveData<UploadState> = dateState

    /**
     * Seeded with a default, so reading its value in uploadProfile is never null.
     */
    private val dateSubject = BehaviorSubject.createDefault("")

    private val disposable: Disposable

    init {
        // Validation runs only after input pauses 200 ms and only for trimmed text over five
        // characters, or for any text once a date was accepted, so that shortening it disables
        // Next again. An unchanged result is not posted again.
        disposable = dateSubject
                .debounce(200, TimeUnit.MILLISECONDS)
                .map { it.trim() }
                .filter { it.length > 5 || result.value == DateState.NoError }
                .map { dateValidator.validate(it) }
                .distinctUntilChanged()
                .subscribe({ handleDateState(it) }, { Logger.e(it) })
    }

    fun setDate(date: String) = dateSubject.onNext(date)

    fun uploadProfile() {
        viewModelScope.launch {
            setLoading(true)

            // Reads the latest raw, untrimmed text rather than the debounced value, so text typed
            // within the last 200 ms is uploaded before it has been validated.
            val date = dateSubject.value!!
            val dateUTC = date.toDashedDate()

            val profileUpdateBody = ProfileUpdateBody(dob = dateUTC)
            val updateResult = updateProfileUseCase.updateProfile(profileUpdateBody)

            // Any result other than Failure, success included, yields Idle.
            dateState.value = when (updateResult) {
                is ViewState.Failure -> {
                    UploadState.UploadError(errorRes = updateResult.error.resId)
                }
                else -> { UploadState.Idle }
            }

            setLoading(false)
        }
    }

    /**
     * Maps the validator's result onto this screen's DateState, keeping only the message resource
     * for errors. postValue is used because debounce delivers on an Rx scheduler thread, not the
     * main thread.
     */
    private fun handleDateState(result: BirthdayResult) {
        val finalResult = if (result == BirthdayResult.NoError) {
            DateState.NoError
        } else {
            DateState.DateError(result.res)
        }

        mutableResult.postValue(finalResult)
    }

    /**
     * Disposing stops the debounced stream, so no validation is posted after the view model is
     * cleared.
     */
    override fun onCleared() {
        super.onCleared()
        disposable.dispose()
    }
}
