// Stand-in for the Airship SDK's Message Center message (not served by the registry): one inbox entry
// read from the backend stand-in's JSON; its read state lives in the inbox.
package com.urbanairship.messagecenter;

import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Date;
import java.util.Iterator;

public class Message {
    private final JSONObject json;
    private final Inbox inbox;
    private final String messageId;
    private final String title;
    private final String body;
    private final Bundle extras = new Bundle();
    private final Date sentDate;
    private final Date expirationDate;
    private final String listIconUrl;

    Message(JSONObject json, Inbox inbox) throws JSONException {
        this.json = json;
        this.inbox = inbox;
        messageId = json.getString("id");
        title = json.optString("title");
        body = json.optString("body");
        JSONObject extrasJson = json.optJSONObject("extras");
        if (extrasJson != null) {
            for (Iterator<String> keys = extrasJson.keys(); keys.hasNext(); ) {
                String key = keys.next();
                extras.putString(key, extrasJson.getString(key));
            }
        }
        sentDate = new Date(json.getLong("sentDate"));
        expirationDate = json.isNull("expirationDate") ? null : new Date(json.getLong("expirationDate"));
        listIconUrl = json.isNull("listIconUrl") ? null : json.getString("listIconUrl");
    }

    public String getMessageId() {
        return messageId;
    }

    public String getTitle() {
        return title;
    }

    String getBody() {
        return body;
    }

    public Bundle getExtras() {
        return extras;
    }

    public Date getSentDate() {
        return sentDate;
    }

    public Date getExpirationDate() {
        return expirationDate;
    }

    public String getListIconUrl() {
        return listIconUrl;
    }

    /** The message as the server sent it, with its current "unread" flag. */
    public JSONObject getRawMessageJson() {
        try {
            return new JSONObject(json.toString()).put("unread", !inbox.isRead(messageId));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Only marks the message read in this process's memory, unlike the SDK, which also stores the
     * read state and reports it to Airship.
     */
    public void markRead() {
        inbox.markRead(messageId);
    }
}
