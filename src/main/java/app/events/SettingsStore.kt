/*
 * Each value is stored as Gson JSON under its key in the private SETTINGS preferences, and get
 * parses it back into the requested class.
 */
package app.events

import android.content.Context
import com.google.gson.Gson

/**
 * App settings kept as JSON values in their own preferences file.
 */
class SettingsStore(
    helperService: Context,
    private val helperWrapper: Gson
) {
    private val preferences = helperService.getSharedPreferences("SETTINGS", Context.MODE_PRIVATE)

    fun <T> get(key: String, type: Class<T>): T? =
        preferences.getString(key, null)?.let { helperWrapper.fromJson(it, type) }

    /**
     * A null value writes a null string, which removes the key, so a later get returns null.
     */
    fun put(key: String, value: Any?) {
        preferences.edit().putString(key, value?.let { helperWrapper.toJson(it) }).apply()
    }
}
