/*
 * Declares paired accessors for five String values: message, idolGender, language, optionWeek and
 * optionHour. Each is read with a realmGet$ method and written with a realmSet$ method.
 */
package io.realm;

public interface BasicMessageRealmProxyInterface {
    public String realmGet$message();
    public void realmSet$message(String value);
    public String realmGet$idolGender();
    public void realmSet$idolGender(String value);
    public String realmGet$language();
    public void realmSet$language(String value);
    public String realmGet$optionWeek();
    public void realmSet$optionWeek(String value);
    public String realmGet$optionHour();
    public void realmSet$optionHour(String value);
}
