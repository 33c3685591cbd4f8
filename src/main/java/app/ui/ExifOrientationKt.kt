package app.ui

import androidx.exifinterface.media.ExifInterface

/**
 * Extension function to get the rotation degrees of a media item based on its exif orientation
 * @return rotation degrees (0, 90, 180, or 270)
 */
fun ExifInterface.getRotationDegrees(): Int {
    // Exif orientation values: 1 normal, 6 rotate 90, 3 rotate 180, 8 rotate 270
    return when (this.getAttributeInt("Orientation", 1)) {
        // Every other value, including the default 1, gives 0 degrees.
        6 -> 90
        3 -> 180
        8 -> 270
        else -> 0
    }
}
