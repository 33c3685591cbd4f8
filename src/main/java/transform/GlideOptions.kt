/*
 * Builds Glide request options for avatars: a center crop, then rounded corners on all four
 * corners, a placeholder drawable shown while loading and on error, and high priority. The two
 * public builders differ only in the corner radius dimension and share the same margin dimension.
 */
package transform

import android.content.Context
import com.bumptech.glide.Priority
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import com.bumptech.glide.load.MultiTransformation
import tv.subs.android.R

fun Context.roundedAvatarOptions() =
  RequestOptions.bitmapTransform(
    getRoundedTransformations()
  )
    .placeholder(R.drawable.placeholder_avatar)
    .error(R.drawable.placeholder_avatar)
    .priority(Priority.HIGH)

/**
 * MultiTransformation applies these in order, so the image is cropped to the target size before
 * its corners are rounded.
 */
private fun Context.getRoundedTransformations() =
  MultiTransformation(
    CenterCrop(),
    RoundedCornersTransformation(
      resources.getDimensionPixelSize(R.dimen.normal_corner_radius),
      resources.getDimensionPixelSize(R.dimen.normal_corner_margin),
      RoundedCornersTransformation.CornerType.ALL
    )
  )


fun Context.smallRoundedAvatarOptions() =
  RequestOptions.bitmapTransform(
    getSmallRoundedTransformations()
  )
    .placeholder(R.drawable.placeholder_avatar)
    .error(R.drawable.placeholder_avatar)
    .priority(Priority.HIGH)

private fun Context.getSmallRoundedTransformations() =
  MultiTransformation(
    CenterCrop(),
    RoundedCornersTransformation(
      resources.getDimensionPixelSize(R.dimen.small_corner_radius),
      resources.getDimensionPixelSize(R.dimen.normal_corner_margin),
      RoundedCornersTransformation.CornerType.ALL
    )
  )
