package com.ixravex.melvora.popup;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.ixravex.melvora.R;

/**
 * The sample lock-screen message in the message form popup, drawn on a word balloon. An inactive
 * sample is dimmed.
 */
class FormMessageView extends TextView {

    FormMessageView(Context context) {
        super(context);
        setText(R.string.message_form_sample);
        setGravity(Gravity.CENTER);
        setActive(false);
    }

    void setActive(boolean active) {
        setAlpha(active ? 1f : 0.5f);
    }
}
