/*
 * View contract for the message list, exposing only the possibly null AppCompatActivity.
 */
package com.jaldara.cee.contract

import androidx.appcompat.app.AppCompatActivity
import com.jaldara.cee.base.MVPViewContract

interface MessagesViewContract : MVPViewContract {
    fun getViewActivity(): AppCompatActivity?
}
