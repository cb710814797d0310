// Stand-in for the PayU SDK's Google Pay Cart (not served by the registry; billing): the total in minor
// units and its currency.
package com.payu.android.front.sdk.payment_library_google_pay_module.builder;

import com.payu.android.front.sdk.payment_library_google_pay_module.model.Currency;

public class Cart {
    private final int totalPrice;
    private final Currency currency;

    private Cart(Builder builder) {
        totalPrice = builder.totalPrice;
        currency = builder.currency;
    }

    public int getTotalPrice() { return totalPrice; }

    public Currency getCurrency() { return currency; }

    public static final class Builder {
        private int totalPrice;
        private Currency currency;

        public Builder withTotalPrice(int totalPrice) {
            this.totalPrice = totalPrice;
            return this;
        }

        public Builder withCurrency(Currency currency) {
            this.currency = currency;
            return this;
        }

        public Cart build() {
            return new Cart(this);
        }
    }
}
