/*
 * Holds one room record that Realm can store, keyed by id, and that Jackson can fill from JSON
 * while skipping unknown properties. StoryRoom$$Parcelable reads and writes it through these
 * getters and setters.
 */
package com.ixravex.melvora.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

@JsonIgnoreProperties(ignoreUnknown = true)
public class StoryRoom extends RealmObject {

    @PrimaryKey String id;
    String hits;
    /**
     * Replies are StoryScript objects; when the room is parceled, this list goes through
     * StoryScript.ListParcelConverter.
     */
    RealmList<StoryScript> replies;
    String artist;
    String name;
    String description;

    public String getArtist() {
        return artist;
    }

    public String getDescription() {
        return description;
    }

    public String getHits() {
        return hits;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public RealmList<StoryScript> getReplies() {
        return replies;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setHits(String hits) {
        this.hits = hits;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setReplies(RealmList<StoryScript> replies) {
        this.replies = replies;
    }
}
