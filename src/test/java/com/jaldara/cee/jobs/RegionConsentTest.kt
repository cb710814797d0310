/*
 * Checks that screens which need a region ask for one before going on, either through a
 * RegionSelectFragment dialog or through the login screen's inline selector. The choice is stored
 * in User and switches the activity's locale. It also checks that the OneTrust consent manager is
 * set up at sign-in, on Home and from the Settings cookie link, and that a failed setup blocks
 * sign-in. regionDialog counts only a dialog that is still added, so null means none is showing.
 * choose taps a region, if one is given, and then OK.
 */
package com.jaldara.cee.jobs

import android.net.ConnectivityManager
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.jaldara.cee.AppTest
import com.jaldara.cee.R
import com.jaldara.cee.model.StoreAdapter
import com.jaldara.cee.model.User
import com.jaldara.cee.onetrust.OneTrustManager
import com.jaldara.cee.onetrust.OneTrustStatus
import com.jaldara.cee.presenter.LogoutPresenter
import com.jaldara.cee.view.ForgotPasswordActivity
import com.jaldara.cee.view.HomeActivity
import com.jaldara.cee.view.LoginActivity
import com.jaldara.cee.view.RegionSelectFragment
import com.jaldara.cee.view.RegisterActivity
import com.jaldara.cee.view.SettingsActivity
import com.jaldara.cee.view.SlideActivity
import com.jaldara.cee.view.StoresListActivity
import dagger.hilt.EntryPoints
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.util.Locale

/** Jobs 31 and 32: choosing the region where the app needs one, and the consent (OneTrust) steps. */
class RegionConsentTest : AppTest() {
    /**
     * Read through the Hilt entry point on every access rather than cached, so it reflects the
     * manager's state after a reset.
     */
    private val oneTrust: OneTrustManager
        get() = EntryPoints.get(app, LogoutPresenter.OneTrustManagerInjection::class.java).getOneTrustManager()

    /**
     * A fragment that is no longer added is ignored, so a dismissed dialog reads as null.
     */
    private fun AppCompatActivity.regionDialog(): RegionSelectFragment? =
        supportFragmentManager.fragments.filterIsInstance<RegionSelectFragment>().firstOrNull { it.isAdded }

    /**
     * A null button taps OK with no region chosen, which exercises the dialog's own validation.
     */
    private fun RegionSelectFragment.choose(button: Int?) {
        button?.let { requireDialog().findViewById<View>(it).tap() }
        requireDialog().findViewById<View>(R.id.okButton).tap()
    }

    @Test
    fun guestWithoutRegionPicksOneBeforeRegistering() {
        val register = launch(RegisterActivity::class.java)
        val dialog = register.regionDialog()!!
        // The register screen tags its dialog TAG_REGISTER and keeps its form (scrollView) hidden
        // until a region is picked.
        assertEquals(RegionSelectFragment.TAG_REGISTER, dialog.tag)
        assertEquals(View.GONE, register.findViewById<View>(R.id.scrollView).visibility)
        // region0Button is English–Czech: the region is saved and the locale becomes en_CZ, after
        // which the dialog is gone and the form shows.
        dialog.choose(R.id.region0Button)
        assertEquals(User.REGION_EN_CZ, User.getRegion())
        assertEquals(Locale("en", "CZ"), register.resources.configuration.locale)
        assertNull(register.regionDialog())
        assertEquals(View.VISIBLE, register.findViewById<View>(R.id.scrollView).visibility)
    }

    @Test
    fun noChoiceKeepsAskingAndCancelLeavesTheScreen() {
        var forgot = launch(ForgotPasswordActivity::class.java)
        // OK without a choice leaves the dialog up with its validation line visible, and stores no
        // region.
        forgot.regionDialog()!!.choose(null)
        val shown = forgot.regionDialog()!!
        assertEquals(View.VISIBLE, shown.requireDialog().findViewById<View>(R.id.regionTextViewValidate).visibility)
        assertNull(User.getRegion())
        // Cancel finishes the whole screen, not just the dialog.
        shown.requireDialog().findViewById<View>(R.id.cancelButton).tap()
        assertTrue(forgot.isFinishing)
        // Still no region: the next screen that needs one asks again.
        forgot = launch(ForgotPasswordActivity::class.java)
        assertNotNull(forgot.regionDialog())

        // Cancelling on the store list (location off, no stores loaded yet) goes to the Pay item
        // instead: for a guest, its slide.
        User.saveData(app, User.LOCATION, "false")
        StoreAdapter.init(app, true)
        val list = launch(StoresListActivity::class.java)
        list.regionDialog()!!.requireDialog().findViewById<View>(R.id.cancelButton).tap()
        // first throws if no SlideActivity intent was started. The intents drained before it are
        // dropped.
        val slide = generateSequence { nextStarted() }.first { it.component?.className == SlideActivity::class.java.name }
        // The -1 default makes a missing POSITION extra fail the check.
        assertEquals(1, slide.getIntExtra(SlideActivity.POSITION, -1))
    }

