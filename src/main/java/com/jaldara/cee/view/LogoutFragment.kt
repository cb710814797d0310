/*
 * Shows a logout confirmation dialog without a title bar. It fills the question layout's text and
 * two buttons from string resources and hands the confirm tap to the presenter. getViewActivity
 * and startSlideActivity implement the view contract the presenter talks to. startSlideActivity
 * restarts the slides screen on the home drawer position and finishes the current activity.
 */
package com.jaldara.cee.view

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.FragmentActivity
import com.jaldara.cee.R
import com.jaldara.cee.base.BaseDialogFragment
import com.jaldara.cee.base.NavigationDrawerFragment
import com.jaldara.cee.contract.LogoutViewContract
import com.jaldara.cee.core.FontName
import com.jaldara.cee.core.HelperActivity
import com.jaldara.cee.core.overridePendingTransitionCompat
import com.jaldara.cee.core.setFont
import com.jaldara.cee.databinding.DialogQuestionBinding
import com.jaldara.cee.presenter.LogoutPresenter

class LogoutFragment
    : BaseDialogFragment<LogoutViewContract, LogoutPresenter, DialogQuestionBinding>({ LogoutPresenter() }, DialogQuestionBinding::inflate), LogoutViewContract {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val alertDialog = super.onCreateDialog(savedInstanceState)
        // The title feature is requested on the window before it is returned, while no content has
        // been set; if the dialog has no window, the call is skipped.
        alertDialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        return alertDialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Text and listeners are set on the binding only after the base call has produced the root
        // view that is returned.
        val rootView = super.onCreateView(inflater, container, savedInstanceState)
        binding.prepareView()
        return rootView
    }

    fun DialogQuestionBinding.prepareView() {
        textView.setFont(FontName.Regular)
        // If the view had no context, the safe calls set the text to null, which a TextView shows
        // as empty.
        textView.text = textView.context?.resources?.getString(R.string.dialog_logout_text)

        cancelButton.setFont(FontName.DemiBold)
        cancelButton.text = cancelButton.context?.resources?.getString(R.string.dialog_logout_button_cancel)

        okButton.setFont(FontName.DemiBold)
        okButton.text = okButton.context?.resources?.getString(R.string.dialog_logout_button_ok)

        this.setListeners()
    }

    private fun DialogQuestionBinding.setListeners() {
        // Cancel only dismisses and never reaches the presenter.
        cancelButton.setOnClickListener { dismiss() }
        cancelButton.setOnTouchListener(HelperActivity.buttonBottomFocusListener)
        // Confirm does not dismiss here; what follows depends on the presenter's logout.
        okButton.setOnClickListener { presenter.logout() }
        okButton.setOnTouchListener(HelperActivity.buttonBottomFocusListener)
    }

    override fun getViewActivity(): FragmentActivity? = activity

    override fun startSlideActivity() {
        // If the fragment is detached and activity is null, no navigation happens.
        activity?.let {
            val intent = Intent(activity, SlideActivity::class.java)
            intent.putExtra(SlideActivity.POSITION, NavigationDrawerFragment.DrawerItems.DRAWER_HOME.position)
            // Clearing the task takes a new task; nothing signed-in stays behind the slides.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            it.startActivity(intent)
            // The same animation resource is passed for both the enter and exit transitions.
            it.overridePendingTransitionCompat(R.anim.activity, R.anim.activity)
            it.finish()
        }
    }
}
