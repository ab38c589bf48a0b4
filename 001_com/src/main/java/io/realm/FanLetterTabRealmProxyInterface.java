/*
 * Declares realmGet$ and realmSet$ pairs for a string id, a string name and a RealmList of
 * FanLetter objects.
 */
package io.realm;

import com.ixravex.melvora.model.fanletter.FanLetter;

public interface FanLetterTabRealmProxyInterface {
    public String realmGet$id();
    public String realmGet$name();
    public RealmList<FanLetter> realmGet$fanLetters();
    public void realmSet$id(String value);
    public void realmSet$name(String value);
    public void realmSet$fanLetters(RealmList<FanLetter> value);
}
