/*
 * Declares the one method a component uses to inject a SettingsActivity.
 */
package com.jaldara.cee.view;

public interface SettingsActivity_GeneratedInjector {
  void injectSettingsActivity(SettingsActivity settingsActivity);
}
