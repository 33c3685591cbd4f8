package app.country

/**
 * The countries the picker offers, with the texts it shows.
 */
data class MasterDataStore(
    val countries: List<CpCountry>,
    val messageGroup: MessageGroup
) {

    val countryList: List<CpCountry>
        get() = countries

    data class MessageGroup(
        val noneSelectedText: String
    )
}
