/*
 * Renders the drawer's menu list and moves the user to another screen when a row is picked. The
 * selection is kept in the companion's currentSelectedItem, which is shared by every instance and
 * by any Activity calling navigateToItem. It is saved and restored as an integer position when the
 * fragment is recreated. onCreateView builds the rows with their badges and checks the current
 * row. setUp must receive the host DrawerLayout before row clicks navigate or the toggle reacts.
 * navigateToItem picks the target Activity from the login state, starts it and finishes the
 * caller.
 */
package com.jaldara.cee.base

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.core.view.ViewCompat
import androidx.core.view.updatePadding
import androidx.drawerlayout.widget.DrawerLayout
import com.jaldara.cee.R
import com.jaldara.cee.core.LogEx
import com.jaldara.cee.core.actionBarSize
import com.jaldara.cee.core.overridePendingTransitionCompat
import com.jaldara.cee.core.systemBarInsets
import com.jaldara.cee.databinding.FragmentNavigationDrawerBinding
import com.jaldara.cee.model.DrawerMenuAdapter
import com.jaldara.cee.model.MessageAdapter
import com.jaldara.cee.model.User
import com.jaldara.cee.view.HistoryActivity
import com.jaldara.cee.view.HomeActivity
import com.jaldara.cee.view.MessagesActivity
import com.jaldara.cee.view.PayActivity
import com.jaldara.cee.view.RewardsActivity
import com.jaldara.cee.view.RewardsCupActivity
import com.jaldara.cee.view.SettingsActivity
import com.jaldara.cee.view.SlideActivity
import com.jaldara.cee.view.StoresActivity

