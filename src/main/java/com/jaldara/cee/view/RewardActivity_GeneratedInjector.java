/*
 * Declares the one method a component uses to inject a RewardActivity.
 */
package com.jaldara.cee.view;

public interface RewardActivity_GeneratedInjector {
  void injectRewardActivity(RewardActivity rewardActivity);
}
