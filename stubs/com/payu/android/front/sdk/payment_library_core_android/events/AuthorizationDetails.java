// Stand-in for the PayU SDK's AuthorizationDetails (not served by the registry; billing): what the web
// payment and CVV flows are started with.
package com.payu.android.front.sdk.payment_library_core_android.events;

/**
 * The Builder's fields are copied into final fields. build() checks nothing, so any field that was
 * never set reads null, and the same builder can build again.
 */
public class AuthorizationDetails {
    private final PaymentAuthorization authorizationType;
    private final String link;
    private final String continueUrl;
    private final String orderId;

    private AuthorizationDetails(Builder builder) {
        authorizationType = builder.authorizationType;
        link = builder.link;
        continueUrl = builder.continueUrl;
        orderId = builder.orderId;
    }

    public PaymentAuthorization getAuthorizationType() { return authorizationType; }

    public String getLink() { return link; }

    public String getContinueUrl() { return continueUrl; }

    public String getOrderId() { return orderId; }

    public static final class Builder {
        private PaymentAuthorization authorizationType;
        private String link;
        private String continueUrl;
        private String orderId;

        public Builder withAuthorizationType(PaymentAuthorization authorizationType) {
            this.authorizationType = authorizationType;
            return this;
        }

        public Builder withLink(String link) {
            this.link = link;
            return this;
        }

        public Builder withContinueUrl(String continueUrl) {
            this.continueUrl = continueUrl;
            return this;
        }

        public Builder withOrderId(String orderId) {
            this.orderId = orderId;
            return this;
        }

        public AuthorizationDetails build() {
            return new AuthorizationDetails(this);
        }
    }
}
