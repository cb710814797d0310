/*
 * Shows the user's payment card and flips it between a front fragment and a back fragment in
 * cardImageFrameLayout, using the fragment back stack so that a pop returns to the front. onCreate
 * disables the buttons and asks the presenter for the card, and showCard adds the front fragment
 * once, fills the amount and info texts and re-enables the buttons. Two flags coordinate the flip:
 * the companion's cardBack records which side is shown and is read from static code, while
 * cardAnimateBlocked suppresses flips, refresh and back navigation while it is set. When started
 * with the force-update extra, taps on the card and on the dim area do nothing, and done or back
 * close the activity instead of flipping. Auth, region and shake-to-pay behaviour is delegated to
 * separate impl objects.
 */
package com.jaldara.cee.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle

import com.jaldara.cee.R
import com.jaldara.cee.base.NavigationDrawerFragment
import com.jaldara.cee.base.NavigationDrawerFragment.DrawerItems
import com.jaldara.cee.base.authView.AuthView
import com.jaldara.cee.base.authView.AuthViewImpl
import com.jaldara.cee.base.regionView.RegionView
import com.jaldara.cee.base.regionView.RegionViewImpl
import com.jaldara.cee.base.shakeToPayView.ShakeToPayView
import com.jaldara.cee.base.shakeToPayView.ShakeToPayViewImpl
import com.jaldara.cee.contract.PayActivityViewContract
import com.jaldara.cee.core.activityCrashlyticsLog
import com.jaldara.cee.core.initActionBar
import com.jaldara.cee.core.setFont
import com.jaldara.cee.core.FontName
import com.jaldara.cee.core.HelperActivity
import com.jaldara.cee.core.HttpAsyncTask
import com.jaldara.cee.core.LogEx
import com.jaldara.cee.core.showToast
import com.jaldara.cee.core.VibrateService
import com.jaldara.cee.databinding.ActivityPayBinding
import com.jaldara.cee.model.CardExt
import com.jaldara.cee.model.Pay
import com.jaldara.cee.model.User
import com.jaldara.cee.presenter.PayPresenter

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class PayActivity :
    Hilt_PayActivity<PayActivityViewContract, PayPresenter, ActivityPayBinding>(ActivityPayBinding::inflate),
    PayActivityViewContract, AuthView, RegionView, ShakeToPayView {

    companion object {
        const val TAG = "PayActivity"
        private const val EXTRAS_SHOW_BACK = "showBack"
        private const val IS_FROM_FORCE_UPDATE = "isFromForceUpdate"
        /**
         * Shared by every instance and true while the back side is shown; showBack reads it to
         * skip launching when the back is already visible, and onCreate resets it to false.
         */
        var cardBack = false

        /**
         * Opens the activity with the back of the card showing, and does nothing if cardBack is
         * already true. The drawer selection is set before the start so that the drawer marks pay.
         * The new-task and clear-task flags remove any activities already in the task.
         */
        fun showBack(context: Context, isFromForceUpdate: Boolean = false) {
            if (!cardBack) {
                NavigationDrawerFragment.currentSelectedItem = DrawerItems.DRAWER_PAY
                val intent = Intent(context, PayActivity::class.java)
                intent.putExtra(EXTRAS_SHOW_BACK, true)
                intent.putExtra(IS_FROM_FORCE_UPDATE, isFromForceUpdate)
                // The context may be the application's (shake to pay), which needs a new task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                context.startActivity(intent)
            }
        }
    }

    /**
     * Set by animateCard and by the refresh button, and by changeStateOfButtons(false); only
     * changeStateOfButtons(true) clears it. animateCard, the refresh button and onBackPressed all
     * check it.
     */
    private var cardAnimateBlocked = false

    /**
     * Kept so that showCard adds the front fragment only once; it is cleared in onDestroy.
     */
    private var cardFrontFragment: CardFrontFragment? = null

    private val authViewImpl = AuthViewImpl()
    private val regionViewImpl = RegionViewImpl()
    private val shakeToPayViewImpl = ShakeToPayViewImpl()

    override fun getContentViewContainer(): View = binding.payContentContainer

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so that the drawer, set up below, sees pay as the selected
        // item; onResume sets it again when the user returns.
        NavigationDrawerFragment.currentSelectedItem = DrawerItems.DRAWER_PAY
        super.onCreate(savedInstanceState)
        activityCrashlyticsLog(PayActivity::class.java.name)

        initAuth(lifecycle, this)
        initRegion(this)
        initShakeToPay(applicationContext, lifecycle)

        val drawerFragment =
            binding.navigationDrawer.getFragment<NavigationDrawerFragment>()
        drawerFragment.setUp(binding.drawerLayout)

        supportActionBar?.initActionBar(R.string.action_pay)

        prepareView(binding)

        setListeners(binding)

        // A new instance starts with the front fragment, so a stale true left by a destroyed
        // instance would make showBack do nothing and make back press flip the wrong way.
        cardBack = false

        // Must come before checkIsShowBack: initCard blocks flips and starts loading, and
        // checkIsShowBack afterwards unblocks them with changeStateOfButtons(true).
        initCard()

        checkIsShowBack()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Returns true without adding items, so the options menu is shown but stays empty.
        return true
    }

    override fun onResume() {
        super.onResume()
        NavigationDrawerFragment.currentSelectedItem = DrawerItems.DRAWER_PAY
        presenter.onResume()
    }

    override fun onPauseNoSetTime() {
        regionViewImpl.onPauseNoSetTime()
    }

    override fun onRestart() {
        super.onRestart()
        presenter.onRestart()
    }


    override fun onDestroy() {
        super.onDestroy()
        // popBackStack removes any back fragment still on the stack; an exception it throws during
        // teardown is only logged.
        try {
            cardFrontFragment = null
            supportFragmentManager.popBackStack()
        } catch (e: Exception) {
            LogEx.i(TAG, "onDestroy: fragmentManager un service")
        }
    }

    override fun onBackPressed() {
        // In force-update mode, back from the card's back side finishes the activity instead of
        // flipping, and resets cardBack so that a later showBack is not skipped.
        if (cardBack) {
            val extras = this.intent.extras
            if (extras != null) {
                val isFromForceUpdate = extras.getBoolean(IS_FROM_FORCE_UPDATE, false)
                if (isFromForceUpdate) {
                    cardBack = false
                    finish()
                    return
                }
            }

        }
        // Otherwise back flips an open card to the front. From the front it cancels the pending
        // "card" request and leaves, but it is ignored entirely while cardAnimateBlocked is set.
        if (cardBack) {
            animateCard()
        } else {
            if (!cardAnimateBlocked) {
                HttpAsyncTask.removeTask("card")
                super.onBackPressed()
            }
        }
    }

    override fun showRegionSelectFragmentIfNotSelected(tag: String) =
        regionViewImpl.showRegionSelectFragmentIfNotSelected(tag)

    private fun prepareView(binding: ActivityPayBinding) {
        binding.amountTextView.setFont(FontName.Demi)
        binding.cardInfoTextView.setFont(FontName.Regular)
        binding.payButton.setFont(FontName.DemiBold)
        binding.reloadButton.apply {
            setFont(FontName.DemiBold)
            setOnTouchListener(HelperActivity.buttonBottomFocusListener)
        }
        binding.manageButton.apply {
            setFont(FontName.DemiBold)
            setOnTouchListener(HelperActivity.buttonBottomFocusListener)
        }
    }

    private fun setListeners(binding: ActivityPayBinding) {
        // The pay button flips in every mode; the card, done and dim taps first check the
        // force-update extra.
        binding.payButton.setOnClickListener {
            animateCard()
        }
        binding.cardImageFrameLayout.setOnClickListener {
            val extras = this.intent.extras
            if (extras != null) {
                val isFromForceUpdate = extras.getBoolean(IS_FROM_FORCE_UPDATE, false)
                if (isFromForceUpdate) {
                    return@setOnClickListener
                }
            }
            animateCard()
        }
        binding.refreshButton.setOnClickListener {
            // Blocks further refreshes, flips and back navigation; the flag stays set until
            // changeStateOfButtons(true) runs.
            if (!cardAnimateBlocked) {
                cardAnimateBlocked = true
                CardExt.getCard(this@PayActivity, true)
            }
        }
        binding.reloadButton.setOnClickListener {
            startActivity(Intent(this@PayActivity, PayReloadActivity::class.java))
        }
        binding.manageButton.setOnClickListener {
            ManageDialogFragment().show(supportFragmentManager, "")
        }
        binding.doneButton.setOnClickListener {
            val extras = this.intent.extras
            if (extras != null) {
                val isFromForceUpdate = extras.getBoolean(IS_FROM_FORCE_UPDATE, false)
                if (isFromForceUpdate) {
                    // In force-update mode, done closes the screen rather than flipping back, and
                    // the flag reset lets the next showBack launch again.
                    finish()
                    cardBack = false
                    return@setOnClickListener
                }
            }
            animateCard()
        }
        binding.backgroundDim.setOnClickListener {
            val extras = this.intent.extras
            if (extras != null) {
                val isFromForceUpdate = extras.getBoolean(IS_FROM_FORCE_UPDATE, false)
                if (isFromForceUpdate) {
                    return@setOnClickListener
                }
            }
            animateCard()
        }
    }

    private fun checkIsShowBack() {
        try {
            val extras = this.intent.extras
            extras?.let {
                if (extras.getBoolean(EXTRAS_SHOW_BACK, false)) {
                    // The extra is removed so that a recreated activity, which receives the same
                    // intent, does not vibrate and flip again.
                    intent.removeExtra(EXTRAS_SHOW_BACK)
                    // Vibrates, flips to the back and dims the rest of the screen, then enables
                    // the buttons, which also clears cardAnimateBlocked.
                    VibrateService.run(this@PayActivity, VibrateService.VIBRATE_SUCCEEDED_MS)
                    animateCard()
                    showBackgroundDim()
                    changeStateOfButtons(true)
                }
            }
        } catch (e: Exception) {
            LogEx.e(TAG, "checkExtras: " + e.message)
        }
    }

    /**
     * Flips the card. From the front it replaces the fragment with CardBackFragment using the
     * right-flip animations and pushes the transaction; from the back it pops that transaction,
     * which plays the left-flip pop animations. It does nothing for an inactive card or while
     * flips are blocked. Otherwise it sets cardAnimateBlocked and leaves it set, then toggles
     * cardBack; an exception is logged and leaves cardBack unchanged.
     */
    private fun animateCard() {
        try {
            if (!User.getCurrentCard().isActive) {
                return
            }
            if (cardAnimateBlocked) {
                return
            }
            cardAnimateBlocked = true
            if (cardBack) {
                supportFragmentManager.popBackStack()
            } else {
                supportFragmentManager.beginTransaction()
                    .setCustomAnimations(
                        R.animator.card_flip_right_in, R.animator.card_flip_right_out,
                        R.animator.card_flip_left_in, R.animator.card_flip_left_out
                    )
                    .replace(binding.cardImageFrameLayout.id, CardBackFragment())
                    .addToBackStack(null)
                    .commit()
                // While the barcode is shown, a purchase at the till brings new stars.
                Pay.checkNewTransaction(this)
            }
            cardBack = !cardBack
        } catch (e: Exception) {
            LogEx.e(TAG, "animateCard: " + e.message)
        }
    }

    /**
     * Spins the refresh icon with icon_rotate when start is true and stops it otherwise; failures
     * are logged as warnings.
     */
    fun animateRefreshButton(start: Boolean) {
        try {
            val imageView = binding.refreshButton
            if (start) {
                imageView.startAnimation(
                    AnimationUtils.loadAnimation(
                        this,
                        R.anim.icon_rotate
                    )
                )
            } else {
                imageView.clearAnimation()
            }
        } catch (e: Exception) {
            LogEx.w(TAG, "animateRefreshButton: " + e.message)
        }
    }


    /**
     * true enables the pay, reload, manage and refresh buttons and allows flips; false disables
     * them and blocks flips, back navigation and refresh. The card, done and dim views stay
     * clickable, and their taps are stopped only through animateCard.
     */
    fun changeStateOfButtons(state: Boolean) {
        with(binding) {
            cardAnimateBlocked = !state
            payButton.isEnabled = state
            reloadButton.isEnabled = state
            manageButton.isEnabled = state
            refreshButton.isEnabled = state
        }
    }

    /**
     * Disables the buttons before asking the presenter to load, so nothing flips until showCard
     * re-enables them.
     */
    fun initCard() {
        changeStateOfButtons(false)
        presenter.loadCard()
    }

    /**
     * Looks up whichever fragment the card container currently hosts and asks it to reload its
     * custom view; any exception is logged at debug level.
     */
    fun loadCustomCardView() {
        try {
            val fragment = binding.cardImageFrameLayout.getFragment<CardFrontFragment?>()
            fragment?.loadCustomCardView()
        } catch (e: Exception) {
            LogEx.d(TAG, "loadCustomCardView: " + e.message)
        }
    }

    /**
     * Copies the dim view's background onto the root and hides the action bar so the whole screen
     * is dimmed; hideBackgroundDim restores the content colour and the bar.
     */
    fun showBackgroundDim() {
        binding.backgroundDim.visibility = View.VISIBLE
        binding.root.background = binding.backgroundDim.background
        supportActionBar?.hide()
    }

    fun hideBackgroundDim() {
        binding.backgroundDim.visibility = View.GONE
        binding.root.setBackgroundResource(R.color.content_background_color)
        supportActionBar?.show()
    }

    override fun showExpiredCardToast() {
        showToast(R.string.card_status_INACTIVE_EXPIRED_message, Toast.LENGTH_LONG)
    }

    override fun showCardErrorToast() {
        showToast(R.string.card_error, Toast.LENGTH_SHORT)
    }

    override fun showCard(amount: String, cardInfo: String) {
        // The local copy lets the null check smart-cast. The fragment is added only on the first
        // call, and later calls just update the texts.
        var cardFrontFragment = cardFrontFragment
        if (cardFrontFragment == null) {
            cardFrontFragment = CardFrontFragment()
            supportFragmentManager.beginTransaction()
                .add(binding.cardImageFrameLayout.id, cardFrontFragment).commit()
            this.cardFrontFragment = cardFrontFragment
        }
        binding.amountTextView.text = amount
        binding.cardInfoTextView.text = cardInfo
        changeStateOfButtons(true)
    }

    override fun getViewActivity() = this

    override fun initAuth(lifecycle: Lifecycle, context: Context) =
        authViewImpl.initAuth(lifecycle, context)

    override fun initRegion(activity: AppCompatActivity) = regionViewImpl.initRegion(activity)

    override fun initShakeToPay(applicationContext: Context, lifecycle: Lifecycle) =
        shakeToPayViewImpl.initShakeToPay(applicationContext, lifecycle)

}
