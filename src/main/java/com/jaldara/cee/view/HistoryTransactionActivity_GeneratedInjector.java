/*
 * Declares the one method a component uses to inject a HistoryTransactionActivity.
 */
package com.jaldara.cee.view;

public interface HistoryTransactionActivity_GeneratedInjector {
  void injectHistoryTransactionActivity(HistoryTransactionActivity historyTransactionActivity);
}
