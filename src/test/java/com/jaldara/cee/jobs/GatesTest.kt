/*
 * Tests the three gates that keep the app from its normal screens: maintenance, driven by backend
 * state, and the forced update and discontinuation notice, driven by remote config values.
 * remoteConfig writes values to the backend and waits for a fetch and activate of its own, while
 * openAppWithRemoteConfig waits for the fetch the app makes at start and then leaves the start
 * screen. startedNames drains the queue of started intents, so each call sees only the starts
 * since the one before. The config singleton outlives a test, hence the reset after each.
 */
package com.jaldara.cee.jobs

import android.content.Intent
import android.view.View
import android.widget.TextView
import backend.Backend
import com.google.firebase.Firebase
import com.google.firebase.remoteconfig.remoteConfig
import com.jaldara.cee.AppTest
import com.jaldara.cee.R
import com.jaldara.cee.model.User
import com.jaldara.cee.view.DiscontinuationActivity
import com.jaldara.cee.view.ForceUpdateActivity
import com.jaldara.cee.view.HomeActivity
import com.jaldara.cee.view.MainActivity
import com.jaldara.cee.view.MaintenanceActivity
import com.jaldara.cee.view.SettingsActivity
import com.jaldara.cee.view.SlideActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** Jobs 34, 35 and 37: the maintenance, force-update and discontinuation screens. */
class GatesTest : AppTest() {
    /** Serves these remote-config values and waits until the app's config holds them. */
    private fun remoteConfig(vararg values: Pair<String, String?>) {
        values.forEach { (key, value) -> Backend.setRemoteConfig(key, value) }
        val fetch = Firebase.remoteConfig.fetchAndActivate()
        // Waits for the task to complete, whether or not it succeeded.
        waitUntil("remote config") { fetch.isComplete }
    }

    /** The config lives in a singleton that outlives the test: the seeded (empty) one is served again. */
    @After
    fun restoreRemoteConfig() {
        Backend.reset()
        // With no values given, this only fetches again what the reset backend serves.
        remoteConfig()
    }

    /**
     * The sequence ends at the first null, leaving the queue empty.
     */
    private fun startedNames() = generateSequence { nextStarted() }.map { it.component?.className }.toList()

    @Test
    fun maintenanceBlocksUntilTheServiceIsBack() {
        Backend.setMaintenance(true)
        launch(MainActivity::class.java)
        var screen = follow(MaintenanceActivity::class.java)
        // Try again finishes the screen and checks once more; maintenance is still on, so a new
        // maintenance screen starts.
        screen.findViewById<View>(R.id.tryButton).tap()
        assertTrue(screen.isFinishing)
        screen = follow(MaintenanceActivity::class.java)

        Backend.setMaintenance(false)
        screen.findViewById<View>(R.id.tryButton).tap()
        assertTrue(screen.isFinishing)
        // The retry's request must finish before checking that no maintenance screen followed.
        waitUntil("no request in flight") { com.jaldara.cee.core.HttpAsyncTask.getTask("") == null }
        assertTrue(MaintenanceActivity::class.java.name !in startedNames())
    }

    /** Opens the app with these values on the server; they apply once its own fetch at start is done. */
    private fun openAppWithRemoteConfig(vararg values: Pair<String, String>) {
        values.forEach { (key, value) -> Backend.setRemoteConfig(key, value) }
        val main = launch(MainActivity::class.java)
        // The app fetches at start; the start screen is left only once every value is active.
        waitUntil("the app's fetch") { values.all { (key, value) -> Firebase.remoteConfig.getString(key) == value } }
        main.findViewById<View>(R.id.getStartedButton).tap()
    }

