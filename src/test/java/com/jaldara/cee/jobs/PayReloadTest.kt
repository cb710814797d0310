/*
 * Drives a card reload from start to finish against the in-process Backend. The flow signs in,
 * opens Pay, taps reload, picks an amount and a payment method from the provider's chooser widget,
 * then plays the provider's payment screen and hands its result back to the reload activity.
 * openReload comes first in each flow. reload selects and submits. payOnProviderScreen only works
 * after a submit, because it looks for the provider intent that the submit started. The tests then
 * check the toast, the reload button, the balance shown on Pay and the newest history row.
 */
package com.jaldara.cee.jobs

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import backend.Backend
import com.jaldara.cee.AppTest
import com.jaldara.cee.R
import com.jaldara.cee.model.TransactionAdapter
import com.jaldara.cee.payu.PaymentMethodActionsImpl
import com.jaldara.cee.view.AmountSelectDialog
import com.jaldara.cee.view.HistoryActivity
import com.jaldara.cee.view.PayActivity
import com.jaldara.cee.view.PayReloadActivity
import com.payu.android.front.sdk.payment_library_core_android.standin.PaymentFlowActivity
import com.payu.android.front.sdk.payment_library_payment_chooser.payment_method.external.widget.PaymentChooserWidget
import com.payu.android.front.sdk.payment_library_webview_module.web.service.WebPaymentService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Job 13: reloading the card through the payment provider. */
class PayReloadTest : AppTest() {

    /**
     * The chooser widget's first child is cast to a RadioGroup, and each child of that group is
     * one payment method as a RadioButton, so childCount is the number of methods offered.
     */
    private fun methods(reload: PayReloadActivity) =
        reload.findViewById<PaymentChooserWidget>(R.id.payment_chooser_widget).getChildAt(0) as RadioGroup

    /**
     * Returns only once the first amount button reads "20 PLN" and at least one method is listed,
     * so callers never click while either load is still pending.
     */
    private fun openReload(): PayReloadActivity {
        openPay(signIn()).findViewById<View>(R.id.reloadButton).tap()
        val reload = follow(PayReloadActivity::class.java)
        waitUntil("amounts and payment methods") {
            reload.text(R.id.reloadAmount0Button) == "20 PLN" && methods(reload).childCount > 0
        }
        return reload
    }

    /**
     * A null amountButton leaves the current amount as it is, which the other-amount test relies
     * on after its dialog has set one. The method is matched on its exact visible text, and single
     * throws if no row or more than one row carries it.
     */
    private fun reload(reload: PayReloadActivity, amountButton: Int?, method: String) {
        amountButton?.let { reload.findViewById<RadioButton>(it).performClick() }
        (0 until methods(reload).childCount).map { methods(reload).getChildAt(it) as RadioButton }
            .single { it.text == method }.performClick()
        reload.findViewById<View>(R.id.reloadButton).tap()
    }

    /** Runs the provider's payment screen the app started, as the system would, and hands back its result. */
    private fun payOnProviderScreen(reload: PayReloadActivity, paid: Boolean) {
        // Holds the intent found inside the wait, so it can be replayed both to the provider
        // activity and to receiveResult.
        var started: Intent? = null
        waitUntil("the provider's payment screen") {
            // Drains started intents until one targets PaymentFlowActivity. Intents for other
            // screens are consumed and dropped on the way, and the wait retries while nothing
            // matching has started yet.
            started = generateSequence { nextStarted() }.firstOrNull { it.component?.className == PaymentFlowActivity::class.java.name }
            started != null
        }
        // The provider activity is built from the captured intent, so in the unpaid branch the
        // result code and intent its own setup left are what the reload screen receives.
        val provider = shadowOf(Robolectric.buildActivity(PaymentFlowActivity::class.java, started).setup().get())
        if (paid) {
            // Test code only: the provider confirms the order, and its screen answers SUCCESS.
            assertTrue(Backend.markOrderPaid(Backend.latestOrderId()))
            shadowOf(reload).receiveResult(started, Activity.RESULT_OK,
                Intent().putExtra(WebPaymentService.EXTRA_PAYMENT_STATUS, "SUCCESS"))
        } else {
            // Nothing was done on the provider screen, so its untouched result goes back, and the
            // test below expects the app to read it as a cancel.
            shadowOf(reload).receiveResult(started, provider.resultCode, provider.resultIntent)
        }
    }

