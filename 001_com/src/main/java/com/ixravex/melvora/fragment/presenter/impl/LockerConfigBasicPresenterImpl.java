/*
 * Presenter for the basic lock screen settings page: it fills the view from preferences and the
 * model, and reacts to the on/off switch and the four edit buttons. Turning the locker on clears
 * the stored auto-on time, cancels scheduled auto-on jobs and starts the locker service. Turning
 * it off goes through a dialog; each duration choice stores an auto-on deadline, schedules or
 * cancels the job, stops the service and closes the locker activity. Edit screens are opened for a
 * result, and a RESULT_OK result only refreshes the part of the view that screen changes.
 */
package com.ixravex.melvora.fragment.presenter.impl;

import android.app.Activity;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;

import com.annimon.stream.Optional;
import com.ixravex.melvora.R;
import com.ixravex.melvora.activity.LockerActivity_;
import com.ixravex.melvora.activity.LockerButtonSelectActivity_;
import com.ixravex.melvora.activity.LockerConfigClockActivity_;
import com.ixravex.melvora.activity.LockerConfigMessageActivity_;
import com.ixravex.melvora.activity.LockerPictureSelectActivity_;
import com.ixravex.melvora.activity.presenter.impl.BasePresenterImpl;
import com.ixravex.melvora.fragment.model.LockerConfigBasicModel;
import com.ixravex.melvora.fragment.presenter.LockerConfigBasicPresenter;
import com.ixravex.melvora.fragment.view.LockerConfigBasicView;
import com.ixravex.melvora.internal.job.LockerAutoOnJob;
import com.ixravex.melvora.service.LockerService_;
import com.ixravex.melvora.util.DateUtil;

import java.io.File;
import java.util.Locale;

public class LockerConfigBasicPresenterImpl extends BasePresenterImpl<LockerConfigBasicView> implements LockerConfigBasicPresenter {

    /**
     * Message balloon backgrounds indexed by the stored wordBalloon value, so that value must stay
     * within 0 to 12.
     */
    private static final int[] BALLOON_BG = {
            R.drawable.message_bg_0, R.drawable.message_bg_1, R.drawable.message_bg_2, R.drawable.message_bg_3,
            R.drawable.message_bg_4, R.drawable.message_bg_5, R.drawable.message_bg_6, R.drawable.message_bg_7,
            R.drawable.message_bg_8, R.drawable.message_bg_9, R.drawable.message_bg_10, R.drawable.message_bg_11,
            R.drawable.message_bg_12
    };

    LockerConfigBasicModel model;

    @Override
    public void onInit() {
        setImage();
        setIcon();

        setMessageView();
        setTimeView();

        setLockerOnOff();

        setTimeAndDateText();
    }

    @Override
    public void onLockerOnOff(boolean on) {
        // Clearing lockscreenAutoOnTime before setLockerOnOff makes the remaining-time text go
        // blank, since 0 minus the current time is negative.
        if (on) {
            prefUtil.setLong("lockscreenAutoOnTime", 0L);
            setLockerOnOff();
            LockerAutoOnJob.cancelAll();
            LockerService_.intent(app).start();
        } else {
            view.showLockerOffDialog();
        }
    }

    @Override
    public void onLockerOffDialogItemSelected(int which) {
        long time;
        // Cases 0 to 3 set an auto-on deadline 2, 4, 8 or 24 hours ahead, e.g. 2 * 60 * 60 * 1000
        // = 7,200,000 ms; the largest product, 86,400,000, still fits in an int. Case 4 stores 0,
        // meaning no automatic return.
        switch (which) {
            case 0:
                time = System.currentTimeMillis() + 2 * 60 * 60 * 1000;
                break;
            case 1:
                time = System.currentTimeMillis() + 4 * 60 * 60 * 1000;
                break;
            case 2:
                time = System.currentTimeMillis() + 8 * 60 * 60 * 1000;
                break;
            case 3:
                time = System.currentTimeMillis() + 24 * 60 * 60 * 1000;
                break;
            case 4:
                time = 0;
                break;
            default:
                // Any other index keeps the locker on and uses -1 to skip the storing and stopping
                // below.
                prefUtil.setBoolean("lockScreenOn", true);
                time = -1L;
        }

        if (time >= 0) {
            prefUtil.setLong("lockscreenAutoOnTime", time);
            // A positive deadline schedules the auto-on job; 0 cancels any pending one, so the
            // locker stays off until it is switched on again.
            if (time > 0) {
                LockerAutoOnJob.restart(app);
            } else {
                LockerAutoOnJob.cancelAll();
            }
            LockerService_.intent(app).stop();
            app.finishActivity(LockerActivity_.class);
        }

        setLockerOnOff();
    }

