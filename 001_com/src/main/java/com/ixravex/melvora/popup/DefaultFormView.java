package com.ixravex.melvora.popup;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.ixravex.melvora.R;
import com.ixravex.melvora.util.DisplayUtil;

/**
 * The basic message form in MessageFormActivity: the sample message on the first word balloon and
 * a button that keeps this form (messageForm 0, wordBalloon 0) and closes the popup.
 */
class DefaultFormView extends LinearLayout implements View.OnClickListener {

    private final MessageFormActivity activity;
    private FormMessageView messageView;

    DefaultFormView(MessageFormActivity activity, Context context) {
        super(context);
        this.activity = activity;
        int padding = DisplayUtil.dpToPx(getResources(), 16);
        setOrientation(VERTICAL);
        setPadding(padding, padding, padding, padding);
        messageView = new FormMessageView(context);
        messageView.setBackgroundResource(MessageFormActivity.backgroundIds[0]);
        messageView.setActive(true);
        addView(messageView);
        Button button = new Button(context);
        button.setText(R.string.message_form_use);
        button.setOnClickListener(this);
        addView(button);
    }

    @Override
    public void onClick(View v) {
        activity.prefsEditor.putInt("messageForm", 0).putInt("wordBalloon", 0).apply();
        activity.finish();
    }

    void release() {
        messageView.setBackgroundResource(0);
    }
}
