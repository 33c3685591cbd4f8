/*
 * Describes a supported country and its currencies; isIban holds only for type "iban".
 */
package tv.subs.android.model.dto

data class SupportedCountry(
    val country: String,
    val currencies: List<String>,
    val type: String
) {
    val isIban: Boolean
        get() = type == "iban"
}
