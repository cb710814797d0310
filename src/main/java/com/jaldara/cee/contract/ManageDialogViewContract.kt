/*
 * View contract for the manage dialog: the host activity and the card amount as text.
 */
package com.jaldara.cee.contract

import android.app.Activity
import com.jaldara.cee.base.MVPViewContract

interface ManageDialogViewContract : MVPViewContract {
    fun getViewActivity(): Activity?
    fun setCardAmount(amount: String)
}
