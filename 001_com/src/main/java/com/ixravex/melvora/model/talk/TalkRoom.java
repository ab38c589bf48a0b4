/*
 * Stores talk rooms in Realm, keyed by memberId, and moves the main flag to the current member's
 * room. updateOrCreateMainRoom reads the member's settings from PrefUtil and clears isMain on
 * every room that has it. It then marks the existing room for that member as main, or creates one
 * filled from the stored preferences. After it runs, only that room is flagged as main.
 */
package com.ixravex.melvora.model.talk;

import android.content.Context;
import android.text.TextUtils;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.ixravex.melvora.R;
import com.ixravex.melvora.model.facetalk.FaceTalk;
import com.ixravex.melvora.util.PrefUtil;
import com.ixravex.melvora.util.PrefUtil_;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.RealmResults;
import io.realm.TalkRoomRealmProxy;
import io.realm.annotations.PrimaryKey;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

import org.parceler.Parcel;
import org.parceler.ParcelPropertyConverter;

@Getter
@Setter
@NoArgsConstructor
@ToString
@EqualsAndHashCode
@Parcel(value = Parcel.Serialization.BEAN, analyze = { TalkRoom.class }, implementations = { TalkRoomRealmProxy.class })
public class TalkRoom extends RealmObject{

    // Compared with the stored memberId; when they match, the existing main room's name is
    // refreshed from the wordBalloonName preference.
    public static final String USER_CUSTOM_IDOL_ID = "2a42b3e2848647dea4274ab20bff1559";

    // Primary key; updateOrCreateMainRoom both looks rooms up and creates them by this value.
    @PrimaryKey
    String memberId;
    String idolId;
    String name;
    String icon;
    String status;
    String background;
    String callname;
    int theme;
    int language;
    boolean isMain;
    boolean isSeontalk;
    long timestamp;
    // Tells Parceler which converter copies this list; TalkRoom$$Parcelable uses the same
    // converter.
    @Setter(onMethod_ = @ParcelPropertyConverter(TalkMessage.ListParcelConverter.class))
    RealmList<TalkMessage> messages;
    @Setter(onMethod_ = @ParcelPropertyConverter(FaceTalk.ListParcelConverter.class))
    RealmList<FaceTalk> faceTalks;

    public int getTheme() {
        return 0;
    }

    public static void updateOrCreateMainRoom(Context context) {
        PrefUtil prefUtil = PrefUtil_.getInstance_(context);

        Realm mRealm = Realm.getDefaultInstance();
        // Both queries run before the transaction, and their live objects are changed in place
        // inside it.
        RealmResults<TalkRoom> oldRooms = mRealm.where(TalkRoom.class).equalTo("isMain", true).findAll();
        TalkRoom newRoom = mRealm.where(TalkRoom.class).equalTo("memberId", prefUtil.getString("memberId")).findFirst();

        mRealm.executeTransaction(realm -> {

            // Old main rooms are cleared before the new one is set. If the member's room was
            // already main, it is cleared and then set again, so it still ends up main.
            Stream.ofNullable(oldRooms).forEach(talkRoom -> talkRoom.setMain(false));
            Optional.ofNullable(newRoom)
                    .executeIfPresent(talkRoom -> {
                        if (prefUtil.getString("memberId").equals(USER_CUSTOM_IDOL_ID)) {
                            talkRoom.setName(prefUtil.getString("wordBalloonName"));
                        }
                        talkRoom.setMain(true);
                    })
                    .executeIfAbsent(() -> {
                        // Runs only when no room with this memberId exists, so the primary key
                        // cannot collide.
                        TalkRoom talkRoom = mRealm.createObject(TalkRoom.class, prefUtil.getString("memberId"));
                        talkRoom.setIdolId(prefUtil.getString("idolId"));
                        talkRoom.setIcon(prefUtil.getString("wordBalloonImage"));
                        talkRoom.setName(prefUtil.getString("wordBalloonName"));
                        talkRoom.setMain(true);
                        talkRoom.setSeontalk(true);
                        talkRoom.setBackground("");
                        talkRoom.setStatus("");
                        String userName = prefUtil.getString("userName");
                        // Falls back to the default callname string when userName is null or
                        // empty.
                        talkRoom.setCallname(TextUtils.isEmpty(userName) ? context.getString(R.string.talkroom_callname_default) : userName);
                        talkRoom.setTheme(prefUtil.getInt("messageForm"));
                        talkRoom.setLanguage(0);
                    });
        });
        mRealm.close();
    }
}
