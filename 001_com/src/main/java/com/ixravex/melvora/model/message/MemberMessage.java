/*
 * A Realm-stored member message holding text, hour option, member id and language, read by Gson
 * from the keys ment, option_hour and idol_member_id.
 */
package com.ixravex.melvora.model.message;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = false)
public class MemberMessage extends RealmObject {

    @SerializedName("ment")
    private String message;

    @SerializedName("option_hour")
    private String optionHour;

    @SerializedName("idol_member_id")
    private String memberId;

    private String language;

    @Override
    public String toString() {
        // Builds label-value pairs through the getters, so a null field prints as "null".
        return "message : " + getMessage() + " hour : " + getOptionHour() + " memberId : " + getMemberId() + " language : " + getLanguage();
    }
}
