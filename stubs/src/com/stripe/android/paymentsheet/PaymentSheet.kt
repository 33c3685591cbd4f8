/*
 * Stand-in for this project of Stripe's PaymentSheet and PaymentSheetResult: Stripe's SDK is not
 * on the class path (its resources fail in aapt 1) and billing cannot run here. Presenting the
 * sheet reports Canceled (unpaid) to the callback, unless a test's own call has set [nextResult]
 * first.
 */
package com.stripe.android.paymentsheet

import android.os.Handler
import android.os.Looper
import androidx.fragment.app.Fragment

class PaymentSheet(fragment: Fragment, private val callback: PaymentSheetResultCallback) {

    @JvmOverloads
    fun presentWithPaymentIntent(paymentIntentClientSecret: String, configuration: Configuration? = null) {
        val result = nextResult ?: PaymentSheetResult.Canceled
        nextResult = null
        Handler(Looper.getMainLooper()).post { callback.onPaymentSheetResult(result) }
    }

    data class Configuration @JvmOverloads constructor(
        val merchantDisplayName: String,
        val customer: CustomerConfiguration? = null
    )

    data class CustomerConfiguration(val id: String, val ephemeralKeySecret: String)

    companion object {
        /** Test hook: the result the next presented sheet reports; unset, it is Canceled. */
        @JvmStatic
        var nextResult: PaymentSheetResult? = null
    }
}

fun interface PaymentSheetResultCallback {
    fun onPaymentSheetResult(paymentSheetResult: PaymentSheetResult)
}

sealed class PaymentSheetResult {
    object Completed : PaymentSheetResult()
    object Canceled : PaymentSheetResult()
    class Failed(val error: Throwable) : PaymentSheetResult()
}
