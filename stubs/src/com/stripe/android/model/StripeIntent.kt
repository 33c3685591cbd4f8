/*
 * Stand-in for this project of Stripe's intent models (StripeIntent, PaymentIntent): Stripe's SDK
 * is not on the class path (its resources fail in aapt 1) and billing cannot run here.
 */
package com.stripe.android.model

interface StripeIntent {
    val clientSecret: String?
    val status: Status?

    enum class Status {
        Canceled, Processing, RequiresAction, RequiresConfirmation, RequiresPaymentMethod, Succeeded, RequiresCapture
    }
}

class PaymentIntent(
    override val clientSecret: String?,
    override val status: StripeIntent.Status?
) : StripeIntent
