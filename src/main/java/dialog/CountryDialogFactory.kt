/*
 * createDialog orders the countries once. The adapter holds their row texts, while shown tracks
 * which countries those rows are, so a clicked position maps back to a country. Each search edit
 * rebuilds shown from the full ordered list and refills the adapter in the same order. Every pick
 * goes to onSelected.
 */
package dialog

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ListView
import app.country.CpCountry
import app.country.MasterDataStore
import config.DialogConfig
import config.PreferredCountriesConfig
import config.RowConfig

/**
 * Builds the country list dialog: the preferred countries first, then the rest of the store; an
 * optional search field filters by name or code. A tap selects a country and closes the dialog;
 * "Clear" (when allowed) selects none.
 */
class CountryDialogFactory(
    private val dataStore: MasterDataStore,
    private val dialogConfig: DialogConfig,
    private val listConfig: PreferredCountriesConfig,
    private val rowConfig: RowConfig,
    private val onSelected: (CpCountry?) -> Unit
) {

    private fun orderedCountries(): List<CpCountry> {
        // Example: " us, DEU ,,fr" gives us, DEU and fr. Each code is matched to the alpha2 or
        // alpha3 code ignoring case, and codes matching no country are dropped.
        val preferredCodes = listConfig.preferenceString.orEmpty()
            .split(",")
            .map { it.trim() }
            .filter { it.isNotEmpty() }
        val preferred = preferredCodes.mapNotNull { code ->
            dataStore.countryList.firstOrNull { it.alpha2.equals(code, true) || it.alpha3.equals(code, true) }
        }
        // Preferred countries come first, in the order given, then the rest in store order. For
        // example, preference fr with a store of de, fr, us gives fr, de, us.
        return preferred + dataStore.countryList.filterNot { it in preferred }
    }

    private fun rowText(country: CpCountry) = "${country.flagEmoji}  ${country.name}"

    fun createDialog(context: Context): Dialog {
        val countries = orderedCountries()
        // A var captured by both the search watcher and the click listener, so clicks resolve
        // against the current filter.
        var shown = countries
        val adapter = ArrayAdapter(context, android.R.layout.simple_list_item_1, countries.map { rowText(it) }.toMutableList())
        val listView = ListView(context).apply { this.adapter = adapter }
        val content = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            if (dialogConfig.allowSearch) {
                addView(EditText(context).apply {
                    hint = "Search"
                    isSingleLine = true
                    addTextChangedListener(object : TextWatcher {
                        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
                        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
                        override fun afterTextChanged(s: Editable?) {
                            // An empty query keeps every country. Otherwise the name or English
                            // name must contain the query, or a code must equal it, ignoring case.
                            val query = s?.toString().orEmpty().trim()
                            shown = countries.filter {
                                query.isEmpty() || it.name.contains(query, true) || it.englishName.contains(query, true) ||
                                    it.alpha2.equals(query, true) || it.alpha3.equals(query, true)
                            }
                            // Clears and refills the adapter from shown, so adapter positions
                            // match indices in shown.
                            adapter.clear()
                            adapter.addAll(shown.map { rowText(it) })
                        }
                    })
                })
            }
            addView(listView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
        val builder = AlertDialog.Builder(context).setView(content)
        if (dialogConfig.showTitle) {
            builder.setTitle(dataStore.messageGroup.noneSelectedText)
        }
        if (dialogConfig.allowClearSelection) {
            // Reports no selection; AlertDialog buttons dismiss the dialog on their own.
            builder.setNeutralButton("Clear") { _, _ -> onSelected(null) }
        }
        val dialog = builder.create()
        // Set after create so the listener can dismiss the dialog it belongs to.
        listView.setOnItemClickListener { _, _, position, _ ->
            onSelected(shown[position])
            dialog.dismiss()
        }
        if (dialogConfig.showFullScreen) {
            // Stretches the window to full size once the dialog is shown.
            dialog.setOnShowListener {
                dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            }
        }
        return dialog
    }
}
