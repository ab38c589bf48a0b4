/*
 * A lock-screen description step that asks for a name and shows a live preview of a lock-screen
 * message. init fills a title with the user's nickname, the current time and date, and a sample
 * message, and each text change re-renders the sample. complete stores the name in preferences and
 * as the call name of the main talk room.
 */
package com.ixravex.melvora.fragment;

import android.text.Editable;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import com.annimon.stream.Optional;
import com.ixravex.melvora.BaseApp;
import com.ixravex.melvora.R;
import com.ixravex.melvora.activity.LockerDescriptionActivity;
import com.ixravex.melvora.model.User;
import com.ixravex.melvora.model.talk.TalkRoom;
import com.ixravex.melvora.util.DateUtil;
import com.ixravex.melvora.util.PrefUtil;

import io.realm.Realm;

import java.util.Locale;

public class LockerDescriptionFragment0 extends BaseFragment implements LockerDescriptionActivity.LockerDescription {
    ScrollView scrollView;

    TextView title;

    TextView time;
    TextView date;

    TextView messageText;

    EditText nameEdit;

    PrefUtil prefUtil;

    void init() {
        setDetectKeyboard(true);
        // The nickname falls back to "" when there is no user info or the nickname is null,
        // because map on a null result yields an empty Optional.
        title.setText(getString(R.string.lockscreen_description_fragment_0_title, Optional.ofNullable(BaseApp.getMyInfo()).map(User::getNickname).orElse("")));

        // Only the minute is zero-padded: hour 9 with minute 5 gives "9:05", and minute 10 gives
        // "9:10".
        time.setText(String.format(Locale.getDefault(), "%d:%s%d", DateUtil.getHour(), DateUtil.getMinute() < 10 ? "0" : "", DateUtil.getMinute()));
        // The result of getWeek() indexes week_str directly, so it must lie within that array's
        // bounds; the month and day follow as "month/day".
        date.setText(String.format(Locale.getDefault(), "%s %d/%d", getResources().getStringArray(R.array.week_str)[DateUtil.getWeek()], DateUtil.getMonth(), DateUtil.getDay()));

        messageText.setText(getString(R.string.lockscreen_description_fragment_0_example, ""));
    }

    @Override
    protected void onKeyboardShown() {
        scrollView.scrollTo(0, nameEdit.getTop());
    }

    void nameEditAfterTextChanged(final Editable editable) {
        messageText.setText(getString(R.string.lockscreen_description_fragment_0_example, editable));
    }

    @Override
    public boolean complete() {
        final String name = nameEdit.getText().toString();
        if (TextUtils.isEmpty(name)) {
            // An empty name saves nothing and reports the step incomplete.
            return false;
        }

        prefUtil.setString("userName", name);

        // Runs before the query so a main room should exist; if none is found, the call name is
        // simply not set.
        TalkRoom.updateOrCreateMainRoom(app);

        Realm realm = Realm.getDefaultInstance();
        Optional.ofNullable(realm.where(TalkRoom.class).equalTo("isMain", true).findFirst()).ifPresent(room -> realm.executeTransaction(transactionRealm -> room.setCallname(name)));
        // The Realm instance is closed after the transaction, so the room object is not used past
        // this point.
        realm.close();

        hideKeyboard();
        return true;
    }
}
