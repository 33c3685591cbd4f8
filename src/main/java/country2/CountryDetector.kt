/*
 * Finds the device's country from the SIM, the current network or the configured locale, returning
 * the first non-empty result from a caller-ordered list of sources; each getter reads system state
 * afresh on every call.
 */
package country2

import android.content.Context
import android.os.Build
import android.telephony.TelephonyManager

class CountryDetector(private val context: Context) {
    /**
     * Sources are tried in list order and the first non-empty result wins, so later sources are not
     * queried. An empty list returns null.
     */
    fun detectCountry(sources: List<CountrySource>): String? {
        sources.forEach {
            // The when is exhaustive over the sealed class, so adding a source object forces a new
            // branch here.
            val country = when (it) {
                CountrySource.SimSource -> getSimCountry()
                CountrySource.NetworkSource -> getNetworkCountry()
                CountrySource.LocaleSource -> getLocaleCountry()
            }
            if (!country.isNullOrEmpty()) {
                return country
            }
        }
        return null
    }

    @Suppress("DEPRECATION")
    fun getLocaleCountry(): String? {
        return context.resources.configuration.run {
            // From API level 24 the configuration holds a locale list and its first entry is used;
            // earlier versions only expose the single deprecated locale field.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                locales[0].country
            } else {
                locale.country
            }
        }
    }

    fun getNetworkCountry(): String? {
        val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        return telephonyManager.networkCountryIso
    }

    fun getSimCountry(): String? {
        val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        return telephonyManager.simCountryIso
    }

    sealed class CountrySource(name: String) {
        object SimSource : CountrySource("Sim")
        object NetworkSource : CountrySource("Network")
        object LocaleSource : CountrySource("Locale")
    }
}
