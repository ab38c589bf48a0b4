/*
 * Builds the custom message form: a sample message on the current balloon, a scrolling row of
 * every balloon in MessageFormActivity.backgroundIds, and a use button. Picking a balloon only
 * changes the preview and the local balloon index; nothing is saved until the button is tapped.
 * The button writes the activity's selectedIndex and the picked balloon to preferences, then
 * closes the activity.
 */
package com.ixravex.melvora.popup;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixravex.melvora.R;
import com.ixravex.melvora.util.DisplayUtil;

/**
 * The custom message form in MessageFormActivity: a row of the word balloons to pick from, the
 * sample message on the picked one, and a button that keeps the form (messageForm is the list
 * position, wordBalloon the picked balloon) and closes the popup.
 */
class CustomFormView extends LinearLayout implements View.OnClickListener {

    private final MessageFormActivity activity;
    FormMessageView messageView;
    private int balloon;

    CustomFormView(MessageFormActivity activity, Context context) {
        super(context);
        this.activity = activity;
        int padding = DisplayUtil.dpToPx(getResources(), 16);
        int size = DisplayUtil.dpToPx(getResources(), 48);
        setOrientation(VERTICAL);
        setPadding(padding, padding, padding, padding);

        // Starts from the saved balloon, or 0 when none is stored; the value is used directly as
        // an index into backgroundIds.
        balloon = activity.prefs.getInt("wordBalloon", 0);
        messageView = new FormMessageView(context);
        messageView.setBackgroundResource(MessageFormActivity.backgroundIds[balloon]);
        addView(messageView);

        HorizontalScrollView scroll = new HorizontalScrollView(context);
        LinearLayout row = new LinearLayout(context);
        for (int i = 0; i < MessageFormActivity.backgroundIds.length; i++) {
            ImageView choice = new ImageView(context);
            choice.setImageResource(MessageFormActivity.backgroundIds[i]);
            // The tag holds the balloon index and also marks the view as a balloon. onClick treats
            // any untagged view, which here is the use button, as the save action.
            choice.setTag(i);
            choice.setOnClickListener(this);
            row.addView(choice, new LayoutParams(size, size));
        }
        scroll.addView(row);
        addView(scroll);

        Button button = new Button(context);
        button.setText(R.string.message_form_use);
        button.setOnClickListener(this);
        addView(button);
    }

    @Override
    public void onClick(View v) {
        if (v.getTag() != null) {
            balloon = (Integer) v.getTag();
            messageView.setBackgroundResource(MessageFormActivity.backgroundIds[balloon]);
        } else {
            activity.prefsEditor.putInt("messageForm", activity.selectedIndex).putInt("wordBalloon", balloon).apply();
            activity.finish();
        }
    }

    /**
     * Clears the preview's background so it no longer holds the balloon drawable.
     */
    void release() {
        messageView.setBackgroundResource(0);
    }
}
