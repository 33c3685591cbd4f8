/*
 * Wraps a CountryInfo together with a display name and orders countries alphabetically by that
 * name. fromCountryInfo copies every CountryInfo field and fills the name, falling back to the
 * English name when none is given. Only the codes, English name, flag and display name are public.
 * The other fields serve only equality, hashing and toString.
 */
package app.country

import java.text.Collator

public class CpCountry(
    public val alpha2: String,
    public val alpha3: String,
    public val englishName: String,
    private val demonym: String,
    private val capitalEnglishName: String,
    private val areaKM2: String,
    private val population: Long?,
    private val currencyCode: String,
    private val currencyName: String,
    private val currencySymbol: String,
    private val cctld: String,
    public val flagEmoji: String,
    private val phoneCode: Short,
    public val name: String
) : Comparable<CpCountry> {

    /**
     * Orders by name alone, using a Collator for the default locale so that comparison follows
     * that locale's rules rather than raw character codes. Collator.getInstance is called again on
     * each comparison.
     */
    override fun compareTo(other: CpCountry): Int =
        Collator.getInstance().compare(this.name, other.name)

    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true

        // Equality covers all fourteen properties, including name, so two wrappers of the same
        // CountryInfo with different names are not equal.
        if (other !is CpCountry ||
            this.alpha2 != other.alpha2 ||
            this.alpha3 != other.alpha3 ||
            this.englishName != other.englishName ||
            this.demonym != other.demonym ||
            this.capitalEnglishName != other.capitalEnglishName ||
            this.areaKM2 != other.areaKM2 ||
            this.population != other.population ||
            this.currencyCode != other.currencyCode ||
            this.currencyName != other.currencyName ||
            this.currencySymbol != other.currencySymbol ||
            this.cctld != other.cctld ||
            this.flagEmoji != other.flagEmoji ||
            this.phoneCode != other.phoneCode ||
            this.name != other.name
        ) return false

        return true
    }

    override fun hashCode(): Int {
        var h = 0
        h = 31 * h + alpha2.hashCode()
        h = 31 * h + alpha3.hashCode()
        h = 31 * h + englishName.hashCode()
        h = 31 * h + demonym.hashCode()
        h = 31 * h + capitalEnglishName.hashCode()
        h = 31 * h + areaKM2.hashCode()
        h = 31 * h + (population?.hashCode() ?: 0)
        h = 31 * h + currencyCode.hashCode()
        h = 31 * h + currencyName.hashCode()
        h = 31 * h + currencySymbol.hashCode()
        h = 31 * h + cctld.hashCode()
        h = 31 * h + flagEmoji.hashCode()
        h = 31 * h + phoneCode.hashCode()
        // Folds name in last, after the same thirteen fields that CountryInfo hashes, which keeps
        // hashCode in step with equals.
        h = 31 * h + name.hashCode()
        return h
    }

    override fun toString(): String {
        return "CPCountry(alpha2=$alpha2, alpha3=$alpha3, englishName=$englishName, demonym=$demonym, capitalEnglishName=${this.capitalEnglishName}, areaKM2=${this.areaKM2}, population=${this.population}, currencyCode=$currencyCode, currencyName=$currencyName, currencySymbol=$currencySymbol, cctld=$cctld, flagEmoji=$flagEmoji, phoneCode=$phoneCode, name=${this.name})"
    }

    public companion object {

        /**
         * Passes each CountryInfo property in order to the matching constructor parameter. A null
         * name becomes the English name: name null with englishName "France" gives name "France".
         */
        public fun fromCountryInfo(countryInfo: CountryInfo, name: String?): CpCountry = CpCountry(
            countryInfo.alpha2,
            countryInfo.alpha3,
            countryInfo.englishName,
            countryInfo.demonym,
            countryInfo.capitalEnglishName,
            countryInfo.areaKM2,
            countryInfo.population,
            countryInfo.currencyCode,
            countryInfo.currencyName,
            countryInfo.currencySymbol,
            countryInfo.cctld,
            countryInfo.flagEmoji,
            countryInfo.phoneCode,
            name ?: countryInfo.englishName
        )
    }
}
