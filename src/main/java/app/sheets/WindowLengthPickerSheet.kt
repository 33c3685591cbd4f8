/*
 * Builds and immediately shows a bottom sheet of window-length choices. Each option view is
 * labelled from the NftWindowLength at the same position. Tapping one passes that value to
 * onWindowLengthSelected and dismisses the sheet. Because the sheet is shown inside init, the
 * caller sets the callback after construction; it is looked up only at tap time.
 */
package app.sheets

import android.content.Context
import android.view.View
import android.widget.TextView

import com.google.android.material.bottomsheet.BottomSheetDialog

import app.ui.ViewInflater

import tv.subs.android.R
import tv.subs.android.model.NftWindowLength

class WindowLengthPickerSheet(context: Context) {

    var onWindowLengthSelected: ((NftWindowLength) -> Unit)? = null

    private fun onOptionClicked(index: Int, sheet: BottomSheetDialog, view: View?) {
        // Indexing values() relies on textOptions having the same order as the enum's
        // declarations. A mismatch reports the wrong length.
        onWindowLengthSelected?.invoke(NftWindowLength.values()[index])
        sheet.dismiss()
    }

    init {
        val sheet = BottomSheetDialog(context)
        val sheetView = ViewInflater.inflate(context, R.layout.bottom_sheet_window_length_picker, null)

        // R.id.fiveMinutes, R.id.fifteenMinutes, R.id.oneHour and R.id.oneDay, in the order of NftWindowLength.values()
        val textOptions = listOf(
            sheetView.findViewById<TextView>(R.id.fiveMinutes),
            sheetView.findViewById<TextView>(R.id.fifteenMinutes),
            sheetView.findViewById<TextView>(R.id.oneHour),
            sheetView.findViewById<TextView>(R.id.oneDay),
        )

        for ((index, view) in textOptions.withIndex()) {
            // The label text comes from the enum value, formatted with the given context.
            view.text = NftWindowLength.values()[index].toWindowLengthString(context)
            view.setOnClickListener { v: View? -> this.onOptionClicked(index, sheet, v) }
        }


        sheet.setContentView(sheetView)
        sheet.show()
    }
}
