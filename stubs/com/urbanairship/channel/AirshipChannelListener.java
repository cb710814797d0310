// Stand-in for the Airship SDK's AirshipChannelListener (not served by the registry): told on the main
// thread once the channel id exists (created on first run, updated when restored).
package com.urbanairship.channel;

public interface AirshipChannelListener {
    void onChannelCreated(String channelId);

    void onChannelUpdated(String channelId);
}
