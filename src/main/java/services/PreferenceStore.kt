/*
 * Two stored booleans, each with a setter and a getter.
 */
package services

interface PreferenceStore {

    fun setFlag(flag: Boolean)

    fun isFlag(): Boolean

    fun setRegistered(registered: Boolean)

    fun isRegistered(): Boolean
}
