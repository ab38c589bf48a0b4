/*
 * Passes the start action to a hosting ChatDescriptionActivity's complete method, doing nothing
 * when there is no host or another activity hosts it.
 */
package com.ixravex.melvora.fragment;

import com.annimon.stream.Optional;
import com.ixravex.melvora.activity.ChatDescriptionActivity;

public class ChatDescriptionFragment3 extends BaseFragment {
    void start(){
        Optional.ofNullable(getLifecycleActivity())
                .select(ChatDescriptionActivity.class)
                .ifPresent(ChatDescriptionActivity::complete);
    }

}
