/*
 * Declares the one method a component uses to inject a RewardsCupActivity.
 */
package com.jaldara.cee.view;

public interface RewardsCupActivity_GeneratedInjector {
  void injectRewardsCupActivity(RewardsCupActivity rewardsCupActivity);
}
