// Stand-in for the PayU SDK's PaymentMethod (not served by the registry; billing): a saved card, PEX
// token or pay-by-link as PaymentMethodCreator's builders make it.
package com.payu.android.front.sdk.payment_library_payment_methods.model;

public class PaymentMethod {
    private final PaymentType paymentType;
    private final String value;
    private final String name;
    private final String brandImageUrl;
    private final String status;
    private final boolean preferred;
    private final String cardNumberMasked;
    private final String cardScheme;
    private final String cardExpirationMonth;
    private final String cardExpirationYear;
    private final String accountNumber;
    private final String payType;

    PaymentMethod(PaymentType paymentType, String value, String name, String brandImageUrl, String status,
                  boolean preferred, String cardNumberMasked, String cardScheme, String cardExpirationMonth,
                  String cardExpirationYear, String accountNumber, String payType) {
        this.paymentType = paymentType;
        this.value = value;
        this.name = name;
        this.brandImageUrl = brandImageUrl;
        this.status = status;
        this.preferred = preferred;
        this.cardNumberMasked = cardNumberMasked;
        this.cardScheme = cardScheme;
        this.cardExpirationMonth = cardExpirationMonth;
        this.cardExpirationYear = cardExpirationYear;
        this.accountNumber = accountNumber;
        this.payType = payType;
    }

    public PaymentType getPaymentType() { return paymentType; }

    public String getValue() { return value; }

    public String getName() { return name; }

    public String getBrandImageUrl() { return brandImageUrl; }

    public String getStatus() { return status; }

    public boolean isPreferred() { return preferred; }

    public String getCardNumberMasked() { return cardNumberMasked; }

    public String getCardScheme() { return cardScheme; }

    public String getCardExpirationMonth() { return cardExpirationMonth; }

    public String getCardExpirationYear() { return cardExpirationYear; }

    public String getAccountNumber() { return accountNumber; }

    public String getPayType() { return payType; }
}
