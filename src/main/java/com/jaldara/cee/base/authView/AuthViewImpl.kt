/*
 * Lifecycle-bound view that runs the login check each time its screen resumes and carries out the
 * resulting navigation with the stored context. initAuth must run first, because it stores the
 * context and registers for lifecycle events. The context is cleared on destroy, and after that
 * the navigation calls do nothing.
 */
package com.jaldara.cee.base.authView

import android.content.Context
import android.content.Intent

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

import com.jaldara.cee.base.LifecycleView
import com.jaldara.cee.view.ChangePasswordActivity
import com.jaldara.cee.view.LoginActivity

class AuthViewImpl :
	LifecycleView<AuthViewContract, AuthPresenter>({ AuthPresenter() }), AuthViewContract, AuthView {

	private var context: Context? = null

	override fun initAuth(lifecycle: Lifecycle, context: Context) {
		this.context = context
		initLifecycle(lifecycle)
	}

	override fun onResume(owner: LifecycleOwner) {
		super.onResume(owner)
		presenter.checkIfLogged()
	}

	override fun onDestroy(owner: LifecycleOwner) {
		super.onDestroy(owner)
		// Dropping the reference keeps the destroyed screen from being held in memory by this
		// object.
		context = null
	}

	override fun openLoginActivity() {
		context?.let {
			val activityIntent = Intent(it, LoginActivity::class.java)
			activityIntent.putExtra("sourceLoginRequired", true)
			it.startActivity(activityIntent)
		}
	}

	override fun openChangePasswordActivity() {
		context?.let {
			val activityIntent = Intent(it, ChangePasswordActivity::class.java)
			it.startActivity(activityIntent)
		}
	}


	override fun getActivityContext(): Context? = context
}
