package app.ui

import android.net.Uri
import com.facebook.drawee.view.SimpleDraweeView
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

    // The still and the animated rendition always come from the same scale mode.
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

    controller = r3.c_2.e()
        .B(e5.a_2.b(mediumCopy))
        .C(e5.a_2.b(smallCopy))
        .F(true)
        .y(true)
        .build()

    // The rounded border is applied only when a colour is passed.
    borderColor?.let {
        hierarchy.apply {
            z(a4.e_2.a(resources.getDimensionPixelSize(R.dimen.small_rounded_corner_radius)).apply {
                p(borderColor)
            })
        }
    }

    // The view ratio follows the chosen rendition. For example, 200 x 100 gives 2.0. Converting to
    // float first avoids integer division.
    aspectRatio = (scaledImage.width.toFloat() / scaledImage.height)
}

fun SimpleDraweeView.loadResizedUri(ratioWidth: Int, ratioHeight: Int, height: Int, uri: Uri) {
    // The view must already have layout params.
    layoutParams = layoutParams.apply {
        this.height = height
        // Width keeps the requested ratio. For example, height 300 at 16:9 gives 533. Doubles
        // avoid truncating too early.
        this.width = (height.toDouble() * ratioWidth / ratioHeight).toInt()
    }

    controller = r3.c_2.e()
        .B(
            e5.b_2.t(uri).E(
                u4.e_2(
                    ratioWidth,
                    ratioHeight
                )
            ).a()
        )
        .build()

}
