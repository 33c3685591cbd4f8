/*
 * Stand-in for this project of the hbb20 CountryPickerView, which no registry here serves; only
 * the members the app calls. It shows the selected country's emoji flag and name, and a tap opens
 * the country dialog. Its picker (cpViewHelper) is the app's own countrypicker.CountryPicker,
 * configured from the CountryPickerView attributes.
 */
package com.hbb20

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.hbb20.countrypicker.R
import config.RowConfig
import country.CountryRepository
import country2.readDialogConfig
import country2.readPickerConfig
import country2.readPreferredCountries
import countrypicker.CountryPicker

class CountryPickerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val tvEmojiFlag = TextView(context)

    private val tvCountryInfo = TextView(context)

    val cpViewHelper: CountryPicker

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        val padding = (12 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding, padding, padding)
        tvEmojiFlag.setPadding(0, 0, padding, 0)
        addView(tvEmojiFlag)
        addView(tvCountryInfo)

        val array = context.obtainStyledAttributes(attrs, R.styleable.CountryPickerView, defStyleAttr, 0)
        try {
            cpViewHelper = CountryPicker(
                context,
                CountryRepository.generateDataStore(context),
                readPickerConfig(array),
                readDialogConfig(array),
                readPreferredCountries(array),
                RowConfig(),
                false
            )
        } finally {
            array.recycle()
        }
        cpViewHelper.attach(this, tvCountryInfo, tvEmojiFlag, null)
    }
}