class NavigationDrawerFragment :
    BaseFragment<MVPViewContract, MVPPresenter<MVPViewContract>, FragmentNavigationDrawerBinding>(
        { ->
            object : MVPPresenter<MVPViewContract>() {}
        },
        FragmentNavigationDrawerBinding::inflate
    ),
    MVPViewContract {

    private var mDrawerLayout: DrawerLayout? = null
    private var mDrawerToggle: ActionBarDrawerToggle? = null

    companion object {

        private const val STATE_SELECTED_POSITION = "selected_navigation_drawer_position"

        /**
         * Null means nothing is selected: getCurrentSelectedPosition then returns -1 and both
         * intent builders fall through to their else branch.
         */
        var currentSelectedItem: DrawerItems? = null

        fun Activity.navigateToItem(
            item: DrawerItems,
            clearTask: Boolean = false
        ) {
            currentSelectedItem = item

            // Logged-in users can reach every mapped screen. Logged-out users reach only stores,
            // messages and settings; any other choice goes to SlideActivity.
            val intent: Intent = if (User.isLogged()) {
                getIntentLogged(this)
            } else {
                getIntentNoLogged(this)
            }

            if (clearTask) {
                //Eliminamos el stack de actividades anteriores
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            }

            startActivity(intent)
            // Because the caller is finished, drawer navigation replaces the current screen
            // instead of stacking on top of it.
            overridePendingTransitionCompat(R.anim.activity, R.anim.activity)
            finish()
        }

        /**
         * Reads the shared selection rather than a parameter, so navigateToItem sets
         * currentSelectedItem before calling it; DRAWER_HOME or null falls to else and opens
         * HomeActivity.
         */
        private fun getIntentLogged(activity: Activity): Intent = when (currentSelectedItem) {
            DrawerItems.DRAWER_PAY -> ( Intent(activity, PayActivity::class.java))
            DrawerItems.DRAWER_HISTORY -> ( Intent(activity, HistoryActivity::class.java))
            DrawerItems.DRAWER_STORES -> ( Intent(activity, StoresActivity::class.java))
            DrawerItems.DRAWER_REWARDS -> (Intent(activity, RewardsCupActivity::class.java))
            DrawerItems.DRAWER_REWARDS_LIST -> (Intent(activity, RewardsActivity::class.java))
            DrawerItems.DRAWER_MESSAGES -> ( Intent(activity, MessagesActivity::class.java))
            DrawerItems.DRAWER_SETTINGS -> ( Intent(activity, SettingsActivity::class.java))
            else -> ( Intent(activity, HomeActivity::class.java))
        }

        private fun getIntentNoLogged(activity: Activity): Intent = when (currentSelectedItem) {
            DrawerItems.DRAWER_STORES -> (Intent(activity, StoresActivity::class.java))
            DrawerItems.DRAWER_MESSAGES -> (Intent(activity, MessagesActivity::class.java))
            DrawerItems.DRAWER_SETTINGS -> (Intent(activity, SettingsActivity::class.java))
            else -> ( Intent(activity, SlideActivity::class.java).apply {
                putExtra("position", getCurrentSelectedPosition())
            })
        }

        fun getCurrentSelectedPosition(): Int {
            return currentSelectedItem?.position ?: -1
        }

        fun setCurrentSelectedPosition(position: Int) {
            // Reverse lookup by position; a value with no matching entry, such as -1 or 7, leaves
            // the selection null.
            currentSelectedItem = DrawerItems.entries.find { it.position == position}
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            // Restores the position saved in onSaveInstanceState; a saved -1 finds no entry and
            // restores null.
            setCurrentSelectedPosition(savedInstanceState.getInt(STATE_SELECTED_POSITION))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)

        applyDrawerLayoutInsets()

        setHasOptionsMenu(true)

        createMenu()

        // Runs after createMenu so the list already has its adapter when the current row is
        // checked.
        binding.listView.apply {
            setItemChecked(getCurrentSelectedPosition(), true)
            // Row indices match DrawerItems positions, so the clicked index becomes the selection;
            // navigation happens only once setUp has supplied the drawer layout.
            setOnItemClickListener { _, _, position, _ ->
                setCurrentSelectedPosition(position)
                binding.listView.setItemChecked(position, true)
                mDrawerLayout?.let {
                    it.closeDrawers()
                    currentSelectedItem?.let { item ->
                        activity?.navigateToItem(item)
                    }
                }
            }
        }
        return view
    }

    private fun applyDrawerLayoutInsets() {
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, insets ->
            val systemBars = insets.systemBarInsets
            val actionBarSize = requireContext().actionBarSize
            // Worked example: with a 24 px status bar and a 56 px action bar, the top margin
            // becomes -32 and the top padding 56, so the rows start 24 px down, just below the
            // status bar.
            val topMarginDifference = systemBars.top - actionBarSize
            view.layoutParams = (view.layoutParams as MarginLayoutParams).apply {
                topMargin = topMarginDifference
                bottomMargin = systemBars.bottom
            }
            view.updatePadding(
                top = actionBarSize
            )
            // Returns the insets without consuming them, so child views still receive them.
            insets
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Writes -1 when nothing is selected.
        outState.putInt(
            STATE_SELECTED_POSITION,
            getCurrentSelectedPosition()
        )
        super.onSaveInstanceState(outState)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Passes configuration changes on so the toggle updates to the new configuration.
        mDrawerToggle?.onConfigurationChanged(newConfig)
    }

    @Deprecated("Deprecated in Java")
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // True when the toggle handled the tap on the app bar's home button, which opens or closes
        // the drawer.
        if (mDrawerToggle != null && mDrawerToggle!!.onOptionsItemSelected(item)) {
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    fun setUp(drawerLayout: DrawerLayout) {
        mDrawerLayout = drawerLayout

        mDrawerToggle = object : ActionBarDrawerToggle(
            activity,
            mDrawerLayout,
            R.string.navigation_drawer_open,
            R.string.navigation_drawer_close
        ) {
            override fun onDrawerClosed(drawerView: View) {
                super.onDrawerClosed(drawerView)
                // isAdded skips the menu rebuild when the fragment is no longer attached to its
                // activity.
                if (isAdded) activity?.invalidateOptionsMenu()
            }

            override fun onDrawerOpened(drawerView: View) {
                super.onDrawerOpened(drawerView)
                if (isAdded) activity?.invalidateOptionsMenu()
            }
        }

        // syncState is posted so it runs after the drawer layout has restored its open or closed
        // state.
        mDrawerLayout?.let { drawerLayout ->
            drawerLayout.post { ->
                mDrawerToggle?.syncState()
            }
            drawerLayout.addDrawerListener(mDrawerToggle!!)
        }
    }

    // Rows come from the menu_drawer string array in order, so its indices must line up with the
    // DrawerItems positions for badges and clicks to match.
    fun createMenu() {
        val menuList = binding.listView
        val menuAdapter = DrawerMenuAdapter(activity)
        val menuItemList =
            resources.getStringArray(R.array.menu_drawer)

        // Iter of the list of menu items
        menuItemList.forEachIndexed { position, title ->
            val selected = (position == getCurrentSelectedPosition())

            // Pay shows the card balance and rewards shows the rewards count, both only when
            // logged in with a card; messages shows the unread count. Any exception gives that row
            // no badge rather than stopping the menu build.
            val menuBadge = try {
                when (position) {
                    DrawerItems.DRAWER_PAY.position -> {
                        if (User.isLoggedWithCard()) User.getCurrentCard()
                            .getAmountWithCurrency(activity)
                        else null //Is not logged
                    }

                    DrawerItems.DRAWER_REWARDS.position -> {
                        if (User.isLoggedWithCard()) User.getCurrentCard().getRewardsCount()
                            .toString()
                        else null //Is not logged
                    }

                    DrawerItems.DRAWER_MESSAGES.position -> {
                        MessageAdapter.getUnreaded().toString()
                    }

                    else -> null
                }

            } catch (_: Exception) {
                null
            }

            menuAdapter.addItem(selected, title, menuBadge)
        }

        // The adapter is assigned only after every row has been added.
        menuList.adapter = menuAdapter
    }

    // Depends on createMenu having set a DrawerMenuAdapter; any exception, such as when no adapter
    // is set yet, is logged and then ignored.
    fun updateUnreadMessagesCounter() {
        try {
            (binding.listView.adapter as DrawerMenuAdapter).updateUnreadMessagesCounter()
        } catch (ex: Exception) {
            LogEx.e(this::class.simpleName, ex.message)
        }
    }

    // Each position is a row index in the menu, used both to look up clicks and saved state and to
    // choose badges.
    enum class DrawerItems ( val position: Int ) {
        DRAWER_HOME(0),
        DRAWER_PAY(1),
        DRAWER_HISTORY(2),
        DRAWER_STORES(3),
        DRAWER_REWARDS(4),
        /**
         * Position 40 is outside the menu's row indices, so a row click never selects it; it opens
         * the rewards list, while DRAWER_REWARDS opens the rewards cup.
         */
        DRAWER_REWARDS_LIST(40),
        DRAWER_MESSAGES(5),
        DRAWER_SETTINGS(6)
    }
}
