/*
 * Stand-in for this project of Stripe's Stripe client: Stripe's SDK is not on the class path
 * (its resources fail in aapt 1) and billing cannot run here. Confirming a payment reports back to
 * the fragment's onActivityResult with a canceled intent (unpaid), unless a test's own call has set
 * [nextIntentStatus] first. No key checks are made.
 */
package com.stripe.android

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.Fragment
import com.stripe.android.model.ConfirmPaymentIntentParams
import com.stripe.android.model.PaymentIntent
import com.stripe.android.model.StripeIntent

class Stripe @JvmOverloads constructor(
    context: Context,
    val publishableKey: String,
    val stripeAccountId: String? = null
) {
    @JvmOverloads
    fun confirmPayment(fragment: Fragment, confirmPaymentIntentParams: ConfirmPaymentIntentParams, stripeAccountId: String? = null) {
        val status = nextIntentStatus ?: StripeIntent.Status.Canceled
        nextIntentStatus = null
        val data = Intent()
            .putExtra(EXTRA_CLIENT_SECRET, confirmPaymentIntentParams.clientSecret)
            .putExtra(EXTRA_STATUS, status.name)
        Handler(Looper.getMainLooper()).post {
            fragment.onActivityResult(PAYMENT_REQUEST_CODE, Activity.RESULT_OK, data)
        }
    }

    fun isPaymentResult(requestCode: Int, data: Intent?): Boolean =
        requestCode == PAYMENT_REQUEST_CODE && data != null

    internal fun paymentIntentResult(data: Intent): PaymentIntentResult {
        val status = data.getStringExtra(EXTRA_STATUS)?.let { StripeIntent.Status.valueOf(it) } ?: StripeIntent.Status.Canceled
        return PaymentIntentResult(PaymentIntent(data.getStringExtra(EXTRA_CLIENT_SECRET), status))
    }

    companion object {
        const val PAYMENT_REQUEST_CODE = 50000
        private const val EXTRA_CLIENT_SECRET = "client_secret"
        private const val EXTRA_STATUS = "status"

        /** Test hook: the status the next confirmed intent reports; unset, it is canceled. */
        @JvmStatic
        var nextIntentStatus: StripeIntent.Status? = null
    }
}

class PaymentIntentResult(val intent: PaymentIntent)

suspend fun Stripe.getPaymentIntentResult(requestCode: Int, data: Intent): PaymentIntentResult {
    require(isPaymentResult(requestCode, data)) { "Not a payment result" }
    return paymentIntentResult(data)
}
