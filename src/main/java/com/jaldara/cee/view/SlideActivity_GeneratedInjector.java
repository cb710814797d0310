/*
 * Declares the one method a component uses to inject a SlideActivity.
 */
package com.jaldara.cee.view;

public interface SlideActivity_GeneratedInjector {
  void injectSlideActivity(SlideActivity slideActivity);
}
