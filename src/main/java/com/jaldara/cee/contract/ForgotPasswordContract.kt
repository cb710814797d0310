/*
 * View contract for password recovery, exposing only the possibly null activity.
 */
package com.jaldara.cee.contract

import androidx.appcompat.app.AppCompatActivity
import com.jaldara.cee.base.MVPViewContract

interface ForgotPasswordContract : MVPViewContract {
    fun getViewActivity(): AppCompatActivity?
}
