/*
 * Drives the account screens as a member would and checks each outcome twice: in the app's own
 * state and on the backend, through direct HTTP calls made by post. openSettings signs in and goes
 * through the drawer, and openEditAccount builds on it and waits for the profile to load.
 * Preferences, the info pages, profile edits, deletion and logout are each covered. recordPosts
 * swaps the WebView's engine for a proxy that records POSTed URLs, since the JVM loads no pages,
 * and notifications are switched off after each test because the push manager is shared.
 */
package com.jaldara.cee.jobs

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import android.webkit.WebView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.test.platform.app.InstrumentationRegistry
import backend.Backend
import com.jaldara.cee.AppTest
import com.jaldara.cee.R
import com.jaldara.cee.base.NavigationDrawerFragment
import com.jaldara.cee.base.NavigationDrawerFragment.Companion.navigateToItem
import com.jaldara.cee.core.Crypt
import com.jaldara.cee.core.LocationService
import com.jaldara.cee.core.ShakeService
import com.jaldara.cee.model.User
import com.jaldara.cee.view.DeleteAccountResultFragment
import com.jaldara.cee.view.LoginActivity
import com.jaldara.cee.view.SettingsActivity
import com.jaldara.cee.view.SettingsWebViewActivity
import com.jaldara.cee.view.SlideActivity
import com.jaldara.cee.view.UserEditAccountActivity
import com.urbanairship.UAirship
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.net.HttpURLConnection
import java.net.URL
import java.lang.reflect.Proxy

class AccountTest : AppTest() {
    @After
    fun notificationsBack() {
        UAirship.shared().pushManager.userNotificationsEnabled = false
    }

    private fun openSettings(): SettingsActivity {
        // Home comes from signIn; the drawer opens Settings, whose start is then followed.
        signIn().navigateToItem(NavigationDrawerFragment.DrawerItems.DRAWER_SETTINGS)
        return follow(SettingsActivity::class.java)
    }

    /** A call straight to the backend, as another client would make it: (status, body). */
    private fun post(path: String, body: JSONObject, auth: String? = null): Pair<Int, String> {
        // Paths are relative to the API base, so callers pass only a path such as user/profile.
        val c = URL(Backend.BASE + "restapi/v1_3/" + path).openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        auth?.let { c.setRequestProperty("Auth", it) }
        c.outputStream.use { it.write(body.toString().toByteArray()) }
        // HttpURLConnection throws from inputStream once the status is 400 or above, so the error
        // stream is read then; a missing one gives an empty body.
        val stream = if (c.responseCode < 400) c.inputStream else c.errorStream
        return c.responseCode to (stream?.bufferedReader()?.readText() ?: "")
    }

    /**
     * Signs in with the password encrypted as the app encrypts it and reads the language the
     * server keeps, bypassing the app.
     */
    private fun memberLanguage(): String = JSONObject(post("user/auth/with-password",
        JSONObject().put("email", MEMBER_EMAIL).put("password", Crypt.encryptForAPI(MEMBER_PASSWORD))).second)
        .getString("communicationLang")

    @Test
    fun preferencesAreKeptAndTheLanguageReachesTheServer() {
        // The permission is granted first, as for a member who had already allowed notifications.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        var settings = openSettings()
        // The version label is followed by the installed versionName.
        assertEquals(app.getString(R.string.action_settings_version) + " 1.9.6", settings.findViewById<TextView>(R.id.versionTextView).text.toString())
        // The seeded member starts with Polish on the server, matching the first language switch.
        assertEquals("pl", memberLanguage())
        assertTrue(settings.findViewById<RadioButton>(R.id.communicationLanguageSwitch0).isChecked)

        settings.findViewById<View>(R.id.locationSwitchOff).tap()
        settings.findViewById<View>(R.id.notificationSwitchOn).tap()
        settings.findViewById<View>(R.id.shakeToPaySwitchOff).tap()
        settings.findViewById<View>(R.id.communicationLanguageSwitch1).tap()
        // Location and shake-to-pay are stored settings read back at once; notifications go to the
        // shared push manager.
        assertFalse(LocationService.getSetting(settings))
        assertTrue(UAirship.shared().pushManager.userNotificationsEnabled)
        assertFalse(ShakeService.getSetting(settings))
        // The language change reaches the server in the background, so the server is polled until
        // it holds en.
        waitUntil("language on the server") { memberLanguage() == "en" }

        // A new Settings screen must show every choice from its stored state.
        settings = launch(SettingsActivity::class.java)
        assertTrue(settings.findViewById<RadioButton>(R.id.locationSwitchOff).isChecked)
        assertTrue(settings.findViewById<RadioButton>(R.id.notificationSwitchOn).isChecked)
        assertTrue(settings.findViewById<RadioButton>(R.id.shakeToPaySwitchOff).isChecked)
        assertTrue(settings.findViewById<RadioButton>(R.id.communicationLanguageSwitch1).isChecked)
    }

