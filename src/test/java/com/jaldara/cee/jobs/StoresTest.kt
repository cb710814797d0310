/*
 * Exercises the stores screens against the local backend: the map screen's location permission and
 * street search with remembered terms, the list screen's region prompt and order, and a store's
 * details with hours, open state, the call permission and navigation. answerPermissions feeds a
 * permission answer back into StoresActivity and drains the main looper, so any screen it starts
 * is queued before the test reads it. names renders each list row to read what the list would
 * draw, and search types a term and taps the search button. One test checks Store.getOpen directly
 * with a midnight-to-midnight span.
 */
package com.jaldara.cee.jobs

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.jaldara.cee.AppTest
import com.jaldara.cee.R
import com.jaldara.cee.core.LocationService
import com.jaldara.cee.model.Store
import com.jaldara.cee.model.StoreAdapter
import com.jaldara.cee.view.StoreActivity
import com.jaldara.cee.view.StoresActivity
import com.jaldara.cee.view.StoresListActivity
import com.jaldara.cee.widget.SearchWidgetFragment
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.util.Calendar

/** Jobs 22-24: the stores map and search, the stores list, a store's details. */
class StoresTest : AppTest() {
    /**
     * Reads the permissions the activity last asked for, so the answer always matches the request
     * code and list it used.
     */
    private fun answerPermissions(activity: StoresActivity, granted: Boolean) {
        val asked = shadowOf(activity).lastRequestedPermission
        // Granting in the shadow application first makes later permission checks agree with the
        // result passed below.
        if (granted) shadowOf(app).grantPermissions(*asked.requestedPermissions)
        val result = if (granted) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        // Every requested permission gets the same answer, granted or denied.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(asked.requestedPermissions.size) { result })
        // Runs the work the result posted, such as starting another screen, before the caller
        // inspects it.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun names(list: ListView) = (0 until list.adapter.count).map {
        // Each row is built with no view to reuse, so the text comes from the adapter's data
        // rather than from what happens to be on screen.
        list.adapter.getView(it, null, list).findViewById<TextView>(R.id.name).text.toString()
    }

    private fun search(stores: StoresActivity, text: String) {
        stores.findViewById<EditText>(R.id.searchEditText).setText(text)
        stores.findViewById<View>(R.id.searchButton).tap()
    }

    @Test
    fun storesAskForLocationThenSearchByStreetKeepingRecentTerms() {
        val home = signIn()
        home.drawerTo(3)
        val stores = follow(StoresActivity::class.java)
        assertTrue(shadowOf(stores).lastRequestedPermission.requestedPermissions.contains(Manifest.permission.ACCESS_FINE_LOCATION))
        answerPermissions(stores, granted = true)
        // The map stays (it never gets ready without Play services, so no stores around a fix).
        assertTrue(generateSequence { nextStarted() }.none { it.component?.className == StoresListActivity::class.java.name })

        search(stores, "Świdnicka")
        // The backend matches the lower-cased term as a substring of each store's lower-cased
        // street, within the server's country only, so one store comes back.
        waitUntil("search result") { StoreAdapter.adapter.count == 1 && StoreAdapter.adapter.getItem(0)!!.name == "Wrocław Świdnicka" }
        // The lower-case term still finds the capitalised street, because both sides are
        // lower-cased before matching.
        search(stores, "nowy")
        waitUntil("search result") { StoreAdapter.adapter.count == 1 && StoreAdapter.adapter.getItem(0)!!.name == "Warszawa Nowy Świat" }
        // Repeats the first term in another case. The two-item list below shows that it is kept
        // once, in the form last typed, and moved to the front.
        search(stores, "świdnicka")

        // The recent terms come back on the next visit, newest first, once each, filtered by prefix.
        val again = launch(StoresActivity::class.java)
        val widget = again.supportFragmentManager.findFragmentById(R.id.searchWidget) as SearchWidgetFragment
        val recent = widget.requireView().findViewById<ListView>(R.id.listView)
        val field = widget.requireView().findViewById<EditText>(R.id.searchEditText)
        // "N" matches only "nowy", so the prefix match ignores case: one suggestion.
        field.setText("N")
        waitUntil("recent terms") { recent.adapter?.count == 1 }
        // An empty prefix matches every remembered term.
        field.setText("")
        waitUntil("recent terms") { recent.adapter.count == 2 }
        assertEquals(listOf("świdnicka", "nowy"), (0 until recent.adapter.count).map { recent.adapter.getItem(it) })
        // A prefix that matches no term leaves no suggestion.
        field.setText("x")
        waitUntil("no recent term") { recent.adapter.count == 0 }
    }

    @Test
    fun storeClosingAtMidnightIsOpenThroughTheDay() {
        // Opening and closing at 00:00 makes the times equal; the test expects this to mean open
        // through the whole day, not a zero-length opening.
        val hours = JSONObject("{\"monday\": {\"open\": true, \"openTime\": \"00:00\", \"closeTime\": \"00:00\"}}")
        assertTrue(Store(1, null, "Night", 1, "", "", JSONObject(), JSONObject(), JSONArray(), hours).getOpen("monday"))
    }

