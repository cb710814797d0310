/*
 * Covers two flows: the forgotten-password request reached from the login screen, and the forced
 * password change after signing in to an account whose password has expired. Both flows check
 * local field validation first and then errors returned by the server. The server errors land on
 * the same input fields as the local ones. The forgot form first asks for a region in a dialog
 * fragment, so openForgotPassword answers that dialog before returning.
 */
package com.jaldara.cee.jobs

import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.jaldara.cee.AppTest
import com.jaldara.cee.R
import com.jaldara.cee.model.User
import com.jaldara.cee.view.ChangePasswordActivity
import com.jaldara.cee.view.ForgotPasswordActivity
import com.jaldara.cee.view.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class PasswordTest : AppTest() {
    /** From the login screen's link to the restore form, choosing Poland in the region dialog. */
    private fun openForgotPassword(): ForgotPasswordActivity {
        launch(LoginActivity::class.java).findViewById<View>(R.id.forgotPasswordLink).tap()
        val forgot = follow(ForgotPasswordActivity::class.java)
        // The region dialog is the DialogFragment tagged forgot_password; dialog!! requires it to
        // be shown already.
        val region = ((forgot as FragmentActivity).supportFragmentManager.findFragmentByTag("forgot_password") as DialogFragment).dialog!!
        region.findViewById<View>(R.id.region1Button).tap()
        region.findViewById<View>(R.id.okButton).tap()
        return forgot
    }

    @Test
    fun forgottenPasswordIsRequestedFromTheLoginScreen() {
        val forgot = openForgotPassword()
        forgot.field(R.id.emailEditText).type(MEMBER_EMAIL)
        forgot.findViewById<View>(R.id.okButton).tap()
        waitUntil("restore reply") { forgot.isFinishing }
        assertEquals(app.getString(R.string.action_forgot_password_response), lastToast())
    }

    @Test
    fun restoreAddressIsCheckedHereAndByTheServer() {
        val forgot = openForgotPassword()
        val email = forgot.field(R.id.emailEditText)
        email.type("anna.nowak")
        forgot.findViewById<View>(R.id.okButton).tap()
        // The error is read at once, with no wait, so it comes from the local check of the missing
        // @ sign.
        assertEquals(app.getString(R.string.validate_email), email.error)
        // Good enough for the phone, but the server wants a real top-level domain.
        email.type("anna@example.c")
        assertNull(email.error)
        forgot.findViewById<View>(R.id.okButton).tap()
        // The address passes the local check, so the error reappears only when the server's reply
        // is applied to the field.
        waitUntil("server's field error") { email.error != null }
        assertEquals(app.getString(R.string.validate_email), email.error)
        assertFalse(forgot.isFinishing)
    }

    /**
     * repeat defaults to new, so a two-argument call fills a matching confirmation.
     */
    private fun ChangePasswordActivity.change(old: String, new: String, repeat: String = new) {
        field(R.id.oldPasswordEditText).type(old)
        field(R.id.newPasswordEditText).type(new)
        field(R.id.repeatNewPasswordEditText).type(repeat)
        findViewById<View>(R.id.okButton).tap()
    }

    @Test
    fun expiredPasswordIsChangedRightAfterSignIn() {
        signIn(EXPIRED_EMAIL, EXPIRED_PASSWORD)
        assertTrue(User.getNeedChangePassword())
        val change = follow(ChangePasswordActivity::class.java)
        change.change(EXPIRED_PASSWORD, "Mocha2026")
        waitUntil("password change") { change.isFinishing }
        assertEquals(app.getString(R.string.action_change_password_response), lastToast())
        assertFalse(User.getNeedChangePassword())

        // The server cleared the expiry: the new password signs in and nothing asks again.
        User.logout(app)
        signIn(EXPIRED_EMAIL, "Mocha2026")
        assertFalse(User.getNeedChangePassword())
    }

    @Test
    fun passwordChangeShowsLocalAndServerErrors() {
        signIn(EXPIRED_EMAIL, EXPIRED_PASSWORD)
        val change = follow(ChangePasswordActivity::class.java)
        change.change("Wrong2023", "Mocha2026", "Mocha2027")
        // The mismatch is set on the repeat field immediately, before any server answer.
        assertEquals(app.getString(R.string.validate_password_compare), change.field(R.id.repeatNewPasswordEditText).error)

        // A wrong current password, and the current one offered again as the new one.
        change.change("Wrong2023", EXPIRED_PASSWORD)
        // One server reply fills both fields: incorrect for the wrong old password, historical for
        // a new password equal to the current one.
        waitUntil("server's field errors") { change.field(R.id.oldPasswordEditText).error != null }
        assertEquals(app.getString(R.string.validate_password_incorrect), change.field(R.id.oldPasswordEditText).error)
        assertEquals(app.getString(R.string.validate_password_historical), change.field(R.id.newPasswordEditText).error)
        assertFalse(change.isFinishing)
        assertTrue(User.getNeedChangePassword())
    }

    companion object {
        /**
         * The backend account whose password has expired, so signing in to it sets the
         * need-to-change flag.
         */
        const val EXPIRED_EMAIL = "piotr.lewandowski@example.com"
        const val EXPIRED_PASSWORD = "Espresso2023"
    }
}
