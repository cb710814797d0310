/*
 * Checked exception whose only content is the caller-supplied message.
 */
package com.jaldara.cee.exception;

public class CardException extends Exception  {
    public CardException(String errorMessage) {
        super(errorMessage);
    }
}
