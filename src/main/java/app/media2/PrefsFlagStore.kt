/*
 * Keeps two booleans in the given SharedPreferences: a flag stored under the overridable keyPrefix
 * and a registration status stored under a fixed key. Both read as false until they are set.
 */
package app.media2

import android.content.SharedPreferences
import services.PreferenceStore

/**
 * A [SharedPreferences] implementation for storing/retrieving a flag and the registration status
 *
 * @param sharedPreferences SharedPreferences instance for KV storage
 */
open class PrefsFlagStore(private val sharedPreferences: SharedPreferences) : PreferenceStore {
    
    /**
     * apply() updates the in-memory value at once and writes to disk in the background.
     */
    override fun setFlag(flag: Boolean) {
        sharedPreferences.edit().apply {
            putBoolean(keyPrefix, flag)
            apply()
        }
    }

    override fun isFlag(): Boolean {
        return sharedPreferences.getBoolean(keyPrefix, false)
    }

    override fun setRegistered(registered: Boolean){
        sharedPreferences.edit().apply{
            putBoolean("has_user_registered", registered)
            apply()
        }
    }

    override fun isRegistered(): Boolean{
        return sharedPreferences.getBoolean("has_user_registered", false)
    }

    /**
     * Subclasses can override this to store their flag under a different key.
     */
    protected open val keyPrefix: String = ""

    companion object
}
