/*
 * Builds a text log from HiddenActivity's content rows and sends it through the errorLog call of
 * ApiService_'s opt client. The request runs on the RxJava io scheduler and its result comes back
 * on the main thread. There a toast reports that it is done or asks for a retry.
 */
package com.ixravex.melvora;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.ixravex.melvora.internal.http.ApiService_;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * HiddenActivity: sends the shown debug values, one "label: value" line each, as an error log
 * to the bootstrap server (as the app's crash reports go).
 */
class SendUserLogClickListener implements View.OnClickListener {

    private final HiddenActivity activity;

    SendUserLogClickListener(HiddenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        StringBuilder log = new StringBuilder();
        // Each row must be a ViewGroup whose first two children are TextViews, label then value.
        // For example, rows Name/Ann and Age/3 give "Name: Ann\nAge: 3\n".
        for (int i = 0; i < activity.contentLayout.getChildCount(); i++) {
            ViewGroup row = (ViewGroup) activity.contentLayout.getChildAt(i);
            log.append(((TextView) row.getChildAt(0)).getText()).append(": ")
                    .append(((TextView) row.getChildAt(1)).getText()).append("\n");
        }
        // observeOn moves the callbacks to the main thread because both of them show a toast.
        ApiService_.getInstance_(activity.getApplicationContext()).getOptClient()
                .errorLog(log.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> Toast.makeText(activity.getApplicationContext(), R.string.hidden_done, Toast.LENGTH_SHORT).show(),
                        error -> Toast.makeText(activity.getApplicationContext(), R.string.retry_message, Toast.LENGTH_SHORT).show());
    }
}
