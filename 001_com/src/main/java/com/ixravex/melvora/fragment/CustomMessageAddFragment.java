/*
 * Edits a custom message's text together with the weekdays and hours it applies to. Clicks on day,
 * hour and the all, AM and PM toggles are forwarded to the presenter, which keeps the selection
 * state and pushes it back as boolean arrays or single flags through the update methods. A confirm
 * action item sends the current text to the presenter, and popBackStack lets the presenter close
 * the screen.
 */
package com.ixravex.melvora.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ixravex.melvora.R;
import com.ixravex.melvora.fragment.presenter.CustomMessageAddPresenter;
import com.ixravex.melvora.fragment.view.CustomMessageAddView;
import com.ixravex.melvora.internal.widget.ActionItem;
import com.ixravex.melvora.model.message.CustomMessage;

import java.util.List;

public class CustomMessageAddFragment extends BaseFragment implements CustomMessageAddView {

    EditText messageEdit;

    /**
     * Indexed in step with the presenter's week array: entry i is drawn from weekSelected[i].
     */
    List<TextView> weekViews;

    List<TextView> hourViews;

    TextView hourAll;

    TextView hourAm;

    TextView hourPm;

    CustomMessageAddPresenter presenter;

    CustomMessage message;

    void init() {
        presenter.setView(this);
        presenter.setExtra(message);
        // Clearing first keeps repeated init calls from stacking a second confirm item.
        clearActionItem();
        // The text is read when the item is tapped, not when it is added, so the latest edit is
        // sent.
        addActionItem(ActionItem.Text(app, getString(R.string.confirm), v -> presenter.onConfirmClick(messageEdit.getText().toString())));
        presenter.onInit();
    }

    @Override
    public void onDestroyView() {
        presenter.onDestroy();
        super.onDestroyView();
    }

    void week(View v) {
        // Only the view id is passed, so the presenter tells the days apart by id.
        presenter.onWeekClick(v.getId());
    }

    void hour(View v) {
        presenter.onHourClick(v.getId());
    }

    void hourAll() {
        presenter.onHourAllClick();
    }

    void hourAm() {
        presenter.onHourAmClick();
    }

    void hourPm() {
        presenter.onHourPmClick();
    }

    @Override
    public void setMessageEditText(CharSequence text) {
        messageEdit.setText(text);
    }

    @Override
    public void updateWeekViews(boolean[] weekSelected) {
        // The loop runs from the last index down and covers weekSelected.length entries, so the
        // list needs at least that many views; for example, with weekSelected[2] true, the third
        // view is selected and turns white.
        for (int i = weekSelected.length - 1; i >= 0; i--) {
            TextView view = weekViews.get(i);
            view.setSelected(weekSelected[i]);
            view.setTextColor(ContextCompat.getColor(app, weekSelected[i] ? R.color.ach_color_white : R.color.ach_color_contents));
        }
    }

    @Override
    public void updateHourViews(boolean[] hourSelected) {
        // Same rule for hours: hourSelected[i] drives hourViews entry i.
        for (int i = hourSelected.length - 1; i >= 0; i--) {
            TextView view = hourViews.get(i);
            view.setSelected(hourSelected[i]);
            view.setTextColor(ContextCompat.getColor(app, hourSelected[i] ? R.color.ach_color_white : R.color.ach_color_contents));
        }
    }

    @Override
    public void updateHourAll(boolean hourAllSelected) {
        hourAll.setSelected(hourAllSelected);
        // Unselected toggles use main_color, unlike day and hour views, which fall back to
        // ach_color_contents.
        hourAll.setTextColor(ContextCompat.getColor(app, hourAllSelected ? R.color.ach_color_white : R.color.main_color));
    }

    @Override
    public void updateHourAm(boolean hourAmSelected) {
        hourAm.setSelected(hourAmSelected);
        hourAm.setTextColor(ContextCompat.getColor(app, hourAmSelected ? R.color.ach_color_white : R.color.main_color));
    }

    @Override
    public void updateHourPm(boolean hourPmSelected) {
        hourPm.setSelected(hourPmSelected);
        hourPm.setTextColor(ContextCompat.getColor(app, hourPmSelected ? R.color.ach_color_white : R.color.main_color));
    }

    @Override
    public void popBackStack() {
        // Pops the top entry of the fragment manager's back stack.
        getFragmentManager().popBackStack();
    }
}
