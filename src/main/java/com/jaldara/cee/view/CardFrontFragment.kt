/*
 * Shows the front of the current card, loading its default and custom images with a progress bar
 * through CardViewAdapter, and turns both images gray when the card is expired.
 */
package com.jaldara.cee.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.jaldara.cee.base.BaseFragment
import com.jaldara.cee.base.MVPPresenter
import com.jaldara.cee.base.MVPViewContract
import com.jaldara.cee.core.LogEx
import com.jaldara.cee.databinding.FragmentCardFrontBinding
import com.jaldara.cee.exception.CardException
import com.jaldara.cee.model.CardViewAdapter
import com.jaldara.cee.model.User

class CardFrontFragment : BaseFragment<
        MVPViewContract,
        MVPPresenter<MVPViewContract>,
        FragmentCardFrontBinding>(
    { object : MVPPresenter<MVPViewContract>() {} },
    FragmentCardFrontBinding::inflate
) {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        loadCustomCardView()
        // Expiry is signalled by throwing CardException so that it lands in the gray-scale branch.
        // Any other exception, such as one from User.getCurrentCard, is swallowed and the images
        // keep their colors.
        try {
            if (User.getCurrentCard().isExpired) {
                throw CardException("isExpired")
            }
        } catch (e: CardException) {
            LogEx.e("PayActivity", "Is expired: ${e.message}")
            binding.defaultImageView.setGrayScale()
            binding.customImageView.setGrayScale()
        } catch (e: Exception) {
        }
        return view
    }


    // Reads binding, so it is only usable once onCreateView has built the view.
    fun loadCustomCardView() {
        CardViewAdapter.loadCustom(
            activity,
            binding.defaultImageView, binding.customImageView, binding.progressBar
        )
    }
}
