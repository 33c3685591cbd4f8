package app.common

import android.content.Context
import androidx.annotation.StringRes

/**
 * Maps resource ids to their values for classes that hold no Context of their own.
 */
class ResourceMapper(private val context: Context) {

    fun getString(@StringRes id: Int, vararg args: Any): String = context.getString(id, *args)
}
