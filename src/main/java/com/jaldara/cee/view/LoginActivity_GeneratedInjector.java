/*
 * Declares the one method a component uses to inject a LoginActivity.
 */
package com.jaldara.cee.view;

public interface LoginActivity_GeneratedInjector {
  void injectLoginActivity(LoginActivity loginActivity);
}
