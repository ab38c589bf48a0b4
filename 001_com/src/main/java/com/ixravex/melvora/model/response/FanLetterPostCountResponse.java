/*
 * Holds the counts and limits returned by the server, filled in by Jackson through the setters.
 * Unknown JSON keys are skipped, so extra fields in the response don't cause an error. Three of
 * the fields read their values from JSON keys that differ from their own names.
 */
package com.ixravex.melvora.model.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class FanLetterPostCountResponse {

    /**
     * Mapped from the JSON key "count" through its setter. It stays 0 when that key is absent.
     */
    private int count;

    @SuppressWarnings("unused")
    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * Read from the JSON key "default" instead of "defaultLength".
     */
    @JsonProperty("default")
    private int defaultLength;

    @SuppressWarnings("unused")
    public int getDefaultLength() {
        return defaultLength;
    }

    public void setDefaultLength(int defaultLength) {
        this.defaultLength = defaultLength;
    }

    /**
     * Read from the JSON key "default_price", not "maxPrice".
     */
    @JsonProperty("default_price")
    private int maxPrice;

    @SuppressWarnings("unused")
    public int getMaxPrice() {
        return maxPrice;
    }

    public void setMaxPrice(int maxPrice) {
        this.maxPrice = maxPrice;
    }

    /**
     * Read from the JSON key "maximum".
     */
    @JsonProperty("maximum")
    private int maxLength;

    @SuppressWarnings("unused")
    public int getMaxLength() {
        return maxLength;
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }

    private String label;

    @SuppressWarnings("unused")
    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
