package com.ixravex.melvora;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.ixravex.melvora.data.TalkMessage;
import com.ixravex.melvora.data.TalkRoom;

/**
 * Base of TalkTeachActivity_: teaches the room's idol an answer ("I say") to a line ("you say").
 * The tapped message, when given, fills the answer. Including or excluding the user's name is one
 * choice of two, shown as the selected text.
 */
public class BaseTalkTeachActivity extends BaseActionBarActivity {

    TalkRoom room;
    TalkMessage message;

    EditText youSayEdit;
    EditText iSayEdit;
    TextView includeNameView;
    TextView excludeNameView;
    TextView teachDesc;

    boolean includeName = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.talk_teach_activity2);
        setTitle(R.string.talk_teach_title2);
        setBackEnabled(true);
    }

    void afterViews() {
        if (room != null) {
            teachDesc.setText(getString(R.string.talk_teach_des2, room.getIdolName()));
        }
        if (message != null) {
            iSayEdit.setText(message.getMessage());
        }
        includeName();
    }

    void includeName() {
        includeName = true;
        includeNameView.setSelected(true);
        excludeNameView.setSelected(false);
    }

    void excludeName() {
        includeName = false;
        includeNameView.setSelected(false);
        excludeNameView.setSelected(true);
    }
}
