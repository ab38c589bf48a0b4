// Stand-in for the older in-app billing client's result (see BillingHelper2): a response code and message.
package com.ixravex.melvora.internal.billing;

public class BillingResult {

    private final int response;
    private final String message;

    public BillingResult(int response, String message) {
        this.response = response;
        this.message = message + " (response: " + response + ")";
    }

    public boolean isSuccess() {
        return response == 0;
    }

    public boolean isFailure() {
        return !isSuccess();
    }

    @Override
    public String toString() {
        return "BillingResult: " + message;
    }
}
