/*
 * Declares the one method a component uses to inject a StoresActivity.
 */
package com.jaldara.cee.view;

public interface StoresActivity_GeneratedInjector {
  void injectStoresActivity(StoresActivity storesActivity);
}
