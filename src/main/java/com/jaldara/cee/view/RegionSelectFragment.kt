/*
 * Dialog that lets the user pick one of two regions and then either reloads or leaves the host
 * screen, depending on the tag it was shown with. OK sends the chosen locale code to the
 * presenter; the presenter is expected to answer through the view contract with prepareActivity on
 * success or showError otherwise. Both cancel and prepareActivity dismiss the dialog and report
 * the outcome to the optional callback: false on cancel, true on success. The inner form binding
 * is set up in onCreateView, and every listener and font step depends on it being there.
 */
package com.jaldara.cee.view

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import com.jaldara.cee.base.BaseDialogFragment
import com.jaldara.cee.base.NavigationDrawerFragment
import com.jaldara.cee.contract.RegionSelectViewContract
import com.jaldara.cee.core.FontName
import com.jaldara.cee.core.HelperActivity
import com.jaldara.cee.core.setFont
import com.jaldara.cee.databinding.DialogRegionSelectBinding
import com.jaldara.cee.databinding.RegionSelectBinding
import com.jaldara.cee.presenter.RegionSelectPresenter

class RegionSelectFragment(
    private val onRegionSelectedCallback: ((Boolean) -> Unit)? = null
) :
    BaseDialogFragment<RegionSelectViewContract, RegionSelectPresenter, DialogRegionSelectBinding>(
        {
            /**
             * The base class receives a factory and builds the presenter itself.
             */
            RegionSelectPresenter()
        },
        inflate = DialogRegionSelectBinding::inflate
    ),
    RegionSelectViewContract {

    // These values are matched against the fragment tag; a dialog shown with any other tag only
    // dismisses and runs the callback.
    companion object {
        const val TAG_STORES_LIST = "stores_list"
        const val TAG_STORES = "stores"
        const val TAG_FORGOT_PASSWORD = "forgot_password"
        const val TAG_REGISTER = "register"
        const val TAG_SETTINGS_WEBVIEW = "settings_webview"
    }

    // This is set only in onCreateView, so calling showError before the view exists throws
    // UninitializedPropertyAccessException.
    private lateinit var regionSelectBinding: RegionSelectBinding

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Window features must be requested before content is set, which is why this happens here
        // rather than after the view is created.
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = super.onCreateView(inflater, container, savedInstanceState)

        // This must run before prepareView, because that code and the OK listener read
        // regionSelectBinding.
        this.regionSelectBinding = RegionSelectBinding.bind(binding.formLayout)

        prepareView(binding)

        return view
    }

    override fun onCancel(dialog: DialogInterface) {
        // A back press or a tap outside the dialog follows the same path as the cancel button.
        cancel()
    }

    override fun getViewActivity(): Activity? = activity

    private fun prepareView(binding: DialogRegionSelectBinding) {
        binding.title.setFont(FontName.DemiBold)
        binding.cancelButton.setFont(FontName.DemiBold)
        binding.okButton.setFont(FontName.DemiBold)
        regionSelectBinding.regionTextView.setFont(FontName.Regular)
        regionSelectBinding.region0Button.setFont(FontName.Regular)
        regionSelectBinding.region1Button.setFont(FontName.Regular)
        regionSelectBinding.regionTextViewValidate.setFont(FontName.Regular)

        setListeners(binding)
    }

    private fun setListeners(binding: DialogRegionSelectBinding) {
        binding.cancelButton.apply {
            setOnTouchListener(HelperActivity.buttonBottomFocusListener)
            setOnClickListener {
                cancel()
            }
        }
        binding.okButton.apply {
            setOnTouchListener(HelperActivity.buttonBottomFocusListener)
            setOnClickListener {
                presenter.setRegion(
                    when {
                        // For example, region1 checked gives "en_PL"; if neither button is
                        // checked, an empty code is sent and the presenter decides how to treat
                        // it.
                        regionSelectBinding.region0Button.isChecked -> "en_CZ"
                        regionSelectBinding.region1Button.isChecked -> "en_PL"
                        else -> ""
                    }
                )
                // This runs right after setRegion, whatever the presenter does with the code.
                DiscontinuationActivity.checkIfShowDiscontinuationActivity(activity)
            }
        }
    }

    // Store screens fall back to the pay drawer item; the other screens are closed.
    private fun cancel() {
        // The callback fires before dismiss, while the fragment is still attached.
        onRegionSelectedCallback?.invoke(false)
        dismiss()
        when (tag) {
            TAG_STORES_LIST, TAG_STORES -> {
                activity?.let { activity ->
                    with(NavigationDrawerFragment) {
                        activity.navigateToItem(
                            NavigationDrawerFragment.DrawerItems.DRAWER_PAY
                        )
                    }
                }
            }

            TAG_FORGOT_PASSWORD, TAG_REGISTER, TAG_SETTINGS_WEBVIEW -> {
                // context is nullable, but let still runs; the is Activity check filters out null.
                context.let { context ->
                    if (context is Activity) {
                        context.finish()
                    }
                }
            }
        }
    }

    override fun prepareActivity() {
        onRegionSelectedCallback?.invoke(true)
        dismiss()
        // TAG_FORGOT_PASSWORD has no reload step, so in that case this only dismisses and runs the
        // callback.
        when (tag) {
            TAG_STORES_LIST -> {
                context.let { context ->
                    if ((context is StoresListActivity)) {
                        context.getData()
                    }
                }
            }

            TAG_STORES -> {
                context.let { context ->
                    if ((context is StoresActivity)) {
                        context.getData()
                    }
                }
            }

            TAG_FORGOT_PASSWORD -> {}
            TAG_REGISTER -> {
                context.let { context ->
                    if ((context is RegisterActivity)) {
                        context.prepareView()
                    }
                }
            }

            TAG_SETTINGS_WEBVIEW -> {
                context.let { context ->
                    if ((context is SettingsWebViewActivity)) {
                        context.loadPage()
                    }
                }
            }
        }
    }

    override fun showError() {
        // Only the validation text is shown; the dialog stays open so the user can choose again.
        regionSelectBinding.regionTextViewValidate.visibility = View.VISIBLE
    }
}
