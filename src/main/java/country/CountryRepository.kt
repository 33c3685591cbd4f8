/*
 * Builds a filtered, name-sorted country list from a master data store that is read once and kept
 * in memory. generateDataStore calls the given reader only when nothing is cached or caching is
 * off. It then keeps the included codes, drops the excluded codes and sorts the result by name.
 * Both filters match alpha2 or alpha3 codes and fall back to their input list when the result
 * would be empty.
 */
package country

import android.content.Context
import app.country.CpCountry
import app.country.MasterDataStore
import tracing.Tracer

internal object CountryRepository {

    val defaultFileReader = DefaultCountryFileReader

    private var cachedStore: MasterDataStore? = null

    private fun includeCountries(
        countries: List<CpCountry>,
        countriesString: String
    ): List<CpCountry> {
        // we can add comma separated country codes for the master to have shown
        val splitCountries: List<String> = countriesString.split(",").map { it.trim() }
        // Codes are trimmed and then compared exactly, so "DE, fr" keeps only countries whose
        // alpha2 or alpha3 equals "DE" or "fr", with case mattering.
        val countryList =
            countries.filter { splitCountries.contains(it.alpha2) || splitCountries.contains(it.alpha3) }

        // If nothing matches, the whole list is returned.
        return countryList.ifEmpty { countries }
    }

    private fun excludeCountries(
        countries: List<CpCountry>,
        countriesString: String
    ): List<CpCountry> {
        // we can add comma separated country codes to be excluded
        val splitCountries: List<String> = countriesString.split(",").map { it.trim() }
        // This runs on the already included list, so if every included country is excluded, the
        // included list comes back unchanged.
        val countryList =
            countries.filterNot { splitCountries.contains(it.alpha2) || splitCountries.contains(it.alpha3) }
        // If nothing is left, the whole list is returned.
        return countryList.ifEmpty { countries }
    }

    fun generateDataStore(
        context: Context,
        customMasterCountries: String = "",
        customExcludedCountries: String = "",
        countryFileReader: CountryFileReader = defaultFileReader,
        useCache: Boolean = true
    ): MasterDataStore {
        Tracer.trace("GenerateDataStore")
        // Passing useCache = false forces a fresh read and also replaces the cached store used by
        // later calls.
        if (cachedStore == null || !useCache) {
            cachedStore = countryFileReader.readStore(context)
        }
        var store = checkNotNull(cachedStore) {
            "MasterDataStore can not be null at this point."
        }

        // A copy is returned each time, so the filtering never changes the cached store.
        store = store.copy(
            countries = excludeCountries(
                countries = includeCountries(store.countries, customMasterCountries),
                countriesString = customExcludedCountries
            )
                // Sorted by country name.
                .sortedWith(CountryComparator())
                .toMutableList()
        )
        return store
    }

    class CountryComparator : Comparator<CpCountry> {
        /**
         * sortedWith is stable, so countries with equal names keep the order they had in the
         * store.
         */
        override fun compare(left: CpCountry, right: CpCountry): Int = compareValues(left.name, right.name)
    }
}
