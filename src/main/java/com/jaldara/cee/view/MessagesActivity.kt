package com.jaldara.cee.view

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.jaldara.cee.R
import com.jaldara.cee.base.NavigationDrawerFragment
import com.jaldara.cee.base.regionView.RegionView
import com.jaldara.cee.base.regionView.RegionViewImpl
import com.jaldara.cee.base.shakeToPayView.ShakeToPayView
import com.jaldara.cee.base.shakeToPayView.ShakeToPayViewImpl
import com.jaldara.cee.contract.MessagesViewContract
import com.jaldara.cee.core.activityCrashlyticsLog
import com.jaldara.cee.core.initActionBar
import com.jaldara.cee.databinding.ActivityMessagesBinding
import com.jaldara.cee.model.MessageAdapter
import com.jaldara.cee.model.PushMessage
import com.jaldara.cee.model.User
import com.jaldara.cee.presenter.MessagesPresenter
import com.jaldara.cee.widget.MessagesWidgetFragment
import dagger.hilt.android.AndroidEntryPoint

/**
 * Messages activity.
 *
  */
@AndroidEntryPoint
class MessagesActivity : Hilt_MessagesActivity<MessagesViewContract, MessagesPresenter, ActivityMessagesBinding>(ActivityMessagesBinding::inflate), MessagesViewContract, RegionView, ShakeToPayView by ShakeToPayViewImpl() {

    private val regionViewImpl = RegionViewImpl()

    override fun getContentViewContainer(): View = binding.messagesWidget

    /**
     * Inflates menu.
     *
     * @param menu Menu.
     * @return If menu should be displayed.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.menu_messages, menu)
        return true
    }

    /**
     * Overrides options item selected.
     *
     * @param item Selected item.
     * @return If the event has been consumed ot it should continue.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        val id = item.itemId

        //noinspection SimplifiableIfStatement
        return if (id == R.id.refreshButtonMenu) {
            MessageAdapter.getAdapter().refresh()
            true
        } else super.onOptionsItemSelected(item)
    }

    /**
     * On create.
     *
     * @param savedInstanceState Saved instance state.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        NavigationDrawerFragment.currentSelectedItem = NavigationDrawerFragment.DrawerItems.DRAWER_MESSAGES
        super.onCreate(savedInstanceState)

        activityCrashlyticsLog(MessagesActivity::class.java.name)

        initShakeToPay(applicationContext, lifecycle)
        (binding.navigationDrawer.getFragment<NavigationDrawerFragment>()).setUp(binding.drawerLayout)
        initRegion(this)

        supportActionBar?.initActionBar(R.string.action_messages)

        binding.messagesWidget.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                v.removeOnLayoutChangeListener(this)
                prepareMessagesWidget()
            }
        })
    }

    /**
     * On resume.
     */
    override fun onResume() {
        super.onResume()
        presenter.onResume()
    }

    override fun onRestart() {
        super.onRestart()
        (binding.navigationDrawer.getFragment<NavigationDrawerFragment>()).updateUnreadMessagesCounter()
    }

    /**
     * Prepares the messages widget.
     */
    private fun prepareMessagesWidget() {
        presenter.onReceive(intent)

        (binding.messagesWidget.getFragment<MessagesWidgetFragment>()).initMessageAdapter(MessageAdapter.FROM_MESSAGES, if (User.isLogged()) PushMessage.TAG_GROUP_MESSAGES else PushMessage.TAG_GROUP_UNLOGGED)
    }

    override fun getViewActivity(): AppCompatActivity {
        return this
    }

    override fun initRegion(activity: AppCompatActivity) {
        regionViewImpl.initRegion(activity)
    }

    override fun onPauseNoSetTime() {
        regionViewImpl.onPauseNoSetTime()
    }

    override fun showRegionSelectFragmentIfNotSelected(tag: String): Boolean {
        return regionViewImpl.showRegionSelectFragmentIfNotSelected(tag)
    }
}
