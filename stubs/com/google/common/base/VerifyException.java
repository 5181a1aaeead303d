// Replacement of Guava VerifyException (com.google.common.base.VerifyException).
package com.google.common.base;

public class VerifyException extends RuntimeException {
    public VerifyException(String message) {
        super(message);
    }

    public VerifyException(String message, Throwable cause) {
        super(message, cause);
    }
}
