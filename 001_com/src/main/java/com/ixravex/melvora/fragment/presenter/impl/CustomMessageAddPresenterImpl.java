/*
 * Holds the state of the form that adds or edits a custom message and turns it into stored text.
 * setExtra supplies an existing message, and onInit then fills the form from it. The click
 * handlers flip flags in the week and hour arrays and push them to the view. onConfirmClick checks
 * the input, joins the chosen days and hours into comma-separated strings, and passes them to the
 * model as an update or an insert. Both arrays and the three hour group flags live only in this
 * presenter, and the view sees them only through the update calls.
 */
package com.ixravex.melvora.fragment.presenter.impl;

import android.app.Activity;
import android.text.TextUtils;

import com.annimon.stream.Optional;
import com.ixravex.melvora.R;
import com.ixravex.melvora.activity.presenter.impl.BasePresenterImpl;
import com.ixravex.melvora.fragment.model.CustomMessageAddModel;
import com.ixravex.melvora.fragment.presenter.CustomMessageAddPresenter;
import com.ixravex.melvora.fragment.view.CustomMessageAddView;
import com.ixravex.melvora.model.message.CustomMessage;

public class CustomMessageAddPresenterImpl extends BasePresenterImpl<CustomMessageAddView> implements CustomMessageAddPresenter {

    /**
     * Destroyed in onDestroy before the base presenter is torn down.
     */
    CustomMessageAddModel model;

    /**
     * Null while adding and set through setExtra when editing; this one choice decides both
     * whether onInit prefills the form and whether onConfirmClick updates or inserts.
     */
    private CustomMessage customMessage;
    /**
     * Slot 0 is the all-days toggle, and each slot i from 1 to 7 stands for entry i - 1 of the
     * week string array, so slot 1 pairs with week[0] and slot 7 with week[6].
     */
    private boolean[] weekSelected = new boolean[8];
    /**
     * There is one slot per selectable hour: slots 0 to 2 map to hour array entries 0 to 2, and
     * each slot i from 3 on maps to entry i + 3, so slot 3 is hour[6] and slot 20 is hour[23];
     * entries 3 to 5 have no slot.
     */
    private boolean[] hourSelected = new boolean[21];
    /**
     * These are group flags for the all, morning and afternoon buttons; pressing one group button
     * clears the other two, while single hour clicks leave all three as they are.
     */
    private boolean hourAllSelected = false;
    private boolean hourAmSelected = false;
    private boolean hourPmSelected = false;

    @Override
    public void onInit() {
        view.setToolbarTitle(R.string.custom_message_add);

        // The prefill runs only when setExtra has given a message, so setExtra must come before
        // onInit; when adding, every flag starts false.
        Optional.ofNullable(customMessage).ifPresent(cm -> {
            String[] week = app.getResources().getStringArray(R.array.week);
            String optionWeek = cm.getOptionWeek();

            for(int i = 1; i < weekSelected.length; i++) {
                // A day counts as chosen when its name appears anywhere in the stored string,
                // which onConfirmClick writes comma-separated; slot 0 is never set here.
                if (optionWeek.contains(week[i - 1])) {
                    weekSelected[i] = true;
                }
            }

            String[] hour = app.getResources().getStringArray(R.array.hour);
            String optionHour = cm.getOptionHour();

            for(int i = 0; i <= hourSelected.length - 1; i++) {
                // This uses the same index mapping as onConfirmClick, so for example slot 4 is
                // checked against hour[7].
                if (optionHour.contains(hour[i < 3 ? i : i + 3])) {
                    hourSelected[i] = true;
                }
            }

            view.setMessageEditText(cm.getMessage());
            view.updateWeekViews(weekSelected);
            view.updateHourViews(hourSelected);
        });
    }

    @Override
    public void setExtra(CustomMessage customMessage) {
        this.customMessage = customMessage;
    }

