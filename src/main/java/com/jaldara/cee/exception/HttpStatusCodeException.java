/*
 * Checked exception whose message is the decimal text of an Integer status code.
 */
package com.jaldara.cee.exception;

public class HttpStatusCodeException extends Exception  {
    public HttpStatusCodeException(Integer statusCode) {
        // A null statusCode throws NullPointerException here instead of building the exception.
        super(statusCode.toString());
    }
}
