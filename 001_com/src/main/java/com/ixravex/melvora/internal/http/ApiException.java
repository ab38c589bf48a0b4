package com.ixravex.melvora.internal.http;

/**
 * An answer whose status is not 200. The message is the server's text for the user.
 */
public class ApiException extends Exception {

    private final int status;

    public ApiException(String message, int status) {
        super(message);
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