    @Test
    fun storesListAsAGuestWithLocationOffAsksRegionThenListsAllStores() {
        // With the location setting off, the stores screen hands over straight to the list screen,
        // as the next two lines check.
        LocationService.setSetting(app, "false")
        val stores = launch(StoresActivity::class.java)
        val intent = nextStarted()!!
        assertEquals(StoresListActivity::class.java.name, intent.component?.className)
        val list = launch(StoresListActivity::class.java, intent)

        // A guest has no region, so the list first shows the region dialog under this tag.
        val region = list.supportFragmentManager.findFragmentByTag("stores_list") as DialogFragment
        region.requireDialog().findViewById<View>(R.id.region1Button).tap()
        region.requireDialog().findViewById<View>(R.id.okButton).tap()
        val rows = list.findViewById<ListView>(R.id.listView)
        waitUntil("stores") { rows.adapter != null }
        // Without coordinates the backend applies no radius and no sorting, so every store of the
        // chosen country comes back in its stored order.
        assertEquals(listOf("Warszawa Marszałkowska", "Warszawa Nowy Świat", "Kraków Rynek", "Wrocław Świdnicka"), names(rows))
        assertEquals("ul. Marszałkowska 104", rows.adapter.getView(0, null, rows).findViewById<TextView>(R.id.address).text.toString())
    }

    @Test
    fun deniedLocationOpensTheListAsTheOnlyScreen() {
        val home = signIn()
        home.drawerTo(3)
        val stores = follow(StoresActivity::class.java)
        answerPermissions(stores, granted = false)
        // Skips intents without a component, which cannot be the list screen.
        val intent = generateSequence { nextStarted() }.first { it.component != null }
        assertEquals(StoresListActivity::class.java.name, intent.component?.className)
        // Masks out the other flags, so only these two are compared: the list replaces the task
        // instead of sitting above the map.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, intent.flags and (Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
    }

    @Test
    fun storeDetailShowsHoursAndCallsAfterPermissionAndNavigates() {
        signIn()
        LocationService.setSetting(app, "false") // the member's own setting
        val list = launch(StoresListActivity::class.java)
        val rows = list.findViewById<ListView>(R.id.listView)
        waitUntil("stores") { rows.adapter != null }
        // Clicks the first row, which the list test above shows to be the Marszałkowska store.
        rows.performItemClick(rows.adapter.getView(0, null, rows), 0, 0)
        val store = follow(StoreActivity::class.java)

        assertEquals("Warszawa Marszałkowska", store.findViewById<TextView>(R.id.name).text.toString())
        // Street first, then postal code and city on a second line.
        assertEquals("ul. Marszałkowska 104\n00-017 Warszawa", store.findViewById<TextView>(R.id.address).text.toString())
        assertEquals("+48 22 100 20 30", store.findViewById<TextView>(R.id.phoneNumber).text.toString())
        // The hour rows are numbered as Calendar.DAY_OF_WEEK numbers the days: 1 is Sunday, 2
        // Monday and 7 Saturday. That matches the hours picked in the when below.
        assertEquals("07:00 – 21:00", store.findViewById<TextView>(R.id.regularHours2).text.toString())
        assertEquals("08:00 – 21:00", store.findViewById<TextView>(R.id.regularHours7).text.toString())
        assertEquals("09:00 – 19:00", store.findViewById<TextView>(R.id.regularHours1).text.toString())
        val now = Calendar.getInstance()
        // Works out the expected open state from the device clock with the same hours as the rows
        // above.
        val (open, close) = when (now.get(Calendar.DAY_OF_WEEK)) { Calendar.SATURDAY -> 8 to 21; Calendar.SUNDAY -> 9 to 19; else -> 7 to 21 }
        val minutes = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE)
        // Both ends are inclusive. On a weekday 21:00 gives 1260 minutes, inside 420..1260, so
        // "Open"; 21:01 gives 1261, so "Closed".
        assertEquals(if (minutes in open * 60..close * 60) "Open" else "Closed", store.findViewById<TextView>(R.id.open).text.toString())

        store.findViewById<View>(R.id.callButton).tap()
        // Without the CALL_PHONE permission the tap asks for it instead of starting a call.
        assertTrue(generateSequence { nextStarted() }.none { it.action == Intent.ACTION_CALL })
        val asked = shadowOf(store).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.CALL_PHONE), asked.requestedPermissions.toList())
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE)
        // Once granted, the result handler starts the call itself, with the number as displayed,
        // spaces included.
        store.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        val call = generateSequence { nextStarted() }.first { it.action == Intent.ACTION_CALL }
        assertEquals(Intent.ACTION_CALL, call.action)
        assertEquals("tel:+48 22 100 20 30", call.data.toString())

        store.findViewById<View>(R.id.showMeTheWayButton).tap()
        // Navigation goes to the store's coordinates, not its address.
        assertEquals("google.navigation:q=52.2319,21.0067", nextStarted()!!.data.toString())
    }
}
