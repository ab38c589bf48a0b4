/*
 * A Parcelable cookie, so a list of cookies can travel in an Intent extra and then be added to an
 * HTTP client cookie store. Its fields are set only when it is read from a Parcel; the no-argument
 * constructor leaves the defaults. writeToParcel and readFromParcel share one field order.
 */
package com.melvora.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import java.util.Date;

import cz.msebera.android.httpclient.cookie.Cookie;

public class MelvoraCookie implements Parcelable, Cookie {
    private String comment;
    private String commentUrl;
    /**
     * -1 means no expiry; getExpiryDate returns null for any negative value.
     */
    private long expiryDate = -1;
    private String name, value;
    private boolean persistent = false;
    private String domain;
    private String path;
    private int[] ports;
    private boolean secure = false;
    private int version;
    /**
     * Carried through the parcel and logged, but isExpired(Date) works from expiryDate and does
     * not read this flag.
     */
    private boolean expired = false;

    public MelvoraCookie() {

    }

    public int describeContents() {
        return 0;
    }

    /**
     * Logs at verbose level and leaves out value and ports.
     */
    public void logDetails() {
        Log.v("Comment", "" + comment);
        Log.v("CommentUrl", "" + commentUrl);
        Log.v("domain", "" + domain);
        Log.v("expiryDate", "" + expiryDate);
        Log.v("name", "" + name);
        Log.v("path", "" + path);
        Log.v("version", "" + version);
        Log.v("isExpired","" + expired);
        Log.v("isPersistent", "" + persistent);
        Log.v("isSecure", "" + secure);
    }

    /**
     * Android looks up this static CREATOR field when rebuilding the object from a Parcel.
     */
    public static final Parcelable.Creator CREATOR = new MelvoraCookieCreator();

    public String getComment() {
        return comment;
    }

    public String getCommentURL() {
        return commentUrl;
    }

    public String getDomain() {
        return domain;
    }

    public Date getExpiryDate() {
        if (expiryDate < 0) {
            return null;
        } else {
            return new Date(expiryDate);
        }
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    /**
     * Returns the internal array itself, so changes made by a caller alter this cookie.
     */
    public int[] getPorts() {
        return ports;
    }

    public String getValue() {
        return value;
    }

    public int getVersion() {
        return version;
    }

    /**
     * With expiryDate 1000, a date whose time is 1000 counts as expired because the comparison is
     * >=, while 999 does not.
     */
    public boolean isExpired(Date date) {
        // a negative expiry date means the cookie has no expiry
        return expiryDate >= 0 && date.getTime() >= expiryDate;
    }

    public boolean isPersistent() {
        return persistent;
    }

    public boolean isSecure() {
        return secure;
    }

    public MelvoraCookie(Parcel source) {
        readFromParcel(source);
    }

    /**
     * Booleans are read as ints where 1 means true. The ports array is read with createIntArray to
     * match writeIntArray, so a null array comes back as null.
     */
    private void readFromParcel(Parcel source) {
        this.name = source.readString();
        this.value = source.readString();
        this.comment = source.readString();
        this.commentUrl = source.readString();
        this.expiryDate = source.readLong();
        this.persistent = (source.readInt() == 1);
        this.domain = source.readString();
        this.path = source.readString();
        this.ports = source.createIntArray();
        this.secure = (source.readInt() == 1);
        this.version = source.readInt();
        this.expired = (source.readInt() == 1);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.value);
        dest.writeString(this.comment);
        dest.writeString(this.commentUrl);
        dest.writeLong(this.expiryDate);
        dest.writeInt(this.persistent ? 1 : 0);
        dest.writeString(this.domain);
        dest.writeString(this.path);
        dest.writeIntArray(this.ports);
        dest.writeInt(this.secure ? 1 : 0);
        dest.writeInt(this.version);
        dest.writeInt(this.expired ? 1 : 0);
    }
}
