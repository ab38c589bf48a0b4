/*
 * Realm-stored record that Gson can fill from JSON. It is keyed by id and holds an item type code
 * plus icon, link, name and package name. Lombok's @Data supplies the accessors.
 */
package com.ixravex.melvora.model;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import lombok.Data;

@Data
public class MainItem extends RealmObject {

    public static final int TYPE_NONE = 0;
    public static final int TYPE_LOCKSCREEN = 1;
    public static final int TYPE_TALK = 2;
    public static final int TYPE_CHARGE = 6;
    public static final int TYPE_SHOP = 5;
    public static final int TYPE_CONFIG = 4;
    public static final int TYPE_CHAT = 8;

    @PrimaryKey
    private int id;

    /**
     * Stays TYPE_NONE (0) unless set.
     */
    private int itemType = TYPE_NONE;

    /**
     * Gson reads and writes this field under the JSON key "is_new", not the Java field name.
     */
    @SerializedName("is_new")
    private boolean isNew;

    private String icon;

    private String link;

    private String name;

    @SerializedName("package_name")
    private String packageName;

}
