/*
 * A Realm-persisted message with hour, week and gender options, filled from JSON by Gson key
 * names.
 */
package com.ixravex.melvora.model.message;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import lombok.Data;

@Data
public class BasicMessage extends RealmObject {
    @SerializedName("ment")
    private String message;
    @SerializedName("option_hour")
    private String optionHour;
    @SerializedName("option_week")
    private String optionWeek;
    @SerializedName("option_gender")
    private String idolGender;

    private String language;
}
