/*
 * Backs StringProvider with an Android Context, passing resource ids and format arguments straight
 * to getString.
 */
package app.resources

import android.content.Context

class ContextStringProvider(private val context: Context) : StringProvider {
    override fun getString(resId: Int): String = context.getString(resId)

    override fun format(resId: Int, vararg formatArgs: Any?): String {
        return context.getString(resId, *formatArgs)
    }
}
