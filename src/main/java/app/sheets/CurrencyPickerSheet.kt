/*
 * Builds and immediately shows a bottom sheet listing currency symbols. Tapping an option reports
 * the matching SupportedCurrency through onCurrencySelected and closes the sheet. Since the sheet
 * shows during construction, the callback is set afterwards; it is read only when an option is
 * tapped.
 */
package app.sheets

import android.content.Context
import android.view.View
import android.widget.TextView

import com.google.android.material.bottomsheet.BottomSheetDialog

import app.ui.ViewInflater

import tv.subs.android.R
import tv.subs.android.model.SupportedCurrency

class CurrencyPickerSheet (context: Context) {

    var onCurrencySelected : ((SupportedCurrency) -> Unit)? = null

    private fun onOptionClicked(index: Int, sheet: BottomSheetDialog, view: View?) {
        // The index is the position in textOptions, which must match the declaration order of
        // SupportedCurrency.
        onCurrencySelected?.invoke(SupportedCurrency.values()[index])
        sheet.dismiss()
    }

    init {
        val sheet = BottomSheetDialog(context)
        val sheetView = ViewInflater.inflate(context, R.layout.bottom_sheet_currency_picker, null)

        // R.id.euro and R.id.dollar, in the order of SupportedCurrency.values()
        val textOptions = listOf(
            sheetView.findViewById<TextView>(R.id.euro),
            sheetView.findViewById<TextView>(R.id.dollar),
        )

        for ((index, view) in textOptions.withIndex()) {
            // Each view is labelled with the currency's symbol.
            view.text = SupportedCurrency.values()[index].currency.symbol
            view.setOnClickListener { v: View? -> this.onOptionClicked(index, sheet, v) }
        }

        sheet.setContentView(sheetView)
        sheet.show()
    }
}
