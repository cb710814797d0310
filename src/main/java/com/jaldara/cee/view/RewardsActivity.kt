/*
 * Shows the current card's reward list on a screen with a navigation drawer, and hands region,
 * auth and shake-to-pay setup to helper objects it owns. onCreate marks the drawer entry, starts
 * the helpers, sets up the drawer and action bar, then asks the presenter for rewards.
 * showRewards, a view-contract callback, rebuilds the drawer menu after the drawer's next layout
 * and fills the list from the card's adapter. Scrolling to the end of a full page stores the
 * scroll position in listViewPosition and asks the presenter for more data, so the next showList
 * can restore the position.
 */
package com.jaldara.cee.view

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.AbsListView
import android.widget.AdapterView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import com.jaldara.cee.R
import com.jaldara.cee.base.NavigationDrawerFragment
import com.jaldara.cee.base.authView.AuthView
import com.jaldara.cee.base.authView.AuthViewImpl
import com.jaldara.cee.base.regionView.RegionView
import com.jaldara.cee.base.regionView.RegionViewImpl
import com.jaldara.cee.base.shakeToPayView.ShakeToPayView
import com.jaldara.cee.base.shakeToPayView.ShakeToPayViewImpl
import com.jaldara.cee.contract.RewardsViewContract
import com.jaldara.cee.core.activityCrashlyticsLog
import com.jaldara.cee.core.initActionBar
import com.jaldara.cee.core.setFont
import com.jaldara.cee.core.FontName
import com.jaldara.cee.core.LogEx
import com.jaldara.cee.databinding.ActivityRewardsBinding
import com.jaldara.cee.model.User
import com.jaldara.cee.presenter.RewardsPresenter
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class RewardsActivity : Hilt_RewardsActivity<RewardsViewContract, RewardsPresenter, ActivityRewardsBinding>(ActivityRewardsBinding::inflate), RewardsViewContract, RegionView, AuthView, ShakeToPayView {
	
	/**
	 * Index of the first visible row, saved just before more data is requested; showList uses it
	 * to put the list back where the user was.
	 */
	var listViewPosition = 0
	private val regionViewImpl = RegionViewImpl()
	private val authViewImpl = AuthViewImpl()
	private val shakeToPayViewImpl = ShakeToPayViewImpl()
	
	companion object {
		const val TAG = "RewardsActivity"
	}
	
	override fun onCreate(savedInstanceState: Bundle?) {
		// Marks rewards as the selected drawer entry before the drawer fragment is set up further
		// down.
		NavigationDrawerFragment.currentSelectedItem = NavigationDrawerFragment.DrawerItems.DRAWER_REWARDS_LIST
		super.onCreate(savedInstanceState)
		activityCrashlyticsLog(RewardsActivity::class.java.name)
		initRegion(this)
		initAuth(lifecycle, this)
		initShakeToPay(applicationContext, lifecycle)
		binding.navigationDrawer.getFragment<NavigationDrawerFragment>().setUp(binding.drawerLayout)
		supportActionBar?.initActionBar(R.string.action_rewards)
		prepareView(binding)
		// The fetch comes last, once the binding, helpers and drawer are ready for the result.
		this.presenter.getRewards()
	}
	
	override fun getContentViewContainer(): View {
		return binding.rewardsContentContainer
	}
	
	public override fun onCreateOptionsMenu(menu: Menu): Boolean {
		// Only card-logged users get the refresh item; true is returned either way, so the menu is
		// still shown, just empty.
		if (User.isLoggedWithCard()) {
			menuInflater.inflate(R.menu.menu_rewards, menu)
		}
		return true
	}
	
	public override fun onOptionsItemSelected(item: MenuItem): Boolean {
		if (item.itemId == R.id.refreshButtonMenu) {
			// Refresh goes through getAdapterData, the same call that scroll paging uses, not
			// getRewards.
			this.presenter.getAdapterData()
			return true
		} else {
			return super.onOptionsItemSelected(item)
		}
	}
	
	@Deprecated("")
	override fun onBackPressed() {
		// Stops pending presenter tasks before the activity finishes.
		this.presenter.removeTasks()
		super.onBackPressed()
	}
	
	private fun prepareView(binding: ActivityRewardsBinding) {
		binding.sectionInfo.setFont(FontName.Regular)
		binding.listViewEmptyText.setFont(FontName.Regular)
	}
	
	private fun showList(binding: ActivityRewardsBinding) {
		val adapter = User.getCurrentCard().rewardAdapter
		adapter.setUpdateAt(this)
		// An adapter with zero items shows the empty view in place of the list.
		if (adapter.count <= 0) {
			binding.listView.visibility = View.GONE
			binding.listViewEmpty.visibility = View.VISIBLE
		} else {
			val listView = binding.listView
			listView.adapter = adapter
			// A saved position of 0 selects row 0; a saved position of 5 selects row 6, one row
			// past the saved index.
			listView.setSelection(listViewPosition + if (listViewPosition > 0) 1 else 0)
			listView.onItemClickListener =
				AdapterView.OnItemClickListener { _: AdapterView<*>, _: View?, position: Int, _: Long ->
					this@RewardsActivity.startActivity(
						RewardActivity.showReward(
							listView.context, position
						)
					)
				}
			listView.setOnScrollListener(object : AbsListView.OnScrollListener {
				var currentFirstVisibleItem = 0
				var currentVisibleItemCount = 0
				var currentTotalItemCount = 0
				// Caches the latest scroll values, because onScrollStateChanged does not receive
				// them.
				override fun onScroll(
					view: AbsListView, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int
				) {
					this.currentFirstVisibleItem = firstVisibleItem
					this.currentVisibleItemCount = visibleItemCount
					this.currentTotalItemCount = totalItemCount
				}
				
				override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {
					try {
						// Loads the next page once a full page is shown and the end of the list is reached
						if (currentTotalItemCount >= User.getCurrentCard().rewardAdapter.itemsPerPage && currentFirstVisibleItem + currentVisibleItemCount >= currentTotalItemCount) {
							// With 20 items per page, a total of 20, first visible 15 and 5
							// visible, both checks pass: 20 >= 20 and 15 + 5 >= 20.
							listViewPosition = view.firstVisiblePosition
							presenter.getAdapterData()
						}
					} catch (e: Exception) {
						// Any failure while checking or loading is logged and not rethrown, so
						// scrolling keeps working.
						LogEx.e(TAG, "onScrollStateChanged: " + e.message)
					}
				}
			})
			binding.listView.visibility = View.VISIBLE
			binding.listViewEmpty.visibility = View.GONE
		}
	}
	
	override fun showRewards() {
		binding.navigationDrawer.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
			override fun onLayoutChange(
				v: View,
				left: Int,
				top: Int,
				right: Int,
				bottom: Int,
				oldLeft: Int,
				oldTop: Int,
				oldRight: Int,
				oldBottom: Int
			) {
				// The listener removes itself on its first call, so each showRewards rebuilds the
				// menu once, after the drawer has laid out.
				v.removeOnLayoutChangeListener(this)
				binding.navigationDrawer.getFragment<NavigationDrawerFragment>().createMenu()
			}
		})
		// The list is filled right away and does not wait for the layout callback.
		showList(binding)
	}
	
	override fun getViewActivity(): Activity? {
		return this
	}
	/**
	 * The region, auth and shake-to-pay methods pass straight through to the helper instances
	 * created with the activity.
	 */
	override fun showRegionSelectFragmentIfNotSelected(tag: String) =
		regionViewImpl.showRegionSelectFragmentIfNotSelected(tag)
	
	override fun initRegion(activity: AppCompatActivity) {
		regionViewImpl.initRegion(activity)
	}
	
	override fun onPauseNoSetTime() {
		regionViewImpl.onPauseNoSetTime()
	}
	
	override fun initAuth(lifecycle: Lifecycle, context: Context) {
		authViewImpl.initAuth(lifecycle, context)
	}
	
	override fun initShakeToPay(applicationContext: Context, lifecycle: Lifecycle) {
		shakeToPayViewImpl.initShakeToPay(applicationContext, lifecycle)
	}
}
