/*
 * Lets the user scan a QR code with the camera and returns the decoded text to the caller. A
 * caller builds the launch intent with createIntent, whose optional extras set the toolbar title,
 * the information panel text and an inverted-scan flag that onCreate turns into a scanner setting.
 * onResume asks for the camera permission each time and only then sets up and resumes the scanner,
 * while onPause pauses it. The first non-null barcode result ends the activity with RESULT_OK and
 * the text under RESULT_STRING.
 */
package tv.subs.android.ui.qrcode

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import app.ui.requestPermission
import app.ui.setBoldSubstring
import app.ui.setVisibleOrGone
import com.google.zxing.BarcodeFormat
import com.google.zxing.ResultPoint
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeResult
import com.journeyapps.barcodescanner.DefaultDecoderFactory
import io.reactivex.disposables.Disposable
import kotlinx.android.synthetic.main.activity_qr_code_scan.*
import tv.subs.android.R

class QRCodeScanActivity : AppCompatActivity(), BarcodeCallback {

    /**
     * Holds the subscription from the permission request made in onResume, so onDestroy can
     * dispose it.
     */
    private var disposable : Disposable? = null

    override fun barcodeResult(result: BarcodeResult?) {
        // A null result is ignored and scanning goes on; a non-null one ends the activity, so only
        // one code is ever returned per launch.
        if (result != null) {
            val intent = Intent()
            intent.putExtra(RESULT_STRING, result.text)
            setResult(RESULT_OK, intent)
            finish()
        }
    }

    override fun possibleResultPoints(barcodes: MutableList<ResultPoint>?) {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_qr_code_scan)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Each key is present only when createIntent got a value other than -1, so a missing key
        // leaves the layout's own text in place.
        intent.extras?.let { bundle ->
            if (bundle.containsKey(CUSTOM_TITLE)) {
                toolbar.title = getString(bundle.getInt(CUSTOM_TITLE))
            }
            if (bundle.containsKey(CUSTOM_INFORMATION_TITLE)) {
                informationTitle.text = getString(bundle.getInt(CUSTOM_INFORMATION_TITLE))
            }
            if (bundle.containsKey(CUSTOM_INFORMATION_DESCRIPTION)) {
                val description = bundle.getInt(CUSTOM_INFORMATION_DESCRIPTION)
                // The highlight is read only together with a description, so a highlight passed
                // without a description has no effect.
                if (bundle.containsKey(CUSTOM_INFORMATION_DESCRIPTION_HIGHLIGHT)) {
                    informationDescription.setBoldSubstring(description, bundle.getInt(
                            CUSTOM_INFORMATION_DESCRIPTION_HIGHLIGHT))
                } else {
                    informationDescription.text = getString(description)
                }
            }
            // This writes onto the activity's own intent, which onResume later hands to
            // initializeFromIntent, so it must run before the scanner is set up.
            if (bundle.getBoolean(IS_INVERTED, false)) {
                intent.putExtra("SCAN_TYPE", 1)
            }
            // The panel shows only when a title or a description was given; for example, a launch
            // with just a custom toolbar title hides it.
            information.setVisibleOrGone(bundle.containsKey(CUSTOM_INFORMATION_TITLE)
                    || bundle.containsKey(CUSTOM_INFORMATION_DESCRIPTION))
        }
        // Hides the scanner view's status text overlay.
        barcodeScannerView.statusView.visibility = View.GONE
    }


    override fun onDestroy() {
        super.onDestroy()
        disposable?.dispose()
    }


    override fun onPause() {
        super.onPause()
        // Stops the camera while the activity is not in front; onResume starts it again once the
        // permission is granted.
        barcodeScannerView.pause()
    }

    override fun onResume() {
        super.onResume()
        // The first callback limits decoding to QR codes, applies the intent's settings, registers
        // this activity for continuous results and resumes the camera; the second finishes without
        // calling setResult, so the caller gets RESULT_CANCELED.
        disposable = requestPermission(Manifest.permission.CAMERA,{
            barcodeScannerView.apply {
                decoderFactory = DefaultDecoderFactory(listOf(BarcodeFormat.QR_CODE))
                initializeFromIntent(intent)
                decodeContinuous(this@QRCodeScanActivity)
                resume()
            }
        },{
            finish()
        })
    }

    /**
     * Makes the toolbar's up arrow behave like the back button; returning true marks the event
     * handled.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    companion object {
        /**
         * Public so the caller can read the scanned text from the result intent.
         */
        const val RESULT_STRING = "result string"
        private const val IS_INVERTED = "is inverted"
        private const val CUSTOM_TITLE = "custom title"
        private const val CUSTOM_INFORMATION_TITLE = "custom information title"
        private const val CUSTOM_INFORMATION_DESCRIPTION = "custom information description"
        private const val CUSTOM_INFORMATION_DESCRIPTION_HIGHLIGHT = "custom information description highlight"
        /**
         * -1 stands for "not given", so only real resource ids are stored; for example,
         * createIntent(context, customTitle = R.string.x) yields just CUSTOM_TITLE plus
         * IS_INVERTED set to false, since IS_INVERTED is always written.
         */
        fun createIntent(context: Context, @StringRes customTitle: Int = -1,
                         @StringRes customInformationTitle: Int = -1,
                         @StringRes customInformationDescription: Int = -1,
                         @StringRes customHighlightedInformationDescription: Int = -1,
                         isInverted: Boolean = false) : Intent {
            val intent = Intent(context, QRCodeScanActivity::class.java)
            if (customTitle != -1) {
                intent.putExtra(CUSTOM_TITLE, customTitle)
            }
            if (customInformationTitle != -1) {
                intent.putExtra(CUSTOM_INFORMATION_TITLE, customInformationTitle)
            }
            if (customInformationDescription != -1) {
                intent.putExtra(CUSTOM_INFORMATION_DESCRIPTION, customInformationDescription)
            }
            if (customHighlightedInformationDescription != -1) {
                intent.putExtra(CUSTOM_INFORMATION_DESCRIPTION_HIGHLIGHT, customHighlightedInformationDescription)
            }
            intent.putExtra(IS_INVERTED, isInverted)
            return intent
        }
    }

}
