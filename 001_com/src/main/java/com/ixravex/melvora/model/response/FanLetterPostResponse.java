/*
 * Maps the server's reply to posting a fan letter. The JSON key "letter" becomes a FanLetter and
 * "after" becomes an AfterMessage holding three strings. Unknown keys are ignored at both levels.
 */
package com.ixravex.melvora.model.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.ixravex.melvora.model.fanletter.FanLetter;

@JsonIgnoreProperties(ignoreUnknown = true)
public class FanLetterPostResponse {

    @JsonProperty("letter")
    private FanLetter fanLetter;

    @JsonProperty("after")
    private AfterMessage afterMessage;

    public FanLetter getFanLetter() {
        return fanLetter;
    }

    public void setFanLetter(FanLetter fanLetter) {
        this.fanLetter = fanLetter;
    }

    public AfterMessage getAfterMessage() {
        return afterMessage;
    }

    public void setAfterMessage(AfterMessage afterMessage) {
        this.afterMessage = afterMessage;
    }

    /**
     * Static, so Jackson and the parcel wrapper can create it with the no-argument constructor
     * without an outer instance. Its strings stay null when the JSON leaves them out.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class AfterMessage{
        /**
         * These fields are package-private because the parcel wrapper in this package reads and
         * writes them directly. Adding a field means updating the wrapper's write and read in the
         * same order.
         */
        String icon;
        String to;
        String message;

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getTo() {
            return to;
        }

        public void setTo(String to) {
            this.to = to;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }
}
