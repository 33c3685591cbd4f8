/*
 * Keeps the balance as received text and converts it with parseDoubleOrZero on every coinBalance
 * read.
 */
package tv.subs.android.model.dto

import com.google.gson.annotations.SerializedName
import app.ui.parseDoubleOrZero

class BalanceResponseData(@SerializedName("balance") private val _coinBalance: String? = "") {

    val coinBalance: Double
        get() = _coinBalance.parseDoubleOrZero()
}
