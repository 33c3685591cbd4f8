/*
 * Builds a DialogConfig from styled view attributes; a null array yields DialogConfig's own
 * defaults, otherwise each unset flag takes the fallback given in its getBoolean call.
 */
package country2

import android.content.res.TypedArray
import com.hbb20.countrypicker.R
import config.DialogConfig

fun readDialogConfig(array: TypedArray?): DialogConfig = if(array == null) {
    DialogConfig()
} else {
    array.run {
        // Unset attributes fall back to search and title shown, with clear-selection and full
        // screen turned off.
        val allowSearch = getBoolean(R.styleable.CountryPickerView_cpDialog_allowSearch, true)
        val allowClearSelection = getBoolean(R.styleable.CountryPickerView_cpDialog_allowClearSelection, false)
        val showTitle = getBoolean(R.styleable.CountryPickerView_cpDialog_showTitle, true)
        val showFullScreen = getBoolean(R.styleable.CountryPickerView_cpDialog_showFullScreen, false)
        DialogConfig(
            allowSearch = allowSearch,
            allowClearSelection = allowClearSelection,
            showTitle = showTitle,
            showFullScreen = showFullScreen
        )
    }
}
