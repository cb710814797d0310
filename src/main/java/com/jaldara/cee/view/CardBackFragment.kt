/*
 * Shows the back of the user's current card: the formatted card number as text and the raw card
 * number drawn as a PDF417 barcode. It also attaches to its own transition animator. While the
 * flip runs, the hosting PayActivity hides its dim and disables its buttons, and both are restored
 * when the animation ends. Failures while reading the card or encoding the barcode are logged and
 * leave the views as they were.
 */
package com.jaldara.cee.view

import android.animation.Animator
import android.animation.AnimatorInflater
import android.animation.AnimatorListenerAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.zxing.BarcodeFormat
import com.google.zxing.WriterException
import com.jaldara.cee.base.BaseFragment
import com.jaldara.cee.base.MVPPresenter
import com.jaldara.cee.base.MVPViewContract
import com.jaldara.cee.core.BitmapEncoder
import com.jaldara.cee.core.FontName
import com.jaldara.cee.core.LogEx
import com.jaldara.cee.core.setFont
import com.jaldara.cee.databinding.FragmentCardBackBinding
import com.jaldara.cee.model.User

class CardBackFragment : BaseFragment<
        MVPViewContract,
        MVPPresenter<MVPViewContract>,
        FragmentCardBackBinding>(
    { object : MVPPresenter<MVPViewContract>() {} },
    FragmentCardBackBinding::inflate
) {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        cardBackPrepareView(binding)
        return view
    }


    override fun onCreateAnimator(transit: Int, enter: Boolean, nextAnim: Int): Animator? {
        // Uses the animator from super if it has one, otherwise inflates nextAnim when it is
        // non-zero. With no animator at all, no listener is added and the activity's dim and
        // buttons are left alone.
        val animator = super.onCreateAnimator(transit, enter, nextAnim) ?: if (nextAnim != 0) {
            AnimatorInflater.loadAnimator(activity, nextAnim)
        } else null


        animator?.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                (activity as PayActivity?)?.apply {
                    hideBackgroundDim()
                    changeStateOfButtons(false)
                }
            }

            override fun onAnimationEnd(animation: Animator) {
                (activity as PayActivity?)?.apply {
                    // The dim comes back only while PayActivity.cardBack is true, but the buttons
                    // are re-enabled either way.
                    if (PayActivity.cardBack)
                        showBackgroundDim()
                    changeStateOfButtons(true)
                }
            }
        })

        return animator
    }

    private fun cardBackPrepareView(binding: FragmentCardBackBinding) {
        binding.cardNumberTextView.setFont(FontName.Regular)
        // Barcode failures are caught inside getCode, so this catch covers errors from
        // User.getCurrentCard, which can leave the number text unset.
        try {
            getCode(binding, User.getCurrentCard().cardNo)
            binding.cardNumberTextView.text = User.getCurrentCard().cardNoFormatted
        } catch (e: Exception) {
            LogEx.e(
                "PayActivity",
                "cardBackPrepareView: ${e.message}"
            )
        }
    }

    private fun getCode(binding: FragmentCardBackBinding, code: String) {
        try {
            binding.codeImageView.setImageBitmap(BitmapEncoder.encodeAsBitmap(code, BarcodeFormat.PDF_417))
        } catch (e: WriterException) {
            LogEx.e(
                "PayActivity",
                "PDF417Writer: ${e.message}"
            )
        } catch (e: Exception) {
            LogEx.e(
                "PayActivity",
                "getCode: ${e.message}"
            )
        }
    }
}
