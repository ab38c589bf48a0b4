/*
 * Refreshes the locally stored basic, group and member messages from the server for the current
 * message language. updateMessages sends the language as a parameter. When a response is present,
 * it replaces all three Realm tables in one transaction, tags every message with the language, and
 * records the update time in preferences. An absent response completes without changing anything.
 */
package com.ixravex.melvora.fragment.model;

import com.annimon.stream.Stream;
import com.ixravex.melvora.activity.model.BaseModel;
import com.ixravex.melvora.internal.http.ApiService;
import com.ixravex.melvora.internal.http.RequestParamsBuilder;
import com.ixravex.melvora.model.message.BasicMessage;
import com.ixravex.melvora.model.message.GroupMessage;
import com.ixravex.melvora.model.message.MemberMessage;
import com.ixravex.melvora.util.LanguageUtil;

import io.reactivex.Completable;
import io.realm.Realm;

public class LockerConfigEtcModel extends BaseModel {

    LanguageUtil languageUtil;

    public Completable updateMessages() {
        String messageLanguage = languageUtil.getMessageLanguage();
        String json = new RequestParamsBuilder(app).put("lang", messageLanguage).build();
        return apiService.getClient().messages(json)
                .compose(ApiService.transformer())
                .flatMapCompletable(messageResponseOptional -> {
                    messageResponseOptional.ifPresent(messageResponse -> {
                        Realm realm = Realm.getDefaultInstance();
                        try {
                        realm.executeTransaction(r -> {
                            // Clearing all three tables first removes messages the server no
                            // longer sends. Doing it in the same transaction as the inserts leaves
                            // the old data in place if anything throws.
                            r.delete(BasicMessage.class);
                            r.delete(GroupMessage.class);
                            r.delete(MemberMessage.class);
                            // The language is set before insertion because getMessageText selects
                            // messages by it.
                            Stream.ofNullable(messageResponse.getBasicMessages()).forEach(m -> m.setLanguage(messageLanguage));
                            Stream.ofNullable(messageResponse.getGroupMessages()).forEach(m -> m.setLanguage(messageLanguage));
                            Stream.ofNullable(messageResponse.getMemberMessages()).forEach(m -> m.setLanguage(messageLanguage));
                            if (messageResponse.getBasicMessages() != null) r.insertOrUpdate(messageResponse.getBasicMessages());
                            if (messageResponse.getGroupMessages() != null) r.insertOrUpdate(messageResponse.getGroupMessages());
                            if (messageResponse.getMemberMessages() != null) r.insertOrUpdate(messageResponse.getMemberMessages());
                        });
                        } finally {
                            realm.close();
                        }
                        // The timestamp is written only after the transaction succeeds, since an
                        // exception from it skips this line.
                        prefUtil.setLong("messageUpdatedTime", System.currentTimeMillis());
                    });
                    return Completable.complete();
                });
    }
}
