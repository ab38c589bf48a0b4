/*
 * An event record kept in Realm with id as its primary key, read from the JSON keys button_text
 * and package_name. Parceler handles it through bean accessors and also accepts Realm's proxy
 * subclass.
 */
package com.ixravex.melvora.model;

import com.google.gson.annotations.SerializedName;

import io.realm.MainEventRealmProxy;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import org.parceler.Parcel;

import lombok.Data;

@Parcel(value = Parcel.Serialization.BEAN, analyze = {MainEvent.class}, implementations = {MainEventRealmProxy.class})
@Data
public class MainEvent extends RealmObject {

    @PrimaryKey
    int id;
    String title;
    String content;
    String url;
    @SerializedName("button_text")
    String buttonText;
    @SerializedName("package_name")
    String packageName;
    long hideTimestamp = 0;

}