    @Test
    fun loginNeedsTheInlineRegionUnlessTheDeviceLanguageGivesIt() {
        val login = launch(LoginActivity::class.java)
        assertEquals(View.VISIBLE, login.findViewById<View>(R.id.regionSelect).visibility)
        // With no inline region, OK must stop at local validation: no region saved, no
        // network-error toast, and consent still NOT_INITIALIZED.
        login.findViewById<View>(R.id.okButton).tap()
        // Runs the work posted to the main looper by the tap before the checks read the screen.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, login.findViewById<View>(R.id.regionTextViewValidate).visibility)
        assertNull(User.getRegion())
        assertNotEquals(app.getString(R.string.network_error), lastToast())
        assertEquals(OneTrustStatus.NOT_INITIALIZED, oneTrust.currentStatus)

        // Locale.setDefault changes the JVM-wide default, so the device locale is restored in
        // finally to keep it from leaking into later tests.
        val device = Locale.getDefault()
        try {
            Locale.setDefault(Locale("pl", "PL"))
            val polish = launch(LoginActivity::class.java)
            // A pl_PL default locale yields the Polish region directly: the inline selector is
            // hidden, the region is saved, and registering then shows no region dialog.
            assertEquals(View.GONE, polish.findViewById<View>(R.id.regionSelect).visibility)
            assertEquals(User.REGION_PL, User.getRegion())
            assertNull(launch(RegisterActivity::class.java).regionDialog())
        } finally {
            Locale.setDefault(device)
        }
    }

    @Test
    fun manageCookiesAsksTheRegionThenOpensThePreferenceCenter() {
        val settings = launch(SettingsActivity::class.java)
        settings.findViewById<View>(R.id.manageCookiesLink).tap()
        // region1Button is English–Poland. The cookie link waits for the region before OneTrust
        // initialises, and Settings stays open afterwards.
        settings.regionDialog()!!.choose(R.id.region1Button)
        waitUntil("OneTrust") { oneTrust.currentStatus == OneTrustStatus.INITIALIZED }
        assertEquals(User.REGION_EN_PL, User.getRegion())
        assertTrue(!settings.isFinishing)
    }

    @Test
    fun consentIsSetUpBeforeSignInAndOnHome() {
        signIn()
        // signIn passes through the login screen, which sets consent up before signing in.
        assertEquals(OneTrustStatus.INITIALIZED, oneTrust.currentStatus)
        // A session restored without the login screen: Home sets consent up itself.
        oneTrust.resetOneTrustManager()
        launch(HomeActivity::class.java)
        waitUntil("OneTrust on Home") { oneTrust.currentStatus == OneTrustStatus.INITIALIZED }
    }

    @Test
    fun withoutConsentSetUpThereIsNoSignIn() {
        val cm = app.getSystemService(ConnectivityManager::class.java)
        // Marking the default network inactive makes OneTrust's setup end in NETWORK_ERROR.
        shadowOf(cm).setDefaultNetworkActive(false)
        val login = launch(LoginActivity::class.java)
        login.findViewById<com.jaldara.cee.core.SbxTextInputLayout>(R.id.emailEditText).type(MEMBER_EMAIL)
        login.findViewById<com.jaldara.cee.core.SbxTextInputLayout>(R.id.passwordEditText).type(MEMBER_PASSWORD)
        login.findViewById<View>(R.id.region1Button).tap()
        login.findViewById<View>(R.id.okButton).tap()
        // A failed consent setup must block login: a network-error toast, no session, and no
        // HomeActivity among the drained intents.
        waitUntil("OneTrust failure") { oneTrust.currentStatus == OneTrustStatus.NETWORK_ERROR }
        assertEquals(app.getString(R.string.network_error), lastToast())
        assertTrue(!User.isLogged())
        assertTrue(generateSequence { nextStarted() }.none { it.component?.className == HomeActivity::class.java.name })
    }
}
