/*
 * Drives the home screen. refreshCard asks CardExt for the card and shows the loading indicator,
 * and serviceCard hides it again and then updates widgets or shows a card error depending on login
 * state. initOneTrustIfNecessary runs OneTrust setup on the supplied lifecycle scope, and only
 * while the manager is not yet initialised.
 */
package com.jaldara.cee.presenter

import androidx.lifecycle.LifecycleCoroutineScope
import com.jaldara.cee.base.MVPPresenter
import com.jaldara.cee.contract.HomeViewContract
import com.jaldara.cee.core.LogEx
import com.jaldara.cee.model.CardExt
import com.jaldara.cee.model.User
import com.jaldara.cee.onetrust.OneTrustLanguage
import com.jaldara.cee.onetrust.OneTrustManager
import com.jaldara.cee.onetrust.OneTrustRegion
import com.jaldara.cee.onetrust.OneTrustStatus
import kotlinx.coroutines.launch

class HomePresenter(
    private val lifecycleCoroutineScope: LifecycleCoroutineScope,
    private val oneTrustManager: OneTrustManager
) : MVPPresenter<HomeViewContract>() {

    fun refreshCard(force: Boolean) {
        CardExt.getCard(view?.getViewActivity(), force)
        view?.showLoadingIndicator(true)
    }

    fun serviceCard() {
        view?.showLoadingIndicator(false)
        // A logged-out user gets neither widgets nor an error; the method stops right after hiding
        // the indicator.
        if (!User.isLogged()) {
            LogEx.d("HomeActivity", "serviceCard: No logged")
            return
        }
        if (User.isLoggedWithCard()) {
            view?.updateWidgets()
            // The !! throws if getCurrentCard returns null here; an inactive card is only logged,
            // and the widgets have already been updated above.
            if (!User.getCurrentCard()!!.isActive) {
                LogEx.d("HomeActivity", "serviceCard: Card is no active")
            }
        } else {
            view?.showCardError()
            LogEx.d("HomeActivity", "serviceCard: No current card")
        }
    }

    fun initOneTrustIfNecessary() {
        if (oneTrustManager.currentStatus != OneTrustStatus.INITIALIZED) {
            lifecycleCoroutineScope.launch {
                // A region with no OneTrust mapping ends the coroutine here, so the manager stays
                // uninitialised and no banner is shown.
                val region = OneTrustRegion.getOneTrustRegion(User.getRegion()) ?: return@launch
                val status = oneTrustManager.init(
                    region,
                    OneTrustLanguage.getOneTrustLanguage(User.getRegion())
                )
                // The banner is offered only when init reports INITIALIZED; any other status shows
                // nothing, and a later call tries again because the check at the top still passes.
                if (status == OneTrustStatus.INITIALIZED) {
                    view?.showOneTrustBannerIfNecessary(oneTrustManager)
                }
            }
        }
    }
}
