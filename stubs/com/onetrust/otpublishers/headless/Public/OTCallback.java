// Stand-in for the OneTrust SDK's start-up callback (not served by the registry).
package com.onetrust.otpublishers.headless.Public;

import com.onetrust.otpublishers.headless.Public.Response.OTResponse;

public interface OTCallback {
    void onSuccess(OTResponse response);

    void onFailure(OTResponse response);
}
