// Stand-in for the PayU SDK's Optional (not served by the registry; billing): a value that may be absent.
package com.payu.android.front.sdk.payment_library_core.util;

public final class Optional<T> {
    private final T value;

    private Optional(T value) {
        this.value = value;
    }

    public static <T> Optional<T> fromNullable(T value) {
        return new Optional<>(value);
    }

    public T or(T defaultValue) {
        return value != null ? value : defaultValue;
    }
}
