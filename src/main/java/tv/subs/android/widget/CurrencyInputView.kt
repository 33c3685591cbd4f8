/*
 * Combines a currency symbol and an amount field in one layout. Tapping the symbol area creates a
 * currency picker sheet whose selection goes through setCurrency. setCurrency notifies the single
 * registered listener and then shows the chosen currency's symbol. Child views are looked up by id
 * on every access instead of being cached.
 */
package tv.subs.android.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.sheets.CurrencyPickerSheet
import app.ui.setTextAndCursorAtEnd
import tv.subs.android.R
import tv.subs.android.model.SupportedCurrency

class CurrencyInputView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attributeSet, defStyleAttr) {

    /**
     * Подписчик на изменение валюты для ввода (null если нет подписчика)
     */
    private var currencyChangeListener: ((SupportedCurrency) -> Unit)? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.view_currency_input, this, true)

        findViewById<View>(R.id.currencyContainer).setOnClickListener { onCurrencyClicked(it) }
    }

    private fun onCurrencyClicked(view: View) {
        showCurrencyPicker()
    }

    /**
     * Показывает окно для выбора валюты
     */
    private fun showCurrencyPicker() {
        // Each click builds a new sheet; the picked currency flows into setCurrency.
        CurrencyPickerSheet(context)
            .onCurrencySelected = { currency ->
                setCurrency(currency)
            }
    }

    /**
     * Устанавливает валюту для ввода
     */
    fun setCurrency(newCurrency: SupportedCurrency) {
        // The listener fires before the symbol changes, and also on direct calls, not only on
        // picker selections.
        currencyChangeListener?.invoke(newCurrency)
        currencyView.text = newCurrency.currency.symbol
    }

    fun setCurrencyChangeListener(listener: (SupportedCurrency) -> Unit) {
        currencyChangeListener = listener
    }

    private val currencyView: AppCompatTextView get() = findViewById(R.id.tvCurrencySymbol)

    val currencyInput: AppCompatEditText get() = findViewById(R.id.etInput)

    fun setInputText(newText: String) {
        currencyInput.setTextAndCursorAtEnd(newText)
    }
}
