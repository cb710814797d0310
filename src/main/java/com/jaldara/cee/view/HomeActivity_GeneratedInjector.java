/*
 * Declares the one method a component uses to inject a HomeActivity.
 */
package com.jaldara.cee.view;

public interface HomeActivity_GeneratedInjector {
  void injectHomeActivity(HomeActivity homeActivity);
}