    @Override
    public void onDestroy() {
        model.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onWeekClick(int resId) {
        switch (resId) {
            case R.id.weekAll: {
                // The new state is the opposite of slot 0, and all eight slots, slot 0 included,
                // take it; single-day clicks do not touch slot 0.
                boolean selected = !weekSelected[0];

                for (int i = 0; i < weekSelected.length; i++) {
                    weekSelected[i] = selected;
                }

                break;
            }

            case R.id.weekSun: {
                // Sunday uses slot 7, while Monday to Saturday use slots 1 to 6.
                weekSelected[7] = !weekSelected[7];
                break;
            }

            case R.id.weekMon: {
                weekSelected[1] = !weekSelected[1];
                break;
            }

            case R.id.weekTue: {
                weekSelected[2] = !weekSelected[2];
                break;
            }

            case R.id.weekWed: {
                weekSelected[3] = !weekSelected[3];
                break;
            }

            case R.id.weekThu: {
                weekSelected[4] = !weekSelected[4];
                break;
            }

            case R.id.weekFri: {
                weekSelected[5] = !weekSelected[5];
                break;
            }

            case R.id.weekSat: {
                weekSelected[6] = !weekSelected[6];
                break;
            }
        }

        view.updateWeekViews(weekSelected);
    }

    @Override
    public void onHourClick(int resId) {
        // Button ids hour0 to hour2 and hour6 to hour23 map to slots 0 to 20 in order, matching
        // the hour array mapping; an id not listed changes no slot, but the view is still
        // refreshed.
        switch (resId) {
            case R.id.hour0: {
                hourSelected[0] = !hourSelected[0];
                break;
            }

            case R.id.hour1: {
                hourSelected[1] = !hourSelected[1];
                break;
            }

            case R.id.hour2: {
                hourSelected[2] = !hourSelected[2];
                break;
            }

            case R.id.hour6: {
                hourSelected[3] = !hourSelected[3];
                break;
            }

            case R.id.hour7: {
                hourSelected[4] = !hourSelected[4];
                break;
            }

            case R.id.hour8: {
                hourSelected[5] = !hourSelected[5];
                break;
            }

            case R.id.hour9: {
                hourSelected[6] = !hourSelected[6];
                break;
            }

            case R.id.hour10: {
                hourSelected[7] = !hourSelected[7];
                break;
            }

            case R.id.hour11: {
                hourSelected[8] = !hourSelected[8];
                break;
            }

            case R.id.hour12: {
                hourSelected[9] = !hourSelected[9];
                break;
            }

            case R.id.hour13: {
                hourSelected[10] = !hourSelected[10];
                break;
            }

            case R.id.hour14: {
                hourSelected[11] = !hourSelected[11];
                break;
            }

            case R.id.hour15: {
                hourSelected[12] = !hourSelected[12];
                break;
            }

            case R.id.hour16: {
                hourSelected[13] = !hourSelected[13];
                break;
            }

            case R.id.hour17: {
                hourSelected[14] = !hourSelected[14];
                break;
            }

            case R.id.hour18: {
                hourSelected[15] = !hourSelected[15];
                break;
            }

            case R.id.hour19: {
                hourSelected[16] = !hourSelected[16];
                break;
            }

            case R.id.hour20: {
                hourSelected[17] = !hourSelected[17];
                break;
            }

            case R.id.hour21: {
                hourSelected[18] = !hourSelected[18];
                break;
            }

            case R.id.hour22: {
                hourSelected[19] = !hourSelected[19];
                break;
            }

            case R.id.hour23: {
                hourSelected[20] = !hourSelected[20];
                break;
            }
        }

        view.updateHourViews(hourSelected);
    }

    @Override
    public void onHourAllClick() {
        int hourArrLength = hourSelected.length;

        // Flips the all flag and copies it into every hour slot; the morning and afternoon flags
        // are cleared afterwards, so at most one group button shows as on.
        hourAllSelected = !hourAllSelected;

        for (int i = 0; i < hourArrLength; i++) {
            hourSelected[i] = hourAllSelected;
        }

        view.updateHourAll(hourAllSelected);
        view.updateHourViews(hourSelected);

        view.updateHourAm(hourAmSelected = false);
        view.updateHourPm(hourPmSelected = false);
    }

    @Override
    public void onHourAmClick() {
        int hourArrLength = hourSelected.length;

        hourAmSelected = !hourAmSelected;

        // indices below 9 are the hours before noon
        for (int i = 0; i < hourArrLength; i++) {
            // Slots 9 and up are cleared either way, so the morning button replaces the selection
            // rather than adding to it, and turning it off clears every slot.
            hourSelected[i] = i < 9 && hourAmSelected;
        }

        view.updateHourAm(hourAmSelected);
        view.updateHourViews(hourSelected);

        view.updateHourAll(hourAllSelected = false);
        view.updateHourPm(hourPmSelected = false);
    }

    @Override
    public void onHourPmClick() {
        int hourArrLength = hourSelected.length;

        hourPmSelected = !hourPmSelected;

        // indices from 9 on are the hours from noon
        for (int i = 0; i < hourArrLength; i++) {
            // Slots below 9 are likewise always cleared; slot 9 is hour[12].
            hourSelected[i] = i >= 9 && hourPmSelected;
        }

        view.updateHourPm(hourPmSelected);
        view.updateHourViews(hourSelected);

        view.updateHourAll(hourAllSelected = false);
        view.updateHourAm(hourAmSelected = false);
    }

    @Override
    public void onConfirmClick(String message) {
        // The checks run in a fixed order (message, then days, then hours), and the first failure
        // shows its toast and returns before anything is saved.
        if (TextUtils.isEmpty(message)) {
            view.toast(R.string.custom_message_add_message_is_null);
            return;
        }

        boolean weekCheck = false;

        // Slot 0, the all-days toggle, is skipped here.
        for (int i = weekSelected.length - 1; i >= 1; i--) {
            if (weekSelected[i]) {
                weekCheck = true;
                break;
            }
        }

        if (!weekCheck) {
            view.toast(R.string.custom_message_add_week_is_null);
            return;
        }

        boolean hourCheck = false;

        // Any hour slot counts, whichever button set it.
        for (int i = hourSelected.length -1; i >= 0; i--) {
            if (hourSelected[i]) {
                hourCheck = true;
                break;
            }
        }

        if (!hourCheck) {
            view.toast(R.string.custom_message_add_hour_is_null);
            return;
        }

        String[] week = app.getResources().getStringArray(R.array.week);
        StringBuilder sb = new StringBuilder();

        // Days are joined in slot order, with a comma before every name but the first; for
        // example, choosing slots 1 and 3 gives week[0], a comma, then week[2].
        for(int i = 1; i < weekSelected.length; i++) {
            if (weekSelected[i]) {
                if (sb.length() > 0) {
                    sb.append(",");
                }
                sb.append(week[i - 1]);
            }
        }

        String optionWeek = sb.toString();
        String[] hour = app.getResources().getStringArray(R.array.hour);
        // The same builder is reused for the hours, so it must be emptied first.
        sb.setLength(0);

        for(int i = 0; i <= hourSelected.length - 1; i++) {
            if (hourSelected[i]) {
                // For example, choosing slots 2 and 3 gives hour[2], a comma, then hour[6].
                int index = i < 3 ? i : i + 3;

                if (sb.length() == 0) {
                    sb.append(hour[index]);
                } else {
                    sb.append(",").append(hour[index]);
                }
            }
        }

        String optionHour = sb.toString();

        // An existing message is updated, otherwise a new one is inserted; the toast below picks
        // its text by the same null check on customMessage.
        Optional.ofNullable(customMessage).executeIfPresent(cm -> {
            model.update(cm, message, optionWeek, optionHour);
        }).executeIfAbsent(() -> {
            model.insert(message, optionWeek, optionHour);
        });

        view.hideKeyboard();
        view.toast(customMessage == null ? R.string.custom_message_add_added : R.string.custom_message_add_modified);
        view.setResult(Activity.RESULT_OK);
        view.popBackStack();
    }
}
