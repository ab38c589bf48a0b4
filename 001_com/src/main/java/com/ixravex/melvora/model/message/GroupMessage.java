/*
 * A Realm-stored group message holding text, idol id and language, with Gson reading the text from
 * the JSON key "ment".
 */
package com.ixravex.melvora.model.message;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = false)
public class GroupMessage extends RealmObject {

    @SerializedName("ment")
    private String message;

    @SerializedName("idol_id")
    private String idolId;

    private String language;
}
