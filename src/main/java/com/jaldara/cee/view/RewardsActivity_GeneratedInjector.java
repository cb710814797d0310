/*
 * Declares the one method a component uses to inject a RewardsActivity.
 */
package com.jaldara.cee.view;

public interface RewardsActivity_GeneratedInjector {
  void injectRewardsActivity(RewardsActivity rewardsActivity);
}
