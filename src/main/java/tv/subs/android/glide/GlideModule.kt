/*
 * Configures Glide for the app, giving its disk cache in the app's internal cache directory a size
 * limit of 104857600 bytes (100 × 1024 × 1024).
 */
package tv.subs.android.glide

import android.content.Context
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory
import com.bumptech.glide.GlideBuilder

class GlideModule : com.bumptech.glide.module.AppGlideModule() {
    override fun applyOptions(context: Context, builder: GlideBuilder) {
        // 100 MB
        builder.setDiskCache(InternalCacheDiskCacheFactory(context, 104857600L))

    }

    companion object
}
