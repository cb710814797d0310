/*
 * Confirmation dialog for deleting the account. The OK button asks the presenter to delete the
 * user, shows a loading indicator and locks the button. The outcome arrives through
 * onDeleteAccountSuccess or onDeleteAccountError. Each of these closes this dialog and opens
 * DeleteAccountResultFragment with the matching flag.
 */
package com.jaldara.cee.view

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.FragmentActivity
import com.jaldara.cee.base.BaseDialogFragment
import com.jaldara.cee.contract.DeleteAccountConfirmViewContract
import com.jaldara.cee.core.FontName
import com.jaldara.cee.core.HelperActivity
import com.jaldara.cee.core.setFont
import com.jaldara.cee.databinding.DialogRemoveAccountBinding
import com.jaldara.cee.presenter.DeleteAccountConfirmPresenter

class DeleteAccountConfirmFragment : BaseDialogFragment<DeleteAccountConfirmViewContract, DeleteAccountConfirmPresenter, DialogRemoveAccountBinding>(
    { DeleteAccountConfirmPresenter() }, DialogRemoveAccountBinding::inflate
), DeleteAccountConfirmViewContract {
    override fun getViewActivity(): FragmentActivity? = activity

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).also {
            // The title bar is removed here because window features must be requested before
            // content is attached to the dialog.
            it.window?.requestFeature(Window.FEATURE_NO_TITLE)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return super.onCreateView(inflater, container, savedInstanceState).also {
            // prepareView runs only after the base class has inflated the view, because it needs
            // the binding.
            prepareView(binding)
        }
    }

    fun prepareView(binding: DialogRemoveAccountBinding) {
        binding.title.setFont(FontName.DemiBold)
        binding.cancelButton.setFont(FontName.DemiBold)
        binding.okButton.setFont(FontName.DemiBold)
        setListeners(binding)
    }

    private fun setListeners(binding: DialogRemoveAccountBinding) {
        binding.cancelButton.setOnClickListener { dismiss() }
        binding.cancelButton.setOnTouchListener(HelperActivity.buttonBottomFocusListener)
        binding.okButton.setOnClickListener {
            presenter.deleteUser()
            this@DeleteAccountConfirmFragment.binding.loadingIndicator.visibility = View.VISIBLE
            // Disabling clicks stops repeated taps from calling deleteUser again while the request
            // is in progress.
            it.isClickable = false
        }
        binding.okButton.setOnTouchListener(HelperActivity.buttonBottomFocusListener)
    }

    override fun onDeleteAccountSuccess() {
        dismiss()
        // The result dialog is shown through the host activity's fragment manager because this
        // dialog is being dismissed. If the fragment is no longer attached to an activity, no
        // result dialog is shown.
        activity?.supportFragmentManager?.let { supportFragmentManager ->
            DeleteAccountResultFragment(true).show(supportFragmentManager, "")
        }
    }

    override fun onDeleteAccountError() {
        dismiss()
        activity?.supportFragmentManager?.let { supportFragmentManager ->
            DeleteAccountResultFragment(false).show(supportFragmentManager, "")
        }
    }
}
