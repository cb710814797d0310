// Stand-in for the PayU SDK's PaymentMethodCreator (not served by the registry; billing): builders of
// pay-by-link, card and PEX payment methods with the fields the app sets.
package com.payu.android.front.sdk.payment_library_payment_methods.model;

public final class PaymentMethodCreator {
    private PaymentMethodCreator() {
    }

    public static PblBuilder pblBuilder() {
        return new PblBuilder();
    }

    public static CardBuilder cardBuilder() {
        return new CardBuilder();
    }

    public static PexBuilder pexPaymentMethodBuilder() {
        return new PexBuilder();
    }

    public static final class PblBuilder {
        private String value = "";
        private String name = "";
        private String brandImageUrl = "";
        private String status = "";

        public PblBuilder withValue(String value) { this.value = value; return this; }

        public PblBuilder withName(String name) { this.name = name; return this; }

        public PblBuilder withBrandImageUrl(String brandImageUrl) { this.brandImageUrl = brandImageUrl; return this; }

        public PblBuilder withStatus(String status) { this.status = status; return this; }

        public PaymentMethod build() {
            return new PaymentMethod(PaymentType.PBL, value, name, brandImageUrl, status, false, "", "", "", "", "", "");
        }
    }

    public static final class CardBuilder {
        private String brandImageUrl = "";
        private String cardExpirationMonth = "";
        private String cardExpirationYear = "";
        private String cardNumberMasked = "";
        private String cardScheme = "";
        private String value = "";
        private boolean preferred;
        private String status = "";

        public CardBuilder withBrandImageUrl(String brandImageUrl) { this.brandImageUrl = brandImageUrl; return this; }

        public CardBuilder withCardExpirationMonth(String month) { this.cardExpirationMonth = month; return this; }

        public CardBuilder withCardExpirationYear(String year) { this.cardExpirationYear = year; return this; }

        public CardBuilder withCardNumberMasked(String cardNumberMasked) { this.cardNumberMasked = cardNumberMasked; return this; }

        public CardBuilder withCardScheme(String cardScheme) { this.cardScheme = cardScheme; return this; }

        public CardBuilder withValue(String value) { this.value = value; return this; }

        public CardBuilder withPreferred(boolean preferred) { this.preferred = preferred; return this; }

        public CardBuilder withStatus(String status) { this.status = status; return this; }

        public PaymentMethod build() {
            return new PaymentMethod(PaymentType.CARD, value, "", brandImageUrl, status, preferred, cardNumberMasked,
                    cardScheme, cardExpirationMonth, cardExpirationYear, "", "");
        }
    }

    public static final class PexBuilder {
        private String accountNumber = "";
        private String brandImageUrl = "";
        private String name = "";
        private String value = "";
        private String payType = "";
        private boolean preferred;
        private String status = "";

        public PexBuilder withAccountNumber(String accountNumber) { this.accountNumber = accountNumber; return this; }

        public PexBuilder withBrandImageUrl(String brandImageUrl) { this.brandImageUrl = brandImageUrl; return this; }

        public PexBuilder withName(String name) { this.name = name; return this; }

        public PexBuilder withValue(String value) { this.value = value; return this; }

        public PexBuilder withPayType(String payType) { this.payType = payType; return this; }

        public PexBuilder withPreferred(boolean preferred) { this.preferred = preferred; return this; }

        public PexBuilder withStatus(String status) { this.status = status; return this; }

        public PaymentMethod build() {
            return new PaymentMethod(PaymentType.PEX, value, name, brandImageUrl, status, preferred, "", "", "", "",
                    accountNumber, payType);
        }
    }
}
