/*
 * Bottom sheet fragment whose height, starting state, dismissability and background are set by
 * constructor flags. onCreateDialog clears the background and dim when transparency is requested.
 * It also registers a show listener, and that listener applies the behaviour settings once the
 * dialog is on screen. onViewCreated gives the root view focus so the back key reaches
 * onBackKeyPressed. That handler closes through the open dismissDialog, which subclasses may
 * override.
 */
package app.sheets

import android.app.Dialog
import android.content.DialogInterface
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.instabug.all.R

open class ConfigurableBottomSheet(private val fullscreen : Boolean = true,
    private val cancellable : Boolean = true,
    private val expanded : Boolean = true,
    private val isTransparent : Boolean = false
) : BottomSheetDialogFragment() {

    private fun onDialogShown(di: DialogInterface) {
        configureBottomSheet(di as BottomSheetDialog)
    }

    /**
     * The back key is consumed only on key-up and then dismisses. Key-down and other keys return
     * false and pass on.
     */
    private fun onBackKeyPressed(v: View?, keyCode: Int, event: KeyEvent) : Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
            dismissDialog()
            return true
        }
        return false
    }

    private fun configureBottomSheet(bottomSheet: BottomSheetDialog) {
        val bottom = bottomSheet.findViewById<View>(R.id.design_bottom_sheet)

        // If the sheet container is missing, none of the flags take effect, including the
        // non-cancellable ones.
        if (bottom == null)
            return

        val sheetBehavior = BottomSheetBehavior.from(bottom)
        if (fullscreen) {
            // Peek height equals the screen height, so even the collapsed state fills the screen.
            sheetBehavior.setPeekHeight(Resources.getSystem().displayMetrics.heightPixels)
            bottom.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        }
        // Half-expanded is chosen only when expanded and fullscreen are both false. For example,
        // fullscreen=true with expanded=false still opens fully expanded.
        sheetBehavior.setState(if (!expanded && !fullscreen) BottomSheetBehavior.STATE_HALF_EXPANDED else BottomSheetBehavior.STATE_EXPANDED)
        // Blocks swipe-to-hide, dragging and outside or back cancellation by the dialog itself.
        if (!cancellable) {
            sheetBehavior.setHideable(false)
            sheetBehavior.setDraggable(false)
            setCancelable(false)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val d = super.onCreateDialog(savedInstanceState)
        if (isTransparent) {
            d.window?.apply {
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            }
        }
        d.setOnShowListener {  this.onDialogShown(it) }
        return d
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.isFocusableInTouchMode = true
        // Focus is needed for the key listener to receive the back key.
        view.requestFocus()
        view.setOnKeyListener { v, keyCode, event -> this.onBackKeyPressed(v, keyCode, event) }
    }

    open fun dismissDialog() {
        dialog?.dismiss()
    }

}
