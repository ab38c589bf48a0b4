package com.ixravex.melvora.model.fanletter;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * An app of the free charge list: its name, what it pays and the offer page to open. Unknown JSON
 * keys are ignored.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class FanLetterFreeApp {

    private String name;

    private String point;

    private String url;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPoint() {
        return point;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
