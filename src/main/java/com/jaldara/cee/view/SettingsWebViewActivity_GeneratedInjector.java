/*
 * Declares the one method a component uses to inject a SettingsWebViewActivity.
 */
package com.jaldara.cee.view;

public interface SettingsWebViewActivity_GeneratedInjector {
  void injectSettingsWebViewActivity(SettingsWebViewActivity settingsWebViewActivity);
}