    @Test
    fun infoPagesArePostedToTheServer() {
        // A guest opens the terms from Settings and picks the region the page is asked for.
        launch(SettingsActivity::class.java).findViewById<View>(R.id.termsLink).tap()
        val page = follow(SettingsWebViewActivity::class.java)
        val webView = page.findViewById<WebView>(R.id.webView)
        // The proxy must be in place before the region is confirmed, or the POST that follows
        // would go unrecorded.
        val posted = recordPosts(webView)
        // The region picker is a DialogFragment under the tag settings_webview; dialog!! fails the
        // test if it has no dialog.
        val region = ((page as FragmentActivity).supportFragmentManager.findFragmentByTag("settings_webview") as DialogFragment).dialog!!
        region.findViewById<View>(R.id.region1Button).tap()
        region.findViewById<View>(R.id.okButton).tap()
        assertEquals(app.getString(R.string.link_terms_title), page.supportActionBar!!.title)
        // Exactly one POST, for the terms in English, as the second region button picks en_PL.
        assertEquals(listOf(Backend.BASE + "restapi/v1_3/pages/terms/en"), posted)
        // The recorded URL is sent to the backend directly to check that it serves the page in
        // that language.
        val (status, html) = post(posted[0].removePrefix(Backend.BASE + "restapi/v1_3/"), JSONObject())
        assertEquals(200, status)
        assertTrue(html.contains("<html lang=\"en\">"))

        // The engine's callbacks: the page finished; a mailto link goes to an e-mail app.
        val progress = page.findViewById<View>(R.id.progressBar)
        assertEquals(View.VISIBLE, progress.visibility)
        val client = shadowOf(webView).webViewClient
        // The client's callback is called by hand, as no engine runs here; it hides the progress
        // bar.
        client.onPageFinished(webView, posted[0])
        assertEquals(View.GONE, progress.visibility)
        // A mailto link becomes an ACTION_SEND intent with the address as the first EXTRA_EMAIL
        // entry.
        client.shouldOverrideUrlLoading(webView, "mailto:help@example.com?subject=Card")
        val mail = nextStarted()!!
        assertEquals(Intent.ACTION_SEND, mail.action)
        assertEquals("help@example.com", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!![0])
    }

