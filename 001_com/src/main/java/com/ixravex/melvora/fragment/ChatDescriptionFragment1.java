/*
 * Takes the name typed on the first step and passes it to the hosting ChatDescriptionActivity
 * through step2, hiding title and subtitle while the keyboard is up.
 */
package com.ixravex.melvora.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.annimon.stream.Optional;
import com.ixravex.melvora.activity.ChatDescriptionActivity;

public class ChatDescriptionFragment1 extends BaseFragment
{

    void init()
    {
        setDetectKeyboard(true);
    }

    void complete()
    {
        String name = nameEdit.getText().toString();
        // Empty input is ignored without feedback, so the activity never receives a blank name.
        if(TextUtils.isEmpty(name)) return;
        // If the fragment is detached or its host is another activity, the name is silently
        // dropped.
        Optional.ofNullable(getLifecycleActivity()).select(ChatDescriptionActivity.class).ifPresent(c->c.step2(name));
    }

    TextView title;
    TextView subtitle;
    TextView nameTitle;
    EditText nameEdit;

    @Override
    protected void onKeyboardShown()
    {
        title.setVisibility(View.GONE);
        subtitle.setVisibility(View.GONE);
    }

    @Override
    protected void onKeyboardHidden()
    {
        title.setVisibility(View.VISIBLE);
        subtitle.setVisibility(View.VISIBLE);
    }
}
