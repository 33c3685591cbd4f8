/*
 * Stand-in for this project of Stripe's payment method models (PaymentMethod.BillingDetails,
 * PaymentMethodCreateParams, ConfirmPaymentIntentParams): Stripe's SDK is not on the class path
 * (its resources fail in aapt 1) and billing cannot run here.
 */
package com.stripe.android.model

class PaymentMethod {
    data class BillingDetails @JvmOverloads constructor(
        val address: String? = null,
        val email: String? = null,
        val name: String? = null,
        val phone: String? = null
    )
}

class PaymentMethodCreateParams private constructor(val type: String, val billingDetails: PaymentMethod.BillingDetails?) {
    companion object {
        @JvmStatic
        fun createGiropay(billingDetails: PaymentMethod.BillingDetails): PaymentMethodCreateParams =
            PaymentMethodCreateParams("giropay", billingDetails)
    }
}

class ConfirmPaymentIntentParams private constructor(
    val paymentMethodCreateParams: PaymentMethodCreateParams,
    val clientSecret: String
) {
    companion object {
        @JvmStatic
        fun createWithPaymentMethodCreateParams(paymentMethodCreateParams: PaymentMethodCreateParams, clientSecret: String): ConfirmPaymentIntentParams =
            ConfirmPaymentIntentParams(paymentMethodCreateParams, clientSecret)
    }
}