    /** The URLs the WebView is asked to POST; the JVM has no web engine to load them. */
    private fun recordPosts(webView: WebView): MutableList<String> {
        val posted = mutableListOf<String>()
        // mProvider is WebView's private engine field; it is replaced by a dynamic proxy over the
        // WebViewProvider interface.
        val field = WebView::class.java.getDeclaredField("mProvider").apply { isAccessible = true }
        val engine = field.get(webView)
        val type = Class.forName("android.webkit.WebViewProvider")
        field.set(webView, Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, args ->
            if (method.name == "postUrl") posted += args[0] as String
            // Methods with no parameters arrive with null args, hence the empty array.
            method.invoke(engine, *(args ?: emptyArray()))
        })
        return posted
    }

    private fun openEditAccount(): UserEditAccountActivity {
        openSettings().findViewById<View>(R.id.userEditAccountLink).tap()
        val edit = follow(UserEditAccountActivity::class.java)
        // The profile is fetched after the screen opens; an empty first name means it has not
        // arrived yet.
        waitUntil("profile") { edit.field(R.id.firstNameEditText).text.isNotEmpty() }
        return edit
    }

    @Test
    fun memberEditsTheAccount() {
        var edit = openEditAccount()
        assertEquals("Nowak", edit.field(R.id.lastNameEditText).text.toString())
        assertTrue(edit.findViewById<RadioButton>(R.id.marketingAgreementSwitchOn).isChecked)
        edit.field(R.id.lastNameEditText).type("Nowak-Lis")
        edit.findViewById<View>(R.id.marketingAgreementSwitchOff).tap()
        edit.findViewById<View>(R.id.okButton).tap()
        // The screen finishes on a successful save and leaves a toast.
        waitUntil("saved") { edit.isFinishing }
        assertEquals(app.getString(R.string.action_user_edit_account_finish), lastToast())

        // A fresh screen loads the profile anew; the new surname and marketing choice show that
        // the save was kept.
        edit = launch(UserEditAccountActivity::class.java)
        waitUntil("profile again") { edit.field(R.id.lastNameEditText).text.toString() == "Nowak-Lis" }
        assertTrue(edit.findViewById<RadioButton>(R.id.marketingAgreementSwitchOff).isChecked)
    }

    @Test
    fun accountFieldsAreCheckedHereAndByTheServer() {
        val edit = openEditAccount()
        // Two letters are below the minimum length and a postal code without its dash fails the
        // format; both are caught locally on tap.
        edit.field(R.id.firstNameEditText).type("An")
        edit.field(R.id.postalCodeEditText).type("00017")
        edit.findViewById<View>(R.id.okButton).tap()
        assertEquals(app.getString(R.string.validate_length_min), edit.field(R.id.firstNameEditText).error)
        assertEquals(app.getString(R.string.validate_postal_code), edit.field(R.id.postalCodeEditText).error)

        // No upper length here, but the server allows 50 characters.
        edit.field(R.id.firstNameEditText).type("A".repeat(51))
        // The postal code is made valid, so the only fault left is one the server finds.
        edit.field(R.id.postalCodeEditText).type("00-017")
        edit.findViewById<View>(R.id.okButton).tap()
        // The server's error arrives later and is shown on the field, while the screen stays open.
        waitUntil("server's field error") { edit.field(R.id.firstNameEditText).error != null }
        assertEquals(app.getString(R.string.validate_length_incorrect), edit.field(R.id.firstNameEditText).error)
        assertFalse(edit.isFinishing)
    }

    @Test
    fun deletedMemberCanNoLongerSignIn() {
        val edit = openEditAccount()
        edit.findViewById<View>(R.id.delete_account_button).tap()
        // single() also asserts that the confirmation is the only dialog fragment.
        val confirm = edit.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().single()
        confirm.requireDialog().findViewById<View>(R.id.okButton).tap()
        var result: DeleteAccountResultFragment? = null
        waitUntil("result dialog") {
            // The fragment is captured inside the wait so it can be checked afterwards.
            result = edit.supportFragmentManager.fragments.filterIsInstance<DeleteAccountResultFragment>().firstOrNull()
            result?.dialog?.isShowing == true
        }
        assertEquals(app.getString(R.string.remove_account_result_info),
            result!!.requireDialog().findViewById<TextView>(R.id.info).text.toString())
        // The confirmation has been removed once the result shows.
        assertFalse(confirm.isAdded)
        // The screen is recreated (a rotation) while the result shows: the result comes back.
        val state = Bundle()
        // State is saved through instrumentation and handed to a new activity built from the same
        // intent, as on a configuration change.
        InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(edit, state)
        val again = Robolectric.buildActivity(UserEditAccountActivity::class.java, edit.intent).setup(state).get()
        // The fragment manager restores the result dialog from the saved state.
        val restored = again.supportFragmentManager.fragments.filterIsInstance<DeleteAccountResultFragment>().single()
        assertEquals(app.getString(R.string.remove_account_result_info),
            restored.requireDialog().findViewById<TextView>(R.id.info).text.toString())

        // Only the local session ends here; the server account is already deleted.
        User.logout(app)
        val login = launch(LoginActivity::class.java)
        login.field(R.id.emailEditText).type(MEMBER_EMAIL)
        login.field(R.id.passwordEditText).type(MEMBER_PASSWORD)
        login.findViewById<View>(R.id.region1Button).tap()
        login.findViewById<View>(R.id.okButton).tap()
        // Signing in again with the same credentials brings the deleted-account message and no
        // session.
        waitUntil("deleted toast") { lastToast() == app.getString(R.string.user_status_DELETED_message) }
        assertFalse(User.isLogged())
    }

    @Test
    fun logoutEndsTheSessionHereAndOnTheServer() {
        val settings = openSettings()
        // The credentials are read while signed in, so the same token can be tried after logout.
        val auth = "Basic " + User.getBase64EncodedCredentials()
        // Before logout the backend accepts that token.
        assertEquals(200, post("user/profile", JSONObject(), auth).first)
        settings.findViewById<View>(R.id.logoutButton).tap()
        val question = settings.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().single()
        question.requireDialog().findViewById<View>(R.id.okButton).tap()
        // A new task, so that the signed-in screens are cleared away behind the slides.
        assertTrue(follow(SlideActivity::class.java).intent.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
        assertFalse(User.isLogged())
        // Logout also clears the stored region.
        assertNull(User.getRegion())
        // The revocation is polled, as it reaches the server only after the app has moved on.
        waitUntil("token revoked") { post("user/profile", JSONObject(), auth).first == 403 }
        assertEquals(app.getString(R.string.dialog_logout_logged_out), lastToast())
    }
}
