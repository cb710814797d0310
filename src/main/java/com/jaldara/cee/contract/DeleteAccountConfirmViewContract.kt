/*
 * View contract for confirming account deletion: the host activity plus success and error
 * callbacks.
 */
package com.jaldara.cee.contract

import androidx.fragment.app.FragmentActivity
import com.jaldara.cee.base.MVPViewContract

interface DeleteAccountConfirmViewContract : MVPViewContract {
    fun getViewActivity(): FragmentActivity?
    fun onDeleteAccountSuccess()
    fun onDeleteAccountError()
}
