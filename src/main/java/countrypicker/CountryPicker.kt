/*
 * Shows and changes a selected country for a set of bound views. The current choice lives in
 * selectedLiveData, and every path that chooses one goes through setSelected, which stores it,
 * redraws the bound views, then calls onSelected. Those paths are the initial config, detection,
 * code lookup, the dialog callback and clearing. The initial selection runs in init, before attach
 * binds any views, so updateViews returns early then and attach redraws later.
 */
package countrypicker

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import config.DialogConfig
import config.PickerConfig
import config.PreferredCountriesConfig
import config.RowConfig
import app.country.CpCountry
import app.country.MasterDataStore
import country2.CountryDetector
import dialog.CountryDialogFactory
import app.flags.BaseLookup
import app.flags.Toggle
import country.CountryRepository
import timber.log.Timber

class CountryPicker(
    private val context: Context,
    var cpDataStore: MasterDataStore,
    private val cpViewConfig: PickerConfig,
    private val cpDialogConfig: DialogConfig,
    private val cpListConfig: PreferredCountriesConfig,
    private val cpRowConfig: RowConfig,
    private val useUsDefault: Boolean
) {

    /**
     * Starts at null so updateViews shows the none-selected text until a choice is made.
     */
    private val selectedLiveData = MutableLiveData<CpCountry?>().apply { value = null }
    val selected: LiveData<CpCountry?> = selectedLiveData

    private var onSelected: ((CpCountry?) -> Unit)? = null
    private var views: CountryViews? = null

    private val countryDetector = CountryDetector(context)

    init {
        applyInitialSelection(cpViewConfig.initialSelection)
    }

    /** Binds the views the picker updates; a click on the container opens the dialog. */
    fun attach(container: ViewGroup, tvCountryInfo: TextView, tvEmojiFlag: TextView?, imgFlag: ImageView?) {
        // Replaces any earlier binding; an earlier container keeps its own click listener.
        views = CountryViews(
            container = container,
            tvCountryInfo = tvCountryInfo,
            emojiFlagView = tvEmojiFlag,
            imageFlagView = imgFlag
        )
        container.setOnClickListener { showDialog() }
        updateViews()
    }

    fun clearSelection() { setSelected(null) }

    fun showDialog() {
        // Built fresh on each call from the picker's current data store and configs; a choice in
        // the dialog comes back through setSelected.
        CountryDialogFactory(
            cpDataStore,
            cpDialogConfig,
            cpListConfig,
            cpRowConfig,
            { setSelected(it) }
        )
            .createDialog(context)
            .show()
    }

    fun updateViews() {
        val country = selected.value
        // Without attach there is nothing to draw, but the LiveData value still holds the
        // selection.
        val v = views ?: return

        // Info text
        v.tvCountryInfo.text = country?.let { cpViewConfig.countryInfoFormatter.invoke(it) }
            ?: cpDataStore.messageGroup.noneSelectedText

        // Flags
        val flag = cpViewConfig.flagProvider

        // Visibility first follows the provider type; for a provider that is neither BaseLookup
        // nor Toggle both views are hidden and the when below does nothing.
        v.imageFlagView?.isVisible = flag is BaseLookup
        v.emojiFlagView?.isVisible = flag is Toggle

        when (flag) {
            is Toggle -> {
                // Both branches set the same text: the flag emoji, or a single space when nothing
                // is selected.
                if (flag.enabled) {
                    // EmojiCompat is never initialized in this app, so the flag emoji is shown as
                    // plain text.
                    val emoji = country?.flagEmoji ?: " "
                    v.emojiFlagView?.let { it.text = emoji }
                        ?: Timber.e("No tvEmojiFlag provided to load emoji flag")
                } else {
                    val emoji = country?.flagEmoji ?: " "
                    v.emojiFlagView?.let { it.text = emoji }
                        ?: Timber.e("No tvEmojiFlag provided to load emoji flag")
                }
            }
            is BaseLookup -> {
                // Null at least when nothing is selected; the image view is then hidden.
                val resId = country?.let { flag.indexOf(it.alpha2) }
                if (resId != null) {
                    v.imageFlagView?.isVisible = true
                    v.imageFlagView?.setImageResource(resId)
                        ?: Timber.e("No imgFlag provided to load flag image")
                } else {
                    v.imageFlagView?.isVisible = false
                }
            }
        }
    }

    fun selectFromDetectedSources(countryDetectSources: List<CountryDetector.CountrySource>) {
        // With useUsDefault, detection is skipped and the given sources are ignored.
        val selectedCountryCode: String? = if (useUsDefault) {
            "US"
        } else {
           countryDetector.detectCountry(countryDetectSources)
        }

        // Compares alpha2 codes case-insensitively, so a detected "us" matches alpha2 "US"; a null
        // or unknown code leaves the selection null.
        val selectedCountry = cpDataStore.countryList.firstOrNull { country ->
            country.alpha2.lowercase() == selectedCountryCode?.lowercase()
        }
        setSelected(selectedCountry)
    }

    fun selectByCode(code: String?) {
        // Match alpha2 or alpha3 code, ignoring case
        val match = cpDataStore.countryList.find { it.alpha2.equals(code, true) || it.alpha3.equals(code, true) }
        // A null code or one with no match clears the selection; the first match in list order
        // wins.
        setSelected(match)
    }

    fun setSelected(country: CpCountry?) {
        // The value is set first so updateViews reads the new country from selected; setting a
        // LiveData value directly must happen on the main thread.
        selectedLiveData.value = country
        updateViews()
        onSelected?.invoke(country)
    }

    fun applyInitialSelection(initialSelection: PickerConfig.InitialSelection) {
        when (initialSelection) {
            PickerConfig.InitialSelection.Unset -> {
                clearSelection()
            }
            is PickerConfig.InitialSelection.DetectedSources -> selectFromDetectedSources(initialSelection.sources)
            is PickerConfig.InitialSelection.Code -> selectByCode(initialSelection.code)
        }
    }

    companion object {
        /**
         * Opens the country dialog over the given comma separated country codes (all countries
         * when empty) and passes the choice to onSelected.
         */
        fun show(context: Context, countries: String = "", onSelected: (CpCountry?) -> Unit) {
            // Builds its own data store from the given codes and default configs, apart from any
            // picker instance, and hands the choice straight to onSelected.
            CountryDialogFactory(
                CountryRepository.generateDataStore(context, customMasterCountries = countries),
                DialogConfig(),
                PreferredCountriesConfig(),
                RowConfig(),
                onSelected
            )
                .createDialog(context)
                .show()
        }
    }

    /**
     * Holder for the views bound by attach; both flag views are optional.
     */
    class CountryViews(
        val container: ViewGroup,
        val tvCountryInfo: TextView,
        val emojiFlagView: TextView?,
        val imageFlagView: ImageView?
    )
}
