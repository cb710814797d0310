/*
 * View contract for one push message: the host activity, showing the message and closing the
 * screen.
 */
package com.jaldara.cee.contract

import android.app.Activity
import com.jaldara.cee.base.MVPViewContract
import com.jaldara.cee.model.PushMessage

interface MessageViewContract : MVPViewContract {
    fun getViewActivity(): Activity?
    fun setMessage(message: PushMessage)
    fun finishActivity()
}
