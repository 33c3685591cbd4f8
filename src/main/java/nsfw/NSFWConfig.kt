package nsfw

import android.content.res.AssetManager

/**
 * Configuration for the NWSF image classifier.
 */
data class NSFWConfig(
    val assetManager: AssetManager,
    val userGPU : Boolean = false
)
