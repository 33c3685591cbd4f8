/*
 * Payment choices, each paired with its wire string.
 */
package tv.subs.android.model

enum class PaymentMethod(val serializedName: String) {
    CreditCards("card"),
    Giropay("giropay")
}
