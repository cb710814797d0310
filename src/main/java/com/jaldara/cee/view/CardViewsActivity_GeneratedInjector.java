/*
 * Declares the one method a component uses to inject a CardViewsActivity.
 */
package com.jaldara.cee.view;

public interface CardViewsActivity_GeneratedInjector {
  void injectCardViewsActivity(CardViewsActivity cardViewsActivity);
}
