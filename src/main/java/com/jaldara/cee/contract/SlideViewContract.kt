/*
 * View contract for the intro slides: opening home, pay, rewards or history, and setting a slide
 * from three Int values.
 */
package com.jaldara.cee.contract

import com.jaldara.cee.base.MVPViewContract

interface SlideViewContract : MVPViewContract {
    fun openHomeActivity()
    fun openPayActivity()
    fun openRewardsActivity()
    fun openHistoryActivity()
    fun setSlide(slideImage: Int, slideTextTitleId: Int, slideTextMessageId: Int)
}
