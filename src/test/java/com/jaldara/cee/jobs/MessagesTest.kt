/*
 * Exercises the Message Center inbox as a member, as a guest and from a push intent, plus a
 * message row that points at a reward. startApp fills the inbox from the app's start.
 * memberMessages then signs in, opens Messages through drawer row 5 and keeps the
 * ActivityController, so a test can replay a pause and resume. Rows are read by asking the list
 * adapter for fresh views, so the assertions see what the adapter would draw rather than views on
 * screen.
 */
package com.jaldara.cee.jobs

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import backend.Backend
import com.jaldara.cee.AppTest
import com.jaldara.cee.R
import com.jaldara.cee.model.PushMessage
import com.jaldara.cee.model.User
import com.jaldara.cee.view.MainActivity
import com.jaldara.cee.view.MessageActivity
import com.jaldara.cee.view.MessagesActivity
import com.jaldara.cee.view.RewardActivity
import com.jaldara.cee.view.RewardsActivity
import com.urbanairship.messagecenter.MessageCenter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** Jobs 25-26: the Message Center inbox (member, guest, unread badge, push open) and a message. */
class MessagesTest : AppTest() {
    private fun AppCompatActivity.drawer(): ListView =
        supportFragmentManager.findFragmentById(R.id.navigation_drawer)!!.requireView().findViewById(R.id.listView)

    /**
     * Reads drawer row 5, the item memberMessages opens as Messages, and parses its counter text
     * as the unread count; toInt needs that text to be a plain integer.
     */
    private fun AppCompatActivity.unreadBadge(): Int =
        drawer().let { it.adapter.getView(5, null, it).findViewById<TextView>(R.id.drawer_item_counter).text.toString().toInt() }

    private fun messageList(messages: MessagesActivity): ListView =
        messages.supportFragmentManager.findFragmentById(R.id.messagesWidget)!!.requireView().findViewById(R.id.listView)

    private fun titles(list: ListView) = (0 until list.adapter.count).map {
        list.adapter.getView(it, null, list).findViewById<TextView>(R.id.title).text.toString()
    }

    /**
     * Taps the itemLayout of a view the adapter builds for the row, not a view already on screen.
     */
    private fun open(list: ListView, row: Int) = list.adapter.getView(row, null, list).findViewById<View>(R.id.itemLayout).tap()

    /**
     * Collects the text of every TextView under view, depth first, so a screen can be searched for
     * a string without knowing its ids.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** From the app's start: the welcome reply fetches the inbox. */
    private fun startApp() {
        launch(MainActivity::class.java)
        // Waits on the Airship inbox itself, since the messages arrive asynchronously after the
        // start.
        waitUntil("inbox") { MessageCenter.shared().inbox.messages.isNotEmpty() }
    }

    /** Signs in and opens Messages from the drawer, the screen's controller kept for its restart. */
    private fun memberMessages(): ActivityController<MessagesActivity> {
        startApp()
        val home = signIn()
        waitUntil("home card") { User.getCurrentCard().rewardAdapter.updateAt != null }
        home.drawerTo(5)
        var intent: Intent? = null
        waitUntil("start of Messages") {
            generateSequence { nextStarted() }.firstOrNull { it.component?.className == MessagesActivity::class.java.name }?.also { intent = it } != null
        }
        // Built from the captured intent; setup runs the screen through create, start and resume.
        val screen = Robolectric.buildActivity(MessagesActivity::class.java, intent).setup()
        waitUntil("messages") { messageList(screen.get()).visibility == View.VISIBLE }
        return screen
    }

    @Test
    fun memberInboxListsOwnMessagesAndReadingOneLowersTheBadge() {
        val screen = memberMessages()
        val messages = screen.get()
        val list = messageList(messages)

        // Tagged "" or "home", for no card or this card; not the guest's, not the expired one.
        assertEquals(listOf("Double stars weekend", "Your free drink", "New autumn menu", "Thank you, Anna"), titles(list))
        // Unread rows are taken from each message's raw JSON flag, and their count must equal the
        // drawer badge.
        val unread = (0 until list.adapter.count).filter { (list.adapter.getItem(it) as PushMessage).message.rawMessageJson.getBoolean("unread") }
        assertEquals(unread.size, messages.unreadBadge())

        // The reward message is passed over here, because opening it leads to the reward screen
        // rather than MessageActivity.
        val row = unread.first { (list.adapter.getItem(it) as PushMessage).id != "msg-reward" }
        open(list, row)
        val message = follow(MessageActivity::class.java)
        assertTrue(texts(message.window.decorView).contains((list.adapter.getItem(row) as PushMessage).title))
        message.finish()
        screen.pause().stop().restart().start().resume()
        assertEquals(unread.size - 1, messages.unreadBadge())
        // The unread icon marks the rows still unread alone.
        assertEquals(unread - row, (0 until list.adapter.count).filter {
            list.adapter.getView(it, null, list).findViewById<View>(R.id.icon).visibility == View.VISIBLE
        })

        // Refreshing lists each message once.
        shadowOf(messages).clickMenuItem(R.id.refreshButtonMenu)
        // The count stays at the four titles listed above, so a refresh does not list a message
        // twice.
        assertEquals(4, list.adapter.count)
    }

    @Test
    fun guestSeesOnlyGuestMessages() {
        startApp()
        val messages = launch(MessagesActivity::class.java)
        val list = messageList(messages)
        waitUntil("messages") { list.visibility == View.VISIBLE }
        assertEquals(listOf("Join the programme"), titles(list))
    }

    @Test
    fun pushOpenShowsTheMessage() {
        startApp()
        // Uri.fromParts yields the data message:msg-guest, so the message id travels as the
        // scheme-specific part of the push-open intent.
        val push = Intent("com.urbanairship.VIEW_RICH_PUSH_MESSAGE", Uri.fromParts("message", "msg-guest", null), app, MessagesActivity::class.java)
        launch(MessagesActivity::class.java, push)
        val message = follow(MessageActivity::class.java)
        assertTrue(texts(message.window.decorView).any { it.contains("Sign up and get a welcome drink.") })
    }

    @Test
    fun rewardMessageOpensTheRewardByItsCode() {
        val list = messageList(memberMessages().get())
        open(list, titles(list).indexOf("Your free drink"))
        val reward = follow(RewardActivity::class.java)
        // The message leads to the reward with this code, which the reward screen shows.
        assertEquals("Code: 900100000001", reward.findViewById<TextView>(R.id.codeTextView).text.toString())
    }

    @Test
    fun rewardMessageOfARewardNoLongerListedReloadsAndClosesWhenItIsGone() {
        val messages = memberMessages().get()
        // Used at the till; the rewards list is refreshed, the message stays in the inbox.
        assertTrue(Backend.redeemReward("900100000001"))
        val rewards = launch(RewardsActivity::class.java)
        shadowOf(rewards).clickMenuItem(R.id.refreshButtonMenu)
        // The card's reward count drops to one once the reloaded list no longer holds the redeemed
        // reward.
        waitUntil("rewards reloaded") { User.getCurrentCard().rewardAdapter.count == 1 }

        val list = messageList(messages)
        open(list, titles(list).indexOf("Your free drink"))
        val reward = follow(RewardActivity::class.java)
        // The reward screen finishes by itself when its reload no longer finds the code.
        waitUntil("reward screen closed") { reward.isFinishing }
    }
}
