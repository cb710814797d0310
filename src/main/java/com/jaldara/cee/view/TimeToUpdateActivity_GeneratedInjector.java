/*
 * Declares the one method a component uses to inject a TimeToUpdateActivity.
 */
package com.jaldara.cee.view;

public interface TimeToUpdateActivity_GeneratedInjector {
  void injectTimeToUpdateActivity(TimeToUpdateActivity timeToUpdateActivity);
}
