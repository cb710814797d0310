/*
 * Checks the session when called and tells the view where to go: re-authentication or the login
 * screen when no user is logged in, or the password-change screen when a change is required.
 */
package com.jaldara.cee.base.authView

import android.app.Activity

import com.jaldara.cee.base.MVPPresenter
import com.jaldara.cee.core.LogEx
import com.jaldara.cee.exception.UserAuthException
import com.jaldara.cee.model.Access
import com.jaldara.cee.model.User
import com.jaldara.cee.view.ChangePasswordActivity

class AuthPresenter : MVPPresenter<AuthViewContract>() {

	fun checkIfLogged() {

		if (!User.isLogged()) {
			try {
				// Needs an attached view whose context is an Activity, or the cast throws.
				Access.doReAuth(view?.getActivityContext() as Activity)
			} catch (e: UserAuthException) {
				LogEx.w(AuthPresenter::class.java.name, "Authpresenter.checkIfLogged doReAuth UserAuthException " + e.message)
				Access.doLogout(view?.getActivityContext())
				Access.setTargetActivity(null)
				view?.openLoginActivity()
			}
			return
		}

		// Skipped when the password-change screen is already showing, so that screen does not
		// reopen itself on every resume.
		if (User.getNeedChangePassword() && view?.getActivityContext() !is ChangePasswordActivity) {
			view?.openChangePasswordActivity()
		}
	}
}
