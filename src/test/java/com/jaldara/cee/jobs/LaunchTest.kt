/*
 * Drives the app's start from the launcher intent through its branches: first run, returning
 * guest, returning member, a stale token, a rooted build, a forced update, translation loading and
 * push registration. Most tests launch MainActivity with the package's launch intent, then follow
 * the screen it forwards to. restartProcess simulates a process restart by keeping the stored
 * login, token and region and dropping the rest of the session. Resetting the backend afterwards
 * turns the kept token into one the server no longer knows.
 */
package com.jaldara.cee.jobs

import android.content.Intent
import android.view.View
import android.widget.ListView
import android.widget.TextView
import backend.Backend
import com.jaldara.cee.AppTest
import com.jaldara.cee.R
import com.jaldara.cee.core.AirshipExNotificationFactory
import com.jaldara.cee.model.TranslationAdapter
import com.jaldara.cee.model.User
import com.jaldara.cee.view.HomeActivity
import com.jaldara.cee.view.LoginActivity
import com.jaldara.cee.view.MainActivity
import com.jaldara.cee.view.RegisterActivity
import com.jaldara.cee.view.SlideActivity
import com.jaldara.cee.view.TimeToUpdateActivity
import com.urbanairship.UAirship
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowBuild

/** Jobs 1, 2, 3, 36 and 38: the start from the launcher icon, the welcome sync and the guest slides. */
class LaunchTest : AppTest() {
    /**
     * Uses the package manager's launch intent for the app, so MainActivity receives the
     * launcher's action and category rather than a bare class intent.
     */
    private fun launchFromIcon(): MainActivity =
        launch(MainActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName))

    private fun MainActivity.getStarted() = findViewById<View>(R.id.getStartedButton).tap()

    private fun SlideActivity.title() = findViewById<TextView>(R.id.slideTitle).text.toString()

    /** What outlives the process: the stored session and the first-run flag; the in-memory session is gone. */
    private fun restartProcess() {
        // The three stored values are read before logout so they can be written back after it.
        val saved = listOf(User.LOGIN, User.TOKEN, User.REGION).associateWith { User.loadData(app, User.CURRENT_LOGGED, it) }
        User.logout(app)
        // Region is cleared apart from logout; its stored value is put back on the next line along
        // with the login and token.
        User.setRegion(app, null)
        saved.forEach { (key, value) -> User.saveData(app, User.CURRENT_LOGGED, key, value) }
    }

    @Test
    fun firstRunGetStartedShowsGuestSlideThenReturningMemberIsRestoredHome() {
        val main = launchFromIcon()
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.firstRun).visibility)
        main.getStarted()
        val slide = follow(SlideActivity::class.java)
        assertEquals(app.getString(R.string.action_slider_0_title), slide.title())

        signIn()
        restartProcess()
        launchFromIcon()
        follow(HomeActivity::class.java)
        assertTrue(User.isLoggedWithCard())
        assertEquals(MEMBER_CARD, User.getCurrentCard().cardNo)
    }

    @Test
    fun returningGuestGoesToSlideAndAStaleTokenSignsOut() {
        launchFromIcon().getStarted()
        follow(SlideActivity::class.java)
        // A guest's later start opens the slides without a tap.
        val main = launchFromIcon()
        assertEquals(View.GONE, main.findViewById<View>(R.id.firstRun).visibility)
        follow(SlideActivity::class.java)

        signIn()
        restartProcess()
        Backend.reset() // the server forgot the session
        launchFromIcon()
        follow(SlideActivity::class.java)
        assertFalse(User.isLogged())
        assertEquals(app.getString(R.string.dialog_logout_logged_out), lastToast())
        assertEquals("", User.loadData(app, User.CURRENT_LOGGED, User.LOGIN))
    }

    @Test
    fun rootedDeviceIsClosed() {
        // Build tags containing test-keys make the start screen close itself and show the root
        // toast.
        ShadowBuild.setTags("release-keys,test-keys")
        val main = launchFromIcon()
        assertTrue(main.isFinishing)
        assertEquals(app.getString(R.string.is_root), lastToast())
    }

    @Test
    fun welcomeLoadsTranslationsWithoutAskingToUpdate() {
        // Translations are emptied and one key is blanked, so the value awaited below can only
        // come from a reload during the start.
        TranslationAdapter.unset()
        TranslationAdapter.setValue("mobile.rewards.REWARD_LOYALTY.title", "")
        launchFromIcon()
        waitUntil("translations") { TranslationAdapter.getValue("rewards", "REWARD_LOYALTY.title") == "Free drink" }
        // firstOrNull drains started intents up to an update screen; null means none of the starts
        // so far was TimeToUpdateActivity.
        assertNull(generateSequence { nextStarted() }.firstOrNull { it.component?.className == TimeToUpdateActivity::class.java.name })
    }

    @Test
    fun airshipTakesOffAndItsChannelIdIsSentAsTheDeviceId() {
        // Checked before any launch: the notification provider is already the app's factory once
        // Airship is shared.
        assertTrue(UAirship.shared().pushManager.notificationProvider is AirshipExNotificationFactory)
        launchFromIcon()
        // The channel id can still be null while Airship registers; the safe call turns that into
        // a false poll instead of an error.
        waitUntil("device registration") { UAirship.shared().channel.id?.let { Backend.knowsDevice(it) } == true }
    }

    @Test
    fun outdatedVersionIsAskedToUpdate() {
        // With the backend's latest version at 2.1.0, the start forwards to the update screen,
        // whose content names that version.
        Backend.setLatestAppVersion("2.1.0")
        launchFromIcon()
        val update = follow(TimeToUpdateActivity::class.java)
        assertEquals("Time to update", update.findViewById<TextView>(R.id.titleTextView).text.toString())
        assertTrue(update.findViewById<TextView>(R.id.contentTextView).text.contains("2.1.0"))
        update.findViewById<View>(R.id.okButton).tap()
        assertEquals("market://details?id=com.jaldara.cee", nextStarted()!!.data.toString())
        update.findViewById<View>(R.id.skipButton).tap()
        assertTrue(update.isFinishing)
    }

    @Test
    fun guestDrawerItemsShowTheirSlidesAndSignInForwardsHome() {
        launchFromIcon().getStarted()
        val first = follow(SlideActivity::class.java)
        // Position 1 of the guest drawer opens the slides again on the second slide, titled
        // action_slider_1_title.
        first.findViewById<ListView>(R.id.listView).performItemClick(null, 1, 1L)
        val slide = Robolectric.buildActivity(SlideActivity::class.java, started(SlideActivity::class.java)).setup()
        assertEquals(app.getString(R.string.action_slider_1_title), slide.get().title())

        slide.get().findViewById<View>(R.id.signUpButton).tap()
        assertEquals(RegisterActivity::class.java.name, nextStarted()!!.component!!.className)
        slide.get().findViewById<View>(R.id.signInButton).tap()
        assertEquals(LoginActivity::class.java.name, nextStarted()!!.component!!.className)
        // The slide is paused and stopped as if the login screen covered it, so the restart below
        // replays a return to it.
        slide.pause().stop()
        signIn()
        // Back on the slides as a member: they forward to the member's screen.
        slide.restart().start().resume()
        val forward = started(HomeActivity::class.java)
        assertTrue(forward.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        assertTrue(slide.get().isFinishing)
    }

    /**
     * Polls until a start of cls appears; any intents started before it are consumed and dropped
     * along the way.
     */
    private fun started(cls: Class<*>): Intent {
        var intent: Intent? = null
        waitUntil("start of ${cls.simpleName}") {
            generateSequence { nextStarted() }.firstOrNull { it.component?.className == cls.name }?.also { intent = it } != null
        }
        return intent!!
    }
}
