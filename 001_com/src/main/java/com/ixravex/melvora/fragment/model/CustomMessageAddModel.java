/*
 * Saves user-written custom messages in the default Realm. init opens the Realm and onDestroy
 * closes it. update edits a given message inside a transaction. insert builds a new message from
 * its arguments, the current language and stored preferences, then writes it. init must run before
 * update or insert, because both use the realm field.
 */
package com.ixravex.melvora.fragment.model;

import com.annimon.stream.Optional;
import com.ixravex.melvora.activity.model.BaseModel;
import com.ixravex.melvora.model.message.CustomMessage;
import com.ixravex.melvora.util.LanguageUtil;

import io.realm.Realm;

public class CustomMessageAddModel extends BaseModel {

    LanguageUtil languageUtil;

    private Realm realm;

    void init() {
        realm = Realm.getDefaultInstance();
    }

    @Override
    public void onDestroy() {
        Optional.ofNullable(realm).ifPresent(Realm::close);
    }

    public void update(CustomMessage customMessage, String message, String optionWeek, String optionHour) {
        // Changes to a Realm-managed object are only allowed inside a write transaction, so the
        // setters run within it.
        realm.executeTransaction(r -> {
            customMessage.setMessage(message);
            customMessage.setOptionWeek(optionWeek);
            customMessage.setOptionHour(optionHour);
        });
    }

    public void insert(String message, String optionWeek, String optionHour) {
        CustomMessage customMessage = new CustomMessage();
        // The id is the current time in milliseconds, and insertOrUpdate replaces any row already
        // holding that id.
        customMessage.setId(System.currentTimeMillis());
        customMessage.setIdolId(prefUtil.getString("idolId"));
        customMessage.setUserLanguage(languageUtil.getLanguage());
        customMessage.setMemberId(prefUtil.getString("memberId"));
        customMessage.setUserGender(prefUtil.getString("customMessageGender"));
        customMessage.setMessage(message);
        customMessage.setOptionWeek(optionWeek);
        customMessage.setOptionHour(optionHour);
        realm.executeTransaction(r -> r.insertOrUpdate(customMessage));
    }

}
