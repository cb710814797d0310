/*
 * Loads a settings page into a WebView by POSTing an empty body to the API base URL, followed by
 * the given path and a region code. A WebViewClient is installed first. It hides the view's
 * progress bar when a page finishes, passes mailto links to the view, and sends every other
 * navigation to an external ACTION_VIEW activity instead of loading it in place.
 */
package com.jaldara.cee.presenter

import android.content.Intent
import android.net.Uri
import android.webkit.HttpAuthHandler
import android.webkit.WebView
import android.webkit.WebViewClient
import com.jaldara.cee.base.MVPPresenter
import com.jaldara.cee.contract.SettingsWebViewViewContract
import com.jaldara.cee.core.HttpClientEx
import com.jaldara.cee.core.LogEx
import com.jaldara.cee.model.User

class SettingsWebViewPresenter: MVPPresenter<SettingsWebViewViewContract>(){
    fun loadPage(url: String, webView: WebView) {
        view?.showProgressBar()
        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                this@SettingsWebViewPresenter.view?.hideProgressBar()
            }

            @Deprecated("")
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                if (url.startsWith("mailto:")) {
                    this@SettingsWebViewPresenter.view?.startMailToActivity(url)
                    // Returning true after the reload keeps the WebView on its current page while
                    // the view handles the mailto link.
                    view.reload()
                    return true
                }

                view.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                return true
            }

            override fun onReceivedHttpAuthRequest(
                view: WebView,
                handler: HttpAuthHandler,
                host: String,
                realm: String
            ) {

            }
        }

        // Only "cs" and "pl" pages exist; every other region falls back to English
        val region = User.getRegion().takeIf { it == "cs" || it == "pl" } ?: "en"

        // The region code is appended directly to the path, so for region "de" the fallback gives
        // base + url + "en".
        val pageUrl = HttpClientEx.getApiUrl(view?.getViewActivity()) + url + region

        LogEx.i("SettingWebView Http", url)

        webView.postUrl(pageUrl, ByteArray(0))
    }
}
