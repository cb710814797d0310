/*
 * Declares the one method a component uses to inject a ChangePasswordActivity.
 */
package com.jaldara.cee.view;

public interface ChangePasswordActivity_GeneratedInjector {
  void injectChangePasswordActivity(ChangePasswordActivity changePasswordActivity);
}
