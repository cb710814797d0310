// Stand-in for the Airship SDK's NotificationProvider (not served by the registry): the type the push
// manager takes; no push arrives here, so it declares nothing.
package com.urbanairship.push.notifications;

public interface NotificationProvider {
}
