/*
 * Declares the one method a component uses to inject a ForceUpdateActivity.
 */
package com.jaldara.cee.view;

public interface ForceUpdateActivity_GeneratedInjector {
  void injectForceUpdateActivity(ForceUpdateActivity forceUpdateActivity);
}
