/*
 * Drives the sign-in screen through its views under Robolectric and checks what the backend's
 * answers do to the app: a successful sign-in, wrong passwords, the lockout, an inactive account
 * and the checks made before any request. tryLogin is the shared step: it types both fields, may
 * tap a region button, then taps OK. Attempts after the first pass null, so they reuse the region
 * already chosen in that activity. Field errors and toasts appear only after the server answers,
 * so each outcome is awaited with waitUntil rather than asserted at once.
 */
package com.jaldara.cee.jobs

import android.view.View
import android.widget.TextView
import com.jaldara.cee.AppTest
import com.jaldara.cee.R
import com.jaldara.cee.core.SbxTextInputLayout
import com.jaldara.cee.model.User
import com.jaldara.cee.view.HomeActivity
import com.jaldara.cee.view.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowToast

class SignInTest : AppTest() {
    @Test
    fun memberSignsInAndLandsHome() {
        signIn()
        assertTrue(User.isLoggedWithCard())
        assertEquals(MEMBER_CARD, User.getCurrentCard().cardNo)
    }

    /**
     * regionButton defaults to the first region's button; null skips the tap entirely.
     */
    private fun tryLogin(login: LoginActivity, email: String, password: String, regionButton: Int? = R.id.region1Button) {
        login.findViewById<SbxTextInputLayout>(R.id.emailEditText).type(email)
        login.findViewById<SbxTextInputLayout>(R.id.passwordEditText).type(password)
        regionButton?.let { login.findViewById<View>(it).tap() }
        login.findViewById<View>(R.id.okButton).tap()
    }

    @Test
    fun badPasswordMarksTheFieldsAndRepeatedTriesLockTheAccount() {
        val login = launch(LoginActivity::class.java)
        val password = login.findViewById<SbxTextInputLayout>(R.id.passwordEditText)
        tryLogin(login, MEMBER_EMAIL, "Wrong2024")
        // The error is set only once the server's reply arrives, so asserting straight after the
        // tap would still see null.
        waitUntil("password error") { password.error != null }
        assertEquals(app.getString(R.string.validate_email_or_password_incorrect), password.error)
        assertFalse(User.isLogged())
        // The server counts the failures: the fifth locks the account, even against the right password.
        repeat(3) {
            // Together with the first attempt this makes four failures, so none of them locks yet.
            tryLogin(login, MEMBER_EMAIL, "Wrong2024", null)
            waitUntil("password error") { password.error != null }
        }
        // The fifth failure: the account locks and the reply carries locked instead of field
        // errors, so the app shows the lock toast.
        tryLogin(login, MEMBER_EMAIL, "Wrong2024", null)
        waitUntil("locked toast") { lastToast() == app.getString(R.string.action_login_locked) }
        // Clears the toasts seen so far, so the next wait cannot be met by the toast already
        // shown.
        ShadowToast.reset()
        // The lock is checked before the password, so even the correct one gets the lock toast.
        tryLogin(login, MEMBER_EMAIL, MEMBER_PASSWORD, null)
        waitUntil("locked toast again") { lastToast() == app.getString(R.string.action_login_locked) }
        assertFalse(User.isLogged())
    }

    @Test
    fun inactiveMemberIsToldAndStaysSignedOut() {
        val login = launch(LoginActivity::class.java)
        // The other region button sends the request to the other country's server, where this
        // address must give the inactive-status toast.
        tryLogin(login, "jan.novak@example.com", MEMBER_PASSWORD, R.id.region0Button)
        waitUntil("inactive toast") { lastToast() == app.getString(R.string.user_status_INACTIVE_message) }
        assertFalse(User.isLogged())
        // Nothing further is started, so the app stays on the sign-in screen.
        assertNull(nextStarted())
    }

    @Test
    fun regionAndFieldsAreRequiredBeforeAnyRequest() {
        val login = launch(LoginActivity::class.java)
        login.findViewById<View>(R.id.okButton).tap()
        val regionError = login.findViewById<TextView>(R.id.regionTextViewValidate)
        assertEquals(View.VISIBLE, regionError.visibility)
        assertEquals(app.getString(R.string.validate_required), regionError.text.toString())
        // Nothing goes further without a region: no consent step, no request, no region stored.
        val settled = System.currentTimeMillis() + 1000
        waitUntil { System.currentTimeMillis() > settled }
        assertNull(User.getRegion())
        assertFalse(lastToast() == app.getString(R.string.network_error))
        assertFalse(User.isLogged())

        // Picking a region clears the region error, but the empty fields now fail before any
        // request is made.
        login.findViewById<View>(R.id.region1Button).tap()
        login.findViewById<View>(R.id.okButton).tap()
        val email = login.findViewById<SbxTextInputLayout>(R.id.emailEditText)
        waitUntil("e-mail error") { email.error != null }
        assertEquals(app.getString(R.string.validate_required), email.error)
        assertEquals(View.GONE, regionError.visibility)

        // Passes null because the first region is already selected from the tap above.
        tryLogin(login, MEMBER_EMAIL, MEMBER_PASSWORD, null)
        follow(HomeActivity::class.java)
        assertTrue(User.isLogged())
    }
}
