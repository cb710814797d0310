/*
 * Covers purchase detection while the pay screen shows, the transaction history, its paging and a
 * transaction's details. Backend.recordPurchase creates purchases on the server, and
 * HttpAsyncTask.isTask tells whether a named request is still running. openHistory is the shared
 * entry point: it waits for translations, signs in and picks History from the drawer. rows renders
 * each list row, and scrollToEnd brings the last row into view and reports an idle scroll, which
 * is what makes the list ask for the next page. The expected numbers follow the seeded member
 * card: 45 stars and five transactions.
 */
package com.jaldara.cee.jobs

import android.view.View
import android.widget.AbsListView
import android.widget.ListView
import backend.Backend
import com.jaldara.cee.AppTest
import com.jaldara.cee.R
import com.jaldara.cee.base.NavigationDrawerFragment.DrawerItems
import com.jaldara.cee.core.HttpAsyncTask
import com.jaldara.cee.model.TransactionAdapter
import com.jaldara.cee.model.TranslationAdapter
import com.jaldara.cee.model.User
import com.jaldara.cee.view.HistoryActivity
import com.jaldara.cee.view.HistoryTransactionActivity
import com.jaldara.cee.view.MainActivity
import com.jaldara.cee.view.RewardActivity
import com.jaldara.cee.widget.RewardsCupFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** Jobs 14-16: the new-transaction check, the transaction history and a transaction's details. */
class TransactionJobsTest : AppTest() {

    /** Starts the app (which brings the translations), signs in and opens History from the drawer. */
    private fun openHistory(): HistoryActivity {
        launch(MainActivity::class.java)
        waitUntil("translations") { TranslationAdapter.getValue("rewards", "REWARD_WELCOME.title").isNotEmpty() }
        val home = signIn()
        home.findViewById<View>(R.id.navigation_drawer).findViewById<ListView>(R.id.listView)
            .performItemClick(null, DrawerItems.DRAWER_HISTORY.position, 0)
        val history = follow(HistoryActivity::class.java)
        waitUntil("the history list") { history.findViewById<ListView>(R.id.listView).adapter != null }
        return history
    }

    /** The rows as the list draws them. */
    private fun rows(history: HistoryActivity): List<View> {
        val list = history.findViewById<ListView>(R.id.listView)
        return (0 until list.adapter.count).map { list.adapter.getView(it, null, list) }
    }

