/*
 * Checks that a card crossing into the Gold tier opens a one-time intro screen. The purchase is
 * recorded on the test backend first. The tests then drive a sign-in or a card refresh and read
 * the activities the app asked to start. Reading drains that queue of started intents, so each
 * count sees only the starts made since the previous read.
 */
package com.jaldara.cee.jobs

import android.content.Intent
import android.view.View
import android.widget.RadioButton
import backend.Backend
import com.jaldara.cee.AppTest
import com.jaldara.cee.R
import com.jaldara.cee.core.SbxTextInputLayout
import com.jaldara.cee.view.HomeActivity
import com.jaldara.cee.view.IntroActivity
import com.jaldara.cee.view.LoginActivity
import com.jaldara.cee.view.PayActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric

/** Job 21: the intro shown once when the card reaches the Gold tier. */
class GoldIntroTest : AppTest() {
    private fun IntroActivity.visible(id: Int) = findViewById<View>(id).visibility == View.VISIBLE

    /**
     * Pulls started intents until nextStarted returns null, which ends the sequence, and counts
     * those for the intro; every intent read here is consumed.
     */
    private fun introStarts() = generateSequence { nextStarted() }.count { it.component?.className == IntroActivity::class.java.name }

    @Test
    fun purchaseReachingGoldShowsTheIntroAtNextSignIn() {
        Backend.recordPurchase(MEMBER_CARD, 0.0, 12) // 38 + 12 tier stars: Gold
        val login = launch(LoginActivity::class.java)
        login.findViewById<SbxTextInputLayout>(R.id.emailEditText).type(MEMBER_EMAIL)
        login.findViewById<SbxTextInputLayout>(R.id.passwordEditText).type(MEMBER_PASSWORD)
        login.findViewById<View>(R.id.region1Button).tap()
        login.findViewById<View>(R.id.okButton).tap()
        // The intro opens over Home.
        var started = emptyList<Intent>()
        // Each poll drains the queue into started, so the wait ends at the first poll that found
        // any start at all.
        waitUntil("Home") { started = generateSequence { nextStarted() }.toList(); started.isNotEmpty() }
        assertEquals(listOf(IntroActivity::class.java.name, HomeActivity::class.java.name), started.map { it.component?.className })
        // The intent the app built is handed to Robolectric, so the intro runs with whatever
        // extras the app put on it.
        val intro = Robolectric.buildActivity(IntroActivity::class.java, started[0]).setup().get()

        assertTrue(intro.visible(R.id.skipButton) && intro.visible(R.id.nextButton) && !intro.visible(R.id.closeButton))
        intro.findViewById<View>(R.id.nextButton).tap()
        // Two taps from the first page land on the page whose radioButton2 is checked, where close
        // replaces next.
        intro.findViewById<View>(R.id.nextButton).tap()
        assertTrue(intro.findViewById<RadioButton>(R.id.radioButton2).isChecked)
        assertTrue(!intro.visible(R.id.nextButton) && intro.visible(R.id.closeButton))
        intro.findViewById<View>(R.id.closeButton).tap()
        assertTrue(intro.isFinishing)
    }

    @Test
    fun cardRefreshReportsTheNewTierOnce() {
        signIn()
        // Home's own card refresh must be over, or the pay screen's one is dropped as a duplicate.
        waitUntil("home's card refresh") { com.jaldara.cee.core.HttpAsyncTask.getTask("card") == null }
        // This first count also empties the queue of everything sign-in started, so the later
        // counts see only new starts.
        assertEquals(0, introStarts())
        Backend.recordPurchase(MEMBER_CARD, 0.0, 12)
        launch(PayActivity::class.java) // refreshes the card on resume
        waitUntil("the intro") { introStarts() == 1 }
        // A second resume refreshes the card again with the tier unchanged; the zero count after
        // it shows the tier change is reported once.
        launch(PayActivity::class.java)
        waitUntil("the refresh") { com.jaldara.cee.core.HttpAsyncTask.getTask("card") == null }
        assertEquals(0, introStarts())
    }
}
