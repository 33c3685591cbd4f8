/*
 * Lets the user edit their profile. It fills the text fields from the User carried in the
 * launching intent and checks the user id, full name and birthday as they are typed. On save it
 * sends the user id, name, description and any new avatar bytes to ProfileEditViewModel. The
 * validators set three boolean flags, and the save click reads them. The view model's action,
 * result and loading streams close the screen, show errors or a verification dialog, set the user
 * id error and toggle the loading overlay. A new avatar comes from the gallery or the camera,
 * passes through a crop screen and is kept as bytes until saving. Text watchers live in an RxJava
 * 1 CompositeSubscription and the camera permission request lives in an RxJava 2
 * CompositeDisposable, and onDestroy releases both.
 */
package tv.subs.android.ui.profile.edit

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import rx.android.schedulers.AndroidSchedulers
import app.dialogs.PermissionDeniedDialogFragment
import app.profile.edit.ProfileEditViewModel
import app.profile.edit.ProfileEditViewModel.ProfileEditActions
import app.profile.edit.ProfileEditViewModel.ProfileEditViewState
import app.ui.Logger as LogUtils
import app.ui.MaskTextWatcher
import app.ui.addToComposite
import app.ui.addToSubscriptions
import app.ui.forceLowerCase
import app.ui.goneAll
import app.ui.util.inflate
import app.ui.observeTextChangesAfterSkip
import app.ui.requestPermission
import app.ui.setLightStatusBar
import app.ui.showAll
import app.ui.showErrorSnackbar
import app.ui.startCropActivity
import app.validation.BirthdayValidator
import app.validation.NameValidator
import app.validation.UsernameValidator
import app.validation.UsernameValidator.UsernameError
import app.verification.VerificationDialogFragment
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.theartofdev.edmodo.cropper.CropImage
import rx.subscriptions.CompositeSubscription
import io.reactivex.disposables.CompositeDisposable
import java.io.File
import org.koin.android.ext.android.inject
import rx.Completable
import rx.schedulers.Schedulers
import tv.subs.android.R
import tv.subs.android.model.User
import tv.subs.android.util.captureImageFromActivity
import tv.subs.android.util.pickImageFromActivity
import tv.subs.android.util.readUriBytes
import tv.subs.android.util.updateBooleanExtra
import tv.subs.android.widget.UserAvatarView
import ui.BaseActivity
import errors.ErrorInfo
import org.threeten.bp.format.DateTimeFormatter

class ProfileEditActivity : BaseActivity() {

    companion object {
        private const val EXTRA_USER = "user"
        private const val EXTRA_CHANGE_IMAGE = "change image"
        /**
         * onActivityResult expects both gallery and camera results under this code, and crop
         * results under CROP_REQ_CODE.
         */
        private const val AVATAR_REQ_CODE = 880
        private const val CROP_REQ_CODE = 203

        /**
         * Passing true for isChangeImage makes onCreate open the avatar picker as soon as the
         * screen is built.
         */
        fun createIntent(context: Context, user: User, isChangeImage: Boolean): Intent {
            return Intent(context, ProfileEditActivity::class.java).apply {
                putExtra(EXTRA_USER, user)
                putExtra(EXTRA_CHANGE_IMAGE, isChangeImage)
            }
        }
    }

    /**
     * A null value means no new avatar was chosen, and submitProfile then passes null to
     * updateProfile.
     */
    private var avatarBytes: ByteArray? = null
    /**
     * This is the file handed back by captureImageFromActivity. It is read when the camera result
     * arrives without a data URI.
     */
    private var avatarFile: File? = null

    // Disposable on exit destroy
    private val disposables = CompositeDisposable()

    /**
     * All three flags start true because the fields are first filled from the existing profile,
     * which is taken as valid until a validator says otherwise.
     */
    private var userIdValid = true
    private var fullNameValid = true
    private var birthdayValid = true

    private var subscriptions = CompositeSubscription()