    @Test
    fun unpaidReloadEndsCancelled() {
        val reload = openReload()
        assertEquals(listOf("20 PLN", "50 PLN", "100 PLN", "200 PLN"),
            listOf(R.id.reloadAmount0Button, R.id.reloadAmount1Button, R.id.reloadAmount2Button, R.id.reloadAmount3Button).map { reload.text(it) })
        assertEquals(listOf("mTransfer", "Pekao24 Przelew", "4444********3456"),
            (0 until methods(reload).childCount).map { (methods(reload).getChildAt(it) as RadioButton).text.toString() })

        reload(reload, R.id.reloadAmount0Button, "mTransfer")
        payOnProviderScreen(reload, paid = false)
        waitUntil("the outcome") { lastToast() == app.getString(R.string.reload_payment_cancel) }
        // After a cancel the reload button is enabled again for another try, and the balance on
        // Pay is still 81.50 PLN.
        assertTrue(reload.findViewById<View>(R.id.reloadButton).isEnabled)
        assertEquals("81.50 PLN", launch(PayActivity::class.java).text(R.id.amountTextView))
    }

    @Test
    fun paidReloadGrowsTheBalance() {
        val reload = openReload()
        reload(reload, R.id.reloadAmount1Button, "4444********3456")
        payOnProviderScreen(reload, paid = true)
        waitUntil("the outcome") { reload.isFinishing }
        assertEquals("50 PLN was added to your card.", lastToast())

        val pay = launch(PayActivity::class.java)
        // The 81.50 PLN balance plus the 50 PLN reload gives 131.50 PLN.
        waitUntil("the new balance") { pay.text(R.id.amountTextView) == "131.50 PLN" }
        val history = launch(HistoryActivity::class.java)
        shadowOf(history).clickMenuItem(R.id.refreshButtonMenu)
        // The adapter's page counter reaching 2 is taken as the first page having arrived, after
        // which item 0 is the newest transaction.
        waitUntil("the history's first page") { TransactionAdapter.getAdapter().page == 2 }
        assertEquals("RELOAD", TransactionAdapter.getAdapter().getItem(0)!!.details)
        assertEquals("50.00 PLN", TransactionAdapter.getAdapter().getItem(0)!!.getAmount(history))
    }

    @Test
    fun reloadNeedsAnAmountAndAMethod() {
        val reload = openReload()
        reload.findViewById<View>(R.id.reloadButton).tap()
        assertEquals(app.getString(R.string.reload_amount_not_chosen), lastToast())

        reload.findViewById<RadioButton>(R.id.reloadAmount2Button).performClick()
        reload.findViewById<View>(R.id.reloadButton).tap()
        assertEquals(app.getString(R.string.reload_payment_method_not_chosen), lastToast())
        // No order exists at the backend, because both local checks stopped the request before it
        // was sent.
        assertNull(Backend.latestOrderId())
    }

    @Test
    fun otherAmountMustBeAWholeAmountWithinTheLimits() {
        val reload = openReload()
        reload.findViewById<View>(R.id.reloadAmountOtherButton).tap()
        // single asserts that the other-amount button opened exactly one AmountSelectDialog.
        val dialog = reload.supportFragmentManager.fragments.filterIsInstance<AmountSelectDialog>().single()
        val view = dialog.dialog!!.window!!.decorView
        // Types into the dialog, taps OK and returns whatever the validation line then shows.
        fun submit(amount: String): String {
            view.findViewById<EditText>(R.id.amountEditText).setText(amount)
            view.findViewById<View>(R.id.okButton).tap()
            return view.text(R.id.amountTextViewValidate)
        }
        // Each rejected entry keeps the dialog open: a blank fails the required check, 12.5 the
        // whole-number check, 9 the lower limit and 1001 the upper one.
        assertEquals(app.getString(R.string.validate_required), submit(" "))
        assertEquals(app.getString(R.string.validate_amount_decimal), submit("12.5"))
        assertEquals(app.getString(R.string.validate_amount_too_small), submit("9"))
        assertEquals(app.getString(R.string.validate_amount_too_big), submit("1001"))
        assertTrue(dialog.isAdded)

        // 1000 is accepted: the dialog closes and the value becomes both the other-amount button's
        // label and the chosen amount.
        submit("1000")
        assertFalse(dialog.isAdded)
        assertEquals("1000 PLN", reload.text(R.id.reloadAmountOtherButton))
        // A null amount keeps the 1000 PLN chosen through the dialog.
        reload(reload, null, "Pekao24 Przelew")
        payOnProviderScreen(reload, paid = true)
        waitUntil("the outcome") { reload.isFinishing }
        assertEquals("1000 PLN was added to your card.", lastToast())
    }

    @Test
    fun offlineMerchantLookupFallsBackToTheRegionsPosId() {
        signIn()
        // With the backend offline the merchant lookup fails, so providePosId has to answer with
        // the region's own id. The callback can arrive later, hence the wait.
        Backend.setOffline(true)
        var posId: String? = null
        PaymentMethodActionsImpl(app).providePosId { posId = it }
        waitUntil("the fallback id") { posId == "4302838" }
    }
}
