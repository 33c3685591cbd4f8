/*
 * String lookup and formatting by resource id, declared to throw Resources.NotFoundException for
 * unknown ids.
 */
package app.resources

import android.content.res.Resources

interface StringProvider {
    @Throws(Resources.NotFoundException::class)
    fun getString(resId: Int): String
    @Throws(Resources.NotFoundException::class)
    fun format(resId: Int, vararg formatArgs: Any?): String
}
