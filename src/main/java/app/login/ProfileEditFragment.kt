/*
 * Collects a new account's username, display name, description and optional avatar, then hands
 * them to the presenter for sign-up. Text watchers feed the validators, and the two validity flags
 * drive the Next button through updateNextButton. A username that passes local checks is sent to
 * presenter.checkUsername, and the answer comes back through onUsernameChecked. An avatar is
 * chosen from the bottom sheet, comes back through onActivityResult, goes through the crop screen,
 * and the cropped bytes are kept in avatarBytes for onNextClick.
 */
package app.login

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.media.ThumbnailUtils
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.dialogs.PermissionDeniedDialogFragment
import app.login.LoginPresenter.Params as SignUpParams
import app.ui.ViewInflater
import app.ui.addToComposite
import app.ui.addToSubscriptions
import app.ui.forceLowerCase
import app.ui.goneAll
import app.ui.observeTextChanges
import app.ui.requestPermission
import app.ui.showAll
import app.ui.startCropFragment
import app.validation.NameValidator
import app.validation.UsernameValidator
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.theartofdev.edmodo.cropper.CropImage
import io.reactivex.disposables.CompositeDisposable
import java.io.File
import tv.subs.android.R
import tv.subs.android.service.EventTracker
import tv.subs.android.util.captureImageFromFragment
import tv.subs.android.util.pickImageFromFragment
import tv.subs.android.util.readUriBytes

class ProfileEditFragment : BaseAuthFragment() {
    override val layoutId = R.layout.fragment_set_profile

    /**
     * Both flags start false, so Next stays disabled until each field passes validation. Change
     * them only through setUsernameValid and setDisplayNameValid so that the button is refreshed.
     */
    private var usernameValid = false
    private var displayNameValid = false

    /**
     * Holds the camera permission requests from the avatar sheet and is disposed in onDestroy. The
     * text-change streams go to subscriptions instead.
     */
    private val disposables = CompositeDisposable()

    /**
     * Set when the camera is chosen, and read in onActivityResult when the returned intent carries
     * no data Uri.
     */
    private var avatarFile: File? = null
    /**
     * Cropped image bytes sent with sign-up. They stay null if no avatar was chosen.
     */
    private var avatarBytes: ByteArray? = null

    companion object {
        fun create() = ProfileEditFragment()
    }

    /**
     * Marks the username invalid, which disables Next, and shows the taken-username error on its
     * field.
     */
    override fun onNavigateBack() {
        setUsernameValid(false)
        requireView().findViewById<TextInputLayout>(R.id.layUsername).error = getString(R.string.this_username_belongs_other_user)
    }

    override fun onUsernameChecked(testedUsername: String, userExists: Boolean) {
        // Ignore results for a username that is no longer in the field
        if (requireView().findViewById<TextInputEditText>(R.id.editUsername).text?.trim().toString() == testedUsername) {
            // An empty string clears the field's error when the name is free, and setUsernameValid
            // then re-enables Next if the display name is also valid.
            val error = if (userExists) {
                getString(R.string.registration_error_username_occupied)
            } else {
                ""
            }
            setUsernameValid(!userExists)
            requireView().findViewById<TextInputLayout>(R.id.layUsername).error = error
        }
    }

