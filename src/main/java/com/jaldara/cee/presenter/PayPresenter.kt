/*
 * Drives the pay screen's card display through the shared User, CardExt and Access objects rather
 * than fields of its own. onResume requests the card at once. onRestart first re-authenticates,
 * logging out if that throws UserAuthException, then updates the region and requests the card
 * again after CARD_REFRESH_DELAY_MS. loadCard pushes the current card's amount and details to the
 * view. Every call reads the activity through the nullable view, so a detached view passes null
 * along.
 */
package com.jaldara.cee.presenter

import android.util.Log
import androidx.lifecycle.LifecycleCoroutineScope
import com.jaldara.cee.base.MVPPresenter
import com.jaldara.cee.contract.PayActivityViewContract
import com.jaldara.cee.core.LogEx
import com.jaldara.cee.exception.UserAuthException
import com.jaldara.cee.model.Access
import com.jaldara.cee.model.CardExt
import com.jaldara.cee.model.User
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class PayPresenter @Inject constructor(
    private val lifecycleCoroutineScope: LifecycleCoroutineScope
) : MVPPresenter<PayActivityViewContract>() {

    companion object {
        const val CARD_REFRESH_DELAY_MS = 6000L
    }

    fun onResume() {
        if (!User.isLoggedWithCard()) {
            LogEx.i("PayActivity", "onResume: user not logged with card")
        }
        // The card is requested whether or not the check above passed; that check only logs.
        CardExt.getCard(view?.getViewActivity(), true)
    }

    fun onRestart() {
        if (!User.isLoggedWithCard()) {
            try {
                Access.doReAuth(view?.getViewActivity())
            } catch (e: UserAuthException) {
                LogEx.w(
                    PayPresenter::class.java.name,
                    "PayPresenter.onRestart doReAuth UserAuthException: " + e.message
                )

                // A failed re-auth ends in logout, yet the region update and the delayed card
                // refresh below still run.
                Access.doLogout(view?.getViewActivity())
            }
        }

        User.updateRegion(view?.getViewActivity())

        val handler = CoroutineExceptionHandler { _, exception ->
            LogEx.i("PayActivity", "onRestart card refresh: ${exception.message}")
        }
        // The job lives in the lifecycle-bound scope, so a pending refresh is cancelled with that
        // lifecycle, and the handler logs any other failure instead of letting it propagate.
        lifecycleCoroutineScope.launch(handler) {
            delay(CARD_REFRESH_DELAY_MS)
            // The view is read after the 6000 ms wait, so if it was detached meanwhile, getCard
            // receives null.
            CardExt.getCard(view?.getViewActivity(), true)
        }
    }

    fun loadCard() {
        if (User.isLogged() && User.isLoggedWithCard()) {
            // The expiry and activity checks are independent: an expired, inactive card shows both
            // toasts, and the card is still shown after either.
            if (User.getCurrentCard().isExpired()) {
                view?.showExpiredCardToast()
            }
            if (!User.getCurrentCard().isActive()) {
                view?.showCardErrorToast()
            }

            try {
                view?.showCard(
                    User.getCurrentCard().getAmountWithCurrency(view?.getViewActivity()),
                    User.getCurrentCard().getInfo(view?.getViewActivity()) + "\n" +
                            User.getCurrentCard().cardNo4LastFormatted
                )
            } catch (e: Exception) {
                // A failure while building either text is only logged, and showCard is then not
                // called.
                Log.e("PayActivity", "serviceCard: " + e.message)
            }
        }
    }
}
