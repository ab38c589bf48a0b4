/*
 * Builds an idol group and its member list from one JSON object, and joins the members' names into
 * comma-separated strings.
 */
package com.ixravex.melvora.model;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** An idol group with its members, as the idol list sends it. */
public class Idol {
    private final String id;
    private final String nameKo;
    private final String nameEn;
    private final List<Member> members = new ArrayList<Member>();

    /**
     * Missing keys read as empty strings. A missing or non-array "members" leaves the list empty,
     * because the loop condition checks for null before each step.
     */
    public Idol(JSONObject json) {
        id = json.optString("id");
        nameKo = json.optString("nameKo");
        nameEn = json.optString("nameEn");
        JSONArray array = json.optJSONArray("members");
        for (int i = 0; array != null && i < array.length(); i++) {
            members.add(new Member(array.optJSONObject(i)));
        }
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

    public List<Member> getMembers() {
        return members;
    }

    /** The members' Korean names, comma separated. */
    public String getMembersNameKo() {
        StringBuilder names = new StringBuilder();
        for (Member member : members) {
            // The comma goes before every name after the first, so members "A" and "B" give "A,B",
            // and no members give an empty string.
            if (names.length() > 0) names.append(',');
            names.append(member.getNameKo());
        }
        return names.toString();
    }

    /** The members' English names, comma separated. */
    public String getMembersNameEn() {
        StringBuilder names = new StringBuilder();
        for (Member member : members) {
            if (names.length() > 0) names.append(',');
            names.append(member.getNameEn());
        }
        return names.toString();
    }
}
