/*
 * Base activity on top of MVPActivity that inflates its view binding with the function passed to
 * the constructor, sets it as content and can apply window insets to a container that subclasses
 * choose. On every resume it compares a remote-config minimum version with the installed version
 * name and opens the force-update screen if needed, then runs the discontinuation check. On the
 * task root, a back press only exits if it comes within two seconds of an earlier one.
 */
package com.jaldara.cee.base

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.widget.Toast
import androidx.activity.enableEdgeToEdge
import androidx.viewbinding.ViewBinding
import com.google.firebase.Firebase
import com.google.firebase.remoteconfig.remoteConfig
import com.google.firebase.remoteconfig.remoteConfigSettings
import com.jaldara.cee.R
import com.jaldara.cee.core.applyWindowInsets
import com.jaldara.cee.core.isAppVersionHigherThan
import com.jaldara.cee.core.showToast
import com.jaldara.cee.view.DiscontinuationActivity
import com.jaldara.cee.view.ForceUpdateActivity
import com.jaldara.cee.view.PayActivity

abstract class BaseActivity<V : MVPViewContract, P : MVPPresenter<V>, VB : ViewBinding>(
    val inflate:(LayoutInflater) -> VB) : MVPActivity<V,P>(){

    protected lateinit var binding : VB
    private var doubleBackToExitPressedOnce = false
    protected open val shouldApplyContentWindowInsets = true


    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        // binding is lateinit and is set only after super.onCreate returns, so code that runs
        // inside MVPActivity.onCreate, such as presenter.bindView, must not read it.
        binding = inflate(layoutInflater)
        setContentView(binding.root)
        // When a subclass sets this to false, this class applies no insets at all.
        if (shouldApplyContentWindowInsets) {
            getContentViewContainer().applyWindowInsets()
        }
    }

    /**
     * Override this to apply insets to a child view instead of the whole root.
     */
    protected open fun getContentViewContainer(): View = binding.root


    @Deprecated("")
    @Suppress("DEPRECATION")
    override fun onBackPressed() {
        // The first press on the task root only shows a toast and sets the flag, and a background
        // thread clears it after 2000 ms. For example, presses at 0 s and 1.5 s exit, but presses
        // at 0 s and 2.5 s only show the toast twice. Any press when the activity is not the task
        // root goes straight to the default handling.
        if (!doubleBackToExitPressedOnce && isTaskRoot) {
            this.doubleBackToExitPressedOnce = true

            showToast(R.string.on_back_pressed, Toast.LENGTH_SHORT)
            object : Thread() {
                override fun run() {
                    try {
                        sleep(EXIT_TIME_THRESHOLD_MILLIS)
                        doubleBackToExitPressedOnce = false
                    } catch (ignored: Exception) {
                    }
                }
            }.start()
        } else {
            super.onBackPressed()
        }
    }

    override fun onResume() {
        super.onResume()
        // The discontinuation check below still runs for these two screens.
        if (this !is ForceUpdateActivity && this !is PayActivity) {
            checkIfShouldShowForceUpdate()
        }
        DiscontinuationActivity.checkIfShowDiscontinuationActivity(this)
    }

    private fun checkIfShouldShowForceUpdate() {
        val minimumVersion =
            remoteConfig.getString(RemoteConfigConst.forceUpdateKey)
        // Checked on every resume; if isAppVersionHigherThan reports the remote minimum above the
        // installed version, the force-update screen is opened.
        if (minimumVersion.isAppVersionHigherThan(packageManager.getPackageInfo(packageName, 0).versionName)) {
            val intent = Intent(this, ForceUpdateActivity::class.java)
            // CLEAR_TASK with NEW_TASK removes the current task's activities, so back cannot
            // return to the outdated screen.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            startActivity(intent)
        }
    }

    val remoteConfig = Firebase.remoteConfig
    val configSettings = remoteConfigSettings {
        // 3600 seconds is one hour.
        minimumFetchIntervalInSeconds = 3600
    }


    val navigationDrawerFragment: NavigationDrawerFragment?
        get() {
            val fragment = supportFragmentManager.findFragmentById(R.id.navigation_drawer)
            // Returns null when there is no fragment with that id or it is of another type.
            return if (fragment is NavigationDrawerFragment) fragment else null
        }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Returning true shows the options menu, but nothing is inflated into it here.
        return true
    }

    companion object {
        const val EXIT_TIME_THRESHOLD_MILLIS = 2000L
    }
}
