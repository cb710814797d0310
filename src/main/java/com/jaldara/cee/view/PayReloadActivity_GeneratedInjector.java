/*
 * Declares the one method a component uses to inject a PayReloadActivity.
 */
package com.jaldara.cee.view;

public interface PayReloadActivity_GeneratedInjector {
  void injectPayReloadActivity(PayReloadActivity payReloadActivity);
}
