/*
 * Provides a shared presenter base that holds the attached view, app-level helpers and the Rx
 * subscriptions a subclass registers. Subclasses pass each subscription to addDisposable so that
 * onDestroy can dispose them all together, and they use onApiFail as the error callback that turns
 * failures into toasts. An ApiException with status 502 also triggers logout. Logout stops
 * background work, wipes every preference except three keys, empties the default Realm and
 * restarts at the main activity.
 */
package com.ixravex.melvora.activity.presenter.impl;

import android.app.NotificationManager;

import com.annimon.stream.Optional;
import com.evernote.android.job.JobManager;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.ixravex.melvora.BaseApp;
import com.ixravex.melvora.R;
import com.ixravex.melvora.activity.MainActivity_;
import com.ixravex.melvora.activity.presenter.BasePresenter;
import com.ixravex.melvora.activity.view.BaseView;
import com.ixravex.melvora.internal.http.ApiException;
import com.ixravex.melvora.internal.http.ApiService_;
import com.ixravex.melvora.service.LockerService_;
import com.ixravex.melvora.service.MqttService;
import com.ixravex.melvora.util.ConnectivityUtil;
import com.ixravex.melvora.util.PrefUtil;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

public abstract class BasePresenterImpl<V extends BaseView> implements BasePresenter<V> {

    /**
     * Filled in by the generated subclasses' init_ along with the three helpers below. logout uses
     * it as the Context for services and activity starts.
     */
    public BaseApp app;
    protected NotificationManager notificationManager;
    protected PrefUtil prefUtil;
    protected ConnectivityUtil connectivityUtil;

    /**
     * Null until setView is called, which is why onApiFail reaches it through Optional.
     */
    public V view;

    /**
     * The shown code only appends to this list and never removes entries, so it holds every
     * subscription made during the presenter's life.
     */
    private List<Disposable> disposables = new ArrayList<>();

    @Override
    public void setView(V view) {
        this.view = view;
    }

    @Override
    public void onDestroy() {
        // Disposes every registered subscription in order. The list itself is not cleared
        // afterwards.
        Observable.fromIterable(disposables).forEach(Disposable::dispose);
    }

    protected void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    /**
     * Acts as the common error handler for API subscriptions: it first reports the throwable, then
     * picks a toast. An ApiException shows its own message, and any other error shows a network
     * hint when offline or a retry hint otherwise.
     */
    protected void onApiFail(Throwable throwable) {
        try {
            FirebaseCrashlytics.getInstance().recordException(throwable);
        } catch (Exception ignore) {
            // crash reporting is best effort
        }

        if (throwable instanceof ApiException) {
            Optional.ofNullable(view).ifPresent(baseView -> baseView.toast(throwable.getMessage()));
            // A 502 status goes further than the toast and ends the session through logout, after
            // the message has been shown.
            if (((ApiException) throwable).getStatus() == 502) {
                logout();
            }
        } else {
            // Covers non-API failures. connectivityUtil chooses between the two string resources,
            // and nothing is shown when no view is attached.
            Optional.ofNullable(view).ifPresent(baseView -> {
                if (!connectivityUtil.isNetworkConnected()) {
                    baseView.toast(R.string.check_network_state);
                } else {
                    baseView.toast(R.string.retry_later);
                }
            });
        }
    }

    /**
     * Tears down the signed-in state in this order: cookies, the locker service, scheduled jobs,
     * the MQTT service, cached user info and notifications, then preferences and the database, and
     * finally every activity before the main activity opens.
     */
    protected void logout() {
        ApiService_.getInstance_(app).clearCookie();
        LockerService_.intent(app).stop();
        JobManager.instance().cancelAll();
        MqttService.stop(app);

        BaseApp.setMyInfo(null);
        notificationManager.cancelAll();

        // keep log settings and client id across the preference reset
        boolean saveLogFile = prefUtil.getBoolean("saveLogAsFile");
        boolean sendLogToTracer = prefUtil.getBoolean("sendLogToTracer");
        String clientId = prefUtil.getString("clientId");
        // Drops every other key in the preference file; only the three values read just above are
        // written back.
        prefUtil.getPreference().edit().clear().apply();
        prefUtil.setBoolean("saveLogAsFile", saveLogFile);
        prefUtil.setBoolean("sendLogToTracer", sendLogToTracer);
        prefUtil.setString("clientId", clientId);

        // Deletes every object from the default Realm in a single transaction, then closes this
        // instance.
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(Realm::deleteAll);
        realm.close();

        // Existing activities are finished first, and only then is the main activity started from
        // the application context.
        app.finishAllActivities();
        app.startActivity(MainActivity_.intent(app)
                .get());
    }
}
