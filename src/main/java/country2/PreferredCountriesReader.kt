/*
 * Reads the preferred country codes attribute into a PreferredCountriesConfig; an unset attribute
 * passes null, and a null array uses the config's defaults.
 */
package country2

import android.content.res.TypedArray
import com.hbb20.countrypicker.R
import config.PreferredCountriesConfig

fun readPreferredCountries(array: TypedArray?): PreferredCountriesConfig = if(array == null) {
    PreferredCountriesConfig()
} else {
    array.run {
        val preferredCountryCodes = getString(R.styleable.CountryPickerView_cpList_preferredCountryCodes)
        PreferredCountriesConfig(preferenceString = preferredCountryCodes)
    }
}
