package com.jaldara.cee.onetrust

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import com.onetrust.otpublishers.headless.Public.OTCallback
import com.onetrust.otpublishers.headless.Public.OTPublishersHeadlessSDK
import com.onetrust.otpublishers.headless.Public.Response.OTResponse
import com.jaldara.cee.R
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * Status goes NOT_INITIALIZED, then INITIALIZING, then INITIALIZED, NETWORK_ERROR or
 * SERVICE_ERROR. Only INITIALIZED makes init return early, so a later init call retries after
 * either error.
 */
class OneTrustManager(
    private val context: Context,
) {

    companion object {
        const val TAG = "OneTrustManager"
    }

    private var oneTrustPublisher: OTPublishersHeadlessSDK? = null
    private var onConsentsAcceptedListener: (() -> Unit)? = null
    private var currentOneTrustRegion: OneTrustRegion? = null

    /**
     * The current status of the OneTrust SDK service.
     */
    var currentStatus: OneTrustStatus = OneTrustStatus.NOT_INITIALIZED
        private set

    /**
     * Initializes the SDK with the proper information. This function needs to be called before
     * calling any other function of the SDK.
     * If a different region was initialized before, the manager is reset first.
     * This function needs to be called from a coroutine context since we use coroutines to suspend
     * while the SDK is initializing.
     *
     * @param oneTrustRegion The current region to initialize OneTrust for.
     *
     * @param oneTrustLanguage The current language to initialize OneTrust for.
     *
     * @return The current status of the SDK. In the case of an error, an error status is returned
     * and the caller can decide what to do.
     */
    suspend fun init(
        oneTrustRegion: OneTrustRegion,
        oneTrustLanguage: OneTrustLanguage,
    ): OneTrustStatus {
        // This reset must come before the status check. Otherwise an INITIALIZED status from the
        // old region would return early and keep the old domain id.
        if (currentOneTrustRegion != null && currentOneTrustRegion != oneTrustRegion) {
            Log.i(TAG, "Different region initialized")
            resetOneTrustManager()
        }
        if (currentStatus == OneTrustStatus.INITIALIZED) {
            Log.i(TAG, "Already initialized")
            return currentStatus
        }
        currentStatus = OneTrustStatus.INITIALIZING
        Log.i(TAG, "Start init")
        // The region is stored before the network check, so a failed attempt still counts as this
        // region on the next call.
        currentOneTrustRegion = oneTrustRegion
        // First check if we are connected at all.
        if (!isConnected()) {
            currentStatus = OneTrustStatus.NETWORK_ERROR
            Log.i(TAG, "Network error")
            return currentStatus
        }
        // Each attempt creates a new instance, and any earlier one is dropped rather than reused.
        oneTrustPublisher = OTPublishersHeadlessSDK(context)
        // The network is available so we go ahead and make the call.
        return suspendCancellableCoroutine { continuation ->
            val domainUrl = context.resources.getString(R.string.one_trust_domain_url)
            val domainId = oneTrustRegion.getDomainId(context.resources)

            Log.i(TAG, "StartSDK DomainUrl=$domainUrl / DomainId=$domainId")

            oneTrustPublisher?.startSDK(
                domainUrl,
                domainId,
                oneTrustLanguage.languageCode,
                null,
                object : OTCallback {
                    override fun onSuccess(response: OTResponse) {
                        currentStatus = OneTrustStatus.INITIALIZED
                        // The dismissal listener is added only after a successful start, once per
                        // new SDK instance.
                        oneTrustPublisher?.addEventListener(BannerDismissedListener(onBannerDismissed))

                        Log.i(TAG, "StartSDK onSuccess")

                        continuation.resume(currentStatus)
                    }

                    override fun onFailure(response: OTResponse) {
                        currentStatus = OneTrustStatus.SERVICE_ERROR
                        Log.i(
                            TAG,
                            "StartSDK onFailure ${response.responseMessage}"
                        )

                        continuation.resume(currentStatus)
                    }
                }
            )
        }
    }

    /**
     * Shows the SDK banner if it is necessary.
     *
     * @param activity The current activity
     * @param onConsentsAcceptedListener The listener will be executed when the user finishes with the
     * banner, or right away when no banner is shown
     */
    fun showBannerIfNecessary(
        activity: AppCompatActivity,
        onConsentsAcceptedListener: () -> Unit,
    ) {
        // Before init, or after a reset, oneTrustPublisher is null and this is false, so the
        // listener runs at once.
        if (oneTrustPublisher?.shouldShowBanner() == true) {
            Log.i(TAG, "Show banner")
            // onBannerDismissed runs and then clears this listener. Calling again before dismissal
            // replaces the stored listener.
            this.onConsentsAcceptedListener = onConsentsAcceptedListener
            oneTrustPublisher?.showBannerUI(activity)
        } else {
            Log.i(TAG, "Don't show banner")
            onConsentsAcceptedListener()
        }
    }

    /**
     * Reset the OneTrustManager to its default state. For example we reset this when
     * [OneTrustManager.init] is called for a different region.
     * The status of the SDK will be set to [OneTrustStatus.NOT_INITIALIZED] and the next call to
     * [OneTrustManager.init] will have to fully initialize the SDK.
     */
    fun resetOneTrustManager() {
        // Only the reference and status are cleared. currentOneTrustRegion is kept, and the
        // listener stays attached to the dropped instance.
        oneTrustPublisher = null
        currentStatus = OneTrustStatus.NOT_INITIALIZED
        Log.i(TAG, "Reset OneTrust")
    }

    /**
     * The listener is cleared after it runs, so closing the preference center later does not run
     * it a second time.
     */
    private val onBannerDismissed = {
        onConsentsAcceptedListener?.invoke()
        onConsentsAcceptedListener = null
    }

    /**
     * Display the SDK preference center, or the banner instead if it still needs to be shown.
     *
     * @param activity The current activity
     */
    fun showPreferenceCenter(activity: AppCompatActivity) {
        // If the banner is still pending it is shown instead. With no SDK instance, nothing is
        // shown.
        if (oneTrustPublisher?.shouldShowBanner() == true) {
            oneTrustPublisher?.showBannerUI(activity)
            Log.i(TAG, "Show banner instead preference center")
        } else {
            oneTrustPublisher?.showPreferenceCenterUI(activity)
            Log.i(TAG, "Show preference center")
        }
    }

    private fun isConnected(): Boolean {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager

        // Only cellular, Wi-Fi and Ethernet count. No active network, no capabilities or any other
        // transport gives false.
        return connectivityManager?.run {
            getNetworkCapabilities(activeNetwork)?.run {
                hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                        hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                        hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
            }
        } ?: false
    }

    /**
     * Gets all cookies consents definitions.
     *
     * The results of the getConsents default to
     * [ConsentStatus.UNDEFINED] if the SDK isn't
     * initialized.
     *
     * If the SDK is properly initialized, the consents statuses provided
     * by this method will depend on the association previously set by the
     * user with these cookie groups.
     *
     * @return a [Consents]
     */
    fun getConsents(): Consents {
        return Consents(
            necessaryCookiesStatus = getConsentStatus(ConsentType.NECESSARY),
            analyticsCookiesStatus = getConsentStatus(ConsentType.ANALYTICS),
            functionalCookiesStatus = getConsentStatus(ConsentType.FUNCTIONAL),
            advertisingCookiesStatus = getConsentStatus(ConsentType.ADVERTISING),
            socialCookiesStatus = getConsentStatus(ConsentType.SOCIAL),
            unileverCookiesStatus = getConsentStatus(ConsentType.UNILEVER)
        )
    }

    private fun getConsentStatus(consentType: ConsentType): ConsentStatus {
        // This is null when the SDK was never created or was reset, and null maps to UNDEFINED.
        val consentStatus = oneTrustPublisher?.getConsentStatusForGroupId(consentType.identifier)

        return when (consentStatus) {
            1 -> ConsentStatus.GRANTED
            0 -> ConsentStatus.DENIED
            else -> ConsentStatus.UNDEFINED
        }
    }
}
