package com.jaldara.cee.view

import android.app.Activity
import android.os.Bundle
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.AbsListView
import android.widget.AdapterView
import androidx.core.view.doOnLayout
import com.jaldara.cee.R
import com.jaldara.cee.base.NavigationDrawerFragment
import com.jaldara.cee.base.authView.AuthView
import com.jaldara.cee.base.authView.AuthViewImpl
import com.jaldara.cee.base.regionView.RegionView
import com.jaldara.cee.base.regionView.RegionViewImpl
import com.jaldara.cee.base.shakeToPayView.ShakeToPayView
import com.jaldara.cee.base.shakeToPayView.ShakeToPayViewImpl
import com.jaldara.cee.contract.HistoryViewContract
import com.jaldara.cee.core.FontName
import com.jaldara.cee.core.activityCrashlyticsLog
import com.jaldara.cee.core.initActionBar
import com.jaldara.cee.core.setFont
import com.jaldara.cee.databinding.ActivityHistoryBinding
import com.jaldara.cee.model.TransactionAdapter
import com.jaldara.cee.model.User
import com.jaldara.cee.presenter.HistoryPresenter
import com.jaldara.cee.widget.StarsWidgetFragment
import dagger.hilt.android.AndroidEntryPoint

/**
 * The card's transaction history: the stars widget over a paged list with month headers. A row
 * opens its details; reaching the end of a full page loads the next one.
 */
@AndroidEntryPoint
class HistoryActivity : Hilt_HistoryActivity<HistoryViewContract, HistoryPresenter, ActivityHistoryBinding>(ActivityHistoryBinding::inflate),
    HistoryViewContract, AuthView by AuthViewImpl(), RegionView by RegionViewImpl(), ShakeToPayView by ShakeToPayViewImpl() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so the history item is already selected when the drawer is set
        // up.
        NavigationDrawerFragment.currentSelectedItem = NavigationDrawerFragment.DrawerItems.DRAWER_HISTORY
        super.onCreate(savedInstanceState)
        activityCrashlyticsLog(HistoryActivity::class.java.name)
        initRegion(this)
        initAuth(lifecycle, this)
        initShakeToPay(applicationContext, lifecycle)
        binding.navigationDrawer.getFragment<NavigationDrawerFragment>().setUp(binding.drawerLayout)
        supportActionBar?.initActionBar(R.string.action_history)
        binding.sectionTitle.setFont(FontName.DemiBold)
        binding.sectionInfo.setFont(FontName.Regular)
        binding.listViewEmptyText.setFont(FontName.Regular)
        presenter.onCreate()
    }

    override fun getContentViewContainer(): View = binding.historyContentContainer

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        if (User.isLoggedWithCard()) {
            menuInflater.inflate(R.menu.menu_history, menu)
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.refreshButtonMenu) {
            // Paging starts again from the first page.
            TransactionAdapter.getAdapter().clear()
            presenter.getTransactionAdapterData()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    @Deprecated("")
    override fun onBackPressed() {
        presenter.removeTasks()
        super.onBackPressed()
    }

    /**
     * Called after the card was refreshed, so the stars widget shows the new count.
     */
    fun serviceCard() {
        presenter.prepareCard()
    }

    override fun prepareStarsWidget() {
        // The widget's views exist only once its container has been laid out; doOnLayout runs at
        // once if that has already happened.
        binding.starsWidget.doOnLayout {
            binding.starsWidget.getFragment<StarsWidgetFragment>().init(
                StarsWidgetFragment.STARS_HISTORY, StarsWidgetFragment.MODE_STARS_WITH_STATUS, Gravity.CENTER, true
            )
        }
    }

    override fun showList() {
        val adapter = TransactionAdapter.getAdapter()
        adapter.setUpdateAt(this)
        if (adapter.count <= 0) {
            binding.listView.visibility = View.GONE
            binding.listViewEmpty.visibility = View.VISIBLE
            return
        }
        val listView = binding.listView
        if (listView.adapter !== adapter) {
            listView.adapter = adapter
        }
        listView.onItemClickListener = AdapterView.OnItemClickListener { _, _, position, _ ->
            startActivity(HistoryTransactionActivity.createIntent(this, position))
        }
        listView.setOnScrollListener(object : AbsListView.OnScrollListener {
            override fun onScroll(view: AbsListView, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {}

            override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {
                // The next page is asked for once the last row of a full page is in view.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE &&
                    view.count >= adapter.itemsPerPage && view.lastVisiblePosition >= view.count - 1
                ) {
                    presenter.getTransactionAdapterData()
                }
            }
        })
        listView.visibility = View.VISIBLE
        binding.listViewEmpty.visibility = View.GONE
    }

    override fun getViewActivity(): Activity = this
}
