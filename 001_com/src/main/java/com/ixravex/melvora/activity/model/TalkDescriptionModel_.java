/*
 * Creates TalkDescriptionModel objects bound to a Context, fills the inherited app, apiService and
 * prefUtil fields, and opens the model's Realm. Both constructors and rebind run init_, so each of
 * them also calls init and assigns a fresh default Realm instance.
 */
package com.ixravex.melvora.activity.model;

import android.content.Context;

import com.ixravex.melvora.BaseApp_;
import com.ixravex.melvora.internal.http.ApiService_;
import com.ixravex.melvora.util.PrefUtil_;

public final class TalkDescriptionModel_
    extends TalkDescriptionModel
{

    private Context context_;
    private Object rootFragment_;

    private TalkDescriptionModel_(Context context) {
        context_ = context;
        init_();
    }

    private TalkDescriptionModel_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
        init_();
    }

    public static TalkDescriptionModel_ getInstance_(Context context) {
        return new TalkDescriptionModel_(context);
    }

    public static TalkDescriptionModel_ getInstance_(Context context, Object rootFragment) {
        return new TalkDescriptionModel_(context, rootFragment);
    }

    private void init_() {
        app = BaseApp_.getInstance();
        apiService = ApiService_.getInstance_(context_);
        prefUtil = PrefUtil_.getInstance_(context_);
        // Calling init last means the Realm is open before any caller can reach instructions or
        // insertInstructions.
        init();
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
