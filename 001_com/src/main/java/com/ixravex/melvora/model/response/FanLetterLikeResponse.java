/*
 * JSON response body with a label read from the key like_label and an int like value, which stays
 * 0 when its key is absent.
 */
package com.ixravex.melvora.model.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class FanLetterLikeResponse {
    @JsonProperty("like_label")
    private String label;

    private int like;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public int getLike() {
        return like;
    }

    public void setLike(int like) {
        this.like = like;
    }
}
