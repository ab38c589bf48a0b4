/*
 * Confirmation screen shown after an idol is chosen. openIdolSelect goes back to the selection
 * list, while onConfirm schedules the reminders and moves on to the fan letter configuration
 * screen; both finish this screen after starting the next one.
 */
package com.ixravex.melvora.activity;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.i_2;
import com.ixravex.melvora.R;
import com.ixravex.melvora.util.PreferenceStore;

public class FanLetterIdolSelectCompleteActivity extends BaseActivity {

    TextView titleView, subtitleView;

    ImageView iconView;

    PreferenceStore preferences;

    AlarmManager alarmManager;

    void openIdolSelect() {
        FanLetterIdolSelectActivity_.intentBuilder(this).start();
        finish();
    }

    void onConfirm() {
        scheduleReminderAlarms();

        ConfigFanLetterActivity_.intentBuilder(this).start();
        finish();
    }

    // Schedules two reminders (after 6 hours and after 24 hours), only once
    private void scheduleReminderAlarms() {
        // The stored value is the current time plus 24 hours. Reminders are set only while the
        // value is 0, so once it has been written, later confirms skip scheduling.
        long lastTime = preferences.getLong("fanletterDescriptionCompleteAlarm");

        if (lastTime == 0) {
            // The two Intents are identical, so the distinct request codes keep the PendingIntents
            // apart; with FLAG_UPDATE_CURRENT an existing match is reused rather than duplicated.
            PendingIntent pendingIntent1 = PendingIntent.getBroadcast(getApplicationContext(), 351, new Intent("com.ixravex.melvora.activity.ConfigFanLetterActivity.FANLETTER_DESCRIPTION_COMPLETE"), PendingIntent.FLAG_UPDATE_CURRENT);
            PendingIntent pendingIntent2 = PendingIntent.getBroadcast(getApplicationContext(), 352, new Intent("com.ixravex.melvora.activity.ConfigFanLetterActivity.FANLETTER_DESCRIPTION_COMPLETE"), PendingIntent.FLAG_UPDATE_CURRENT);

            alarmManager.cancel(pendingIntent1);
            alarmManager.cancel(pendingIntent2);
            // 6*60*60*1000 = 21,600,000 ms and 24*60*60*1000 = 86,400,000 ms; both fit in an int
            // before the cast to long.
            alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + (long) (6 * 60 * 60 * 1000), pendingIntent1);
            alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + (long) (1 * 24 * 60 * 60 * 1000), pendingIntent2);

            preferences.putLong("fanletterDescriptionCompleteAlarm", System.currentTimeMillis() + (long) (1 * 24 * 60 * 60 * 1000));
        }
    }

    void loadIconImage() {
        i_2.b(getApplicationContext()).i().a(Integer.valueOf(R.drawable.tutorial_visual_img_3_1)).a(R.anim.alpha_in).a(iconView);
    }
}
