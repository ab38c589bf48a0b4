/*
 * Creates a talk room from a name the user types, then opens TalkActivity for it and closes. The
 * room's member id is a fixed prefix followed by the name, so the same name always gives the same
 * id. setIdol looks that id up first and only shows a toast when the room exists. A new room takes
 * its call name and theme from stored preferences and starts with an empty icon, background and
 * status.
 */
package com.ixravex.melvora.activity;

import android.text.TextUtils;
import android.widget.EditText;

import com.annimon.stream.Optional;
import com.ixravex.melvora.R;
import com.ixravex.melvora.model.talk.TalkRoom;
import com.ixravex.melvora.util.PrefUtil;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import io.realm.Realm;

/** {@link R.layout#activity_talk_room_create} */
@EActivity(R.layout.activity_talk_room_create)
public class TalkRoomCreateActivity extends BaseActivity {

  @Bean
  PrefUtil prefUtil;

  @ViewById
  EditText nameEdit;

  @AfterViews
  void init() {
    setToolbarTitle(R.string.talk_room_add);
  }

  @Click(R.id.complete)
  void complete() {
    String name = nameEdit.getText().toString();
    // Only a zero-length name is ignored, with no message; whitespace-only names pass.
    if (TextUtils.isEmpty(name)) {
      return;
    }

    setIdol(name);
  }

  /**
   * Opens and closes its own Realm within this call; executeTransaction runs synchronously, so the
   * room is stored before TalkActivity starts.
   */
  private void setIdol(String name) {
    Realm realm = Realm.getDefaultInstance();
    Optional.ofNullable(realm.where(TalkRoom.class).equalTo("memberId", "2a42b3e2848647dea4274ab20bff1559_" + name).findFirst())
        .executeIfPresent(room -> toast(R.string.talk_room_add_already_exist))
        .executeIfAbsent(() -> {
          realm.executeTransaction((mRealm -> {
            TalkRoom room = mRealm.createObject(TalkRoom.class, "2a42b3e2848647dea4274ab20bff1559_" + name);
            room.setIdolId(name);
            room.setIcon("");
            // A heart is appended to the display name, e.g. "abc" becomes "abc♥", while idolId
            // keeps the plain name.
            room.setName(name + '\u2665');
            room.setMain(false);
            room.setSeontalk(true);
            room.setBackground("");
            room.setStatus("");
            room.setCallname(prefUtil.getString("userName"));
            room.setTheme(prefUtil.getInt("messageForm"));
            room.setLanguage(0);
          }));

          startActivity(TalkActivity_.intent(getApplicationContext()).memberId("2a42b3e2848647dea4274ab20bff1559_" + name).get());

          finish();
        });
    realm.close();
  }
}
