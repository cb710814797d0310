package com.jaldara.cee.contract

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import com.jaldara.cee.base.MVPViewContract
import com.jaldara.cee.onetrust.OneTrustManager

/**
 * Login screen. setRegionSelect takes the stored region code, and getViewActivity may
 * return null, so callers must check it.
 */
interface LoginViewContract : MVPViewContract {
    fun setLogin(login: String)
    fun setDialogFragment(fragment: DialogFragment?)
    fun dismissDialog()
    fun finishActivity()
    fun setRegionSelect(region: String)
    fun getViewActivity(): AppCompatActivity?
    fun showOneTrustBannerIfNecessary(oneTrustManager: OneTrustManager)
    fun onInitOneTrustError()

    fun startSlideActivity()
}
