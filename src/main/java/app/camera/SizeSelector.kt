/*
 * Picks a camera output size that best fits the shape of a container. Sizes whose width-to-height
 * ratio is within 0.01 of the container's long-to-short ratio are preferred, and the largest of
 * them by area wins. If none match, the largest size overall is used, and an empty array yields
 * Size(0, 0).
 */
package app.camera

import android.util.Size
import kotlin.math.abs

class SizeSelector {

    fun chooseSize(
        supportedSizes: Array<Size>,
        containerWidth: Int,
        containerHeight: Int,
        keepRatio: Boolean = false
    ): Size {
        // The target is always long side over short side, so a 1080x1920 container and a 1920x1080
        // container both give about 1.778.
        val targetAspectRatio: Float = if (containerWidth > containerHeight) {
            containerWidth.toFloat() / containerHeight
        } else {
            containerHeight.toFloat() / containerWidth
        }

        return supportedSizes.filter {
            val aspectRatio: Float = it.width.toFloat() / it.height
            // Candidates are measured as width over height, so 1920x1080 (1.778) matches either
            // container orientation while 1080x1920 (0.5625) does not.
            abs(targetAspectRatio - aspectRatio) < 0.01
        }
            .pickLargest()
            ?: supportedSizes.toList().maxByOrNull { it.area() }
            ?: Size(0, 0)
    }

    inner class SizeComparator : Comparator<Size> {
        override fun compare(p0: Size?, p1: Size?): Int {
            // A null size counts as area 0, so it sorts first.
            val parea: Int = p0?.area() ?: 0
            val area: Int = p1?.area() ?: 0
            return parea.compareTo(area)
        }
    }

    private fun Iterable<Size>.pickLargest(): Size? {
        // Sorting ascending by area and taking the last element yields the largest size, or null
        // when nothing passed the filter.
        return toMutableList().sortedWith(SizeComparator()).lastOrNull()
    }

    private fun Size.area(): Int {
        return width * height
    }
}