    /**
     * This is the last user id sent to the server check, so typing the same text again does not
     * send a second request.
     */
    private var lastCheckedUserId: String = ""

    private val viewModel: ProfileEditViewModel by inject()

    override val layoutResId = R.layout.activity_profile_edit

    /**
     * The cast throws if the extra is absent, so the activity must be started through
     * createIntent.
     */
    private val userLazy = lazy {
        intent.extras?.get(EXTRA_USER) as User
    }

    private val user: User
        get() = userLazy.value

    private val changeImageLazy = lazy {
        intent.extras?.get(EXTRA_CHANGE_IMAGE) as Boolean
    }

    private val isChangeImageRequested: Boolean
        get() = changeImageLazy.value

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setLightStatusBar()
        fillFields()
        bindListeners()
        setupTextWatchers()
        observeViewModel()

        findViewById<UserAvatarView>(R.id.avatar)
                .setAvatarUrl(user.tinyAvatarWithFallback)
        // Clicking the button opens the picker. Setting the extra to false keeps a recreated
        // activity, which reuses the same intent, from opening the picker again.
        if (isChangeImageRequested) {
            findViewById<MaterialButton>(R.id.changeAvatar).performClick()
            intent.updateBooleanExtra(EXTRA_CHANGE_IMAGE, false)

        }
    }

    override fun onDestroy() {
        subscriptions.unsubscribe()
        disposables.dispose()
        super.onDestroy()
    }

    private fun observeViewModel() {
        viewModel.actionLiveEvent.observe(this) { action ->
            action?.let { handleUiEvent(it) }
        }
        // Both profile states carry a UsernameError, which is shown through the same path as a
        // local validation error.
        viewModel.result.observe(this) { state ->

            state?.let { handleFieldEvent(it) }
        }
        //listen to loading related  event
        viewModel.loading.observe(this) { isLoading ->
            setLoading(isLoading)
        }
    }

    private fun handleUiEvent(action: ProfileEditActions) {
        when (action) {
            is ProfileEditActions.Idle -> finishWithResult()
            is ProfileEditActions.Error -> showError(action.error)
            is ProfileEditActions.FieldValidationError -> showVerificationDialog(action.errorCode)
        }
    }

    private fun handleFieldEvent(event: ProfileEditViewState) {
        when (event) {
            is ProfileEditViewState.UsernameResolved -> showUserIdTaken(event.userExists)
            is ProfileEditViewState.ProfileLoaded ->
                showUserIdError(event.profile)
            is ProfileEditViewState.ProfileLoadFailed ->
                showUserIdError(event.profile)
        }
    }

    private fun finishWithResult() {
        setResult(RESULT_OK)
        finish()
    }

    private fun validateFullName(text: String) {
        val error = NameValidator(text).validate()
        showFullNameError(error)
    }

    private fun showFullNameError(error: NameValidator.NameError) {
        // NoError gives an empty error text, and setting an empty text on the layout removes any
        // shown error.
        fullNameValid = error == NameValidator.NameError.NoError
        val errorText = when (fullNameValid) {
            true -> ""
            false -> getString(error.res)
        }
        findViewById<TextInputLayout>(R.id.fullNameTextInputLayout).error = errorText
    }

    /**
     * Local format errors are shown without asking the server. Example: the current username is
     * "anna" and the user types "anna2". The text is valid and differs from both lastCheckedUserId
     * and "anna", so it is stored and sent to checkUsername. If the user types "anna" again, the
     * error clears and lastCheckedUserId resets to empty, so a later "anna2" is checked again.
     */
    private fun checkUserIdAvailability(text: String) {
        val error = UsernameValidator(text).validate()
        if (error == UsernameValidator.UsernameError.NoError) {
            val isNotTheSame = (text != lastCheckedUserId)
            if (text == router.user?.username) {
                lastCheckedUserId = ""
                showUserIdError(error)
            } else if (isNotTheSame) {
                lastCheckedUserId = text
                viewModel.checkUsername(text)
            }
        } else {
            showUserIdError(error)
        }
    }


    private fun showUserIdTaken(taken: Boolean) {
        val errorText = when (taken) {
            true -> getString(R.string.registration_error_username_occupied)
            false -> ""
        }
        // The taken or free state is set only from the server answer. Repeated names skipped by the
        // check above keep their previous userIdValid.
        userIdValid = !taken
        findViewById<TextInputLayout>(R.id.userIdLayout).error = errorText
    }

    private fun showUserIdError(error: UsernameError) {
        userIdValid = error == UsernameError.NoError
        val errorText = when (error) {
            UsernameError.NoError -> ""
            else -> getString(error.res)
        }
        findViewById<TextInputLayout>(R.id.userIdLayout).error = errorText
    }

    private fun fillFields() {
        findViewById<TextInputEditText>(R.id.fullName).setText(user.fullName)
        findViewById<TextInputEditText>(R.id.userId).setText(user.username)
        findViewById<TextInputEditText>(R.id.email).setText(user.email)
        findViewById<TextInputEditText>(R.id.description).setText(user.description)
        findViewById<TextInputEditText>(R.id.phone).setText(user.phone)
        // The birthday is shown as dd.MM.yyyy, which matches the pattern the mask watcher and
        // BirthdayValidator work on; a null birthday leaves the field empty.
        findViewById<TextInputEditText>(R.id.birthday).setText(user.birthday?.format(DateTimeFormatter.ofPattern("dd.MM.yyyy")))
    }

    private fun showAvatar(avatar: ByteArray) {
        // Keeping the bytes here is what lets submitProfile upload the cropped image.
        avatarBytes = avatar
        findViewById<UserAvatarView>(R.id.avatar).setAvatarBytes(avatar)
    }

    private fun showAvatarPicker() {
        val dialog = BottomSheetDialog(this)
        val layout = inflate(R.layout.dialog_avatar_picker, null, false)
        val fromGallery: TextView = layout.findViewById(R.id.gallery)
        val fromCamera: TextView = layout.findViewById(R.id.camera)
        // The gallery choice closes the sheet at once. The camera choice closes it only after the
        // permission is granted; a denial shows an explanation dialog and leaves the sheet open.
        val cancel: TextView = layout.findViewById(com.instabug.all.R.id.cancel)
        dialog.setContentView(layout)
        dialog.show()

        fromGallery.setOnClickListener {
            dialog.dismiss()
            this@ProfileEditActivity.pickImageFromActivity()
        }

        fromCamera.setOnClickListener {
            this@ProfileEditActivity.requestPermission(
                permission = Manifest.permission.CAMERA,
                onPermitted = {
                    dialog.dismiss()
                    avatarFile = this@ProfileEditActivity.captureImageFromActivity()
                },
                onDenied = {
                    PermissionDeniedDialogFragment.show(
                        messageRes = R.string.permission_camera,
                        fragmentManager = supportFragmentManager
                    )
                }
            ).addToComposite(disposables)
        }

        cancel.setOnClickListener { dialog.dismiss() }
    }

    private fun bindListeners() {
        findViewById<Button>(R.id.clearCache).setOnClickListener {
            clearCache()
        }

        findViewById<MaterialButton>(R.id.saveButton).setOnClickListener {
            submitProfile()
        }

        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            onBackPressed()
        }

        findViewById<MaterialButton>(R.id.changeAvatar).setOnClickListener { showAvatarPicker() }

        findViewById<UserAvatarView>(R.id.avatar).setOnClickListener { showAvatarPicker() }

        // The mask watcher shapes the typed digits into the date format the birthday validator
        // reads.
        findViewById<TextInputEditText>(R.id.birthday).addTextChangedListener(MaskTextWatcher.create())
    }

    private fun setupTextWatchers() {
        // The user id is forced to lower case before the watcher below sees it, so checks and the
        // saved value are lower case.
        findViewById<TextInputEditText>(R.id.userId).forceLowerCase()

        // With no debounce, every change to the user id runs checkUserIdAvailability. Repeated
        // server calls are held back only by lastCheckedUserId.
        findViewById<TextInputEditText>(R.id.userId)
                .observeTextChangesAfterSkip(skip = 0, debounce = 0) { checkUserIdAvailability(it.trim().toString()) }
                .addToSubscriptions(subscriptions)

        // The full name is validated 200 ms after typing stops, on trimmed text.
        findViewById<TextInputEditText>(R.id.fullName).observeTextChangesAfterSkip(skip = 0, debounce = 200)
        { validateFullName(it.trim().toString()) }
                .addToSubscriptions(subscriptions)

        // The birthday text is passed untrimmed, with the helper's default debounce.
        findViewById<TextInputEditText>(R.id.birthday).observeTextChangesAfterSkip(skip = 5) { validateBirthday(it) }
                .addToSubscriptions(subscriptions)
    }

    private fun validateBirthday(text: String) {
        val result = BirthdayValidator(text).validate()
        // Any result other than NoError marks the birthday invalid and shows that result's string
        // resource.
        birthdayValid = result == BirthdayValidator.BirthdayResult.NoError
        val errorText = when (birthdayValid) {
            true -> ""
            false -> getString(result.res)
        }
        findViewById<TextInputLayout>(R.id.birthdayLayout)
                .error = errorText
    }

    private fun showError(error: ErrorInfo) {
        showErrorSnackbar(error)
    }

    private fun setLoading(loading: Boolean) {
        if (loading) {
            // The loading overlay is shown while the view model reports loading and hidden
            // otherwise.
            showAll(findViewById<FrameLayout>(R.id.loadingView))
        } else {
            goneAll(findViewById<FrameLayout>(R.id.loadingView))
        }
    }

    private fun submitProfile() {
        // Saving stops silently while the user id or full name flag is false. A user id whose
        // server check is still pending keeps its previous flag.
        val usernameIsValid = userIdValid && fullNameValid
        if (!usernameIsValid) {
            return
        }

        // Values are read as typed, without trimming, at the moment of the click.
        val username = findViewById<TextInputEditText>(R.id.userId).text.toString()
        val name = findViewById<TextInputEditText>(R.id.fullName).text.toString()
        val about = findViewById<TextInputEditText>(R.id.description).text.toString()
        viewModel.updateProfile(username, name, about, avatarBytes)

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A cancelled pick, capture or crop returns here and changes nothing.
        if (resultCode != RESULT_OK) return

        when (requestCode) {
            AVATAR_REQ_CODE -> {
                // A gallery pick returns a content URI in data. A camera capture returns no URI,
                // so the file stored in avatarFile is used instead.
                if (data?.data != null) {
                        val imageUri = data.data!!
                        startCropActivity(imageUri)
                } else {
                    val imageUri = avatarFile?.let { Uri.fromFile(it) }
                    if (imageUri != null) {
                        startCropActivity(imageUri)
                    }
                }
            }
            CROP_REQ_CODE -> {
                // If the cropped URI cannot be read into bytes, the current avatar stays.
                val result = CropImage.getActivityResult(data)
                result.uri.readUriBytes(this)
                        ?.run { showAvatar(this) }
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    private fun clearCache() {
        val glide = Glide.get(this)
        // The memory cache is cleared on the main thread. The disk cache is cleared on the io
        // scheduler because Glide requires clearDiskCache to run off the main thread.
        glide.clearMemory()
        Completable.fromAction { glide.clearDiskCache() }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ }) {
                    // A failed disk clear is only logged, and the user sees nothing.
                    LogUtils.logThrowable(it)
                }
    }

    /**
     * The message is the errorCode from a FieldValidationError action, used as a string resource
     * id.
     */
    private fun showVerificationDialog(message: Int) {
        VerificationDialogFragment.show(
            messageId = message,
            tag = "verification_feature_dialog",
            fragmentManager = supportFragmentManager,
            context =this
        )
    }
}
