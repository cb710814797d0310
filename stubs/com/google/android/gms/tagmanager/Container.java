// Stand-in for Google Tag Manager's Container (not served by the registry): an empty container with its id.
package com.google.android.gms.tagmanager;

public class Container {
    private final String containerId;

    Container(String containerId) {
        this.containerId = containerId;
    }

    public String getContainerId() {
        return containerId;
    }
}