    override fun setLoading(loading: Boolean) {
        if (loading) {
            showAll(requireView().findViewById<View>(R.id.loadingView))
        } else {
            goneAll(requireView().findViewById<View>(R.id.loadingView))
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Cancelled or failed results return here, before the super call at the end.
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE -> {
                val result = CropImage.getActivityResult(data)
                val resultUri = result.uri
                // If the cropped Uri cannot be read, the avatar is left unchanged.
                val bytes = resultUri.readUriBytes(requireContext())
                if (bytes != null) setAvatar(bytes)
            }
            // Image picked from the gallery or taken with the camera
            880 -> {
                val uri = data?.data
                // With no Uri in the intent, the file saved for the camera is cropped instead. If
                // that is null too, nothing happens.
                if (uri != null)
                    this@ProfileEditFragment.startCropFragment(uri)
                else avatarFile?.also {
                    val fileUri = Uri.fromFile(it)
                    this@ProfileEditFragment.startCropFragment(fileUri)
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<MaterialButton>(R.id.btnChangeImage).setOnClickListener(::onChangeImageClick)

        val editUsername = requireView().findViewById<TextInputEditText>(R.id.editUsername)
        editUsername.forceLowerCase()
        // Usernames are forced to lower case, and each change is validated. Stream errors are
        // reported to analytics rather than shown.
        editUsername.observeTextChanges(0, 0L, closure = { userName, error ->
            if (userName != null) {
                validateUsername(userName)
            } else if (error != null) {
                analytics.handle(error)
            }
        }).addToSubscriptions(subscriptions)

        val editDisplayName = requireView().findViewById<TextInputEditText>(R.id.editDisplayName)
        editDisplayName.observeTextChanges(0, 100L, closure = { displayName, error ->
            if (displayName != null) {
                validateDisplayName(displayName)
            } else if (error != null) {
                analytics.handle(error)
            }
        }).addToSubscriptions(subscriptions)

        presenter.trackEvent(EventTracker.AnalyticsEvent2.SET_PROFILE_PAGE_OPENED)
        requireView().findViewById<MaterialButton>(R.id.btnNext).setOnClickListener(::onNextClick)
        // Runs once so that Next starts disabled while both flags are still false.
        updateNextButton()
    }

    private fun validateDisplayName(displayName: String) {
        // Whitespace is trimmed before validation, matching the trimmed value sent in onNextClick.
        // A valid name clears the field error with an empty string.
        val string = displayName.trim()
        val nameError = NameValidator(string).validate()
        setDisplayNameValid(nameError == NameValidator.NameError.NoError)
        requireView().findViewById<TextInputLayout>(R.id.layDisplayName).error = if (displayNameValid) "" else getString(nameError.res)
    }

    private fun validateUsername(userName: String) {
        val str = userName.trim()
        val userNameError: UsernameValidator.UsernameError = UsernameValidator(str).validate()
        // The error text is only set on failure. For a valid name, the old text stays until
        // onUsernameChecked clears or replaces it.
        if (userNameError != UsernameValidator.UsernameError.NoError) {
            requireView().findViewById<TextInputLayout>(R.id.layUsername).error = getString(userNameError.res)
        }

        // Local validity is set first. The server check can only turn it false again, through
        // onUsernameChecked.
        setUsernameValid(userNameError == UsernameValidator.UsernameError.NoError)
        if (usernameValid) presenter.checkUsername(str)
    }

    private fun updateNextButton() {
        requireView().findViewById<MaterialButton>(R.id.btnNext).isEnabled = displayNameValid && usernameValid
    }

    private fun setAvatar(avatarBytes: ByteArray) {
        this.avatarBytes = avatarBytes
        val bitmap = BitmapFactory.decodeByteArray(avatarBytes, 0, avatarBytes.size)
        // The thumbnail is cut to the avatar view's current width and height and is used only for
        // display. avatarBytes keeps the full cropped image.
        val thumbnail = ThumbnailUtils.extractThumbnail(bitmap, requireView().findViewById<ImageView>(R.id.userProfile).width, requireView().findViewById<ImageView>(R.id.userProfile).height)
        requireView().findViewById<ImageView>(R.id.userProfile).setImageBitmap(thumbnail)
    }

    private fun setDisplayNameValid(valid: Boolean) {
        this.displayNameValid = valid
        updateNextButton()
    }

    private fun setUsernameValid(valid: Boolean) {
        this.usernameValid = valid
        updateNextButton()
    }

    private fun showAvatarSheet() {
        BottomSheetDialog(requireContext()).apply {
            // The sheet offers gallery, camera and cancel. Gallery dismisses the sheet right away,
            // while camera waits for the permission result.
            ViewInflater.inflate(requireContext(), R.layout.fragment_bottom_sheet, null).apply {
                val btnGallery = findViewById<TextView>(R.id.gallery)
                val btnCamera = findViewById<TextView>(R.id.camera)
                val btnCancel = findViewById<TextView>(com.instabug.all.R.id.cancel)
                setContentView(this)
                show()
                btnGallery.setOnClickListener {
                    dismiss()
                    this@ProfileEditFragment.pickImageFromFragment()
                }

                btnCamera.setOnClickListener {
                    // The permission request is added to disposables so that it is disposed with
                    // the fragment. The sheet closes only when permission is granted, and a
                    // permanent denial shows an explanation dialog over it.
                    requireActivity().requestPermission(
                        permission = Manifest.permission.CAMERA,
                        onPermitted = {
                            dismiss()
                            avatarFile = this@ProfileEditFragment.captureImageFromFragment()
                        }, onDeniedForever = {
                            PermissionDeniedDialogFragment.show(R.string.camera_permission_default_message, fragmentManager = childFragmentManager)
                        }
                    ).addToComposite(disposables)
                }
                btnCancel.setOnClickListener {
                    dismiss()
                }
            }
        }
    }

    private fun onChangeImageClick(view: View) { showAvatarSheet() }

    private fun onNextClick(view: View) {
        // Values are trimmed the same way as during validation. avatarImage is null when no
        // picture was cropped.
        presenter.signUp(SignUpParams(username = requireView().findViewById<TextInputEditText>(R.id.editUsername).text.toString().trim(),
            fullName = requireView().findViewById<TextInputEditText>(R.id.editDisplayName).text.toString().trim(),
            avatarImage = avatarBytes,
            description = requireView().findViewById<TextInputEditText>(R.id.editDescription).text.toString().trim()))
    }
}
