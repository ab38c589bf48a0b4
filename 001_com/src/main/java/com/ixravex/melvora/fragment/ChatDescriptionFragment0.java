/*
 * Shows a description screen whose start button calls step1 on the hosting activity when that
 * activity is a ChatDescriptionActivity; with no activity or another type, the tap does nothing.
 */
package com.ixravex.melvora.fragment;

import com.annimon.stream.Optional;
import com.ixravex.melvora.R;
import com.ixravex.melvora.activity.ChatDescriptionActivity;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;

@EFragment(R.layout.chat_description_fragment_0)
public class ChatDescriptionFragment0 extends BaseFragment {
    @Click
    void start(){
        Optional.ofNullable(getLifecycleActivity())
                .select(ChatDescriptionActivity.class)
                .ifPresent(ChatDescriptionActivity::step1);
    }
}
