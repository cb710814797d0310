/*
 * Drives the forgot-password screen. It sends the restore request through ForgotPassword.doSend,
 * cancels it by its user/password-restore key, and resets the region for users who are not logged
 * in.
 */
package com.jaldara.cee.presenter

import com.jaldara.cee.base.MVPPresenter
import com.jaldara.cee.contract.ForgotPasswordContract
import com.jaldara.cee.core.HttpAsyncTask
import com.jaldara.cee.model.ForgotPassword
import com.jaldara.cee.model.User

class ForgotPasswordPresenter : MVPPresenter<ForgotPasswordContract>() {

    fun sendForgotPassword() {
        ForgotPassword.doSend(view?.getViewActivity(), true)
    }

    /**
     * Only a logged-out user has the region set, with null as the value; a logged-in user's region
     * stays untouched.
     */
    fun initRegion() {
        if (!User.isLogged()) {
            User.setRegion(view?.getViewActivity(), null)
        }
    }

    /**
     * Remove user/password-restore task
     */
    fun removeTasks() {
        HttpAsyncTask.removeTask("user/password-restore")
    }
}
