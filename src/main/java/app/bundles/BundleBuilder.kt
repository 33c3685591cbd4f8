package app.bundles

import android.os.Bundle
import androidx.core.os.bundleOf

/**
 * Builds fragment arguments from key-value pairs.
 */
object BundleBuilder {

    fun toBundle(vararg pairs: Pair<String, Any?>): Bundle = bundleOf(*pairs)
}

fun toBundle(vararg pairs: Pair<String, Any?>): Bundle = BundleBuilder.toBundle(*pairs)
