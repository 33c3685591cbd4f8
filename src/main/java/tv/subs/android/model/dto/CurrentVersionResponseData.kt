/*
 * Reports whether the server's version string is newer than 1.3.1; null, empty or the literal
 * "null" never count as newer.
 */
package tv.subs.android.model.dto

import com.google.gson.annotations.SerializedName

class CurrentVersionResponseData(@SerializedName("version") private val version: String? = "") {

    fun isNewVersionAvailable(): Boolean =
        version?.isNotEmpty() == true && version != "null" && compare()

    // Returns true if the server version is greater than 1.3.1.
    private fun compare() = toVersionNumber(version as String) > toVersionNumber("1.3.1")

    /**
     * Pads each dot-separated part to three digits and joins them, so "1.3.1" becomes 1003001 and
     * "1.10.2" becomes 1010002, which compares greater.
     */
    private fun toVersionNumber(str: String): Int {
        val stringBuilder = StringBuilder()
        str.split(".").forEach {
            if (it.length == 1) {
                stringBuilder.append("00$it")
            } else {
                stringBuilder.append("0$it")
            }
        }
        // delete all 0 of start
        return stringBuilder.toString().toInt()
    }
}
