/*
 * Shows the Stripe Connect legal terms in a WebView inside a bottom sheet and lets the user accept
 * them. The sheet shows a progress indicator and hides it when PageLoadWebViewClient reports the
 * page has loaded. Pressing Accept runs the caller's listener and then closes the sheet.
 */
package app.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ProgressBar
import app.sheets.ConfigurableBottomSheet
import app.ui.PageLoadWebViewClient
import app.ui.setVisibleOrGone
import com.google.android.material.button.MaterialButton
import tv.subs.android.R

/**
 * The listener defaults to a no-op, so a sheet built without one simply closes on accept.
 */
class StripeLegalSheet(
    private val acceptListener: () -> Unit = {}
) : ConfigurableBottomSheet(cancellable = false) {
    companion object

    // The listener runs before dismiss, while the sheet is still attached.
    private fun onAcceptClicked(view: View) {
        acceptListener.invoke()
        dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.bottom_sheet_stripe_legal, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<MaterialButton>(R.id.btnAccept).setOnClickListener { onAcceptClicked(it) }

        // JavaScript, DOM storage, wide viewport with overview mode, and zoom controls are enabled
        // so the hosted page renders and can be zoomed on small screens.
        val legalTermsView = view.findViewById<WebView>(R.id.webView).apply {
            val webSettings = this.settings
            webSettings.javaScriptEnabled = true
            webSettings.domStorageEnabled = true
            webSettings.loadWithOverviewMode = true
            webSettings.useWideViewPort = true
            webSettings.builtInZoomControls = true
        }
        // The indicator is made visible before the load starts, so it covers the whole page fetch.
        view.findViewById<View>(R.id.loadingProgress).setVisibleOrGone(true)
        // Hide the progress indicator once the page has loaded, if the view still exists
        legalTermsView.webViewClient = PageLoadWebViewClient {
            this@StripeLegalSheet.view?.findViewById<ProgressBar>(R.id.loadingProgress)
                ?.setVisibleOrGone(false)
        }
        legalTermsView.loadUrl("https://stripe.com/connect-account/legal/full")
    }
}
