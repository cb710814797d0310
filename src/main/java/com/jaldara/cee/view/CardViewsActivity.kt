/*
 * Lists the user's card views and passes a tapped item to the presenter. onCreate sets up the
 * auth, region and shake-to-pay delegates against this activity's lifecycle, then the action bar
 * and the list. Finally it puts a new CardViewAdapter in the shared static slot and calls getData.
 * showList later picks between the list and its empty placeholder from that adapter's count.
 */
package com.jaldara.cee.view

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import com.jaldara.cee.R
import com.jaldara.cee.base.authView.AuthView
import com.jaldara.cee.base.authView.AuthViewImpl
import com.jaldara.cee.base.regionView.RegionView
import com.jaldara.cee.base.regionView.RegionViewImpl
import com.jaldara.cee.base.shakeToPayView.ShakeToPayView
import com.jaldara.cee.base.shakeToPayView.ShakeToPayViewImpl
import com.jaldara.cee.contract.CardViewsViewContract
import com.jaldara.cee.core.FontName
import com.jaldara.cee.core.LogEx
import com.jaldara.cee.core.activityCrashlyticsLog
import com.jaldara.cee.core.initActionBar
import com.jaldara.cee.core.setFont
import com.jaldara.cee.databinding.ActivityCardViewsBinding
import com.jaldara.cee.model.CardViewAdapter
import com.jaldara.cee.presenter.CardViewsPresenter
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class CardViewsActivity : Hilt_CardViewsActivity<
        CardViewsViewContract,
        CardViewsPresenter,
        ActivityCardViewsBinding>(
    ActivityCardViewsBinding::inflate
), CardViewsViewContract,
    AuthView by AuthViewImpl(),
    RegionView by RegionViewImpl(),
    ShakeToPayView by ShakeToPayViewImpl() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activityCrashlyticsLog(CardViewsActivity::class.java.name)
        initAuth(lifecycle, this@CardViewsActivity)
        initRegion(this@CardViewsActivity)
        initShakeToPay(applicationContext, lifecycle)

        supportActionBar?.initActionBar(R.string.action_card_views)
        prepareView(binding)

        // Assigned before getData is called; showList and the click handler read this shared slot
        // rather than a field of the activity.
        CardViewAdapter.adapter = CardViewAdapter(this@CardViewsActivity)
        CardViewAdapter.getData(this@CardViewsActivity)
    }

    @Deprecated("")
    override fun onBackPressed() {
        // Presenter tasks are removed before the default back handling runs.
        presenter.removeTasks()
        super.onBackPressed()
    }

    private fun prepareView(binding: ActivityCardViewsBinding) {
        binding.listViewEmptyText.setFont(FontName.Regular)

        binding.listView.setOnItemClickListener { parent, view: View?, position, id: Long ->
            try {
                // A null item is skipped. Any exception from the lookup or from setCardData is
                // logged under TAG instead of crashing the click.
                CardViewAdapter.adapter.getItem(position)?.also {
                    presenter.setCardData(cardView = it)
                }
            } catch (e: Exception) {
                LogEx.e(
                    TAG,
                    "onItemClick: ${e.message}"
                )
            }
        }
    }

    override fun getViewActivity(): Activity = this

    fun showList() {
        // With three items the adapter is attached and the list shown. With zero the list is
        // hidden, the empty view is shown and the adapter is not attached.
        if (CardViewAdapter.adapter.getCount() > 0) {
            binding.listView.apply {
                adapter = CardViewAdapter.adapter
                visibility = View.VISIBLE
            }
            binding.listViewEmpty.visibility = View.GONE
        } else {
            binding.listView.visibility = View.GONE
            binding.listViewEmpty.visibility = View.VISIBLE
        }
    }

    companion object {
        const val TAG = "CardViewsActivity"
    }
}
