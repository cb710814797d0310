/*
 * Declares the one method a component uses to inject a RegisterActivity.
 */
package com.jaldara.cee.view;

public interface RegisterActivity_GeneratedInjector {
  void injectRegisterActivity(RegisterActivity registerActivity);
}
