package app.ui

import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * A WebViewClient that calls [onPageLoaded] each time a page has finished loading.
 */
class PageLoadWebViewClient(private val onPageLoaded: () -> Unit) : WebViewClient() {

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        onPageLoaded()
    }
}
