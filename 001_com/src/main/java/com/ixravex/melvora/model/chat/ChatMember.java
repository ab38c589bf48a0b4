/*
 * Describes one chat participant, stored in Realm under the primary key id. It maps to JSON
 * through Gson and to the Firebase database through the names member_id, member_name and
 * idol_name.
 */
package com.ixravex.melvora.model.chat;

import com.google.firebase.database.Exclude;
import com.google.firebase.database.PropertyName;
import com.google.gson.annotations.SerializedName;

import io.realm.ChatMemberRealmProxy;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;

import org.parceler.Parcel;

@Parcel(implementations = { ChatMemberRealmProxy.class }, value = Parcel.Serialization.BEAN, analyze = { ChatMember.class })
@Data
@EqualsAndHashCode(callSuper = false)
public class ChatMember extends RealmObject {

    public static final String MELVORA_ID = "melvora";

    @SerializedName("member_id") @PropertyName("member_id") public String memberId;
    @SerializedName("member_name") @PropertyName("member_name") public String memberName;
    @SerializedName("idol_name") @PropertyName("idol_name") public String idolName;
    @PrimaryKey
    String id;
    String icon;
    String nick;
    long userId;
    long timestamp;
    // The Firebase database ignores these two flags and their getters. Lombok drops the is prefix,
    // giving isOwner()/setOwner() and isMe()/setMe(), which the parcel wrapper calls.
    @Exclude @Getter(onMethod_ = @Exclude) @Setter boolean isOwner = false;
    @Exclude @Getter(onMethod_ = @Exclude) @Setter boolean isMe = false;

}
