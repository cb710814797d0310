// Stand-in for the Airship SDK's MessageCenter (not served by the registry): holds the one inbox.
package com.urbanairship.messagecenter;

public class MessageCenter {
    private static final MessageCenter INSTANCE = new MessageCenter();

    private final Inbox inbox = new Inbox();

    private MessageCenter() {
    }

    public static MessageCenter shared() {
        return INSTANCE;
    }

    public Inbox getInbox() {
        return inbox;
    }
}
