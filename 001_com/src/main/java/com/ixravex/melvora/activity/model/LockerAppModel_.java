/*
 * Builds LockerAppModel objects tied to an Android Context. Each getInstance_ call makes a new
 * object, and each constructor stores the context and runs init_, which fills the inherited fields
 * and then calls init to open the Realm.
 */
package com.ixravex.melvora.activity.model;

import android.content.Context;

import com.ixravex.melvora.BaseApp_;
import com.ixravex.melvora.internal.http.ApiService_;
import com.ixravex.melvora.util.PrefUtil_;

public final class LockerAppModel_
        extends LockerAppModel
{

    private Context context_;
    private Object rootFragment_;

    private LockerAppModel_(Context context) {
        context_ = context;
        init_();
    }

    private LockerAppModel_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
        init_();
    }

    public static LockerAppModel_ getInstance_(Context context) {
        return new LockerAppModel_(context);
    }

    public static LockerAppModel_ getInstance_(Context context, Object rootFragment) {
        return new LockerAppModel_(context, rootFragment);
    }

    /**
     * init() runs last, so the Realm opens only after app, apiService and prefUtil are set.
     */
    private void init_() {
        app = BaseApp_.getInstance();
        apiService = ApiService_.getInstance_(context_);
        prefUtil = PrefUtil_.getInstance_(context_);
        init();
    }

    /**
     * Re-runs init_, including init(), so the realm field is given a newly opened default Realm
     * after the context changes.
     */
    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
