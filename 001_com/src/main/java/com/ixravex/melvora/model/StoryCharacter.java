package com.ixravex.melvora.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * One character of a story: its index and gender ("m" for male). Unknown JSON keys are ignored.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class StoryCharacter {

    private String idx;

    private String gender;

    public String getIdx() {
        return idx;
    }

    public void setIdx(String idx) {
        this.idx = idx;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }
}
