/*
 * Holds one push notification as a Realm record keyed by pushKey, filled from JSON through the
 * Gson names and parcelled through bean accessors, with the Realm proxy accepted as an
 * implementation. Lombok supplies accessors, equals, hashCode and toString without the superclass.
 */
package com.ixravex.melvora.model;

import com.google.gson.annotations.SerializedName;
import com.ixravex.melvora.model.talk.TalkMessage;

import io.realm.PushDataRealmProxy;
import io.realm.RealmObject;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

import org.parceler.Parcel;

@Parcel(
        value = Parcel.Serialization.BEAN,
        analyze = PushData.class,
        implementations = PushDataRealmProxy.class
)
@Data
@EqualsAndHashCode(callSuper = false)
@ToString(callSuper = false)
public class PushData extends RealmObject {
    @PrimaryKey @SerializedName("push_key")
    String pushKey;

    String title;
    String message;
    String url;
    String lang;
    String country;
    String packageName;
    @SerializedName("idol")
    String idolId;
    @SerializedName("member")
    String memberId;
    boolean isForced;
    int type = 0;
    @SerializedName("icon_url")
    String iconUrl;
    String image;
    @Getter
    @Ignore
    List<TalkMessage> talk;

}
