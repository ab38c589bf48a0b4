/*
 * Turns idol group responses into list items for the chat idol picker. idols chooses the full list
 * or a search by word, both for page 1, and maps each emission. Every group in every response
 * becomes an unselected item carrying the group's id and name. Each getInstance call makes a fresh
 * factory, holding the model instance that the model class supplies.
 */
package com.ixravex.melvora.fragment.chat.data;

import android.content.Context;
import android.text.TextUtils;

import com.ixravex.melvora.activity.adapter.IdolListAdapter;
import com.ixravex.melvora.fragment.model.IdolSelectModel;
import com.ixravex.melvora.fragment.model.IdolSelectModel_;
import com.ixravex.melvora.model.IdolGroup;
import com.ixravex.melvora.model.response.IdolResponse;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Flowable;

/**
 * Idol groups of the first page from the idol API, as list items; a search word narrows them.
 */
public class ChatIdolDataFactory {

    private final IdolSelectModel idolSelectModel;

    private ChatIdolDataFactory(Context context) {
        this.idolSelectModel = IdolSelectModel_.getInstance_(context);
    }

    public static ChatIdolDataFactory getInstance(Context context) {
        return new ChatIdolDataFactory(context);
    }

    public Flowable<List<IdolListAdapter.IdolItem>> idols(String word) {
        // A null or empty word means no search, so the unfiltered groups are requested.
        return (TextUtils.isEmpty(word) ? idolSelectModel.idolGroups(1) : idolSelectModel.searchIdolGroups(1, word))
                .map(response -> {
                    List<IdolListAdapter.IdolItem> items = new ArrayList<>();
                    // An empty Optional or a null list yields an empty item list rather than an
                    // error.
                    if (response.isPresent() && response.get().getList() != null) {
                        for (IdolResponse idolResponse : response.get().getList()) {
                            // Responses without groups are skipped, and the rest still contribute
                            // their groups.
                            if (idolResponse.getGroups() == null) continue;
                            for (IdolGroup group : idolResponse.getGroups()) {
                                items.add(new IdolListAdapter.IdolItem(group.getId(), group.getName(), false));
                            }
                        }
                    }
                    return items;
                });
    }
}
