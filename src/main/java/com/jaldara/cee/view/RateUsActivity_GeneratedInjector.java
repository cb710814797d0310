/*
 * Declares the one method a component uses to inject a RateUsActivity.
 */
package com.jaldara.cee.view;

public interface RateUsActivity_GeneratedInjector {
  void injectRateUsActivity(RateUsActivity rateUsActivity);
}
