// Stand-in for Google Tag Manager's ContainerHolder (not served by the registry): the loaded container
// and the served Status of the load.
package com.google.android.gms.tagmanager;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

public class ContainerHolder implements Result {
    private final Container container;
    private final Status status;

    ContainerHolder(Container container, Status status) {
        this.container = container;
        this.status = status;
    }

    public Container getContainer() {
        return container;
    }

    @Override
    public Status getStatus() {
        return status;
    }
}
