/*
 * Shows a three-page intro carousel with a radio-button page indicator and Skip, Next and Close
 * buttons, and can be started either directly or from a JSON response. The pager adapter builds
 * one IntroFragment per index. The page-change callback is the single place that writes the shared
 * position field and keeps the radio buttons and button visibility in step with the pager. The
 * Next button reads that field to advance, and the radio buttons jump straight to their page.
 */
package com.jaldara.cee.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.RadioButton
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.jaldara.cee.base.MVPPresenter
import com.jaldara.cee.base.MVPViewContract
import com.jaldara.cee.core.LogEx
import com.jaldara.cee.core.activityCrashlyticsLog
import com.jaldara.cee.databinding.ActivityIntroBinding
import dagger.hilt.android.AndroidEntryPoint
import org.json.JSONObject

@AndroidEntryPoint
class IntroActivity : Hilt_IntroActivity<MVPViewContract, MVPPresenter<MVPViewContract>, ActivityIntroBinding>(ActivityIntroBinding::inflate),
    MVPViewContract {

    companion object {
        private const val TAG = "IntroActivity"

        private const val FRAGMENT_COUNT = 3
        private const val API_TIER_CHANGED_TAG_NAME = "tierChanged"
        private const val CHANGED_TO_GOLD = 1

        fun run(context: Context) {
            val intent = Intent(context, IntroActivity::class.java)
            context.startActivity(intent)
        }

        /**
         * Returns true only if the key is present and its value reads as the int 1, and only then
         * starts the activity. A missing key returns false at once. A value that can't be read as
         * an int makes getInt throw; that is caught and logged, and the method returns false.
         */
        fun checkRun(context: Context, jsonObject: JSONObject): Boolean {
            if (!jsonObject.has(API_TIER_CHANGED_TAG_NAME)) return false
            try {
                val tierChanged = jsonObject.getInt(API_TIER_CHANGED_TAG_NAME)
                if (tierChanged == CHANGED_TO_GOLD) {
                    run(context)
                    return true
                }
            } catch (e: Exception) {
                LogEx.w(TAG, "checkRun: ${e.message}")
            }
            return false
        }

    }

    /**
     * Index of the page last reported by the pager, starting at 0. The Next button's listener
     * depends on it.
     */
    private var position = 0

    /**
     * Supplies FRAGMENT_COUNT pages, each an IntroFragment created with its own index so it can
     * pick its icon.
     */
    class SliderFragmentPagerAdapter(fa: FragmentActivity) :
        FragmentStateAdapter(fa) {

        override fun getItemCount(): Int = FRAGMENT_COUNT

        override fun createFragment(position: Int): Fragment = IntroFragment.newInstance(position)

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activityCrashlyticsLog(IntroActivity::class.java.name)
        prepareView(binding)
    }

    private fun prepareView(activityBinding: ActivityIntroBinding) {
        initViewPager(activityBinding)
        // At startup position is 0, so this call targets radio child 0 and marks it checked before
        // any page has been reported.
        radioService(activityBinding, position, position)
        buttonService(activityBinding, position)
        setupListeners(activityBinding)
    }

    private fun initViewPager(activityBinding: ActivityIntroBinding) {
        val viewPager = activityBinding.viewPager
        // A limit of 3 keeps every intro page alive on both sides of the current one, so swiping
        // never recreates a fragment.
        viewPager.offscreenPageLimit = FRAGMENT_COUNT
        viewPager.adapter = SliderFragmentPagerAdapter(this)

        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(selectedPosition: Int) {
                    position = selectedPosition
                    // Visits every indicator so that only the selected one stays checked;
                    // selecting page 2 unchecks children 0 and 1 and checks child 2.
                    for (i in 0 until FRAGMENT_COUNT) radioService(binding, position, i)
                    buttonService(binding, position)
                }
            }
        )
    }

    /**
     * Precondition: i must index an existing child of radioGroup and that child must be a
     * RadioButton, otherwise the cast throws.
     */
    private fun radioService(activityBinding: ActivityIntroBinding, position: Int, i: Int) {
        activityBinding.radioGroup.getChildAt(i).let {
            (it as RadioButton).isChecked = i == position
        }
    }

    /**
     * With FRAGMENT_COUNT 3, pages 0 and 1 show Skip and Next, and page 2 hides both and shows
     * only Close.
     */
    private fun buttonService(activityBinding: ActivityIntroBinding, position: Int) {
        // Last fragment
        val isNotLast = position < FRAGMENT_COUNT - 1
        activityBinding.run {
            skipButton.visibility = if (isNotLast) View.VISIBLE else View.GONE
            nextButton.visibility = if (isNotLast) View.VISIBLE else View.GONE
            closeButton.visibility = if (isNotLast) View.GONE else View.VISIBLE
        }
    }

    private fun setupListeners(activityBinding: ActivityIntroBinding) {
        // Radio clicks only move the pager; the page callback then updates the indicator and
        // buttons.
        binding.radioButton0.setOnClickListener { binding.viewPager.setCurrentItem(0) }
        binding.radioButton1.setOnClickListener { binding.viewPager.setCurrentItem(1) }
        binding.radioButton2.setOnClickListener { binding.viewPager.setCurrentItem(2) }
        // Next is visible only when position is below the last index, so position+1 stays within
        // 0..2.
        activityBinding.nextButton.setOnClickListener { binding.viewPager.setCurrentItem(position+1) }
        activityBinding.skipButton.setOnClickListener { finish() }
        activityBinding.closeButton.setOnClickListener { finish() }
    }

}
