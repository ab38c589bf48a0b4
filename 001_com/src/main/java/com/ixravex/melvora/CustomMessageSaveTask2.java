package com.ixravex.melvora;

import android.os.AsyncTask;
import android.view.View;

import com.ixravex.melvora.model.message.CustomMessage;
import com.ixravex.melvora.util.AppPreferences;
import com.ixravex.melvora.util.DeviceInfo;

/**
 * Saves CustomMessageActivity2's form as a new CustomMessage in Realm (idol, member and gender from
 * the preferences), then goes back to the list.
 */
public class CustomMessageSaveTask2 extends AsyncTask<Void, Void, Void> {
    private final CustomMessageActivity2 activity;
    private final CustomMessage customMessage = new CustomMessage();

    public CustomMessageSaveTask2(CustomMessageActivity2 activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        customMessage.setId(System.currentTimeMillis());
        customMessage.setIdolId(AppPreferences.getString(activity.getApplicationContext(), "idolId"));
        customMessage.setMemberId(AppPreferences.getString(activity.getApplicationContext(), "memberId"));
        customMessage.setUserGender(AppPreferences.getString(activity.getApplicationContext(), "customMessageGender"));
        customMessage.setUserLanguage(DeviceInfo.getLanguage(activity.getApplicationContext()));
        customMessage.setMessage(activity.messageEdit.getText().toString());
        customMessage.setOptionWeek(activity.weekView.getWeek());
        customMessage.setOptionHour(activity.hourView.getHour());
        activity.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    protected Void doInBackground(Void... params) {
        CustomMessageSaveTask.insert(customMessage);
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        if (activity.isFinishing()) return;
        activity.progressBar.setVisibility(View.GONE);
        // Back from the form shows the list, which loads again with the new message.
        activity.onBackPressed();
    }
}
