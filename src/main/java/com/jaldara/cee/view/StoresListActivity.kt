/*
 * Shows the list of stores from the shared StoreAdapter.adapter instance, with an empty-state view
 * when that adapter has no rows. onCreate marks the stores drawer entry, sets up the region and
 * shake-to-pay delegates, has the presenter set up the adapter, then sets the action bar title and
 * font. getData loads stores only once region selection allows it, and showList chooses between
 * the list and the empty view from the adapter's row count.
 */
package com.jaldara.cee.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.jaldara.cee.R
import com.jaldara.cee.base.NavigationDrawerFragment
import com.jaldara.cee.base.regionView.RegionView
import com.jaldara.cee.base.regionView.RegionViewImpl
import com.jaldara.cee.base.shakeToPayView.ShakeToPayView
import com.jaldara.cee.base.shakeToPayView.ShakeToPayViewImpl
import com.jaldara.cee.contract.StoresListViewContract
import com.jaldara.cee.core.activityCrashlyticsLog
import com.jaldara.cee.core.initActionBar
import com.jaldara.cee.core.setFont
import com.jaldara.cee.core.FontName
import com.jaldara.cee.databinding.ActivityStoresListBinding
import com.jaldara.cee.model.StoreAdapter
import com.jaldara.cee.presenter.StoresListPresenter
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class StoresListActivity : Hilt_StoresListActivity<StoresListViewContract, StoresListPresenter, ActivityStoresListBinding>({ layoutInflater -> ActivityStoresListBinding.inflate(layoutInflater) }), StoresListViewContract, RegionView by RegionViewImpl(), ShakeToPayView by ShakeToPayViewImpl() {
  override fun onCreate(savedInstanceState: Bundle?) {
    // The selected drawer item is a shared static, so it is assigned here, before the base
    // onCreate runs.
    NavigationDrawerFragment.currentSelectedItem = NavigationDrawerFragment.DrawerItems.DRAWER_STORES
    super.onCreate(savedInstanceState)
    activityCrashlyticsLog(StoresListActivity::class.java.name)
    initRegion(this)
    initShakeToPay(applicationContext, lifecycle)
    presenter.initStoreAdapter()
    supportActionBar?.initActionBar(R.string.action_stores_list)
    prepareView(binding)
  }

  override fun getContentViewContainer(): View {
    return binding.storesListContentContainer
  }

  private fun prepareView(binding: ActivityStoresListBinding) {
    binding.listViewEmptyText.setFont(FontName.Regular)
  }

  override fun getData() {
    // Stores are requested only when this call returns true; on false the method returns and no
    // load starts.
    if (!showRegionSelectFragmentIfNotSelected(RegionSelectFragment.TAG_STORES_LIST))
      return
    // The adapter is one static instance, and it receives this activity as its view.
    StoreAdapter.adapter.getData(this)
  }

  override fun showList() {
    // With zero rows the list is hidden, the empty view is shown, and no click listener is
    // attached.
    if (StoreAdapter.adapter.count > 0) {
      binding.listView.adapter = StoreAdapter.adapter
      // The listener is set again on every call that finds rows, replacing the earlier one.
      binding.listView.setOnItemClickListener { _, _, position, _ ->
        val intent = Intent(this, StoreActivity::class.java)
        // Only the clicked row's position is passed, as the POSITION extra, not the store
        // itself.
        intent.putExtra(StoreActivity.POSITION, position)
        startActivity(intent)
      }
      binding.listView.visibility = View.VISIBLE
      binding.listViewEmpty.visibility = View.GONE
    } else {
      binding.listView.visibility = View.GONE
      binding.listViewEmpty.visibility = View.VISIBLE
    }
  }

  override fun getViewActivity(): Activity {
    return this
  }

  override fun showNavigationDrawer() {
    val navigationDrawerFragment = binding.navigationDrawer.getFragment<NavigationDrawerFragment>()
    navigationDrawerFragment.setUp(binding.drawerLayout)
  }

}
