/*
 * Declares the one method a component uses to inject a MainActivity.
 */
package com.jaldara.cee.view;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
