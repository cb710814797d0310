/*
 * Shows a web page whose title and address arrive as intent extras, and hands the loading to the
 * presenter along with the WebView. Region handling and shake-to-pay are delegated to two helper
 * objects held as fields, and the RegionView and ShakeToPayView methods simply forward to them.
 * onCreate sets up both helpers before asking whether a region must still be chosen. The page
 * loads only when that check returns true.
 */
package com.jaldara.cee.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.MailTo
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import com.jaldara.cee.base.regionView.RegionView
import com.jaldara.cee.base.regionView.RegionViewImpl
import com.jaldara.cee.base.shakeToPayView.ShakeToPayView
import com.jaldara.cee.base.shakeToPayView.ShakeToPayViewImpl
import com.jaldara.cee.contract.SettingsWebViewViewContract
import com.jaldara.cee.core.activityCrashlyticsLog
import com.jaldara.cee.core.initActionBar
import com.jaldara.cee.core.HttpClientEx
import com.jaldara.cee.databinding.ActivitySettingsWebviewBinding
import com.jaldara.cee.presenter.SettingsWebViewPresenter
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SettingsWebViewActivity : Hilt_SettingsWebViewActivity<SettingsWebViewViewContract, SettingsWebViewPresenter,
        ActivitySettingsWebviewBinding>(ActivitySettingsWebviewBinding::inflate), SettingsWebViewViewContract,
        RegionView, ShakeToPayView {

    /**
     * Every RegionView call is forwarded to this one instance, and initRegion in onCreate hands it
     * this activity before showRegionSelectFragmentIfNotSelected is asked.
     */
    private val regionViewImpl = RegionViewImpl()
    /**
     * Receives the application context and this activity's lifecycle in onCreate, not the activity
     * itself.
     */
    private val shakeToPayViewImpl = ShakeToPayViewImpl()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activityCrashlyticsLog(SettingsWebViewActivity::class.java.name)

        initRegion(this)
        initShakeToPay(applicationContext, lifecycle)

        supportActionBar?.apply {
            // A missing extras bundle or title becomes an empty string, so the bar shows no title
            // rather than failing.
            initActionBar(intent.extras?.getString(ACTION_TITLE).orEmpty())
        }

        // When this returns false, this call neither changes the JavaScript setting nor loads the
        // page.
        if (showRegionSelectFragmentIfNotSelected(RegionSelectFragment.TAG_SETTINGS_WEBVIEW)) {
            binding.webView.settings.javaScriptEnabled = false

            loadPage()
        }
    }

    override fun showProgressBar() {
        binding.progressBar.visibility = View.VISIBLE
    }

    override fun hideProgressBar() {
        binding.progressBar.visibility = View.GONE
    }

    override fun startMailToActivity(url: String) {
        // The mailto URL is split into recipient, subject, cc and body, and each becomes an extra
        // on a plain-text send intent; to and cc are each passed as a one-element array holding
        // the parsed string.
        val mailTo = MailTo.parse(url)
        val sendIntent = Intent(Intent.ACTION_SEND)
        sendIntent.type = "text/plain"
        sendIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf(mailTo.to))
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, mailTo.subject)
        sendIntent.putExtra(Intent.EXTRA_CC, arrayOf(mailTo.cc))
        sendIntent.putExtra(Intent.EXTRA_TEXT, mailTo.body)
        startActivity(sendIntent)
    }

    override fun getViewActivity(): Activity = this

    /**
     * Method for loading the web page, using the url passed in the intent extras
     */
    fun loadPage() {
        // With no extras or no URL extra, nothing is loaded and the WebView stays empty.
        intent.extras?.apply {
            getString(ACTION_URL)?.apply {
                presenter.loadPage(this, binding.webView)
            }
        }
    }

    companion object {
        const val ACTION_TITLE = "actionTitle"
        const val ACTION_URL = "actionUrl"

        /**
         * Returns null when HttpClientEx reports no connection, so callers must check the result
         * before starting it.
         */
        fun getSettingsWebViewIntent(context: Context, title: String, url: String): Intent? {
            return Intent(context, SettingsWebViewActivity::class.java).apply {
                putExtra(ACTION_TITLE, title)
                putExtra(ACTION_URL, url)
            }.takeIf { HttpClientEx.isConnected(context) }
        }
    }

    override fun initRegion(activity: AppCompatActivity) = regionViewImpl.initRegion(activity)

    override fun initShakeToPay(applicationContext: Context, lifecycle: Lifecycle) =
            shakeToPayViewImpl.initShakeToPay(applicationContext, lifecycle)

    override fun onPauseNoSetTime() = regionViewImpl.onPauseNoSetTime()

    override fun showRegionSelectFragmentIfNotSelected(tag: String): Boolean =
            regionViewImpl.showRegionSelectFragmentIfNotSelected(tag)
}
