/*
 * Holds one story's data parsed from JSON: its characters, the story room and two flags keyed by
 * snake_case names. Unknown keys are skipped.
 */
package com.ixravex.melvora.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class StoryInfo {

    private List<StoryCharacter> characters;
    /**
     * Bound by its field annotation to `is_process`; the getter and setter use the names
     * `isProcess` and `setProcess`.
     */
    @JsonProperty("is_process")
    private boolean isProcess;
    /**
     * Read from the JSON key `script_id`.
     */
    @JsonProperty("script_id")
    private int scriptId;
    private StoryRoom story;

    public List<StoryCharacter> getCharacters() {
        return characters;
    }

    public int getScriptId() {
        return scriptId;
    }

    public StoryRoom getStory() {
        return story;
    }

    public boolean isProcess() {
        return isProcess;
    }

    public void setCharacters(List<StoryCharacter> characters) {
        this.characters = characters;
    }

    public void setProcess(boolean process) {
        isProcess = process;
    }

    public void setScriptId(int scriptId) {
        this.scriptId = scriptId;
    }

    public void setStory(StoryRoom story) {
        this.story = story;
    }
}
