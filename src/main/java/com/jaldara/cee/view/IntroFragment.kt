/*
 * Displays one intro page, choosing its icon from the page index stored in the fragment's
 * arguments by newInstance. Keeping the index in arguments rather than in a field lets the
 * framework restore it when the fragment is recreated.
 */
package com.jaldara.cee.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.jaldara.cee.R
import com.jaldara.cee.base.BaseFragment
import com.jaldara.cee.base.MVPPresenter
import com.jaldara.cee.base.MVPViewContract
import com.jaldara.cee.databinding.FragmentIntroBinding

class IntroFragment : BaseFragment<MVPViewContract, MVPPresenter<MVPViewContract>, FragmentIntroBinding>(
    {object : MVPPresenter<MVPViewContract>() {}},
    FragmentIntroBinding::inflate
), MVPViewContract {

    companion object {
        private const val FRAGMENT_NUMBER = "fragmentNumber"

        fun newInstance(fragmentNumber: Int): IntroFragment = IntroFragment().also {
            it.arguments = Bundle().apply {
                    putInt(FRAGMENT_NUMBER, fragmentNumber)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // The base class inflates the binding here, so this call must come before binding is
        // touched.
        val view: View? = super.onCreateView(inflater, container, savedInstanceState)

        binding.iconImageView.apply {
            // Index 1 and 2 get their own icons; any other value, including 0 or an out-of-range
            // number, and a missing arguments bundle all fall back to intro_0_icon.
            arguments?.getInt(FRAGMENT_NUMBER)?.let {
                when (it) {
                    1 -> setImageResource(R.drawable.intro_1_icon)
                    2 -> setImageResource(R.drawable.intro_2_icon)
                    else -> setImageResource(R.drawable.intro_0_icon)
                }
            } ?: run { setImageResource(R.drawable.intro_0_icon) }
        }

        return view
    }

}
