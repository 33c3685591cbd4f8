package tv.subs.android.glide

import android.content.Context
import b2.f_2
import com.bumptech.glide.GlideBuilder

class GlideModule : n2.a_2() {
    /**
     * 104857600 bytes is 100 * 1024 * 1024, so these are binary megabytes.
     */
    override fun b(context: Context, builder: GlideBuilder) {
        // 100 MB
        builder.b(f_2(context, 104857600L))

    }

    companion object
}
