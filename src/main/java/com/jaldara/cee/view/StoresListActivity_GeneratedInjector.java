/*
 * Declares the one method a component uses to inject a StoresListActivity.
 */
package com.jaldara.cee.view;

public interface StoresListActivity_GeneratedInjector {
  void injectStoresListActivity(StoresListActivity storesListActivity);
}
