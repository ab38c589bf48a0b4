/*
 * User profile model that Gson fills from JSON, Realm stores and Parceler parcels through its bean
 * getters and setters. Fields marked @Ignore are kept out of Realm storage. The constructor starts
 * label as empty text and point at zero.
 */
package com.ixravex.melvora.model;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.UserRealmProxy;
import io.realm.annotations.Ignore;

import java.util.List;

import lombok.Data;

import org.parceler.Parcel;

@Data
@Parcel(implementations = {UserRealmProxy.class},
        value = Parcel.Serialization.BEAN,
        analyze = {User.class})
public class User extends RealmObject {

    public User() {
        setLabel("");
        setPoint(0);
    }

    int id;

    String email;

    @SerializedName("nick")
    String nickname;

    String icon;

    String background;

    String label;

    int point;

    @Ignore
    List<IdolMember> members;

    @Ignore
    String sso;

    @Ignore
    @SerializedName("lockscreen_expired_ts")
    long lockscreenExpired;

    @Ignore
    @SerializedName("talk_expired_ts")
    long talkExpired;
}
