/*
 * Shows a rewards cup by embedding a libGDX view in the fragment's layout and having RewardsCupGdx
 * draw the current card's stars. onCreateView inflates the layout, finds cupLayout, attaches the
 * render view and starts the animation. Static fields shared by all instances hold a pending count
 * of new stars and a one-shot flag marking every star new.
 */
package com.jaldara.cee.widget;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.backends.android.AndroidFragmentApplication;
import com.jaldara.cee.R;
import com.jaldara.cee.core.LogEx;
import com.jaldara.cee.gdx.RewardsCupGdx;
import com.jaldara.cee.model.User;

public class RewardsCupFragment extends AndroidFragmentApplication {


    /**
     * Static, so the pending count outlives any one fragment until resetNewStars is called;
     * initAndAnimateCup reads it without clearing it.
     */
    private static int newStarCount = 0;
    private static boolean addNewReward = false;
    private static boolean allStarsIsNew = false;

    public View view;
    private RewardsCupGdx rewardsCupGdx;
    private RelativeLayout cupLayout;

    public static void setNewStars(int count) {
        newStarCount = count;
    }

    public static int getNewStars() {
        return newStarCount;
    }

    public static void resetNewStars() {
        newStarCount = 0;
    }

    /**
     * Sets a flag so the next cup animation treats all stars as new.
     */
    public static void markAllStarsNew() {
        allStarsIsNew = true;
    }

    public static boolean isNewReward() {
        return addNewReward;
    }

    public static void resetNewReward() {
        addNewReward = false;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_rewards_cup, container, false);

        prepareView();

        return view;
    }


    private void prepareView() {
        cupLayout = view.findViewById(R.id.cupLayout);
        initGdx();
    }


    private void initGdx() {
        rewardsCupGdx = new RewardsCupGdx();
        AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
        // initializeForView returns the libGDX render view; it must be attached before
        // initAndAnimateCup, since createStars relies on rewardsCupGdx being set.
        cupLayout.addView(this.initializeForView(rewardsCupGdx, config));
        initAndAnimateCup();
    }


    public void initAndAnimateCup() {

        // These defaults stay if reading the card throws, so the cup is still drawn, with zero
        // stars and not gold.
        int totalStars = 0;
        boolean gold = false;
        try {
            totalStars = User.getCurrentCard().getStarsCount();
            gold = User.getCurrentCard().isGold();
        } catch (Exception e) {
            LogEx.e("RewardsCupFragment", "initAndAnimateCup: " + e.getMessage());
        }

        int starsCountAdded = getNewStars();
        // The flag is one-shot: it makes every current star count as new for this animation only,
        // and is cleared here. The pending count from setNewStars is left untouched.
        if (allStarsIsNew) {
            // With the flag set, a card of 7 stars and a pending count of 3, all 7 are animated as
            // new.
            starsCountAdded = totalStars;
            allStarsIsNew = false;
        }

        createStars(gold, totalStars, starsCountAdded);
    }

    public void createStars(final boolean gold, final int totalStars, final int starCountAdded) {
        // Runs off the calling thread, and only a NullPointerException is caught, such as when
        // getActivity returns null after the fragment detaches.
        new Thread() {
            @Override
            public void run() {

                try {
                    rewardsCupGdx.setContext(getActivity());
                    rewardsCupGdx.createStars(getContext(), gold, totalStars, starCountAdded);
                } catch (NullPointerException e) {
                    LogEx.e("RewardsCupFragment", "createStars: NullPointerException: " + e.getMessage());
                }
            }
        }.start();
    }

}
