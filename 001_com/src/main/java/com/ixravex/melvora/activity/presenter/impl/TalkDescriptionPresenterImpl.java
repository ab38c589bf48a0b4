/*
 * Leads the user through a three-step description screen before the talk setup. check shows the
 * first step whose saved value is missing, first the user name and then the message gender, and
 * then a final step until it has been seen. Each complete click re-runs check. After that,
 * loadInstructions fetches instruction messages and either opens the config screen chaining into a
 * tutorial talk or stores the messages and opens config. Either way it records the description as
 * complete and finishes.
 */
package com.ixravex.melvora.activity.presenter.impl;

import android.text.TextUtils;
import android.view.View;

import com.annimon.stream.Stream;
import com.ixravex.melvora.R;
import com.ixravex.melvora.activity.TalkActivity_;
import com.ixravex.melvora.activity.TalkConfigActivity_;
import com.ixravex.melvora.activity.model.TalkDescriptionModel;
import com.ixravex.melvora.activity.presenter.TalkDescriptionPresenter;
import com.ixravex.melvora.activity.view.TalkDescriptionView;

public class TalkDescriptionPresenterImpl extends BasePresenterImpl<TalkDescriptionView> implements TalkDescriptionPresenter {

    TalkDescriptionModel model;

    /**
     * isComplete records that the final step was shown by this instance, so the next complete
     * click moves on to loading; isLoading blocks a second concurrent load.
     */
    private boolean isComplete = false, isLoading = false;

    @Override
    public void onInit() {
        check();
    }

    @Override
    public void onDestroy() {
        // Lets the model release its own resources before the base class clears this presenter's.
        model.onDestroy();
        super.onDestroy();
    }

    private void check() {
        if(TextUtils.isEmpty(prefUtil.getString("userName"))) {
            view.showFragment0();
            // Progress is the step's share of three: 0.33 for the first, 0.67 for the second and
            // 1.0 for the last.
            view.setProgress(0.33f);
            return;
        }
        if(TextUtils.isEmpty(prefUtil.getString("customMessageGender"))) {
            view.showFragment1();
            view.setProgress(0.67f);
            return;
        }
        // The final step appears once, and only if the saved flag is not set; a later complete
        // click finds isComplete true and starts loading with the tutorial.
        if(!isComplete && !prefUtil.getBoolean("completeTalkDescription")) {
            view.showFragment2();
            view.setProgress(1.0f);
            view.setCompleteText(R.string.talk_description_fragment_start);
            view.setDoLaterVisibility(View.VISIBLE);
            isComplete = true;
        } else {
            loadInstructions(true);
        }
    }

    @Override
    public void onCompleteClick() {
        // Re-reading the prefs here means whichever value has since been saved decides the next
        // step shown.
        check();
    }

    @Override
    public void onDoLaterClick() {
        // Skips the tutorial: the fetched messages are stored rather than passed into a tutorial
        // talk.
        loadInstructions(false);
    }

    private void loadInstructions(boolean isStartTutorial) {
        if(isLoading)
            return;
        isLoading = true;
        view.setLoadingVisibility(View.VISIBLE);
        addDisposable(model.instructions()
                .doAfterTerminate(() -> {
                    // Runs after success or error, so the description is marked complete and the
                    // screen closes even when loading fails; an empty result starts nothing and
                    // just finishes.
                    prefUtil.setBoolean("completeTalkDescription", true);
                    isLoading = false;
                    view.setLoadingVisibility(View.GONE);
                    view.finish();
                })
                .subscribe(instructions -> instructions.ifPresent(messages -> {
                    Stream.ofNullable(messages).forEach(message -> {
                        // Every message is given type 1 and status 1 before either branch uses it.
                        message.setType(1);
                        message.setStatus(1);
                    });
                    if(isStartTutorial) {
                        // The config intent is given the talk intent to move to next, carrying the
                        // member id, the messages and the tutorial flag.
                        view.startActivity(TalkConfigActivity_.intent(app).moveTo(TalkActivity_.intent(app).memberId(prefUtil.getString("memberId")).instructions(messages).isTutorial(true).get()).get());
                    } else {
                        model.insertInstructions(messages);
                        view.startActivity(TalkConfigActivity_.intent(app).get());
                    }
                }), e -> view.startActivity(TalkConfigActivity_.intent(app).get()))
        );
    }
}
