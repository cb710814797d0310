// Stand-in for the Airship SDK's Message Center MessageActivity (not served by the registry): the app
// only reads its class name, so it is a plain class here and is not declared in the manifest.
package com.urbanairship.messagecenter;

public class MessageActivity {
}
