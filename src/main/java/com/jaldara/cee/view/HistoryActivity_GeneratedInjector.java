/*
 * Declares the one method a component uses to inject a HistoryActivity.
 */
package com.jaldara.cee.view;

public interface HistoryActivity_GeneratedInjector {
  void injectHistoryActivity(HistoryActivity historyActivity);
}
