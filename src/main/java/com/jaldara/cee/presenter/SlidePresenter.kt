/*
 * Keeps the navigation drawer selection and the slide content in step, then sends a logged-in user
 * to the screen for the selected item. setCurrentSelectedDrawerItem stores the position and picks
 * a photo, title and text for the pay, rewards or history item, with the home slide for anything
 * else. checkIfUserLogged reads NavigationDrawerFragment.currentSelectedItem and opens the
 * matching activity, or the home activity for any other item.
 */
package com.jaldara.cee.presenter

import com.jaldara.cee.R
import com.jaldara.cee.base.MVPPresenter
import com.jaldara.cee.base.NavigationDrawerFragment
import com.jaldara.cee.contract.SlideViewContract
import com.jaldara.cee.model.User

class SlidePresenter: MVPPresenter<SlideViewContract>(){
    fun setCurrentSelectedDrawerItem(position: Int) {
        NavigationDrawerFragment.setCurrentSelectedPosition(position)

       // Each branch compares against a DrawerItems entry's position. A position that matches none
       // of pay, rewards or history, including an out-of-range one, shows the home slide.
       if (position == NavigationDrawerFragment.DrawerItems.DRAWER_PAY.position) {
            view?.setSlide(R.drawable.pay_photo, R.string.action_slider_1_title, R.string.action_slider_1_text)
       }
       else if (position == NavigationDrawerFragment.DrawerItems.DRAWER_REWARDS.position) {
            view?.setSlide(R.drawable.rewards_photo, R.string.action_slider_4_title, R.string.action_slider_4_text)
        }
        else if (position == NavigationDrawerFragment.DrawerItems.DRAWER_HISTORY.position) {
            view?.setSlide(R.drawable.history_photo, R.string.action_slider_2_title, R.string.action_slider_2_text)
        }
        else
            view?.setSlide(R.drawable.home_photo, R.string.action_slider_0_title, R.string.action_slider_0_text)
    }

    fun checkIfUserLogged() {
        // For a user who is not logged in, nothing is opened.
        if (User.isLogged()) {
            when (NavigationDrawerFragment.currentSelectedItem) {
                    NavigationDrawerFragment.DrawerItems.DRAWER_PAY ->
                        view?.openPayActivity()
                    NavigationDrawerFragment.DrawerItems.DRAWER_REWARDS ->
                        view?.openRewardsActivity()
                    NavigationDrawerFragment.DrawerItems.DRAWER_HISTORY ->
                        view?.openHistoryActivity()
                    else ->
                        view?.openHomeActivity()
            }
        }
    }
}
