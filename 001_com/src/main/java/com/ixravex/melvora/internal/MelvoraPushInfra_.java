/*
 * Subclass that acts as the single shared MelvoraPushInfra and fills in its collaborators. The
 * first call to getInstance_ builds the instance from the application context and runs init_.
 * Later calls return that same instance and ignore the context they pass.
 */
package com.ixravex.melvora.internal;

import android.app.NotificationManager;
import android.content.Context;

import com.ixravex.melvora.BaseApp_;
import com.ixravex.melvora.internal.http.ApiService_;
import com.ixravex.melvora.util.LanguageUtil_;
import com.ixravex.melvora.util.PrefUtil_;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MelvoraPushInfra_
    extends MelvoraPushInfra
{

    private static MelvoraPushInfra_ instance_;
    private Context context_;
    private Object rootFragment_;

    private MelvoraPushInfra_(Context context) {
        context_ = context;
    }

    private MelvoraPushInfra_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
    }

    /**
     * The view-change notifier is cleared while the instance is built and restored afterwards, so
     * building the instance never registers with a notifier the caller has active.
     */
    public static MelvoraPushInfra_ getInstance_(Context context) {
        if (instance_ == null) {
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            // Keeping only the application context means the lasting singleton holds no activity
            // or other short-lived context.
            instance_ = new MelvoraPushInfra_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    /**
     * Injects every dependency that MelvoraPushInfra reads; they must be set before add() or init()
     * is called.
     */
    private void init_() {
        notificationManager = ((NotificationManager) context_.getSystemService(Context.NOTIFICATION_SERVICE));
        app = BaseApp_.getInstance();
        apiService = ApiService_.getInstance_(context_);
        prefUtil = PrefUtil_.getInstance_(context_);
        languageUtil = LanguageUtil_.getInstance_(context_);
    }

}
