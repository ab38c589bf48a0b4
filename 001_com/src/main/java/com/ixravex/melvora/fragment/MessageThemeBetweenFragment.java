/*
 * Sets up and checks the settings screen for one message theme. After the views are bound it shows
 * the current time and date, fills the name and fade-duration fields from preferences, and fills a
 * BetweenMessageView preview. Typing in nameEdit updates the preview. complete() checks both
 * inputs and, when they are valid, saves them together with form number 5.
 */
package com.ixravex.melvora.fragment;

import android.text.Editable;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.ixravex.melvora.R;
import com.ixravex.melvora.util.DateUtil;
import com.ixravex.melvora.widget.message.BetweenMessageView;

import java.util.Locale;

import org.androidannotations.annotations.AfterTextChange;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.ViewById;

public class MessageThemeBetweenFragment extends MessageThemeFragment {

    @ViewById
    BetweenMessageView between;

    @ViewById
    TextView time;

    @ViewById
    TextView date;

    @ViewById
    EditText nameEdit;

    @ViewById
    EditText timeEdit;

    @AfterViews
    void init() {
        time.setText(DateUtil.getNow("HH:mm"));

        // week_str is indexed directly by DateUtil.getWeek(), so that value must be a valid index
        // into the array.
        String weekStr = getResources().getStringArray(R.array.week_str)[DateUtil.getWeek()];
        date.setText(String.format(Locale.getDefault(), "%s %d/%d", weekStr, DateUtil.getMonth(), DateUtil.getDay()));
        nameEdit.setText(prefUtil.getString("wordBalloonName"));
        // The stored int is shown as text, so complete() has to parse it back.
        timeEdit.setText(String.valueOf(prefUtil.getInt("messageFadeDurtaion")));

        between.setNameText(prefUtil.getString("wordBalloonName"));
        between.setMessageText(getString(R.string.message_theme_message_example));
    }

    @AfterTextChange(R.id.nameEdit)
    void nameEditAfterTextChange(Editable textable) {
        between.setNameText(textable);
    }

    @Override
    public boolean complete() {
        String name = nameEdit.getText().toString();

        // For an empty name it shows a message, focuses the field and returns false without saving
        // anything.
        if (TextUtils.isEmpty(name)) {
            toast(getString(R.string.message_theme_name_is_null));
            nameEdit.requestFocus();
            return false;
        }

        String timeT = timeEdit.getText().toString();
        try {
            // parseInt throws for empty or non-numeric text, so those inputs fail before the range
            // check. For example, "30" passes, while "0", "61" and "abc" all fail.
            int time = Integer.parseInt(timeT);
            // out-of-range values are handled like unparsable input
            if (TextUtils.isEmpty(timeT) || time < 1 || time > 60) {
                throw new NumberFormatException();
            }
        } catch (NumberFormatException e) {
            toast(getString(R.string.message_theme_time_is_null));
            timeEdit.setText("");
            timeEdit.requestFocus();
            return false;
        }

        // Saved only after both checks pass. timeT is parsed again here, and that parse cannot
        // fail at this point.
        prefUtil.setInt("messageForm", 5);
        prefUtil.setString("wordBalloonName", name);
        prefUtil.setInt("messageFadeDurtaion", Integer.parseInt(timeT));

        return true;
    }
}
