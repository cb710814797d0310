/*
 * Hosts the navigation drawer and a slide area with a background image, title and text, plus
 * sign-in and sign-up buttons. onCreate wires the drawer to the layout, tells the presenter which
 * drawer item starts selected, then attaches the button listeners. Every resume asks the presenter
 * to check the login state. The presenter fills the slide through setSlide and leaves through the
 * open methods, which replace the whole task.
 */
package com.jaldara.cee.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.jaldara.cee.base.NavigationDrawerFragment
import com.jaldara.cee.contract.SlideViewContract
import com.jaldara.cee.core.activityCrashlyticsLog
import com.jaldara.cee.core.initActionBar
import com.jaldara.cee.databinding.ActivitySlideBinding
import com.jaldara.cee.presenter.SlidePresenter
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SlideActivity : Hilt_SlideActivity<SlideViewContract, SlidePresenter, ActivitySlideBinding>
    (ActivitySlideBinding::inflate), SlideViewContract {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activityCrashlyticsLog(SlideActivity::class.java.name)

        // The drawer's fragment must be a NavigationDrawerFragment, or getFragment throws.
        binding.navigationDrawer.getFragment<NavigationDrawerFragment>().apply {
            setUp(binding.drawerLayout)
        }

        supportActionBar?.apply {
            initActionBar("")
        }
        // Bundle.getInt yields 0 when the key is absent, so the home default applies only when the
        // intent carries no extras at all.
        presenter.setCurrentSelectedDrawerItem(intent.extras?.getInt(POSITION)
                ?: NavigationDrawerFragment.DrawerItems.DRAWER_HOME.position)

        initListeners(binding)
    }

    override fun getContentViewContainer(): View = binding.slideContentContainer

    override fun onResume() {
        super.onResume()
        presenter.checkIfUserLogged()
    }

    private fun initListeners(binding: ActivitySlideBinding) {
        binding.signInButton.apply { setOnClickListener { openLoginActivity() } }
        binding.signUpButton.apply { setOnClickListener { openRegisterActivity() } }
    }

    override fun setSlide(backgroundRes: Int, slideTitleRes: Int, slideTextRes: Int) {
        binding.backgroundPhoto.setImageResource(backgroundRes)
        binding.slideTitle.setText(slideTitleRes)
        binding.slideText.setText(slideTextRes)
    }

    override fun openPayActivity() = openActivity(PayActivity::class.java)

    override fun openRewardsActivity() = openActivity(RewardsActivity::class.java)

    override fun openHistoryActivity() = openActivity(HistoryActivity::class.java)

    override fun openHomeActivity() = openActivity(HomeActivity::class.java)

    /**
     * NEW_TASK with CLEAR_TASK clears the existing back stack, and finish closes this activity as
     * well, so back does not return to the slides.
     */
    private fun <A : Activity> openActivity(className: Class<A>) =
            startActivity(Intent(this, className).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            }).run { finish() }

    /**
     * Unlike openActivity, login and register are pushed on top, so this activity stays behind
     * them.
     */
    private fun openLoginActivity() =
            startActivity(Intent(this, LoginActivity::class.java))

    private fun openRegisterActivity() =
            startActivity(Intent(this, RegisterActivity::class.java))

    companion object {
        const val POSITION = "position"
    }
}
