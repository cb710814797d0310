/*
 * Declares the one method a component uses to inject a ForgotPasswordActivity.
 */
package com.jaldara.cee.view;

public interface ForgotPasswordActivity_GeneratedInjector {
  void injectForgotPasswordActivity(ForgotPasswordActivity forgotPasswordActivity);
}
