/*
 * Holds two badge strings, inbox and store, which Jackson reads from JSON through the setters; any
 * other JSON keys are ignored.
 */
package com.ixravex.melvora.model.fanletter;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class FanLetterMainBadge {

    public String getInbox() {
        return inbox;
    }

    public String getStore() {
        return store;
    }

    public void setInbox(String inbox) {
        this.inbox = inbox;
    }

    public void setStore(String store) {
        this.store = store;
    }

    private String inbox;

    private String store;
}
