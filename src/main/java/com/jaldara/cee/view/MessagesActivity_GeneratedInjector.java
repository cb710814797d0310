/*
 * Declares the one method a component uses to inject a MessagesActivity.
 */
package com.jaldara.cee.view;

public interface MessagesActivity_GeneratedInjector {
  void injectMessagesActivity(MessagesActivity messagesActivity);
}
