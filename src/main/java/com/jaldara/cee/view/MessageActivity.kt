/*
 * Shows a single push message. onCreate reads a message id from the launching intent, asks the
 * presenter to load it, and requests the unread count. setMessage, part of the view contract,
 * stores the message and adds a message-center fragment to the binding's message container. Region
 * calls are forwarded by hand to a RegionViewImpl field, while shake-to-pay is delegated in the
 * class declaration to ShakeToPayViewImpl. onBackPressed reads the stored message to decide
 * whether back navigation is blocked.
 */
package com.jaldara.cee.view

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.jaldara.cee.base.regionView.RegionView
import com.jaldara.cee.base.regionView.RegionViewImpl
import com.jaldara.cee.base.shakeToPayView.ShakeToPayView
import com.jaldara.cee.base.shakeToPayView.ShakeToPayViewImpl
import com.jaldara.cee.contract.MessageViewContract
import com.jaldara.cee.core.activityCrashlyticsLog
import com.jaldara.cee.core.initActionBar
import com.jaldara.cee.core.LogEx
import com.jaldara.cee.databinding.ActivityMessageBinding
import com.jaldara.cee.model.PushMessage
import com.jaldara.cee.model.User
import com.jaldara.cee.presenter.MessagePresenter
import com.urbanairship.messagecenter.MessageFragment
import dagger.hilt.android.AndroidEntryPoint

/**
 * Message activity.
 *
 */
@AndroidEntryPoint
class MessageActivity : Hilt_MessageActivity<MessageViewContract, MessagePresenter, ActivityMessageBinding>(ActivityMessageBinding::inflate),
    MessageViewContract, RegionView, ShakeToPayView by ShakeToPayViewImpl() {

    /**
     * Stays null until setMessage runs, and while it is null onBackPressed never blocks going
     * back.
     */
    private var message: PushMessage? = null
    private val regionViewImpl = RegionViewImpl()
    override val shouldApplyContentWindowInsets: Boolean = false

    override fun getContentViewContainer(): View = binding.message

    /**
     * On create.
     *
     * @param savedInstanceState Saved instance state.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Logs the class name of the message-center library's MessageActivity, not the name of
        // this class.
        activityCrashlyticsLog(com.urbanairship.messagecenter.MessageActivity::class.java.name)

        initRegion(this)
        initShakeToPay(applicationContext, lifecycle)
        supportActionBar?.initActionBar("")

        // If there are no extras or no id under MESSAGE_ID, nothing is loaded and the container
        // stays empty, but the unread count is still requested.
        intent.extras?.let { extras ->
            extras.getString(MESSAGE_ID)?.let { messageId ->
                presenter.loadMessage(messageId)
            }
        }

        presenter.countUnread()
    }

    /**
     * Avoids going back if user is not logged in after reading unlogged
     * messages.
     */
    @Suppress("DeprecatedCallableAddReplaceWith")
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Avoids going back if user is not logged in after reading unlogged messages
        if (message != null && message?.isForUnlogged() == true && User.isLoggedSaved(this) && !User.isLogged(this, this)) {
            // Back is swallowed only when all of these hold: the message is for unlogged users, a
            // login was saved, and the user is not logged in now.
            return
        }
        @Suppress("DEPRECATION")
        super.onBackPressed()
    }

    /**
     * MessageViewContract implementation.
     *
     * @param message The message.
     */
    override fun setMessage(message: PushMessage) {
        this.message = message

        try {
            // This adds rather than replaces, so each call puts another fragment into the same
            // container.
            supportFragmentManager.beginTransaction()
                    .add(binding.message.id, MessageFragment.newInstance(message.id))
                    .commit()
        } catch (e: Exception) {
            // Any exception from the transaction, such as committing after state is saved, is only
            // logged, and the message stays stored.
            LogEx.e(TAG, "prepareView, item.getId(): " + e.message)
        }
    }

    /**
     * MessageViewContract implementation. Closes activity.
     */
    override fun finishActivity() {
        finish()
    }

    override fun getViewActivity(): Activity {
        return this
    }

    /**
     * These region methods forward to regionViewImpl explicitly instead of using Kotlin
     * delegation.
     */
    override fun initRegion(activity: AppCompatActivity) {
        regionViewImpl.initRegion(activity)
    }

    override fun onPauseNoSetTime() {
        regionViewImpl.onPauseNoSetTime()
    }

    override fun showRegionSelectFragmentIfNotSelected(tag: String): Boolean {
        return regionViewImpl.showRegionSelectFragmentIfNotSelected(tag)
    }

    /**
     * Message activity companion object.
     */
    companion object {

        /**
         * Tag.
         */
        const val TAG = "MessageActivity"

        /**
         * Message id.
         */
        const val MESSAGE_ID = "id"
    }
}
