/*
 * Fresco drawee helpers. bindGif picks a fixed-height or fixed-width Giphy rendition. It shows
 * that rendition's still as a low-res placeholder while the animated webp loads and autoplays,
 * adds a rounded border only when a color is given, and sets the view's aspect ratio from the
 * rendition. loadResizedUri sizes the view from a height and a width:height ratio, then asks the
 * pipeline to decode at that size.
 */
package app.ui

import android.net.Uri
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.generic.RoundingParams
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.common.ResizeOptions
import com.facebook.imagepipeline.request.ImageRequest
import com.facebook.imagepipeline.request.ImageRequestBuilder
import tv.subs.android.R
import tv.subs.android.model.GifData
import tv.subs.android.model.Giphy
import tv.subs.android.model.PreviewData
import tv.subs.android.util.ScaleMode

fun SimpleDraweeView.bindGif(
    giphy: Giphy,
    type: ScaleMode,
    borderColor: Int? = null
) {

    val scaledImage: GifData
    val scaledStill: PreviewData

    // The when is exhaustive over ScaleMode, so both vals are assigned exactly once.
    when (type) {
        ScaleMode.FIXED_HEIGHT -> {
            scaledImage = giphy.images.fixedHeight
            scaledStill = giphy.images.fixedHeightStill
        }
        ScaleMode.FIXED_WIDTH -> {
            scaledImage = giphy.images.fixedWidth
            scaledStill = giphy.images.fixedWidthStill
        }
    }

    val smallCopy = scaledStill.url
    val mediumCopy = scaledImage.webp

    controller = Fresco.newDraweeControllerBuilder()
        .setImageRequest(ImageRequest.fromUri(mediumCopy))
        .setLowResImageRequest(ImageRequest.fromUri(smallCopy))
        .setTapToRetryEnabled(true)
        .setAutoPlayAnimations(true)
        .build()

    // Without a border color the hierarchy's rounding is left as it was before this call.
    borderColor?.let {
        hierarchy.apply {
            setRoundingParams(RoundingParams.fromCornersRadius(resources.getDimensionPixelSize(R.dimen.small_rounded_corner_radius).toFloat()).apply {
                setBorderColor(borderColor)
            })
        }
    }

    // For example, a 200x100 rendition gives 2.0. A zero height gives an infinite or NaN ratio.
    aspectRatio = (scaledImage.width.toFloat() / scaledImage.height)
}

fun SimpleDraweeView.loadResizedUri(ratioWidth: Int, ratioHeight: Int, height: Int, uri: Uri) {
    // The view must already have layout params, because they are modified in place and reassigned.
    layoutParams = layoutParams.apply {
        this.height = height
        // For example, height 300 with ratio 16:9 gives 300 × 16 / 9 = 533.3, truncated to 533.
        this.width = (height.toDouble() * ratioWidth / ratioHeight).toInt()
    }

    // Resize options use the computed width, so the image is decoded at the view's size instead of
    // its full size.
    controller = Fresco.newDraweeControllerBuilder()
        .setImageRequest(
            ImageRequestBuilder.newBuilderWithSource(uri).setResizeOptions(
                ResizeOptions(
                    layoutParams.width,
                    height
                )
            ).build()
        )
        .build()

}
