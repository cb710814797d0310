// Stand-in for the OneTrust SDK's start-up response (not served by the registry).
package com.onetrust.otpublishers.headless.Public.Response;

public class OTResponse {
    private final String responseMessage;

    public OTResponse(String responseMessage) {
        this.responseMessage = responseMessage;
    }

    public String getResponseMessage() {
        return responseMessage;
    }
}
