/*
 * Deletes the user's account on a background IO coroutine and reports the outcome to the view as
 * success or error. The use case comes lazily from the Hilt singleton graph through an entry point
 * that uses the attached view's application context. Non-2xx responses and thrown exceptions both
 * end in onDeleteAccountError plus a log line.
 */
package com.jaldara.cee.presenter

import android.util.Log
import com.jaldara.cee.base.MVPPresenter
import com.jaldara.cee.contract.DeleteAccountConfirmViewContract
import com.jaldara.cee.payu.data.DeleteUserResponse
import com.jaldara.cee.payu.data.usecase.DeleteUserUseCase
import dagger.hilt.EntryPoint
import dagger.hilt.EntryPoints
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import retrofit2.Response

class DeleteAccountConfirmPresenter : MVPPresenter<DeleteAccountConfirmViewContract>() {

    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface DeleteUserUseCaseInjection {
        fun deleteUserUseCase(): DeleteUserUseCase
    }

    /**
     * Resolved on first access, which happens inside the launched coroutine; if no view is
     * attached then, the !! throws and the exception handler reports the error.
     */
    private val deleteUserUseCase: DeleteUserUseCase by lazy {
        EntryPoints.get(
            view?.getViewActivity()?.applicationContext!!,
            DeleteUserUseCaseInjection::class.java
        ).deleteUserUseCase()
    }

    fun deleteUser() {

        // A new scope is made on every call and never cancelled here, so the request keeps running
        // after the view detaches; the null-safe view calls then do nothing.
        val coroutineScope = CoroutineScope(Dispatchers.IO)

        val handler = CoroutineExceptionHandler { _, exception ->
            run {
                view?.onDeleteAccountError()
                Log.e(
                    "DeleteAccountConfirmPresenter: ",
                    exception.message.toString()
                )
            }
        }

        coroutineScope.launch(handler) {

            val response: Response<DeleteUserResponse> = deleteUserUseCase.execute()

            if (response.isSuccessful) {
                view?.onDeleteAccountSuccess()
            }

            if (!response.isSuccessful) {
                val errorCode = response.code()
                val errorBody = response.errorBody()

                view?.onDeleteAccountError()
                Log.e(
                    "DeleteAccountConfirmPresenter: ",
                    "HttpCode-${errorCode}/${errorBody?.string()}"
                )
            }

        }
    }
}
