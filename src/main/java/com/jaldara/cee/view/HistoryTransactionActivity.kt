/*
 * Shows one transaction-history entry, chosen by a position passed in the launching intent.
 * createIntent stores that position as an extra. onCreate starts the auth, region and shake-to-pay
 * delegates, reads the position back and asks the presenter for that entry. The presenter answers
 * through setItem, which fills three text views, and can close the screen through finishView.
 */
package com.jaldara.cee.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.jaldara.cee.R
import com.jaldara.cee.base.authView.AuthView
import com.jaldara.cee.base.authView.AuthViewImpl
import com.jaldara.cee.base.regionView.RegionView
import com.jaldara.cee.base.regionView.RegionViewImpl
import com.jaldara.cee.base.shakeToPayView.ShakeToPayView
import com.jaldara.cee.base.shakeToPayView.ShakeToPayViewImpl
import com.jaldara.cee.contract.HistoryTransactionViewContract
import com.jaldara.cee.core.FontName
import com.jaldara.cee.core.activityCrashlyticsLog
import com.jaldara.cee.core.initActionBar
import com.jaldara.cee.core.setFont
import com.jaldara.cee.databinding.ActivityHistoryTransactionBinding
import com.jaldara.cee.presenter.HistoryTransactionPresenter
import dagger.hilt.android.AndroidEntryPoint

/**
 * Auth, region and shake-to-pay behaviour come by delegation, so each activity instance gets its
 * own new Impl objects. The base class receives the binding's inflate function.
 */
@AndroidEntryPoint
class HistoryTransactionActivity :
    Hilt_HistoryTransactionActivity<HistoryTransactionViewContract, HistoryTransactionPresenter, ActivityHistoryTransactionBinding>(
        ActivityHistoryTransactionBinding::inflate
    ),
    HistoryTransactionViewContract,
    AuthView by AuthViewImpl(),
    RegionView by RegionViewImpl(),
    ShakeToPayView by ShakeToPayViewImpl() {

    companion object {

        private const val POSITION = "position"

        /**
         * The position given here is read back in onCreate and passed unchanged to
         * presenter.getItem.
         */
        fun createIntent(context: Context, position: Int): Intent {

            val intent = Intent(context, HistoryTransactionActivity::class.java)

            intent.apply {
                putExtra(POSITION, position)
            }

            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activityCrashlyticsLog(HistoryTransactionActivity::class.java.name)
        initAuth(lifecycle, this@HistoryTransactionActivity)
        initRegion(this@HistoryTransactionActivity)
        initShakeToPay(applicationContext, lifecycle)
        supportActionBar?.let {
            it.initActionBar(R.string.action_history_transaction)
        }

        // Bundle.getInt returns 0 when the key is absent, so this is null only when there are no
        // extras. For example, extras without "position" request item 0.
        val position = intent?.extras?.getInt(POSITION)

        when (position) {
            null -> {
                // finish() does not leave onCreate, so prepareView below still runs.
                finish()
            }
            else -> {
                presenter.getItem(position)
            }
        }
        prepareView(binding)
    }

    override fun getContentViewContainer(): View =
        binding.historyTransactionContentContainer

    private fun prepareView(binding: ActivityHistoryTransactionBinding) {

        // Only these two views get the Regular font; amount keeps the layout's font.
        binding.text.setFont(FontName.Regular)
        binding.info.setFont(FontName.Regular)
    }

    /**
     * The presenter calls this with strings that are already formatted, and they are shown as
     * given.
     */
    override fun setItem(text: String, info: String, amount: String) {
        binding.apply {
            this.text.text = text
            this.info.text = info
            this.amount.text = amount
        }
    }

    override fun finishView() {
        finish()
    }

    override fun getViewActivity(): Activity {
        return this
    }
}
