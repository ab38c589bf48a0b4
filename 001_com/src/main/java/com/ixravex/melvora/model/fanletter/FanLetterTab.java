/*
 * A Realm-stored tab with an id as primary key, a name and a list of fan letters. It is also
 * filled from JSON, with unknown properties ignored. The public getters and setters go through the
 * realmGet$ and realmSet$ methods, which implement the Realm proxy interface, rather than touching
 * the fields directly. deleteChild removes what each letter owns and then the letters, but not the
 * tab itself.
 */
package com.ixravex.melvora.model.fanletter;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import io.realm.FanLetterTabRealmProxyInterface;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

@JsonIgnoreProperties(ignoreUnknown = true)
public class FanLetterTab extends RealmObject implements FanLetterTabRealmProxyInterface {
    @PrimaryKey
    String id;
    String name;
    RealmList<FanLetter> fanLetters;

    /**
     * Each letter's own children are deleted first, while the letters are still readable, and then
     * all letters are removed in one deleteAllFromRealm call. The list must not be null here.
     */
    public void deleteChild() {

        for (FanLetter fanLetter : getFanLetters()) {
            fanLetter.deleteChild();
        }
        getFanLetters().deleteAllFromRealm();
    }

    public String getId() {
        return realmGet$id();
    }

    public void setId(String id) {
        realmSet$id(id);
    }

    public String getName() {
        return realmGet$name();
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    /**
     * An unmanaged tab returns the field as is, so the result may be null if the list was never
     * set.
     */
    public RealmList<FanLetter> getFanLetters() {
        return realmGet$fanLetters();
    }

    public void setFanLetters(RealmList<FanLetter> fanLetters) {
        realmSet$fanLetters(fanLetters);
    }

    @Override
    public RealmList realmGet$fanLetters() {
        return fanLetters;
    }

    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public void realmSet$fanLetters(RealmList fanLetters) {
        this.fanLetters = fanLetters;
    }

    @Override
    public void realmSet$id(String id) {
        this.id = id;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }
}
