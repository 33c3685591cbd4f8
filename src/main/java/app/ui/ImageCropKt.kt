/*
 * Opens the cropping screen for a chosen image, from either an Activity or a Fragment, with the
 * same settings in both cases. The crop is a fixed square that can be rotated and flipped. The
 * output is a JPEG at quality 70, requested at 1500 by 1500 pixels.
 */
package app.ui

import android.app.Activity
import android.graphics.Bitmap
import android.net.Uri
import androidx.fragment.app.Fragment
import com.theartofdev.edmodo.cropper.CropImage
import com.theartofdev.edmodo.cropper.CropImageView
import tv.subs.android.R

fun Activity.startCropActivity(imageUri: Uri) {
    CropImage.activity(imageUri)
        .setFixAspectRatio(true)
        .setAspectRatio(1, 1)
        .setAllowRotation(true)
        .setAllowFlipping(true)
        .setCropShape(CropImageView.CropShape.RECTANGLE)
        .setActivityTitle(getString(R.string.selectCoverImage))
        .setOutputCompressFormat(Bitmap.CompressFormat.JPEG)
        .setOutputCompressQuality(70)
        .setRequestedSize(1500, 1500)
        .start(this)
}

/**
 * Passing the Fragment sends the crop result to the Fragment's onActivityResult instead of the
 * host Activity's.
 */
fun Fragment.startCropFragment(imageUri: Uri) {
    CropImage.activity(imageUri)
        .setFixAspectRatio(true)
        .setAspectRatio(1, 1)
        .setAllowRotation(true)
        .setAllowFlipping(true)
        .setCropShape(CropImageView.CropShape.RECTANGLE)
        .setActivityTitle(getString(R.string.selectCoverImage))
        .setOutputCompressFormat(Bitmap.CompressFormat.JPEG)
        .setOutputCompressQuality(70)
        .setRequestedSize(1500, 1500)
        .start(requireContext(), this)
}
