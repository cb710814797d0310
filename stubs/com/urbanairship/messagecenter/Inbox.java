// Stand-in for the Airship SDK's Message Center inbox (not served by the registry): a small working
// replacement that fetches GET <backend.url>stub/inbox (a JSON array of messages) on a background
// thread, caches the list and keeps each message's read state in memory.
package com.urbanairship.messagecenter;

import android.util.Log;

import org.json.JSONArray;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class Inbox {
    private static final String TAG = "Inbox";
    private static final int TIMEOUT_MS = 5000;

    private final ExecutorService executor = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "airship-inbox");
        thread.setDaemon(true);
        return thread;
    });
    private final Set<String> readIds = ConcurrentHashMap.newKeySet();
    private volatile List<Message> messages = Collections.emptyList();

    Inbox() {
    }

    /** Refreshes the cache in the background; the future answers whether the fetch succeeded. */
    public Future<Boolean> fetchMessages() {
        return executor.submit(() -> {
            try {
                messages = load();
                return true;
            } catch (Exception e) {
                Log.w(TAG, "fetchMessages: " + e);
                return false;
            }
        });
    }

    /** The cached messages, newest first, without expired ones. */
    public List<Message> getMessages() {
        Date now = new Date();
        List<Message> current = new ArrayList<>();
        for (Message message : messages) {
            if (message.getExpirationDate() == null || message.getExpirationDate().after(now)) {
                current.add(message);
            }
        }
        return current;
    }

    public Message getMessage(String messageId) {
        for (Message message : getMessages()) {
            if (message.getMessageId().equals(messageId)) {
                return message;
            }
        }
        return null;
    }

    boolean isRead(String messageId) {
        return readIds.contains(messageId);
    }

    void markRead(String messageId) {
        readIds.add(messageId);
    }

    private List<Message> load() throws Exception {
        // Messages come from GET stub/inbox on the URL in the backend.url system property, not
        // from Airship's servers as in the SDK; a failed fetch leaves the cached list as it was.
        URL url = new URL(System.getProperty("backend.url", "http://127.0.0.1:18089/") + "stub/inbox");
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setConnectTimeout(TIMEOUT_MS);
        connection.setReadTimeout(TIMEOUT_MS);
        try {
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            String body;
            try (InputStream in = connection.getInputStream()) {
                body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            JSONArray array = new JSONArray(body);
            List<Message> loaded = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                loaded.add(new Message(array.getJSONObject(i), this));
            }
            loaded.sort(Comparator.comparing(Message::getSentDate).reversed());
            return Collections.unmodifiableList(loaded);
        } finally {
            connection.disconnect();
        }
    }
}
