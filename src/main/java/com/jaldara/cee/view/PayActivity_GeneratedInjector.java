/*
 * Declares the one method a component uses to inject a PayActivity.
 */
package com.jaldara.cee.view;

public interface PayActivity_GeneratedInjector {
  void injectPayActivity(PayActivity payActivity);
}