    @Override
    public void onTimeAndDateEditClick() {
        // Each edit screen has its own request code, 614 to 617, so its result can be matched to
        // onClockResult, onMessageResult, onBackgroundResult or onIconResult.
        view.startActivityForResult(LockerConfigClockActivity_.intent(app).get(), 614);
    }

    @Override
    public void onMessageEditClick() {
        view.startActivityForResult(LockerConfigMessageActivity_.intent(app).get(), 615);
    }

    @Override
    public void onBackgroundEditClick() {
        view.startActivityForResult(LockerPictureSelectActivity_.intent(app).get(), 616);
    }

    @Override
    public void onIconEditClick() {
        view.startActivityForResult(LockerButtonSelectActivity_.intent(app).get(), 617);
    }

    @Override
    public void onMessageViewInit() {
        view.setMessageText(model.getMessageText());

        // A non-zero messageForm shows an icon and name: a non-empty wordBalloonImage path becomes
        // a file URI string, and otherwise the model's icon URI is used.
        if (prefUtil.getInt("messageForm") != 0) {
            String icon = Optional.ofNullable(prefUtil.getString("wordBalloonImage"))
                    .filterNot(TextUtils::isEmpty)
                    .map(File::new)
                    .map(Uri::fromFile)
                    .map(Uri::toString)
                    .orElse(model.getIconUri());

            view.setMessageIcon(icon);
            view.setMessageName(prefUtil.getString("wordBalloonName"));
        } else {
            // Form 0 shows a plain balloon background instead.
            view.setMessageBackground(BALLOON_BG[prefUtil.getInt("wordBalloon")]);
        }
    }

    @Override
    public void onLockerAutoOn() {
        prefUtil.setBoolean("lockScreenOn", true);
        prefUtil.setLong("lockscreenAutoOnTime", 0L);

        setLockerOnOff();
    }

    @Override
    public void onClockResult(int result) {
        switch (result) {
            case Activity.RESULT_OK:
                setTimeView();
                setTimeAndDateText();
                break;
        }
    }

    @Override
    public void onMessageResult(int result) {
        switch (result) {
            case Activity.RESULT_OK:
                setMessageView();
                break;
        }
    }

    @Override
    public void onBackgroundResult(int result) {
        switch (result) {
            case Activity.RESULT_OK:
                setImage();
                break;
        }
    }

    @Override
    public void onIconResult(int result) {
        switch (result) {
            case Activity.RESULT_OK:
                setIcon();
                break;
        }
    }

    private void setImage() {
        view.setImage(model.getImageUri());
    }

    private void setIcon() {
        view.setIcon(model.getIconUri());
    }

    private void setMessageView() {
        view.setMessageView(prefUtil.getInt("messageForm"));
    }

    private void setTimeView() {
        view.setTimeView(prefUtil.getInt("clockPosition"));
    }

    private void setLockerOnOff() {
        view.setLockerOnOffPref("lockScreenOn");
        // Remaining time until auto-on. A past or zero deadline gives a negative value and an
        // empty label; otherwise the value is cut to whole minutes and split, e.g. 150 minutes
        // left shows as 2 hours and 30 minutes.
        long lockscreenTime = prefUtil.getLong("lockscreenAutoOnTime") - System.currentTimeMillis();
        if (lockscreenTime < 0) {
            view.setLockerOnOffText("");
        } else {
            lockscreenTime /= 60 * 1000;
            String string = app.getString(R.string.config_lockscreen_lockscreen_onoff_text_format, lockscreenTime / 60, lockscreenTime % 60);
            view.setLockerOnOffText(string);
        }
    }

    private void setTimeAndDateText() {
        // The date text is the localized weekday name picked by DateUtil.getWeek(), followed by
        // month/day, e.g. a weekday name then 3/14.
        view.setDateText(String.format(Locale.getDefault(), "%s %d/%d", app.getResources().getStringArray(R.array.week_str)[DateUtil.getWeek()], DateUtil.getMonth(), DateUtil.getDay()));
        switch (prefUtil.getInt("clockForm")) {
            case 0:
                view.setTimeText(DateUtil.getNow("HH:mm"));
                break;
            case 1:
                SpannableStringBuilder timeText = new SpannableStringBuilder(DateUtil.getNow("ahh:mm"));
                // Form 1 shows a 12-hour time led by the AM/PM marker, and the span shrinks the
                // first two characters to 17dp, e.g. the "PM" of "PM03:45"; any other clockForm
                // leaves the time text unchanged.
                timeText.setSpan(new AbsoluteSizeSpan(17, true), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                view.setTimeText(timeText);
                break;
        }
    }
}
