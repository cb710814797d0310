/*
 * Declares the one method a component uses to inject a MessageActivity.
 */
package com.jaldara.cee.view;

public interface MessageActivity_GeneratedInjector {
  void injectMessageActivity(MessageActivity messageActivity);
}
