package com.jaldara.cee

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.ListView
import androidx.appcompat.app.AppCompatActivity
import androidx.test.core.app.ApplicationProvider
import backend.Backend
import com.jaldara.cee.core.RateUs
import com.jaldara.cee.core.SbxTextInputLayout
import com.jaldara.cee.model.StoreAdapter
import com.jaldara.cee.model.User
import com.jaldara.cee.view.HomeActivity
import com.jaldara.cee.view.LoginActivity
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/**
 * Base of the tests that run the app as it joins itself: the backend stand-in in this JVM, fresh
 * and seeded; activities started as the system would start them; the main looper run while the
 * app's background requests finish.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    protected val app: App get() = ApplicationProvider.getApplicationContext()

    @Before
    fun freshWorld() {
        Backend.start()
        Backend.reset()
        // The app keeps the session, the fetched stores and the rate-us poll in static fields,
        // which outlive a test in this JVM.
        User.logout(app)
        User.setRegion(app, null)
        StoreAdapter.adapter = null
        RateUs.cancelTask("rewards")
    }

    @After
    fun stopPolls() {
        // A reward screen starts the rate-us poll, which outlives the screen by design.
        RateUs.cancelTask("rewards")
    }

    /** Runs the main looper, its clock moving with real time, until [condition] holds. */
    fun waitUntil(what: String = "condition", timeoutMs: Long = 15_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "Timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    fun <T : Activity> launch(cls: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(cls, intent ?: Intent(app, cls)).setup().get()

    /** The next activity the app started, or null. */
    fun nextStarted(): Intent? = shadowOf(app).nextStartedActivity

    /** Waits until the app starts an activity of [cls] and starts it, as the system would. */
    fun <T : Activity> follow(cls: Class<T>, timeoutMs: Long = 15_000): T {
        var intent: Intent? = null
        waitUntil("start of ${cls.simpleName}", timeoutMs) {
            generateSequence { nextStarted() }.firstOrNull { it.component?.className == cls.name }
                ?.also { intent = it } != null
        }
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    fun lastToast(): String? = ShadowToast.getTextOfLatestToast()?.toString()

    fun SbxTextInputLayout.type(text: String) = editText.setText(text)

    fun Activity.field(id: Int): SbxTextInputLayout = findViewById(id)

    /** Taps the navigation drawer's row at [position]. */
    fun AppCompatActivity.drawerTo(position: Int) {
        val list = supportFragmentManager.findFragmentById(R.id.navigation_drawer)!!.requireView().findViewById<ListView>(R.id.listView)
        list.performItemClick(list.adapter.getView(position, null, list), position, position.toLong())
        shadowOf(Looper.getMainLooper()).idle()
    }

    fun View.tap() {
        performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Sends the login form (region en_PL unless given); the app starts the home screen once signed in. */
    fun submitSignIn(email: String = MEMBER_EMAIL, password: String = MEMBER_PASSWORD, czech: Boolean = false) {
        val login = launch(LoginActivity::class.java)
        login.findViewById<SbxTextInputLayout>(R.id.emailEditText).type(email)
        login.findViewById<SbxTextInputLayout>(R.id.passwordEditText).type(password)
        login.findViewById<View>(if (czech) R.id.region0Button else R.id.region1Button).tap()
        login.findViewById<View>(R.id.okButton).tap()
    }

    /** Signs in through the login screen (region en_PL unless given) and opens the home screen. */
    fun signIn(email: String = MEMBER_EMAIL, password: String = MEMBER_PASSWORD, czech: Boolean = false): HomeActivity {
        submitSignIn(email, password, czech)
        return follow(HomeActivity::class.java)
    }

    companion object {
        const val MEMBER_EMAIL = "anna.nowak@example.com"
        const val MEMBER_PASSWORD = "Coffee2024"
        const val MEMBER_CARD = "6010000012345678"
    }
}
