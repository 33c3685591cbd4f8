/*
 * Holds one country's codes, names, capital, area, population, currency, domain, flag and dialling
 * code as an immutable value. Its hand-written equals, hashCode and toString cover all thirteen
 * constructor properties, so two instances match only when every field matches.
 * CpCountry.fromCountryInfo copies each of these fields into a CpCountry.
 */
package app.country

/**
 * areaKM2 is kept as text because some entries are fractional, such as "0.44".
 */
public data class CountryInfo(
    public val alpha2: String,
    public val alpha3: String,
    public val englishName: String,
    public val demonym: String,
    public val capitalEnglishName: String,
    public val areaKM2: String,
    public val population: Long?,
    public val currencyCode: String,
    public val currencyName: String,
    public val currencySymbol: String,
    public val cctld: String,
    public val flagEmoji: String,
    public val phoneCode: Short
) {
    /**
     * Compares all thirteen properties; a non-CountryInfo argument or the first mismatching field
     * returns false.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true

        if (other !is CountryInfo ||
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
            this.phoneCode != other.phoneCode
        ) return false

        return true
    }

    /**
     * Folds the same thirteen properties into h in declaration order, multiplying by 31 and then
     * adding each one. Objects that are equal under equals therefore always get equal hashes, so a
     * field added to or removed from one method's list must be changed in the other too.
     */
    override fun hashCode(): Int {
        var h = 0
        h = 31 * h + alpha2.hashCode()
        h = 31 * h + alpha3.hashCode()
        h = 31 * h + englishName.hashCode()
        h = 31 * h + demonym.hashCode()
        h = 31 * h + capitalEnglishName.hashCode()
        h = 31 * h + areaKM2.hashCode()
        // A null population contributes 0, the same as a population whose Long hash is 0.
        h = 31 * h + (population?.hashCode() ?: 0)
        h = 31 * h + currencyCode.hashCode()
        h = 31 * h + currencyName.hashCode()
        h = 31 * h + currencySymbol.hashCode()
        h = 31 * h + cctld.hashCode()
        h = 31 * h + flagEmoji.hashCode()
        h = 31 * h + phoneCode.hashCode()
        return h
    }

    /**
     * Lists every property as name=value in declaration order; a null population prints as null.
     */
    override fun toString(): String {
        return "CountryInfo(" +
                "alpha2=$alpha2, " +
                "alpha3=$alpha3, " +
                "englishName=$englishName, " +
                "demonym=$demonym, " +
                "capitalEnglishName=${this.capitalEnglishName}, " +
                "areaKM2=${this.areaKM2}, " +
                "population=${this.population}, " +
                "currencyCode=$currencyCode, " +
                "currencyName=$currencyName, " +
                "currencySymbol=$currencySymbol, " +
                "cctld=$cctld, " +
                "flagEmoji=$flagEmoji, " +
                "phoneCode=$phoneCode)"
    }
}