    @Test
    fun remoteMinimumVersionAboveTheAppsForcesTheUpdate() {
        signIn()
        // 1.10 is above the installed 1.9.6 only when versions are compared part by part (10 above
        // 9), not as text.
        openAppWithRemoteConfig("force_update_minimum_allowed_version" to "1.10")
        // Signed in, the app first reaches Home, then the gate starts.
        follow(HomeActivity::class.java)
        val update = follow(ForceUpdateActivity::class.java)
        // CLEAR_TASK leaves nothing behind the update screen.
        assertTrue(update.intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        update.findViewById<View>(R.id.googlePlayButton).tap()
        // The store button opens the store's page for this package.
        assertEquals("market://details?id=com.jaldara.cee", nextStarted()!!.data.toString())
        // A phone without a store app: the tap opens nothing and the screen stays.
        shadowOf(app).checkActivities(true)
        update.findViewById<View>(R.id.googlePlayButton).tap()
        assertFalse(update.isFinishing)
        shadowOf(app).checkActivities(false)
        val showCard = update.findViewById<View>(R.id.showCardTextView)
        assertEquals(View.VISIBLE, showCard.visibility)
        showCard.tap()
        // Show card opens the card with its back shown.
        assertTrue(nextStarted()!!.getBooleanExtra("showBack", false))

        // The same version, or an empty value, lets the app run.
        startedNames() // the start screen may have been resumed after the fetch too
        // An equal version and an empty minimum both let Settings open without the gate.
        for (version in listOf("1.9.6", "")) {
            remoteConfig("force_update_minimum_allowed_version" to version)
            launch(SettingsActivity::class.java)
            assertTrue(ForceUpdateActivity::class.java.name !in startedNames())
        }
        // An installed release that meets a raised minimum runs too.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).versionName = "1.10"
        remoteConfig("force_update_minimum_allowed_version" to "1.10")
        launch(SettingsActivity::class.java)
        assertTrue(ForceUpdateActivity::class.java.name !in startedNames())
    }

    @Test
    fun pastDiscontinuationDateShowsTheNotice() {
        // A stop date already passed with a release date far ahead selects the maintenance part of
        // the notice.
        openAppWithRemoteConfig("date_to_show_pl_maintanance_new_app_info" to "2024-03-01",
            "date_to_show_pl_released_new_app_info" to "2999-06-15")
        follow(SlideActivity::class.java)
        val notice = follow(DiscontinuationActivity::class.java)
        assertEquals(View.VISIBLE, notice.findViewById<View>(R.id.maintenance).visibility)
        // The dates are shown as day and month, without the year.
        assertEquals("The new app is available from 15 June.", notice.findViewById<TextView>(R.id.maintenanceText2).text.toString())
        assertEquals("This app will stop working on 01 March.", notice.findViewById<TextView>(R.id.maintenanceText3).text.toString())
        // Unlike the update screen, this notice hides show card.
        assertEquals(View.GONE, notice.findViewById<View>(R.id.showCardTextView).visibility)
        // A phone without a mail app: tapping the contact address opens nothing.
        shadowOf(app).checkActivities(true)
        // The contact text starts a mail app, so with none installed the notice must stay.
        notice.findViewById<View>(R.id.maintenanceText5).tap()
        assertFalse(notice.isFinishing)
    }

    @Test
    fun releasedNewAppWinsAndEachRegionReadsItsOwnDates() {
        // Both Polish dates are past and the Czech ones far ahead.
        remoteConfig("date_to_show_pl_maintanance_new_app_info" to "2024-03-01",
            "date_to_show_pl_released_new_app_info" to "2024-02-01",
            "date_to_show_cz_maintanance_new_app_info" to "2999-03-01",
            "date_to_show_cz_released_new_app_info" to "2999-02-01")
        User.setRegion(app, User.REGION_EN_CZ)
        // In the Czech region only the cz keys count, so nothing is shown.
        launch(SettingsActivity::class.java)
        assertTrue(DiscontinuationActivity::class.java.name !in startedNames())

        User.setRegion(app, User.REGION_EN_PL)
        launch(SettingsActivity::class.java)
        // The queued intent is launched directly, carrying whatever extras the app put in it.
        val intent = generateSequence { nextStarted() }.first { it.component?.className == DiscontinuationActivity::class.java.name }
        val notice = launch(DiscontinuationActivity::class.java, intent)
        // With both dates past, the released new app part wins over maintenance.
        assertEquals(View.VISIBLE, notice.findViewById<View>(R.id.newApp).visibility)
        assertEquals(View.GONE, notice.findViewById<View>(R.id.maintenance).visibility)
    }
}
