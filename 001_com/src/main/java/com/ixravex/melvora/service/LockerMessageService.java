/*
 * Fetches locker messages for the current message language and replaces the local Realm copy with
 * them. update sends the lang parameter to the messages endpoint and unwraps the response data. In
 * one Realm transaction it then clears all three message tables, stamps each received message with
 * lang, and inserts the messages. After the transaction it records the update time in preferences.
 * The three fields have no initializer here and must be assigned, as the generated subclass does,
 * before update runs.
 */
package com.ixravex.melvora.service;

import com.annimon.stream.Stream;
import com.ixravex.melvora.internal.http.ApiService;
import com.ixravex.melvora.internal.http.RequestParamsBuilder;
import com.ixravex.melvora.model.message.BasicMessage;
import com.ixravex.melvora.model.message.GroupMessage;
import com.ixravex.melvora.model.message.MemberMessage;
import com.ixravex.melvora.model.response.ApiResponse;
import com.ixravex.melvora.util.LanguageUtil;
import com.ixravex.melvora.util.LogUtil;
import com.ixravex.melvora.util.PrefUtil;

import io.realm.Realm;

import org.androidannotations.api.support.app.AbstractIntentService;

public class LockerMessageService
    extends AbstractIntentService
{

    ApiService apiService;
    LanguageUtil languageUtil;
    PrefUtil prefUtil;

    public LockerMessageService() {
        // The name is passed to the intent service base class for its worker.
        super("LockerMessageService");
    }

    void update() {
        try {
            final String lang = languageUtil.getMessageLanguage();
            final String json = new RequestParamsBuilder(getApplicationContext())
                .put("lang", lang)
                .build();
            apiService
                .getClient()
                .messages(json)
                .map(ApiResponse::getData)
                .subscribe(messageResponse -> {
                    // The default Realm instance is opened per response and closed in finally,
                    // even when the transaction throws.
                    final Realm realm = Realm.getDefaultInstance();
                    try {
                    realm.executeTransaction(mRealm -> {
                        // Deletion and insertion share one transaction. A null list from the
                        // server leaves its table empty rather than keeping old rows, and a throw
                        // inside makes Realm cancel the whole transaction.
                        mRealm.delete(BasicMessage.class);
                        mRealm.delete(GroupMessage.class);
                        mRealm.delete(MemberMessage.class);

                        // The language is set before insertOrUpdate so the stored rows carry it;
                        // Stream.ofNullable turns a null list into a no-op.
                        Stream.ofNullable(messageResponse.getBasicMessages()).forEach(basicMessage -> basicMessage.setLanguage(lang));
                        Stream.ofNullable(messageResponse.getGroupMessages()).forEach(groupMessage -> groupMessage.setLanguage(lang));
                        Stream.ofNullable(messageResponse.getMemberMessages()).forEach(memberMessage -> memberMessage.setLanguage(lang));
                        if (messageResponse.getBasicMessages() != null) mRealm.insertOrUpdate(messageResponse.getBasicMessages());
                        if (messageResponse.getGroupMessages() != null) mRealm.insertOrUpdate(messageResponse.getGroupMessages());
                        if (messageResponse.getMemberMessages() != null) mRealm.insertOrUpdate(messageResponse.getMemberMessages());
                    });
                    } finally {
                        realm.close();
                    }
                    // Reached only when the transaction did not throw, so the timestamp marks a
                    // completed replacement.
                    prefUtil.setLong("messageUpdatedTime", System.currentTimeMillis());
                }, LogUtil::print);
        } catch (Throwable throwable) {
            LogUtil.print(throwable);
        }
    }
}
