/*
 * Shows a card management dialog with the card amount and three actions: refresh, history and card
 * views. When its view is created, the dialog can be cancelled with back but not by touching
 * outside. Fonts and click handlers are then set, and the presenter is asked for the amount, which
 * comes back through setCardAmount. Each action starts its work first and then dismisses the
 * dialog.
 */
package com.jaldara.cee.view

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.jaldara.cee.base.BaseDialogFragment
import com.jaldara.cee.contract.ManageDialogViewContract
import com.jaldara.cee.core.FontName
import com.jaldara.cee.core.setFont
import com.jaldara.cee.databinding.DialogPayManageBinding
import com.jaldara.cee.presenter.ManageDialogPresenter

class ManageDialogFragment : BaseDialogFragment<ManageDialogViewContract, ManageDialogPresenter, DialogPayManageBinding>({ ManageDialogPresenter() }, DialogPayManageBinding::inflate), ManageDialogViewContract {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView = super.onCreateView(inflater, container, savedInstanceState)
        isCancelable = true

        // The dialog is null when the fragment is not shown as a dialog, so touch-outside handling
        // is skipped then.
        if (dialog != null) {
            dialog!!.setCanceledOnTouchOutside(false)
        }
        binding.prepareView()
        // The amount is requested only after the views are bound, so setCardAmount has a view to
        // write into.
        presenter.getCardAmount()
        return rootView
    }

    private fun DialogPayManageBinding.prepareView() {
        title.setFont(FontName.DemiBold)
        amountTextView.setFont(FontName.Demi)
        refreshButtonTextView.setFont(FontName.DemiBold)
        historyButtonTextView.setFont(FontName.DemiBold)
        cardViewsButtonTextView.setFont(FontName.DemiBold)

        refreshButton.setOnClickListener {
            // The refresh is handed to the presenter before dismissing; the dialog does not wait
            // for it.
            presenter.refreshCard()
            dismiss()
        }
        historyButton.setOnClickListener {
            // Both screen launches use the fragment's own context and startActivity, which need
            // the fragment to be attached.
            startActivity(Intent(context, HistoryActivity::class.java))
            dismiss()
        }
        cardViewsButton.setOnClickListener {
            startActivity(Intent(this@ManageDialogFragment.context, CardViewsActivity::class.java))
            dismiss()
        }
    }



    override fun getViewActivity(): FragmentActivity? = activity

    override fun setCardAmount(amount: String) {
        // The string is shown as received, with no formatting here.
        binding.amountTextView.text = amount
    }
}
