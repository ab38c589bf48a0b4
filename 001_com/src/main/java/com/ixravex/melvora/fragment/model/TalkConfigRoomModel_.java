/*
 * Creates TalkConfigRoomModel objects bound to a Context. It differs from the other model
 * factories in one step: init_ also calls init, which opens a Realm. A model returned by
 * getInstance_ therefore holds an open Realm, and the caller must later call onDestroy to close
 * it.
 */
package com.ixravex.melvora.fragment.model;

import android.content.Context;

import com.ixravex.melvora.BaseApp_;
import com.ixravex.melvora.internal.http.ApiService_;
import com.ixravex.melvora.util.PrefUtil_;

public final class TalkConfigRoomModel_
        extends TalkConfigRoomModel {
    private Context context_;
    private Object rootFragment_;

    private TalkConfigRoomModel_(Context context) {
        context_ = context;
        init_();
    }

    private TalkConfigRoomModel_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
        init_();
    }

    public static TalkConfigRoomModel_ getInstance_(Context context) {
        return new TalkConfigRoomModel_(context);
    }

    public static TalkConfigRoomModel_ getInstance_(Context context, Object rootFragment) {
        return new TalkConfigRoomModel_(context, rootFragment);
    }

    /**
     * init runs after the helpers are set and replaces any Realm opened earlier.
     */
    private void init_() {
        app = BaseApp_.getInstance();
        apiService = ApiService_.getInstance_(context_);
        prefUtil = PrefUtil_.getInstance_(context_);
        init();
    }

    /**
     * Because init_ calls init again, rebind closes the current Realm and opens a new one. Query
     * results taken from the old instance stop updating after this.
     */
    public void rebind(Context context) {
        context_ = context;
        init_();
    }
}
