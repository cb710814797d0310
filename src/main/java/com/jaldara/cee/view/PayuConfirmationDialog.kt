/*
 * Shows a dialog that asks the user to confirm a PayU payment, either by BLIK or by card.
 * createInstance stores the chosen PayuDialogType in the fragment arguments. After the base class
 * inflates the binding, onCreateView reads that value back to pick the title, the text and whether
 * the phone image shows. The presenter is an empty anonymous MVPPresenter, so the dialog carries
 * no logic beyond its view.
 */
package com.jaldara.cee.view

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf

import com.jaldara.cee.R
import com.jaldara.cee.base.BaseDialogFragment
import com.jaldara.cee.base.MVPPresenter
import com.jaldara.cee.base.MVPViewContract
import com.jaldara.cee.core.setFont
import com.jaldara.cee.core.FontName
import com.jaldara.cee.databinding.DialogConfirmationPayuBinding

class PayuConfirmationDialog : BaseDialogFragment<MVPViewContract, MVPPresenter<MVPViewContract>, DialogConfirmationPayuBinding>(
    { object : MVPPresenter<MVPViewContract>() {} },
    DialogConfirmationPayuBinding::inflate
) {

    enum class PayuDialogType {
        ConfirmBlik,
        ConfirmCard
    }

    companion object {
        private const val DIALOG_TYPE = "dialog_type"

        fun createInstance(dialogType: PayuDialogType): PayuConfirmationDialog {
            val fragment = PayuConfirmationDialog()
            // The enum is Serializable, so bundleOf stores it as a serializable value and it
            // survives recreation of the fragment.
            fragment.arguments = bundleOf(DIALOG_TYPE to dialogType)
            return fragment
        }
    }

    override fun getTheme() = R.style.dialog_blik

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = super.onCreateView(inflater, container, savedInstanceState)

        initView(binding)

        // Touches outside the dialog do not dismiss it.
        dialog?.setCanceledOnTouchOutside(false)

        return view
    }

    private fun initView(binding: DialogConfirmationPayuBinding) {
        binding.title.setFont(FontName.DemiBold)
        binding.blikText.setFont(FontName.Demi)

        // API 33 added a typed getSerializable. Older versions use the untyped one with a safe
        // cast, which gives null for a missing value or one of another type.
        val dialogType = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getSerializable(DIALOG_TYPE, PayuDialogType::class.java)
        } else {
            arguments?.getSerializable(DIALOG_TYPE) as? PayuDialogType
        }

        // Only ConfirmBlik shows the phone image. Any other value, including null from missing
        // arguments, shows the card texts and hides the image.
        when (dialogType) {
            PayuDialogType.ConfirmBlik -> {
                binding.title.setText(R.string.dialog_payu_confirm_blik_title)
                binding.blikText.setText(R.string.dialog_payu_confirm_blik_text)
                binding.phoneImage.visibility = View.VISIBLE
            }
            else -> {
                binding.title.setText(R.string.dialog_payu_confirm_card_title)
                binding.blikText.setText(R.string.dialog_payu_confirm_card_text)
                binding.phoneImage.visibility = View.GONE
            }
        }
    }
}
