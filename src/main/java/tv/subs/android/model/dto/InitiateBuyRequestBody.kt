/*
 * Request body that sends the chosen PaymentMethod under the JSON key payment_method.
 */
package tv.subs.android.model.dto

import com.google.gson.annotations.SerializedName
import tv.subs.android.model.PaymentMethod

data class InitiateBuyRequestBody(
    @SerializedName("payment_method")
    val paymentMethod: PaymentMethod
)
