/*
 * Holds a user's display data (nick, background, icon and a status text) as a Realm object with no
 * primary key. Jackson fills it from JSON and ignores unknown properties.
 */
package com.ixravex.melvora.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.realm.RealmObject;

@JsonIgnoreProperties(ignoreUnknown = true)
public class StoryUser extends RealmObject {

    String nick;
    String background;
    /**
     * Jackson maps the JSON key status_comment into status, which is a String here, unlike the int
     * status in StoryScript.
     */
    @JsonProperty("status_comment")
    String status;
    String icon;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getBackground() {
        return background;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

}
