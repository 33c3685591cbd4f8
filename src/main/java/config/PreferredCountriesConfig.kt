package config

/**
 * preferenceString holds the comma separated codes of the countries listed first; null lists none.
 */
data class PreferredCountriesConfig(
    val preferenceString: String? = null
)
