package config

import app.country.CpCountry
import app.flags.PrivateBase
import app.flags.Toggle
import country2.CountryDetector.CountrySource

/**
 * How the picker view starts and shows the selected country: the initial selection, the text for
 * a country, and the flag (an emoji flag for a Toggle, an image for a BaseLookup).
 */
class PickerConfig(
    selection: InitialSelection = Default.create(),
    val countryInfoFormatter: (CpCountry) -> String = { it.name },
    val flagProvider: PrivateBase = Toggle()
) {

    val initialSelection: InitialSelection = selection

    sealed class InitialSelection {
        object Unset : InitialSelection()
        open class DetectedSources(val sources: List<CountrySource>) : InitialSelection()
        open class Code(val code: String) : InitialSelection()
    }

    /**
     * The selection modes of the view attributes: detect from every source, detect from the
     * listed sources in order, or one country by its code.
     */
    object Selection {
        object Auto : InitialSelection.DetectedSources(
            listOf(CountrySource.SimSource, CountrySource.NetworkSource, CountrySource.LocaleSource)
        )
        class ByList(sources: List<CountrySource>) : InitialSelection.DetectedSources(sources)
        class Specific(code: String) : InitialSelection.Code(code)
    }

    companion object Default {
        fun create(): InitialSelection = Selection.Auto
    }
}
