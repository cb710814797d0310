/*
 * Navigation and context calls the login-check presenter needs from its view.
 */
package com.jaldara.cee.base.authView

import android.content.Context

import com.jaldara.cee.base.MVPViewContract

interface AuthViewContract : MVPViewContract {

	fun openLoginActivity()
	fun openChangePasswordActivity()
	fun getActivityContext(): Context?

}
