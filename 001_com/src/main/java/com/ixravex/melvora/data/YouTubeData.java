/*
 * Carries one video's four strings, which it writes to a parcel and reads back in the same order.
 * FavoriteDatabase also fills its public fields straight from table rows.
 */
package com.ixravex.melvora.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One video of YoutubeActivity2's lists: its id, title, web address and thumbnail address.
 */
public class YouTubeData implements Parcelable {

    public static final Creator<YouTubeData> CREATOR = new Creator<YouTubeData>() {
        @Override
        public YouTubeData createFromParcel(Parcel in) {
            YouTubeData data = new YouTubeData();
            // Reads must follow writeToParcel's order exactly: id, title, url, then thumbnail. Any
            // reordering would put each string in the wrong field.
            data.id = in.readString();
            data.title = in.readString();
            data.url = in.readString();
            data.thumbnail = in.readString();
            return data;
        }

        @Override
        public YouTubeData[] newArray(int size) {
            return new YouTubeData[size];
        }
    };

    public String id;
    public String title;
    public String url;
    public String thumbnail;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(url);
        dest.writeString(thumbnail);
    }
}
