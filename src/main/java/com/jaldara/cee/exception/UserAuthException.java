/*
 * Checked exception whose only content is the caller-supplied message.
 */
package com.jaldara.cee.exception;

public class UserAuthException extends Exception  {
    public UserAuthException(String errorMessage) {
        super(errorMessage);
    }
}
