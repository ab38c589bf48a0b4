/*
 * A settings screen that binds local on/off preferences, shows the app version and cache size, and
 * syncs two push options held on the server. init fills the views, then starts the cache-size
 * calculation and the fetch of push terms. The fetched AppTerms is kept in appTerms, and
 * setPushSatus uses it to build each update. Cache sizing and deletion run on an IO thread and
 * report back on the main thread, and onDestroy disposes their subscriptions. The remaining
 * methods open related screens or dialogs.
 */
package com.ixravex.melvora.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.format.Formatter;
import android.view.View;
import android.widget.Toast;

import com.annimon.stream.Optional;
import com.ixravex.melvora.BaseApp;
import com.ixravex.melvora.R;
import com.ixravex.melvora.activity.adapter.ThanksToAdapter;
import com.ixravex.melvora.internal.dialog.MelvoraDialog;
import com.ixravex.melvora.model.User;
import com.ixravex.melvora.terms.AppTerms;
import com.ixravex.melvora.terms.AppTermsListActivity;
import com.ixravex.melvora.terms.api.ServiceAPI;
import com.ixravex.melvora.terms.api.callback.OkHttpCallback;
import com.ixravex.melvora.util.ApplicationUtil;
import com.ixravex.melvora.util.FileUtil;
import com.ixravex.melvora.util.IntentUtil;
import com.ixravex.melvora.util.LogUtil;
import com.ixravex.melvora.widget.ConfigOnOffView;
import com.ixravex.melvora.widget.ConfigView;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class ConfigActivity extends BaseActivity {

    ConfigView appInfo, appVersion;
    ConfigView diskCache;
    ConfigOnOffView pushNoti, mobileData, wifiContent, marketingPushNoti, nightPushNoti;

    private Disposable calculateDiskCacheDisposable;
    private Disposable deleteDiskCacheDisposable;

    private AppTerms appTerms;

    void init() {
        setToolbarTitle(R.string.config_settings);
        // These three switches are bound to stored preference keys, unlike the two below, whose
        // values come from the server.
        pushNoti.setPref("PushOn");
        mobileData.setPref("mobileDataOn");
        wifiContent.setPref("wifiDataOn");

        // The server-backed switches show off until getPushStatus replaces them with the server
        // values and attaches their listeners.
        marketingPushNoti.setOn(false);
        nightPushNoti.setOn(false);

        appVersion.setText(String.format("v %s", ApplicationUtil.getAppVersionName(getApplicationContext())));

        calculateDiskCache();
        getPushStatus();
    }

    @Override
    public void onDestroy() {
        Optional.ofNullable(calculateDiskCacheDisposable)
                .ifPresent(Disposable::dispose);
        Optional.ofNullable(deleteDiskCacheDisposable)
                .ifPresent(Disposable::dispose);
        super.onDestroy();
    }

    void profile() {
        startActivity(ProfileActivity_.intent(this).get());
    }

    void diskCache() {
        // The cache is deleted only after the user confirms.
        new MelvoraDialog(this)
                .setMessage(R.string.config_settings_cache_dialog_message)
                .setPositiveButton(R.string.confirm, (dialog, which) -> deleteDiskCache())
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    void inquire() {
        startActivity(IntentUtil.getMelvoraInquireIntent(this));
    }

    void thanksTo() {
        new MelvoraDialog(this)
                .setTitle1(R.string.config_settings_thanksto_dialog_title)
                .setAdapter(new ThanksToAdapter(), new DialogInterface.OnClickListener() {

                    // Indexed by the tapped row, so it needs at least as many entries as
                    // ThanksToAdapter has rows, or the lookup throws.
                    private String[] MESSAGE = new String[] {
                            "고마워요♥ Kai Ro",
                            "감사감사 王小明 ^-^",
                            "Marta Delgado 사랑해요♥",
                            "Sunny Taki♥♥",
                            "Lina Haddad\'ㅡ\'♥",
                            "Tình yêu ♥ Tran Minh Anh",
                            "Amor♥ Sofia Reyes",
                            "Люблю Вас♥ Nina",
                            "Mira ♥Love♥",
                            "Ich liebe Anna +ㅁ+♥",
                            "Elif ♥ seni seviyorum ^_^"
                    };

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        toast(MESSAGE[which]);
                    }
                })
                .show();
    }

    void newsAndTip() {
        startActivity(NewsAndTipActivity_.intent(this).get());
    }

    void appInfo() {
        startActivity(new Intent(this, AppTermsListActivity.class));
    }

    private void getPushStatus(){
        // Needs BaseApp.getMyInfo() to be non-null, since the Optional's get throws on an empty
        // value.
        ServiceAPI.getAppTermsInfo(this, String.valueOf(Optional.ofNullable(BaseApp.getMyInfo()).map(User::getId).get()), new OkHttpCallback<AppTerms>() {
            @Override
            public void onResponse(AppTerms response) {
                appTerms = response;
                // Listeners are removed before setOn and put back after it, so applying the server
                // values does not fire setPushSatus and send them back as a change.
                marketingPushNoti.setOnOffListener(null);
                nightPushNoti.setOnOffListener(null);
                marketingPushNoti.setOn(response.isMarketing());
                nightPushNoti.setOn(response.isNightPush());
                marketingPushNoti.setOnOffListener(isOn -> setPushSatus(marketingPushNoti));
                nightPushNoti.setOnOffListener(isOn -> setPushSatus(nightPushNoti));
            }

            @Override
            public void onException(int code, Exception e) {

            }
        });
    }

    /**
     * Sends the whole terms state with only the tapped switch flipped against the last server
     * value; appTerms is set here because the calling listeners are attached only after a response
     * stored it. Example: marketing true and night false, tapping marketing sends marketing false
     * and night false. The first three flags are always sent as true, true, false.
     */
    private void setPushSatus(final View v){
        ServiceAPI.setAppTermsInfo(this, String.valueOf(Optional.ofNullable(BaseApp.getMyInfo()).map(User::getId).get()),
                true, true, false,
                v == marketingPushNoti ? !appTerms.isMarketing() : appTerms.isMarketing(),
                v == nightPushNoti ? !appTerms.isNightPush() : appTerms.isNightPush(), new OkHttpCallback<AppTerms>() {
            @Override
            public void onResponse(AppTerms response) {
                appTerms = response;

                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
                Calendar calendar = Calendar.getInstance();
                // A toast with the recorded consent time appears only when marketing was just
                // turned on; createdMarketing is read as epoch milliseconds and formatted with an
                // English locale.
                if(v == marketingPushNoti && response.isMarketing()) {
                    calendar.setTimeInMillis(response.createdMarketing());
                    String formattedDate = format.format(calendar.getTime());
                    String message = getString(R.string.app_marketing_push_dialog_complete_noti) + " (" + formattedDate + ")";
                    Toast.makeText(ConfigActivity.this, message, Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onException(int code, Exception e) {
                // v is always one of the two server-backed switches, so the cast holds. On failure
                // the switch goes back to the appTerms value, with its listener removed meanwhile
                // so the reset sends no new request.
                ConfigOnOffView view = (ConfigOnOffView) v;
                view.setOnOffListener(null);
                view.setOn(v == marketingPushNoti ? appTerms.isMarketing() : appTerms.isNightPush());
                view.setOnOffListener(isOn -> setPushSatus(view));
                LogUtil.print(e);
                toast(R.string.retry_later);
            }
        });
    }

    private void calculateDiskCache() {
        // The byte count becomes a readable size string, and any error yields an empty string, so
        // the label goes blank instead of the subscription failing.
        calculateDiskCacheDisposable = Single.fromCallable(() -> FileUtil.getDirSize(getCacheDir()))
                .map(size -> Formatter.formatFileSize(getApplicationContext(), size))
                .onErrorResumeNext(throwable -> Single.just(""))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(size -> diskCache.setText(size));
    }

    private void deleteDiskCache() {
        // After deletion the label shows the formatted form of zero bytes instead of measuring the
        // directory again.
        deleteDiskCacheDisposable = Completable.fromAction(() -> FileUtil.deleteDir(getCacheDir()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() ->
                        diskCache.setText(Formatter.formatFileSize(getApplicationContext(), 0)),
                        throwable -> {
                            LogUtil.print(throwable);
                            toast(R.string.retry_later);
                        });
    }
}
