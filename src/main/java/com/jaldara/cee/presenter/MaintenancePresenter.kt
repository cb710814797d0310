/*
 * Cancels any task under the empty action key, then fires a request through HttpAsyncTask with
 * that same empty action and a callback whose success and cancel handlers both ignore the result.
 * Any exception while building, preparing or starting the task is logged rather than thrown, and
 * the view receives no callback.
 */
package com.jaldara.cee.presenter

import android.app.Activity
import com.jaldara.cee.base.MVPPresenter
import com.jaldara.cee.contract.MaintenanceViewContract
import com.jaldara.cee.core.HttpAsyncTask
import com.jaldara.cee.core.HttpClientEx
import com.jaldara.cee.core.LogEx

class MaintenancePresenter : MVPPresenter<MaintenanceViewContract>() {

    fun checkMaintenance() {
        HttpAsyncTask.cancelTask("")

        try {
            val task = HttpAsyncTask(view?.getViewActivity(),
                object : HttpAsyncTask.OnAsyncRequestComplete {
                    override fun asyncResponse(activity: Activity?, action: String?, httpClient: HttpClientEx?) {
                        // do nothing
                    }

                    override fun asyncResponseCancel(activity: Activity?, action: String?) {
                        // do nothing
                    }
                }, "")
            task.prepareData()
            task.execute()
        } catch (e: Exception) {
            LogEx.e("MaintenanceActivity", "constructor: " + e.message)
        }
    }

}
