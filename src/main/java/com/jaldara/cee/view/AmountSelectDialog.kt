/*
 * Shows a dialog where the user types an amount, checks it and hands it back to the caller through
 * the fragment result API. Pressing OK runs the input through the Validate helper in a fixed
 * order: modify, init, the required and decimal checks, the min/max limit check, and then
 * getResult. Only a passing result posts the amount under REQUEST_KEY and closes the dialog.
 * Cancel closes it without posting anything, so a listener hears from this dialog only when the
 * amount passes.
 */
package com.jaldara.cee.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.setFragmentResult
import com.jaldara.cee.R
import com.jaldara.cee.base.BaseDialogFragment
import com.jaldara.cee.base.MVPPresenter
import com.jaldara.cee.base.MVPViewContract
import com.jaldara.cee.core.FontName
import com.jaldara.cee.core.LogEx
import com.jaldara.cee.core.Validate
import com.jaldara.cee.core.setFont
import com.jaldara.cee.databinding.DialogPayReloadAmountBinding

/**
 * Usage:
```
AmountSelectDialog().show(supportFragmentManager, AmountSelectDialog::class.simpleName)
...
//onViewCreated
setFragmentResultListener(AmountSelectDialog.REQUEST_KEY) { requestKey, bundle ->
    // We use a String here, but any type that can be put in a Bundle is supported.
    if (requestKey == AmountSelectDialog.REQUEST_KEY) {
        val result = bundle.getString(AmountSelectDialog.AMOUNT_SELECTED)
        // Do something with the result ...
    }
}
...
```
 */
class AmountSelectDialog : BaseDialogFragment<
        MVPViewContract,
        MVPPresenter<MVPViewContract>,
        DialogPayReloadAmountBinding>(
    { object : MVPPresenter<MVPViewContract>() {} },
    DialogPayReloadAmountBinding::inflate
), MVPViewContract {

    // Builds the view through the base class and returns that same view; the binding it exposes is
    // styled and wired only after super has run.
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view: View = super.onCreateView(inflater, container, savedInstanceState)

        initView(binding)
        setListeners(binding)

        return view
    }

    private fun initView(binding: DialogPayReloadAmountBinding) {
        binding.title.setFont(FontName.DemiBold)
        binding.textView.setFont(FontName.Regular)
        binding.amountEditText.setFont(FontName.Regular)
        binding.currencyTextView.setFont(FontName.Regular)
        binding.okButton.setFont(FontName.DemiBold)
        binding.cancelButton.setFont(FontName.DemiBold)
    }

    private fun setListeners(binding: DialogPayReloadAmountBinding) {
        binding.okButton.setOnClickListener {
            // The field is passed to Validate.modify before any check. If that throws, the error
            // is only logged under the binding class name and validation still goes on.
            try {
                Validate.modify(binding.amountEditText)
            } catch (e: Exception) {
                LogEx.e(
                    binding::class.simpleName,
                    "validate error: ${e.message}"
                )
            }
            Validate.init(false)

            // The && short-circuits, so isAmountDecimal runs only when the field passed
            // isRequired, and the limit check runs only when both passed.
            if (Validate.isRequired(
                    binding.amountEditText,
                    binding.amountTextViewValidate,
                    R.string.validate_required,
                ) && Validate.isAmountDecimal(
                    binding.amountEditText,
                    binding.amountTextViewValidate,
                    R.string.validate_amount_decimal,
                )
            ) {
                // Fall back to 0..1000 when the limits can't be read
                var min = 0
                var max = 1000
                // min is read before max, so if only the max lookup throws, the resource minimum
                // is kept together with the 1000 fallback.
                try {
                    min = resources.getInteger(R.integer.minimum_user_amount)
                    max = resources.getInteger(R.integer.maximum_user_amount)
                } catch (e: Exception) {
                }
                Validate.isAmountLimit(
                    binding.amountEditText,
                    min,
                    max,
                    binding.amountTextViewValidate,
                    R.string.validate_amount_too_small,
                    R.string.validate_amount_too_big,
                )
            }

            if (Validate.getResult()) {
                setFragmentResult(REQUEST_KEY, Bundle().apply {
                    // Parsing to Int and back normalises the text, so an entry of 007 is posted as
                    // the string 7.
                    putString(AMOUNT_SELECTED, binding.amountEditText.text.toString().toInt().toString())
                })
                dismiss()
            }
        }
        binding.cancelButton.setOnClickListener {
            dismiss()
        }
    }

    companion object {
        const val REQUEST_KEY = "amount_select_dialog_result"
        const val AMOUNT_SELECTED = "amount_selected"
    }
}
