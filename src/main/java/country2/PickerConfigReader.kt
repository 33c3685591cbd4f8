/*
 * Reads styled view attributes into a PickerConfig, choosing its initial selection rule from an
 * integer mode.
 */
package country2

import android.content.res.TypedArray
import com.hbb20.countrypicker.R
import config.PickerConfig

fun readPickerConfig(array: TypedArray?): PickerConfig = if(array == null) {
    PickerConfig()
} else {
    array.run {
        val initialSpecificCountry = getString(R.styleable.CountryPickerView_cp_initialSpecificCountry)
        // The default 123 splits into "", "1", "2", "3", ""; the blanks fail toIntOrNull and the
        // digits become SIM, network, then locale, while other digits and a minus sign are
        // dropped.
        val autoDetectInt = getInt(R.styleable.CountryPickerView_cp_autoDetectSources, 123)
        // each digit of the value selects one detection source, in order
        val autoDetectList = autoDetectInt.toString()
            .split("")
            .mapNotNull { it.toIntOrNull() }
            .mapNotNull {
                when (it) {
                    1 -> CountryDetector.CountrySource.SimSource
                    2 -> CountryDetector.CountrySource.NetworkSource
                    3 -> CountryDetector.CountrySource.LocaleSource
                    else -> null
                }
            }
        val initialSelectionMode = getInt(R.styleable.CountryPickerView_cp_initialSelectionMode, -1)
        // Mode 2 without a specific country uses an empty string; any other mode, including the
        // unset -1, uses PickerConfig.Default.create().
        val initialSelection = when (initialSelectionMode) {
            0 -> PickerConfig.Selection.Auto
            1 -> PickerConfig.Selection.ByList(autoDetectList)
            2 -> PickerConfig.Selection.Specific(initialSpecificCountry ?: "")
            else -> PickerConfig.Default.create()
        }
        PickerConfig(
            selection = initialSelection
        )
    }
}
