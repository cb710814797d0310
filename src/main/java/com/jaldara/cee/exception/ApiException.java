/*
 * Checked exception whose only content is the caller-supplied message.
 */
package com.jaldara.cee.exception;

public class ApiException extends Exception {
    public ApiException(String errorMessage) {
        super(errorMessage);
    }
}
