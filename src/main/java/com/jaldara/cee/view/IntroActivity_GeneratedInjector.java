/*
 * Declares the one method a component uses to inject an IntroActivity.
 */
package com.jaldara.cee.view;

public interface IntroActivity_GeneratedInjector {
  void injectIntroActivity(IntroActivity introActivity);
}
