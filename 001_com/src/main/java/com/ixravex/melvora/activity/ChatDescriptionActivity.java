/*
 * Four-step tutorial that swaps fragments into one container. Step 0 is shown on init, and steps 1
 * to 3 advance the progress bar to 0.33, 0.67 and 1. Each step is a public method, and step2
 * carries a name into the third fragment. complete opens the chat list and finishes this screen.
 * Back presses are offered first to an idol selector nested inside the step-1 fragment.
 */
package com.ixravex.melvora.activity;

import com.annimon.stream.Optional;
import com.ixravex.melvora.R;
import com.ixravex.melvora.fragment.ChatDescriptionFragment0_;
import com.ixravex.melvora.fragment.ChatDescriptionFragment1;
import com.ixravex.melvora.fragment.ChatDescriptionFragment1_;
import com.ixravex.melvora.fragment.ChatDescriptionFragment2_;
import com.ixravex.melvora.fragment.ChatDescriptionFragment3_;
import com.ixravex.melvora.fragment.IdolSelectFragment;
import com.ixravex.melvora.internal.widget.TutorialProgressBar;

public class ChatDescriptionActivity extends BaseActivity {

    TutorialProgressBar progress;

    void init() {
        // 콘텐츠 초기화

        step0();
    }

    @Override
    public void onBackPressed() {
        // Walks from the tagged step-1 fragment to its child idol selector. If the selector
        // consumes the back press by returning true, nothing else happens. Otherwise, including
        // when either fragment is missing or of another type, normal back handling runs.
        Optional.ofNullable(getSupportFragmentManager().
                findFragmentByTag(ChatDescriptionFragment1_.class.getName()))
                .select(ChatDescriptionFragment1.class)
                .map(fragment -> fragment.getChildFragmentManager().findFragmentById(R.id.idolFramgment))
                .select(IdolSelectFragment.class)
                .filter(IdolSelectFragment::onBackPressed)
                .executeIfAbsent(() -> super.onBackPressed());
    }

    public void step0() {
        // commitAllowingStateLoss lets the swap go ahead even after state has been saved, but the
        // change may be lost if the activity is later restored.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, ChatDescriptionFragment0_.builder().build())
                .commitAllowingStateLoss();
    }

    public void step1() {
        progress.setProgress(0.33f);

        // Step 1 is the only one given a tag, and onBackPressed looks it up by that tag.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, ChatDescriptionFragment1_.builder().build(), ChatDescriptionFragment1_.class.getName())
                .commitAllowingStateLoss();
    }

    public void step2(String name) {
        progress.setProgress(0.67f);

        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, ChatDescriptionFragment2_.builder().name(name).build())
                .commitAllowingStateLoss();
    }

    public void step3() {
        progress.setProgress(1f);

        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, ChatDescriptionFragment3_.builder().build())
                .commitAllowingStateLoss();
    }

    public void complete() {
        ChatListActivity_
                .intent(this)
                .start();
        finish();
    }
}
