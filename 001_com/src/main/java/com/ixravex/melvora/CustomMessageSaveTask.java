package com.ixravex.melvora;

import android.os.AsyncTask;
import android.view.View;

import com.ixravex.melvora.model.message.CustomMessage;
import com.ixravex.melvora.util.DeviceInfo;
import com.ixravex.melvora.util.PrefUtil_;

import io.realm.Realm;

/**
 * Saves the form's message with its days and hours as a new CustomMessage in Realm (with the idol,
 * member and gender from the preferences, as the current lock screen does), then shows the list.
 */
public class CustomMessageSaveTask extends AsyncTask<Void, Void, Void> {
    private final CustomMessageActivity activity;
    private final CustomMessage customMessage = new CustomMessage();

    public CustomMessageSaveTask(CustomMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        PrefUtil_ prefs = PrefUtil_.getInstance_(activity.getApplicationContext());
        customMessage.setId(System.currentTimeMillis());
        customMessage.setIdolId(prefs.getString("idolId"));
        customMessage.setMemberId(prefs.getString("memberId"));
        customMessage.setUserGender(prefs.getString("customMessageGender"));
        customMessage.setUserLanguage(DeviceInfo.getLanguage(activity.getApplicationContext()));
        customMessage.setMessage(activity.messageInput.getText().toString());
        customMessage.setOptionWeek(activity.weekView.getWeek());
        customMessage.setOptionHour(activity.hourView.getHour());
        activity.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    protected Void doInBackground(Void... params) {
        insert(customMessage);
        return null;
    }

    /** Stores one message of the user's own (CustomMessageSaveTask2 stores through it too). */
    static void insert(CustomMessage customMessage) {
        Realm realm = Realm.getDefaultInstance();
        try {
            realm.executeTransaction(r -> r.insertOrUpdate(customMessage));
        } finally {
            realm.close();
        }
    }

    @Override
    protected void onPostExecute(Void result) {
        if (activity.isFinishing()) return;
        activity.progressBar.setVisibility(View.GONE);
        // Back from the form shows the list, which loads again with the new message.
        activity.onBackPressed();
    }
}
