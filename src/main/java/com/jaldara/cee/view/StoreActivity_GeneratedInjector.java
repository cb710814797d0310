/*
 * Declares the one method a component uses to inject a StoreActivity.
 */
package com.jaldara.cee.view;

public interface StoreActivity_GeneratedInjector {
  void injectStoreActivity(StoreActivity storeActivity);
}
