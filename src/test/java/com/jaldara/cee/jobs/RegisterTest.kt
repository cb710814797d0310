/*
 * Exercises member sign-up. openRegister reaches the form from Settings as a guest and answers the
 * region dialog. fill completes every field, choosing either a digital card or a standard card
 * with number and CVV. send taps OK. The tests cover local validation that stops the form before
 * any request, server-side field errors with the email-in-use dialog, and the grouping and divider
 * watchers on the card-number and postal-code fields. They also register and then sign in as the
 * new member to check the card and the region's rewards threshold.
 */
package com.jaldara.cee.jobs

import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import backend.Backend
import com.jaldara.cee.AppTest
import com.jaldara.cee.R
import com.jaldara.cee.core.SbxTextInputLayout
import com.jaldara.cee.model.User
import com.jaldara.cee.view.LoginActivity
import com.jaldara.cee.view.RegisterActivity
import com.jaldara.cee.view.SettingsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

// Robolectric's spinner selection hands the listener no selected view, as a device does for a
// selection set before the spinner is laid out.
class RegisterTest : AppTest() {
    /** Opens the sign-up form from Settings as a guest, choosing Poland (unless given) in the region dialog. */
    private fun openRegister(regionButton: Int = R.id.region1Button): RegisterActivity {
        launch(SettingsActivity::class.java).findViewById<View>(R.id.signUpButton).tap()
        val register = follow(RegisterActivity::class.java)
        // Looked up by the tag "register". The cast fails if that fragment is not a
        // DialogFragment, and !! fails if its dialog was not created.
        val region = (register.supportFragmentManager.findFragmentByTag("register") as DialogFragment).dialog!!
        region.findViewById<View>(regionButton).tap()
        region.findViewById<View>(R.id.okButton).tap()
        return register
    }

    /**
     * A null cardNo takes the digital-card path. With a cardNo, cvv must also be given, or !!
     * throws.
     */
    private fun RegisterActivity.fill(email: String, cardNo: String? = null, cvv: String? = null, password: String = PASSWORD, postalCode: String = "30-001") {
        field(R.id.emailEditText).type(email)
        field(R.id.passwordEditText).type(password)
        field(R.id.repeatPasswordEditText).type(password)
        if (cardNo == null) {
            findViewById<View>(R.id.cardTypeDigitalRadio).tap()
        } else {
            findViewById<View>(R.id.cardTypeStandardRadio).tap()
            // Typed key by key: the field groups the digits with no-break spaces as it goes.
            field(R.id.cardNoEditText).typeKeys(cardNo)
            field(R.id.cvvEditText).type(cvv!!)
        }
        // Index 3 is April, counting January as 0, so the day spinner is rebuilt to 30 entries.
        // Waiting for that count keeps the day selection (index 11, the 12th) from landing on the
        // old list.
        field(R.id.birthMonthSpinner).spinner.setSelection(3)
        waitUntil("April's days") { field(R.id.birthDaySpinner).spinner.count == 30 }
        field(R.id.birthDaySpinner).spinner.setSelection(11)
        field(R.id.firstNameEditText).type("Marta")
        field(R.id.lastNameEditText).type("Zielinska")
        field(R.id.postalCodeEditText).type(postalCode)
        findViewById<View>(R.id.termsAndConditionsSwitchOn).tap()
        findViewById<View>(R.id.marketingAgreementSwitchOn).tap()
    }

    /** Typed key by key, as the field's divider watcher sees a person type. */
    private fun SbxTextInputLayout.typeKeys(text: String) {
        // The field is cleared first so every appended character fires the text watchers on a
        // field built up from empty.
        type("")
        text.forEach { editText.append(it.toString()) }
    }

    /**
     * apply returns the activity so calls can be chained.
     */
    private fun RegisterActivity.send(): RegisterActivity = apply { findViewById<View>(R.id.okButton).tap() }

    @Test
    fun newMemberRegistersWithDigitalCardAndSignsIn() {
        val register = openRegister()
        register.fill(NEW_EMAIL)
        register.send()
        waitUntil("registration") { register.isFinishing }
        assertEquals(app.getString(R.string.action_register_finish), lastToast())

        signIn(NEW_EMAIL, PASSWORD)
        // A digital card gets a generated number: 6012 followed by 12 digits, 16 in all.
        assertTrue(User.getCurrentCard().cardNo.matches(Regex("6012\\d{12}")))
    }

    @Test
    fun memberRegisteredInCzechRepublicGetsRewardsAtTheCzechThreshold() {
        // region0Button picks the Czech Republic, so the account carries that region's threshold.
        val register = openRegister(R.id.region0Button)
        register.fill(NEW_EMAIL, postalCode = "110-00") // as the Czech form divides it
        register.send()
        waitUntil("registration") { register.isFinishing }

        val home = signIn(NEW_EMAIL, PASSWORD, czech = true)
        val stars = home.findViewById<View>(R.id.starsWidget)
        val cardNo = User.getCurrentCard().cardNo
        // Worked numbers: 80 stars would earn a reward in Poland, but here the count stays at 80
        // and rewards stay at 1. Twenty more make 100, the stars reset to 0 and rewards rise to 2.
        assertEquals(1, User.getCurrentCard().rewardsCount) // the welcome drink
        // Poland's threshold is 80 stars: here they stay stars.
        Backend.recordPurchase(cardNo, 0.0, 80)
        shadowOf(home).clickMenuItem(R.id.refreshButtonMenu)
        waitUntil("80 stars") { stars.text(R.id.current_stars_number) == "80" }
        assertEquals(1, User.getCurrentCard().rewardsCount)

        Backend.recordPurchase(cardNo, 0.0, 20)
        shadowOf(home).clickMenuItem(R.id.refreshButtonMenu)
        waitUntil("the reward at 100 stars") { stars.text(R.id.current_stars_number) == "0" }
        assertEquals(2, User.getCurrentCard().rewardsCount)
    }

