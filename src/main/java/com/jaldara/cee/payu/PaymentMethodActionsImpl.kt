/*
 * Supplies the PayU payment chooser with a point-of-sale id and the saved payment methods, and
 * deletes removed cards, each by running a use case on Dispatchers.IO in a fresh coroutine scope
 * and answering through the SDK callback. Use cases come lazily from a Hilt entry point on the
 * singleton component. Errors never reach the SDK as exceptions: the pos id falls back to
 * payuPosId, the method list to an empty list, and card deletion is only logged. The resolved pos
 * id is also kept in the shared companion field merchantPosId.
 */
package com.jaldara.cee.payu

import android.content.Context
import android.util.Log
import com.payu.android.front.sdk.payment_library_payment_chooser.payment_method.external.listener.PaymentMethodsCallback
import com.payu.android.front.sdk.payment_library_payment_chooser.payment_method.external.listener.PosIdListener
import com.payu.android.front.sdk.payment_library_payment_chooser.payment_method.internal.providers.PaymentMethodActions
import com.payu.android.front.sdk.payment_library_payment_methods.model.PaymentMethod
import com.jaldara.cee.payu.data.payuPosId
import com.jaldara.cee.payu.data.response.MerchantPosIdResponse
import com.jaldara.cee.payu.data.usecase.DeleteCardTokenUseCase
import com.jaldara.cee.payu.data.usecase.GetMerchantPosId
import com.jaldara.cee.payu.data.usecase.GetPaymentMethodsUseCase
import dagger.hilt.EntryPoint
import dagger.hilt.EntryPoints
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Custom implementation of PayU PaymentMethodActions.
 * @see PaymentMethodActions
 */
class PaymentMethodActionsImpl(context: Context) : PaymentMethodActions(context) {

    /**
     * Looked up on first use rather than at construction, so building this object does not touch
     * the Hilt graph.
     */
    private val entryPoint by lazy {
        EntryPoints.get(context, PaymentMethodsInjection::class.java)
    }

    private val paymentMethodsUseCase by lazy {
        entryPoint.getPaymentMethodsUseCase()
    }

    private val removeCardTokenUseCase by lazy {
        entryPoint.deleteCardTokenUseCase()
    }

    /**
     * Holds the last payment-method fetch so overlapping calls can be dropped while it still runs.
     */
    private var providePaymentMethodsJob: Job? = null

    override fun providePosId(posIdListener: PosIdListener) {
        // A failed request (offline, timeout) falls back to payuPosId like an HTTP error does.
        val coroutineExceptionHandler = CoroutineExceptionHandler { _, throwable ->
            merchantPosId = payuPosId
            posIdListener.onPosId(payuPosId)
            Log.e("PaymentMethodActions", throwable.message.toString())
        }

        // Nothing cancels this scope, and the listener is called on an IO thread, not the main
        // thread.
        CoroutineScope(Dispatchers.IO).launch(coroutineExceptionHandler) {
            val result = entryPoint.getPosIdUseCase().execute()

            if (result.isSuccessful) {
                val response: MerchantPosIdResponse? = result.body()
                // A 2xx response with no body or a null merchantPosId still ends up as payuPosId.
                merchantPosId = response?.merchantPosId ?: payuPosId
                posIdListener.onPosId(response?.merchantPosId ?: payuPosId)
            }

            // Non-2xx responses, such as 404 or 500, take the same fallback without reading the
            // error body.
            if (!result.isSuccessful) {
                merchantPosId = payuPosId
                posIdListener.onPosId(payuPosId)
            }
        }
    }

    override fun providePaymentMethods(paymentMethodsCallback: PaymentMethodsCallback) {
        // While a fetch is in flight, this call returns without ever invoking its own callback;
        // only the first caller is answered.
        if (providePaymentMethodsJob?.isActive == true) return

        // Covers exceptions thrown out of execute, answering with an empty list as a failed Result
        // does.
        val coroutineExceptionHandler = CoroutineExceptionHandler { _, throwable ->
            paymentMethodsCallback.onFetched(listOf())
            Log.e("PaymentMethodActions", throwable.message.toString())
        }

        providePaymentMethodsJob = CoroutineScope(Dispatchers.IO).launch(coroutineExceptionHandler) {
            val result = paymentMethodsUseCase.execute()

            // execute returns a Result; on success the list goes straight to the callback.
            if (result.isSuccess) {
                paymentMethodsCallback.onFetched(result.getOrThrow())
            }

            // A failed Result is answered with an empty list rather than an error.
            if (result.exceptionOrNull() != null) {
                paymentMethodsCallback.onFetched(listOf())
            }
        }
    }

    override fun onPaymentMethodRemoved(paymentMethod: PaymentMethod) {
        // Deletes the removed card token on the backend; a failed request is only logged.
        val coroutineExceptionHandler = CoroutineExceptionHandler { _, throwable ->
            Log.e("PaymentMethodActions", "onPaymentMethodRemoved error: ${throwable.message}")
        }

        CoroutineScope(Dispatchers.IO).launch(coroutineExceptionHandler) {
            // The payment method's value is sent as the card token to delete.
            val result = removeCardTokenUseCase.execute(cardToken = paymentMethod.value)

            if (result.isSuccessful) {
                Log.w("PaymentMethodActions", "onPaymentMethodRemoved success")
            }

            // Logs the HTTP code and the error body text; string() consumes the body.
            if (!result.isSuccessful) {
                val code = result.code()
                val errorMsg = result.errorBody()
                Log.e("PaymentMethodActions", "onPaymentMethodRemoved error: $code / ${errorMsg?.string()}")
            }
        }
    }

    /**
     * Lets this class, built with a plain constructor rather than by Hilt, pull use cases from the
     * singleton graph.
     */
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface PaymentMethodsInjection {
        fun getPaymentMethodsUseCase(): GetPaymentMethodsUseCase

        fun deleteCardTokenUseCase(): DeleteCardTokenUseCase

        fun getPosIdUseCase(): GetMerchantPosId
    }

    companion object {
        /**
         * Shared by all instances; null until a providePosId call finishes, then the resolved or
         * fallback id.
         */
        var merchantPosId: String? = null
    }
}
