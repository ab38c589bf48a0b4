package com.ixravex.melvora.model.fanletter;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * A banner of the fan letter store: its image and the link it opens. Unknown JSON keys are
 * ignored.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class FanLetterStoreBanner {

    private String image;

    private String link;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
