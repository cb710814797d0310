/*
 * Home screen activity: on creation it marks home as the drawer's selected item, starts the auth,
 * region and shake-to-pay delegates, sets up the navigation drawer, asks the presenter to start
 * OneTrust if needed, then sets up the widgets and the pay button. The presenter calls back
 * through the view contract to show card errors, the consent banner and a loading indicator that
 * hides itself after five seconds. The card is refreshed quietly on each resume and on demand from
 * the refresh menu item.
 */
package com.jaldara.cee.view

import android.app.Activity
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.core.view.doOnLayout
import com.jaldara.cee.R
import com.jaldara.cee.base.NavigationDrawerFragment
import com.jaldara.cee.base.NavigationDrawerFragment.DrawerItems
import com.jaldara.cee.base.authView.AuthView
import com.jaldara.cee.base.authView.AuthViewImpl
import com.jaldara.cee.base.regionView.RegionView
import com.jaldara.cee.base.regionView.RegionViewImpl
import com.jaldara.cee.base.shakeToPayView.ShakeToPayView
import com.jaldara.cee.base.shakeToPayView.ShakeToPayViewImpl
import com.jaldara.cee.contract.HomeViewContract
import com.jaldara.cee.core.activityCrashlyticsLog
import com.jaldara.cee.core.initActionBar
import com.jaldara.cee.core.showToast
import com.jaldara.cee.databinding.ActivityHomeBinding
import com.jaldara.cee.model.MessageAdapter
import com.jaldara.cee.model.PushMessage
import com.jaldara.cee.onetrust.OneTrustManager
import com.jaldara.cee.presenter.HomePresenter
import com.jaldara.cee.widget.CurrentStatusWidgetFragment
import com.jaldara.cee.widget.LoyaltyProgramWidgetFragment
import com.jaldara.cee.widget.MessagesWidgetFragment
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * This should represent the home screen of the app.
 */
@AndroidEntryPoint
class HomeActivity :
    Hilt_HomeActivity<HomeViewContract, HomePresenter, ActivityHomeBinding>(
        ActivityHomeBinding::inflate,
    ),
    HomeViewContract,
    AuthView by AuthViewImpl(),
    RegionView by RegionViewImpl(),
    ShakeToPayView by ShakeToPayViewImpl() {
    /**
     * Holds the pending auto-hide coroutine so that a later call to showLoadingIndicator can
     * cancel it before it fires.
     */
    private var hideIndicatorJob: Job? = null

    companion object {
        const val TAG = "HomeActivity"
    }

    override fun getContentViewContainer(): View {
        return binding.homeContentContainer
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set here before super.onCreate and again in onResume, so the drawer shows home as
        // selected both on first creation and when the user comes back from another screen.
        NavigationDrawerFragment.currentSelectedItem = DrawerItems.DRAWER_HOME

        super.onCreate(savedInstanceState)
        activityCrashlyticsLog(HomeActivity::class.java.name)

        initAuth(lifecycle, this)

        // Populate NavigationDrawer
        binding.navigationDrawer.getFragment<NavigationDrawerFragment>()
            .setUp(binding.drawerLayout)

        // Region
        initRegion(this)

        // Shake to pay.
        initShakeToPay(applicationContext, lifecycle)

        // Init OneTrust if necessary.
        presenter.initOneTrustIfNecessary()

        supportActionBar?.initActionBar(R.string.action_home)
        prepareView(binding)

        DiscontinuationActivity.checkIfShowDiscontinuationActivity(this)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_history, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId

        when (id) {
            R.id.refreshButtonMenu -> {
                // Passes true here but false from onResume. Returning true marks the item as
                // handled, so the superclass is not consulted.
                presenter.refreshCard(true)
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }


    override fun onResume() {
        super.onResume()
        NavigationDrawerFragment.currentSelectedItem = DrawerItems.DRAWER_HOME

        presenter.refreshCard(false)
    }

    private fun prepareView(binding: ActivityHomeBinding) {
        updateWidgets()

        binding.payImageButton.setOnClickListener {
            with(NavigationDrawerFragment) { navigateToItem(DrawerItems.DRAWER_PAY) }
        }
    }

    // Update widgets.
    override fun updateWidgets() {
        binding.apply {
            // doOnLayout defers each fragment's init until its container has been laid out, or
            // runs it at once if layout is already done.
            starsWidget.doOnLayout {
                starsWidget.getFragment<LoyaltyProgramWidgetFragment>().init()
            }

            tierWidget.doOnLayout {
                tierWidget.getFragment<CurrentStatusWidgetFragment>().init()
            }

            messagesWidget.doOnLayout {
                messagesWidget.getFragment<MessagesWidgetFragment>().
                initMessageAdapter(MessageAdapter.FROM_HOME, PushMessage.TAG_GROUP_HOME)
            }
        }
    }

    override fun showCardError() {
        showToast(R.string.card_error, Toast.LENGTH_SHORT)
    }

    override fun showOneTrustBannerIfNecessary(oneTrustManager: OneTrustManager) {
        oneTrustManager.showBannerIfNecessary(this) {
        }
    }

    // Loading indicator functions.
    override fun showLoadingIndicator(isVisible: Boolean) {
        binding.loadingIndicator.apply {
            visibility = if (isVisible) View.VISIBLE else View.GONE
            // Any earlier timer is cancelled on every call, whether showing or hiding. For
            // example, if the indicator is shown at 0s and again at 4s, the first timer would
            // otherwise hide it at 5s, only one second into the second showing.
            hideIndicatorJob?.cancel()
        }

        if (!isVisible) {
            return
        }

        // Hide the indicator automatically after a timeout.
        hideIndicatorJob = MainScope().launch {
            delay(5000L)
            if (isActive) {
                binding.loadingIndicator.visibility = View.GONE
                // Cleared once the timer has finished, so a later cancel call has nothing to act
                // on.
                hideIndicatorJob = null
            }
        }
    }

    /**
     * Exposes this activity to contract users that need an Activity reference.
     */
    override fun getViewActivity(): Activity {
        return this
    }

    /**
     * Declares the checked exception for Java callers; the call itself is forwarded unchanged to
     * the presenter.
     */
    @Throws(Exception::class)
    fun serviceCard() {
        presenter.serviceCard()
    }
}
