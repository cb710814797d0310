/*
 * Drives the change-password screen: it sends the request through ChangePassword.doSend with the
 * view's activity and cancels it again by its user/password-change key.
 */
package com.jaldara.cee.presenter

import com.jaldara.cee.base.MVPPresenter
import com.jaldara.cee.contract.ChangePasswordViewContract
import com.jaldara.cee.core.HttpAsyncTask
import com.jaldara.cee.model.ChangePassword

class ChangePasswordPresenter : MVPPresenter<ChangePasswordViewContract>() {
    /**
     * Remove user/password-change task
     */
    fun removeTasks() {
        HttpAsyncTask.removeTask("user/password-change")
    }

    fun changePassword() {
        ChangePassword.doSend(view?.getViewActivity(), true)
    }
}
