/*
 * Holds a story JSON response as two lists of `StoryScript`, `select` and `story`, mapped by their
 * field names. Unknown keys are skipped.
 */
package com.ixravex.melvora.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class StoryResponse {

    private List<StoryScript> select;
    private List<StoryScript> story;

    public List<StoryScript> getSelect() {
        return select;
    }

    public List<StoryScript> getStory() {
        return story;
    }

    public void setSelect(List<StoryScript> select) {
        this.select = select;
    }

    public void setStory(List<StoryScript> story) {
        this.story = story;
    }
}
