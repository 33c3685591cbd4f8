package app.country

/**
 * Area is kept as text because some entries are fractional, such as "0.44".
 */
data class CountryInfo(
	val alpha2: String,
	val alpha3: String,
	val name: String,
	val demonym: String,
	val capital: String,
	val area: String,
	val population: Long?,
	val currencyCode: String,
	val currencyName: String,
	val currencySymbol: String,
	val code: String,
	val flagEmoji: String,
	val phoneCode: Short
)
