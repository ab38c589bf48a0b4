/*
 * Reads one group member from a JSON object into five strings, fixed after construction.
 */
package com.ixravex.melvora.model;

import org.json.JSONObject;

/** One member of an idol group, as the idol list sends it. */
public class Member {
    private final String id;
    private final String nameKo;
    private final String nameEn;
    private final String age;
    private final String gender;

    /**
     * optString turns a missing key into an empty string, so age stays text and is never parsed; a
     * numeric age in the JSON comes back as its string form.
     */
    public Member(JSONObject json) {
        id = json.optString("id");
        nameKo = json.optString("nameKo");
        nameEn = json.optString("nameEn");
        age = json.optString("age");
        gender = json.optString("gender");
    }

    public String getId() {
        return id;
    }

    public String getNameKo() {
        return nameKo;
    }

    public String getNameEn() {
        return nameEn;
    }

    public String getAge() {
        return age;
    }

    public String getGender() {
        return gender;
    }
}
