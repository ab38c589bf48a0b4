/*
 * Holds a chat attachment's thumbnail and full-size Media as a Realm object; Parceler copies it
 * through Lombok-made getters and setters, and equality ignores RealmObject state.
 */
package com.ixravex.melvora.model.chat;

import com.ixravex.melvora.model.Media;

import io.realm.ChatMediaRealmProxy;
import io.realm.RealmObject;

import lombok.Data;
import lombok.EqualsAndHashCode;

import org.parceler.Parcel;

@Parcel(implementations = { ChatMediaRealmProxy.class }, value = Parcel.Serialization.BEAN, analyze = { ChatMedia.class })
@Data
@EqualsAndHashCode(callSuper = false)
public class ChatMedia extends RealmObject {

    Media thumbnail;
    Media real;

}
