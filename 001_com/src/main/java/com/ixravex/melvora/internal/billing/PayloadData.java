package com.ixravex.melvora.internal.billing;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * The server's answer to "issue_payload": the developer payload that travels with one purchase.
 * Unknown JSON keys are ignored.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PayloadData {

    private String payload;

    public String getPayload() {
        return payload;
    }

    public void setPayload(String payload) {
        this.payload = payload;
    }
}
