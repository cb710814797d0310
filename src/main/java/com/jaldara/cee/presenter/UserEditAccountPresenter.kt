/*
 * Passes profile save and load to UserEditAccount with the view's activity, giving true to doSave.
 * removeTasks removes the HttpAsyncTask under the "user/profile" key.
 */
package com.jaldara.cee.presenter

import com.jaldara.cee.base.MVPPresenter
import com.jaldara.cee.contract.UserEditAccountViewContract
import com.jaldara.cee.core.HttpAsyncTask
import com.jaldara.cee.model.UserEditAccount

class UserEditAccountPresenter: MVPPresenter<UserEditAccountViewContract>() {
    fun saveSettings() {
        UserEditAccount.doSave(view?.getViewActivity(), true)
    }

    fun removeTasks() {
        HttpAsyncTask.removeTask("user/profile")
    }

    fun getData() {
        UserEditAccount.getData(view?.getViewActivity())
    }
}
