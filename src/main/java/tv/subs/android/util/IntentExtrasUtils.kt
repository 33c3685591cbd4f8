/*
 * Overwrites a boolean extra that already exists on the intent and throws when the key is absent.
 * With no extras bundle at all, nothing is set and no error is raised.
 */
package tv.subs.android.util

import android.content.Intent

@Throws(IllegalArgumentException::class)
fun Intent.updateBooleanExtra(key: String, value: Boolean) {
    val bundle = this.extras

    if (bundle != null) {
        if (!bundle.containsKey(key)) {
            throw IllegalArgumentException("Key: \"$key\" not found")
        }
        bundle.putBoolean(key, value)
    }

    replaceExtras(bundle)
}
