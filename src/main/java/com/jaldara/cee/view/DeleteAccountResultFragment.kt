/*
 * Dialog that tells the user whether account deletion succeeded, with a single OK button that
 * closes it. The success flag is read from the fragment arguments, and only the failure case
 * changes the info text.
 */
package com.jaldara.cee.view

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import com.jaldara.cee.R
import com.jaldara.cee.base.BaseDialogFragment
import com.jaldara.cee.contract.DeleteAccountResultViewContract
import com.jaldara.cee.core.FontName
import com.jaldara.cee.core.setFont
import com.jaldara.cee.databinding.DialogRemoveAccountResultBinding
import com.jaldara.cee.presenter.DeleteAccountResultPresenter

/**
 * The empty primary constructor lets the framework recreate the fragment, while callers use the
 * Boolean constructor.
 */
class DeleteAccountResultFragment() : BaseDialogFragment<DeleteAccountResultViewContract, DeleteAccountResultPresenter, DialogRemoveAccountResultBinding>(
    { DeleteAccountResultPresenter() }, DialogRemoveAccountResultBinding::inflate
), DeleteAccountResultViewContract {

    // The result is kept in the arguments, so a dialog the system recreates shows it again.
    constructor(isSuccess: Boolean) : this() {
        arguments = Bundle().apply { putBoolean("isSuccess", isSuccess) }
    }

    // Read on every access. requireArguments throws if the fragment was built with the no-argument
    // constructor and no arguments were set.
    private val isSuccess get() = requireArguments().getBoolean("isSuccess")

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).also {
            it.window?.requestFeature(Window.FEATURE_NO_TITLE)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return super.onCreateView(inflater, container, savedInstanceState).also {
            prepareView(binding)
        }
    }

    fun prepareView(binding: DialogRemoveAccountResultBinding) {
        binding.title.setFont(FontName.DemiBold)
        binding.info.setFont(FontName.Regular)
        // On success the info text keeps whatever the layout defines; on failure it is replaced by
        // the network error string.
        if (!isSuccess) binding.info.text = getString(R.string.network_error)
        binding.okButton.setFont(FontName.DemiBold)
        binding.okButton.setOnClickListener { dismiss() }
    }
}
