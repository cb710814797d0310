/*
 * Tests the signed-in home dashboard, the pay screen with its card and barcode, shake to pay, the
 * manage dialog and the choice of card design, all against the test backend. Purchases recorded on
 * the backend change the card's balance and stars. The tests then trigger a refresh and wait for
 * the screens to show the new numbers. Shake tests feed fake accelerometer readings through
 * Robolectric's sensor manager and check which activity the app asked to start. The barcode is
 * decoded from the shown bitmap as PDF417 with ZXing and compared with the card number.
 */
package com.jaldara.cee.jobs

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.AsyncTask
import android.os.Vibrator
import android.view.View
import android.widget.ImageView
import android.widget.ListView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import backend.Backend
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.pdf417.PDF417Reader
import com.jaldara.cee.AppTest
import com.jaldara.cee.R
import com.jaldara.cee.core.HttpAsyncTask
import com.jaldara.cee.core.ShakeService
import com.jaldara.cee.model.CardView
import com.jaldara.cee.model.MessageAdapter
import com.jaldara.cee.model.User
import com.jaldara.cee.view.CardViewsActivity
import com.jaldara.cee.view.HistoryActivity
import com.jaldara.cee.view.HomeActivity
import com.jaldara.cee.view.MainActivity
import com.jaldara.cee.view.PayActivity
import com.jaldara.cee.view.SettingsActivity
import com.jaldara.cee.view.SlideActivity
import com.jaldara.cee.view.StoresListActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowPausedAsyncTask
import org.robolectric.shadows.ShadowSensor

/** Opens the pay screen through home's pay shortcut. */
internal fun AppTest.openPay(home: HomeActivity): PayActivity {
    home.findViewById<View>(R.id.payImageButton).tap()
    val pay = follow(PayActivity::class.java)
    // The pay screen blocks card flips until its card request has answered.
    waitUntil("the card on the pay screen") { pay.findViewById<View>(R.id.payButton).isEnabled }
    return pay
}

/**
 * Reads a TextView's text by id on a screen; the View form below does the same inside one widget.
 */
internal fun Activity.text(id: Int): String = findViewById<TextView>(id).text.toString()

internal fun View.text(id: Int): String = findViewById<TextView>(id).text.toString()

/** Jobs 8-12: home dashboard, the card on the pay screen, shake to pay, manage card, card design. */
class PayJobsTest : AppTest() {

    // A getter, so each use fetches the sensor manager from the current application.
    private val sensors get() = app.getSystemService(Context.SENSOR_SERVICE) as SensorManager

