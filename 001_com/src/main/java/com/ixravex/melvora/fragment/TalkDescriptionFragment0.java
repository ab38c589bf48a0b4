/*
 * Collects the user's name in a chat-style step and saves it when the step is completed. init
 * fills the title with the nickname (empty if there is no user info), the member name and the
 * current time. Each edit of nameEdit rewrites the preview message. complete() rejects an empty
 * name and otherwise stores it and writes it as the main room's call name.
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
import com.ixravex.melvora.activity.TalkDescriptionActivity;
import com.ixravex.melvora.model.User;
import com.ixravex.melvora.model.talk.TalkRoom;
import com.ixravex.melvora.util.DateUtil;
import com.ixravex.melvora.util.PrefUtil;

import org.androidannotations.annotations.AfterTextChange;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.ViewById;

import io.realm.Realm;

public class TalkDescriptionFragment0 extends BaseFragment implements TalkDescriptionActivity.TalkDescription {

    @ViewById
    ScrollView scrollView;

    @ViewById
    TextView title;

    @ViewById
    TextView comMessage;

    @ViewById
    TextView comDate;

    @ViewById
    TextView comName;

    @ViewById
    TextView myDate;

    @ViewById
    EditText nameEdit;

    @Bean
    PrefUtil prefUtil;

    @AfterViews
    void init() {
        setDetectKeyboard(true);
        // Falls back to "" when BaseApp.getMyInfo() returns null, so the title is still formatted.
        title.setText(getString(R.string.talk_description_fragment_0_title,
                Optional.ofNullable(BaseApp.getMyInfo()).map(User::getNickname).orElse("")));
        // Starts with an empty name until the first text change replaces it.
        comMessage.setText(getString(R.string.talk_description_fragment_0_com_message, ""));
        comDate.setText(DateUtil.getNow("HH:mm"));
        comName.setText(prefUtil.getString("memberName"));
        myDate.setText(DateUtil.getNow("HH:mm"));
    }

    @Override
    protected void onKeyboardShown() {
        // getTop is relative to nameEdit's parent, so this scroll brings the field into view.
        scrollView.scrollTo(0, nameEdit.getTop());
    }

    @AfterTextChange
    void nameEditAfterTextChanged(Editable text) {
        comMessage.setText(getString(R.string.talk_description_fragment_0_com_message, text));
    }

    @Override
    public boolean complete() {
        String name = nameEdit.getText().toString();
        // Returns false and saves nothing for an empty field; a name made of spaces is accepted.
        if (TextUtils.isEmpty(name)) {
            return false;
        }
        prefUtil.setString("userName", name);
        // Runs before the query below; if no main room is found afterwards, ifPresent skips the
        // update.
        TalkRoom.updateOrCreateMainRoom(app);
        Realm realm = Realm.getDefaultInstance();
        Optional.ofNullable(realm.where(TalkRoom.class).equalTo("isMain", true).findFirst())
                .ifPresent(talkRoom -> realm.executeTransaction(transactionRealm -> talkRoom.setCallname(name)));
        // The instance from getDefaultInstance must be closed; this happens after the transaction
        // has run.
        realm.close();
        hideKeyboard();
        return true;
    }

}
