/*
 * Computes the x and y scale factors for showing content of one orientation on a device in another
 * orientation. The two factors are always equal, so only uniform scaling is produced. When the
 * orientations are the same, or both are landscape or both portrait, the result is 1 to 1.
 * Otherwise the result is a ratio of the given width and height.
 */
package app.ui

import kotlin.Pair
import tv.subs.android.model.Media

class AspectRatioCalculator {
    companion object

    fun computeScaleFactors(
        deviceOrientation: Media.Orientation,
        contentOrientation: Media.Orientation,
        currentWd: Int = 1080,
        currentHt: Int = 1920
    ): Pair<Float, Float> {
        if (deviceOrientation == contentOrientation) return 1f to 1f

        if (deviceOrientation.isLandscape && contentOrientation.isLandscape)
            return 1f to 1f
        if (deviceOrientation.isPortrait && contentOrientation.isPortrait)
            return 1f to 1f

        // These flags test only the LandscapeLeft and LandscapeRight values, apart from the
        // isLandscape checks above.
        val contentIsLandscape =
            contentOrientation == Media.Orientation.LandscapeLeft || contentOrientation == Media.Orientation.LandscapeRight
        val deviceIsLandscape =
            deviceOrientation == Media.Orientation.LandscapeLeft || deviceOrientation == Media.Orientation.LandscapeRight

        // With the default 1080x1920 size, a non-landscape device or portrait content gives
        // 1080/1920 = 0.5625 on both axes. Landscape content on a landscape device gives 1920/1080
        // ≈ 1.78.
        return if (deviceIsLandscape) {
            //landscape device
            if (contentIsLandscape)
            {
                val xScale = currentHt.toFloat() / currentWd
                val yScale = xScale
                return xScale to yScale
            } else {
                val yScale = currentWd.toFloat() / currentHt
                val xScale = yScale
                return xScale to yScale
            }
        } else {
            val yScale = currentWd.toFloat() / currentHt
            val xScale = yScale
            return xScale to yScale
        }
    }
}