    // Sends every registered listener one reading with gX times gravity along x and one gravity
    // along z; shake(4f) gives about 39.2 m/s² across.
    private fun shake(gX: Float) = shadowOf(sensors).sendSensorEventToListeners(
        SensorEventBuilder.newBuilder().setSensor(sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER))
            .setValues(floatArrayOf(gX * SensorManager.GRAVITY_EARTH, 0f, SensorManager.GRAVITY_EARTH)).build()
    )

    /** Starts the app on a phone with an accelerometer, as the launcher does; the pay screen is closed. */
    private fun startAppWithAccelerometer() {
        // The sensor is added before MainActivity starts, so the shake helper finds an
        // accelerometer to listen to.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER))
        // cardBack is held on the class, not on a screen, so it is reset here before the launch.
        PayActivity.cardBack = false
        launch(MainActivity::class.java)
    }

    private fun manageDialog(pay: PayActivity): View {
        pay.findViewById<View>(R.id.manageButton).tap()
        // single() requires exactly one dialog fragment, so a dialog still open from an earlier
        // tap makes this call fail.
        return pay.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().single().dialog!!.window!!.decorView
    }

    private fun barcodeText(pay: PayActivity): String {
        val bitmap = (pay.findViewById<ImageView>(R.id.codeImageView).drawable as BitmapDrawable).bitmap
        val pixels = IntArray(bitmap.width * bitmap.height)
        // Copies the pixels as packed ARGB ints, the form RGBLuminanceSource takes;
        // HybridBinarizer then thresholds them for the PDF417 reader.
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        val source = RGBLuminanceSource(bitmap.width, bitmap.height, pixels)
        return PDF417Reader().decode(BinaryBitmap(HybridBinarizer(source))).text
    }

    @Test
    fun homeShowsTheCardAndRefreshesIt() {
        val home = signIn()
        val stars = home.findViewById<View>(R.id.starsWidget)
        val tier = home.findViewById<View>(R.id.tierWidget)
        assertEquals("45", stars.text(R.id.current_stars_number))
        assertEquals("Green", stars.text(R.id.current_status_text))
        // Integer arithmetic: 45 * 300 = 13500, and 13500 / 80 truncates to 168.
        assertEquals(45 * 300 / 80, stars.findViewById<ProgressBar>(R.id.progress_bar).progress)
        assertEquals(View.VISIBLE, stars.findViewById<View>(R.id.collect_reward_layout).visibility)
        assertEquals("38", tier.text(R.id.current_stars))
        // 38 held plus 12 missing means the next tier starts at 50 tier stars.
        assertEquals("12", tier.text(R.id.missing_stars_to_next_tier))
        assertEquals(38, tier.findViewById<ProgressBar>(R.id.progress_bar).progress)
        waitUntil("home messages") { MessageAdapter.getAdapter()?.count == 1 }
        assertEquals("Double stars weekend", MessageAdapter.getAdapter().getItem(0)!!.title)

        // A purchase at the till; the refresh button brings it to the dashboard.
        Backend.recordPurchase(MEMBER_CARD, 0.0, 10)
        shadowOf(home).clickMenuItem(R.id.refreshButtonMenu)
        // Ten stars raise both counts: 45 + 10 = 55 on the stars widget, 38 + 10 = 48 tier stars,
        // and 50 - 48 = 2 missing.
        waitUntil("refreshed stars") { stars.text(R.id.current_stars_number) == "55" }
        assertEquals("48", tier.text(R.id.current_stars))
        assertEquals("2", tier.text(R.id.missing_stars_to_next_tier))

        openPay(home)
    }

    @Test
    fun homeSignsOutWhenTheSessionIsGone() {
        val home = signIn()
        Backend.reset() // the server forgets every session
        shadowOf(home).clickMenuItem(R.id.refreshButtonMenu)
        // The refresh the server refuses ends the local session and forwards to the guest slides.
        follow(SlideActivity::class.java)
        assertFalse(User.isLogged())
        assertEquals(app.getString(R.string.dialog_logout_logged_out), lastToast())
    }

    @Test
    fun payShowsTheCardAndFlipsToTheBarcode() {
        val pay = openPay(signIn())
        assertEquals("81.50 PLN", pay.text(R.id.amountTextView))
        // The front masks all but the last four digits; the back below shows the full number in
        // groups of four.
        assertTrue(pay.text(R.id.cardInfoTextView).endsWith("Card status: Active\n**** **** **** 5678"))

        pay.findViewById<View>(R.id.payButton).tap()
        waitUntil("the card's back") { pay.findViewById<ImageView?>(R.id.codeImageView)?.drawable != null }
        assertEquals("6010 0000 1234 5678", pay.text(R.id.cardNumberTextView))
        assertEquals(MEMBER_CARD, barcodeText(pay))

        // Done is tapped only once it is enabled again, after the flip has finished.
        waitUntil("the flip's end") { pay.findViewById<View>(R.id.doneButton).isEnabled }
        pay.findViewById<View>(R.id.doneButton).tap()
        assertFalse(PayActivity.cardBack)
    }

    @Test
    fun shakeOpensThePayScreenWithTheBarcode() {
        startAppWithAccelerometer()
        signIn()
        // A 4 g reading across opens the pay screen; the threshold test below shows that 3 g does
        // not.
        shake(4f)
        val pay = follow(PayActivity::class.java)
        // Started from the application's context, which takes a new task.
        assertTrue(pay.intent.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
        // The shake vibrates for 80 ms and opens the pay screen already on the barcode side.
        assertEquals(80L, shadowOf(app.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator).milliseconds)
        assertTrue(PayActivity.cardBack)
        waitUntil("the barcode") { pay.findViewById<ImageView?>(R.id.codeImageView)?.drawable != null }
        assertEquals(MEMBER_CARD, barcodeText(pay))
    }

    @Test
    fun shakeOnTheStoresListOpensThePayScreen() {
        startAppWithAccelerometer()
        signIn()
        ShakeService.unregisterListener() // home's pause, as the list comes to the front
        launch(StoresListActivity::class.java)
        // Drains the starts made so far, so the next intent read is the one the shake caused.
        while (nextStarted() != null) Unit
        shake(4f)
        assertEquals(PayActivity::class.java.name, nextStarted()!!.component!!.className)
    }

    @Test
    fun payShowsTheCardBeforeItsFirstRefresh() {
        submitSignIn()
        waitUntil("signed in") { User.isLoggedWithCard() }
        // Straight on to the pay screen, before any card request has answered.
        val pay = Robolectric.buildActivity(PayActivity::class.java).create().get()
        assertEquals("81.50 PLN", pay.text(R.id.amountTextView))
    }

    @Test
    fun droppedDuplicateLeavesTheRunningCardRequestInCharge() {
        val home = signIn()
        waitUntil("home's card") { !HttpAsyncTask.isTask("card") }
        val held = ArrayList<Runnable>()
        // Tasks sent to AsyncTask's executor are held instead of run, so home's refresh stays
        // registered under card.
        ShadowPausedAsyncTask.overrideExecutor { held += it }
        shadowOf(home).clickMenuItem(R.id.refreshButtonMenu)
        // The pay screen's own refresh is a duplicate of home's and drops itself.
        openPay(home)
        assertTrue(HttpAsyncTask.isTask("card"))
        // Running the held tasks on the real pool lets home's request answer and unregister
        // itself.
        held.forEach { AsyncTask.THREAD_POOL_EXECUTOR.execute(it) }
        waitUntil("the running request's answer") { !HttpAsyncTask.isTask("card") }
    }

    @Test
    fun shakeNeedsSignInStrengthAndTheSetting() {
        startAppWithAccelerometer()
        launch(SettingsActivity::class.java) // a screen with the shake helper, signed out
        // While signed out, the settings screen registers no sensor listener.
        assertTrue(shadowOf(sensors).listeners.isEmpty())

        signIn()
        while (nextStarted() != null) Unit
        shake(3f) // 3 g across plus 1 g of gravity is not above 4.5 g
        assertNull(nextStarted())
        shake(4f)
        shake(4f) // within 1.5 s of the first: the same shake
        assertEquals(PayActivity::class.java.name, nextStarted()!!.component!!.className)
        // The repeated shake inside the window caused no second start.
        assertNull(nextStarted())

        // With shake to pay switched off, home registers no listener on its next start.
        launch(SettingsActivity::class.java).findViewById<View>(R.id.shakeToPaySwitchOff).tap()
        launch(HomeActivity::class.java)
        assertTrue(shadowOf(sensors).listeners.isEmpty())
    }

    @Test
    fun manageShowsTheBalanceRefreshesAndLinks() {
        val pay = openPay(signIn())
        val manage = manageDialog(pay)
        assertEquals("81.50 PLN", manage.text(R.id.amountTextView))

        Backend.recordPurchase(MEMBER_CARD, 10.0, 0)
        manage.findViewById<View>(R.id.refreshButton).tap()
        // A 10.0 purchase lowers the balance from 81.50 to 71.50 PLN, read on the pay screen
        // behind the dialog.
        waitUntil("the new balance") { pay.text(R.id.amountTextView) == "71.50 PLN" }

        // A fresh manageDialog call, so single() needs the first dialog to be gone after the
        // refresh.
        manageDialog(pay).findViewById<View>(R.id.historyButton).tap()
        follow(HistoryActivity::class.java)
        // Opening the history also dismisses the manage dialog.
        assertTrue(pay.supportFragmentManager.fragments.none { it is DialogFragment })
    }

    /** Pay → Manage → Card designs, once the designs are listed. */
    private fun openDesigns(): ListView {
        val pay = openPay(signIn())
        manageDialog(pay).findViewById<View>(R.id.cardViewsButton).tap()
        val list = follow(CardViewsActivity::class.java).findViewById<ListView>(R.id.listView)
        waitUntil("the designs") { list.adapter != null }
        return list
    }

    @Test
    fun chosenCardDesignIsSavedAndShownOnPay() {
        val list = openDesigns()
        // The designs are listed with ids 1, 2 and 3, so position 2 below picks id 3.
        assertEquals(listOf(1, 2, 3), (0 until list.adapter.count).map { (list.adapter.getItem(it) as CardView).id })

        // Choosing a design returns to the pay screen.
        list.performItemClick(null, 2, 0)
        val front = follow(PayActivity::class.java).findViewById<ImageView>(R.id.customImageView)
        waitUntil("the chosen design on the card") { front.visibility == View.VISIBLE && front.drawable != null }

        // Signed in afresh, the server's card carries the chosen design.
        User.logout(app)
        signIn()
        assertEquals(3, User.getCurrentCard().cardView.id)
    }

    @Test
    fun designOfAnotherTierIsRefused() {
        val list = openDesigns()

        // 38 + 20 = 58 tier stars, past the 50 that Gold needs.
        Backend.recordPurchase(MEMBER_CARD, 0.0, 20) // the card turns Gold meanwhile
        while (nextStarted() != null) Unit
        // Position 0 is design 1, which no longer fits the card's new tier.
        list.performItemClick(null, 0, 0)
        waitUntil("the server's answer") { !HttpAsyncTask.isTask("card/set-card-view") }
        assertNull(nextStarted())
        // The card keeps design 2, and no screen was started for the refused choice.
        assertEquals(2, User.getCurrentCard().cardView.id)
    }
}
