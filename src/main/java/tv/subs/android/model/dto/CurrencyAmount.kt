/*
 * Parcelable amount, stored as an integer paired with a SupportedCurrency.
 */
package tv.subs.android.model.dto

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import tv.subs.android.model.SupportedCurrency

@Parcelize
data class CurrencyAmount(
    val currency: SupportedCurrency,
    val amount: Int
) : Parcelable