    private fun scrollToEnd(list: ListView) {
        // Jumps to the last row, then waits until the list really shows it before reporting the
        // scroll.
        list.setSelection(list.count - 1)
        waitUntil("the last row in view") { list.lastVisiblePosition == list.count - 1 }
        // The idle scroll state is passed to the list's own listener by hand; the paging reacts to
        // this event.
        shadowOf(list).onScrollListener.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE)
    }

    @Test
    fun purchaseWhileTheBarcodeShowsBringsStarsAndANewReward() {
        launch(MainActivity::class.java)
        val pay = openPay(signIn())
        waitUntil("translations") { TranslationAdapter.getValue("rewards", "NEW.titleDetails").isNotEmpty() }
        // A card request still running would bring the purchase's stars before the check does.
        waitUntil("the card requests") { !HttpAsyncTask.isTask("card") && !HttpAsyncTask.isTask("card/ext") }

        Backend.recordPurchase(MEMBER_CARD, 12.0, 40) // 45 + 40 stars: a reward, and 5 stars left
        // The tap starts the is-new-transaction check, which reports the 40 stars recorded above
        // and leads to the reward screen.
        pay.findViewById<View>(R.id.payButton).tap()
        val reward = follow(RewardActivity::class.java)
        assertEquals("Your new reward", reward.text(R.id.titleTextView))
        assertEquals(40, RewardsCupFragment.getNewStars())
        // The balance drops by the 12.00 paid: 81.50 before, 69.50 after.
        waitUntil("the refreshed card") { pay.text(R.id.amountTextView) == "69.50 PLN" }
        assertEquals(5, User.getCurrentCard().starsCount)
        assertEquals(3, User.getCurrentCard().rewardsCount)
    }

    @Test
    fun fewNewStarsBringNoRewardAndEndTheCheck() {
        val pay = openPay(signIn())
        // With an amount of 0 only a star transaction is recorded, with no payment; 3 stars stay
        // below the reward threshold.
        Backend.recordPurchase(MEMBER_CARD, 0.0, 3)
        pay.findViewById<View>(R.id.payButton).tap()
        // The check is already running right after the tap.
        assertTrue(HttpAsyncTask.isTask("is-new-transaction"))
        waitUntil("the new stars") { RewardsCupFragment.getNewStars() == 3 }
        waitUntil("the refreshed card") { !HttpAsyncTask.isTask("card") }
        // 45 seeded plus 3 new makes 48; no reward is taken off.
        assertEquals(48, User.getCurrentCard().starsCount)
        // The server reports each purchase's stars only once, so the check stops after this
        // answer.
        assertFalse(HttpAsyncTask.isTask("is-new-transaction"))
        assertTrue(generateSequence { nextStarted() }.none { it.component?.className == RewardActivity::class.java.name })
    }

    @Test
    fun historyListsTheTransactionsByMonth() {
        val history = openHistory()
        val stars = history.findViewById<View>(R.id.starsWidget)
        waitUntil("the stars widget") { stars.text(R.id.starsCountTextView) == "45" }
        assertEquals(app.getString(R.string.stars_widget_green, 12), stars.text(R.id.statusTextView))

        val rows = rows(history)
        // Rows come newest first, as the server sends them.
        assertEquals(listOf("Payment", "Stars collected", "Card reload", "Bonus stars", "Welcome drink"), rows.map { it.text(R.id.title) })
        assertEquals(listOf("-18.50 PLN", "4 stars", "100.00 PLN", "10 stars", "Reward"), rows.map { it.text(R.id.text) })
        // The newest row and the row 40 days back start a month; the second row is of the same day.
        assertTrue(rows[0].text(R.id.monthName).isNotBlank())
        // A row that continues its month has no month header at all, not an empty one.
        assertNull(rows[1].findViewById(R.id.monthName))
        assertTrue(rows[4].text(R.id.monthName).isNotBlank())
    }

    @Test
    fun historyPagesUntilAnEmptyPage() {
        // Each call records two transactions, a payment and a star issuance, so 15 calls add 30.
        repeat(15) { Backend.recordPurchase(MEMBER_CARD, 0.5, 1) } // 30 more transactions: 35
        val history = openHistory()
        val list = history.findViewById<ListView>(R.id.listView)
        // The first page holds the server's default of 30 transactions.
        assertEquals(30, list.count)

        scrollToEnd(list)
        // The second page brings the remaining 5.
        waitUntil("the second page") { list.count == 35 }
        scrollToEnd(list)
        // The third page starts past the 35th transaction and comes back empty, which marks the
        // last page.
        waitUntil("the empty third page") { TransactionAdapter.getAdapter().isLastPage }
        // Once the last page is reached, scrolling to the end sends no further request.
        scrollToEnd(list)
        assertFalse(HttpAsyncTask.isTask("card/transactions"))
        assertEquals(35, list.count)

        // Refreshing reloads the first page only and clears the last-page flag.
        shadowOf(history).clickMenuItem(R.id.refreshButtonMenu)
        waitUntil("the first page again") { !HttpAsyncTask.isTask("card/transactions") }
        assertEquals(30, list.count)
        assertFalse(TransactionAdapter.getAdapter().isLastPage)
    }

    @Test
    fun historyRowOpensTheTransactionDetails() {
        val history = openHistory()
        // Index 2 is the card reload row, one of the rows that open details.
        val row = rows(history)[2]
        history.findViewById<ListView>(R.id.listView).performItemClick(row, 2, 0)
        val details = follow(HistoryTransactionActivity::class.java)
        assertEquals("Card reload", details.text(R.id.text))
        assertEquals("100.00 PLN", details.text(R.id.amount))
        // The details repeat the row's info line exactly.
        assertEquals(row.text(R.id.info), details.text(R.id.info))
    }

    @Test
    fun onlyPaymentsAndReloadsHaveDetails() {
        val history = openHistory()
        val adapter = TransactionAdapter.getAdapter()
        // Only the Payment and Card reload rows are enabled, and only they show the arrow.
        assertEquals(listOf(true, false, true, false, false), (0 until adapter.count).map { adapter.isEnabled(it) })
        assertEquals(listOf(View.VISIBLE, View.GONE, View.VISIBLE, View.GONE, View.GONE),
            rows(history).map { it.findViewById<View>(R.id.arrow).visibility })
        // An index equal to the count is one past the last row, so the details screen finishes at
        // once; index 0, a payment, stays open.
        val past = launch(HistoryTransactionActivity::class.java, HistoryTransactionActivity.createIntent(app, adapter.count))
        assertTrue(past.isFinishing)
        assertFalse(launch(HistoryTransactionActivity::class.java, HistoryTransactionActivity.createIntent(app, 0)).isFinishing)
    }
}
