/*
 * Declares the one method a component uses to inject a DiscontinuationActivity.
 */
package com.jaldara.cee.view;

public interface DiscontinuationActivity_GeneratedInjector {
  void injectDiscontinuationActivity(DiscontinuationActivity discontinuationActivity);
}
