package utils

import android.content.Context
import android.content.pm.PackageManager

/**
 * Pinch zoom is off on devices whose touch screen cannot track two pointers apart.
 */
fun isZoomDisabled(context: Context): Boolean =
    !context.packageManager.hasSystemFeature(PackageManager.FEATURE_TOUCHSCREEN_MULTITOUCH_DISTINCT)
