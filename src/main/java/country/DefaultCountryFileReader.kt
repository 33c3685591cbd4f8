package country

import android.content.Context
import app.country.Countries
import app.country.CpCountry
import app.country.MasterDataStore
import java.util.Locale

/**
 * Reads the bundled country list, naming each country in the device language (English when the
 * platform has no name for it).
 */
internal object DefaultCountryFileReader : CountryFileReader {

    override fun readStore(context: Context): MasterDataStore {
        val locale = context.resources.configuration.locales[0] ?: Locale.getDefault()
        val countries = Countries.countries.map { info ->
            val name = Locale("", info.alpha2).getDisplayCountry(locale)
            CpCountry.fromCountryInfo(info, name.takeIf { it.isNotBlank() && it != info.alpha2 })
        }
        return MasterDataStore(
            countries = countries,
            messageGroup = MasterDataStore.MessageGroup(noneSelectedText = "Select country")
        )
    }
}