    @Test
    fun physicalCardFromTheSeedBecomesTheMembersCard() {
        val register = openRegister()
        register.fill(NEW_EMAIL, "6011002300017745", "18845")
        // The 16 digits are grouped in fours with U+00A0 between groups. The stored card number is
        // compared later without those dividers.
        assertEquals("6011\u00a00023\u00a00001\u00a07745", register.field(R.id.cardNoEditText).text.toString())
        register.send()
        waitUntil("registration") { register.isFinishing }

        signIn(NEW_EMAIL, PASSWORD)
        assertEquals("6011002300017745", User.getCurrentCard().cardNo)
    }

    @Test
    fun serverFieldErrorsShowAndEmailInUseOffersSignIn() {
        val register = openRegister()
        // The member's own card passes the local CVV rule but is not free; the password passes
        // the local checks but not the server's strength rule.
        register.fill(MEMBER_EMAIL, MEMBER_CARD, "46678", password = "latte")
        register.send()
        // The email error is the sign that the server reply has been applied; the card and
        // password errors are read after it.
        waitUntil("server errors") { register.field(R.id.emailEditText).error != null }
        assertEquals(app.getString(R.string.validate_email_registered), register.field(R.id.emailEditText).error)
        assertEquals(app.getString(R.string.validate_card_no_registered), register.field(R.id.cardNoEditText).error)
        assertEquals(app.getString(R.string.validate_password), register.field(R.id.passwordEditText).error)
        assertFalse(register.isFinishing)

        // The email-in-use dialog's sign-in button starts LoginActivity.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.signInButton).tap()
        assertEquals(LoginActivity::class.java.name, nextStarted()!!.component!!.className)
    }

    @Test
    fun localRulesStopTheFormBeforeAnyRequest() {
        val register = openRegister()
        register.send()
        // Nothing filled in: each required part is marked.
        assertEquals(app.getString(R.string.validate_required), register.field(R.id.emailEditText).error)
        assertEquals(app.getString(R.string.validate_required), register.field(R.id.firstNameEditText).error)
        assertEquals(app.getString(R.string.validate_required), register.findViewById<TextView>(R.id.cardTypeTextViewValidate).text.toString())
        assertEquals(app.getString(R.string.validate_required), register.findViewById<TextView>(R.id.termsAndConditionsTextViewValidate).text.toString())

        // fill passes the standard-card values, then single fields are overwritten: the repeated
        // password no longer matches PASSWORD, "Al" is under the minimum length, 30001 typed in
        // one go fails the postal-code rule, and this CVV fails for this card.
        register.fill("marta@example.com", "6011002300023398", "24499")
        register.field(R.id.repeatPasswordEditText).type("Latte2026")
        register.field(R.id.firstNameEditText).type("Al")
        register.field(R.id.postalCodeEditText).type("30001")
        register.send()
        assertEquals(app.getString(R.string.validate_cvv), register.field(R.id.cvvEditText).error)
        assertEquals(app.getString(R.string.validate_password_compare), register.field(R.id.repeatPasswordEditText).error)
        assertEquals(app.getString(R.string.validate_length_min), register.field(R.id.firstNameEditText).error)
        assertEquals(app.getString(R.string.validate_postal_code), register.field(R.id.postalCodeEditText).error)

        // One backspace takes one character; deleting the divider takes the digit before it too.
        register.field(R.id.postalCodeEditText).typeKeys("3012")
        val postalCode = register.field(R.id.postalCodeEditText).editText
        postalCode.text.delete(postalCode.length() - 1, postalCode.length())
        // Worked trace: typing 3012 key by key gives 30-12. One delete leaves 30-1, the next
        // leaves 30-, and deleting the divider also removes the 0, leaving 3.
        assertEquals("30-1", postalCode.text.toString())
        repeat(2) { postalCode.text.delete(postalCode.length() - 1, postalCode.length()) }
        assertEquals("3", postalCode.text.toString())
        register.field(R.id.postalCodeEditText).type("30-001")

        // A card number cut short is marked on its own field.
        register.field(R.id.cardNoEditText).typeKeys("60110023")
        register.send()
        assertEquals(app.getString(R.string.validate_required), register.field(R.id.cardNoEditText).error)
        register.field(R.id.cardNoEditText).typeKeys("6011002300023398")

        // The right CVV clears its error; the form still goes nowhere while the others stand.
        register.field(R.id.cvvEditText).type("24498")
        assertEquals(null, register.field(R.id.cvvEditText).error)
        register.send()
        // A full second of wall time passes so a request, had one gone out, could have returned.
        // The screen must still be open and no server email error set.
        val settled = System.currentTimeMillis() + 1000
        waitUntil { System.currentTimeMillis() > settled }
        assertFalse(register.isFinishing)
        assertEquals(null, register.field(R.id.emailEditText).error)
    }

    companion object {
        const val NEW_EMAIL = "marta.zielinska@example.com"
        const val PASSWORD = "Latte2025"
    }
}
