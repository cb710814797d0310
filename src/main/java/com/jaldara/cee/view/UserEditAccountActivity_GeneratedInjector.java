/*
 * Declares the one method a component uses to inject a UserEditAccountActivity.
 */
package com.jaldara.cee.view;

public interface UserEditAccountActivity_GeneratedInjector {
  void injectUserEditAccountActivity(UserEditAccountActivity userEditAccountActivity);
}
