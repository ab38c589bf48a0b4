/*
 * A Realm-persisted custom message keyed by id, whose Gson names map the JSON keys week, hour,
 * idol_id, member_id, gender and lang onto fields. Lombok generates the getters, setters, equals,
 * hashCode and toString, and the companion Parcelable class copies each field through those
 * accessors.
 */
package com.ixravex.melvora.model.message;

import com.google.gson.annotations.SerializedName;

import io.realm.CustomMessageRealmProxy;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

import org.parceler.Parcel;

@Parcel(analyze = CustomMessage.class, implementations = CustomMessageRealmProxy.class, value = Parcel.Serialization.BEAN)
@EqualsAndHashCode(callSuper = false)
@ToString
public class CustomMessage extends RealmObject {

    public static final int CUSTOM_MESSAGE_RATIO = 2;

    @Getter
    @Setter
    @PrimaryKey
    long id;

    @Getter
    @Setter
    String message;

    @Getter
    @Setter
    @SerializedName("week")
    String optionWeek;

    @Getter
    @Setter
    @SerializedName("hour")
    String optionHour;

    @Getter
    @Setter
    @SerializedName("idol_id")
    String idolId;

    @SerializedName("member_id")
    @Getter
    @Setter
    String memberId;

    @SerializedName("gender")
    @Getter
    @Setter
    String userGender;

    @SerializedName("lang")
    @Setter
    @Getter
    String userLanguage;

    @Getter
    @Setter
    boolean sendServer;

    /**
     * New instances start with id -1 and sendServer false until a setter or parcel read replaces
     * them.
     */
    public CustomMessage() {
        id = -1;
        sendServer = false;
    }
}
