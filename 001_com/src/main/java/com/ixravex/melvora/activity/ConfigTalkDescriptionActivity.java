/*
 * Walks the user through setup steps for name, gender and a start screen, each placed in
 * R.id.container with the progress bar at 0.33, 0.67 and 1. Step fragments implement
 * StepCompletion, and advanceIfReady re-runs showCurrentStep once the shown step reports
 * completion. After the steps, loadInstruction requests instruction messages for the main TalkRoom
 * and, when the request ends, marks setup complete. It then either opens ConfigTalkActivity_
 * forwarding to the talk tutorial with those messages, or saves them to Realm before opening it.
 * The activity finishes in both branches.
 */
package com.ixravex.melvora.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.fasterxml.jackson.core.type.TypeReference;
import com.loopj.android.http.RequestParams;
import com.ixravex.melvora.R;
import com.ixravex.melvora.util.Preferences;
import com.ixravex.melvora.util.PreferenceStore;
import com.ixravex.melvora.fragment.GenderInputFragment;
import com.ixravex.melvora.fragment.GenderInputFragmentFactory;
import com.ixravex.melvora.fragment.NameInputFragment;
import com.ixravex.melvora.fragment.NameInputFragmentFactory;
import com.ixravex.melvora.fragment.StartFragment;
import com.ixravex.melvora.fragment.StartFragmentFactory;
import com.ixravex.melvora.internal.api.ApiCallback;
import com.ixravex.melvora.internal.api.ApiClient;
import com.ixravex.melvora.internal.api.RequestParamsBuilder;
import com.ixravex.melvora.model.response.ApiResponse;
import com.ixravex.melvora.model.talk.TalkMessage;
import com.ixravex.melvora.model.talk.TalkRoom;
import com.ixravex.melvora.view.ProgressView;
import com.ixravex.melvora.view.TutorialProgressBar;

import io.realm.Realm;

import java.util.ArrayList;

public class ConfigTalkDescriptionActivity extends BaseActivity {
    TutorialProgressBar progressBar;
    TextView startLabel;
    TextView startButton;
    ProgressView bottomBar;
    PreferenceStore preferences;
    ApiClient apiClient;
    Preferences talkRoomStore;

    /**
     * The fragment shown last; advanceIfReady moves on only when it reports complete.
     */
    private StepCompletion currentStep;
    /**
     * Keeps the start screen to one showing per instance; the next pass loads instructions
     * instead.
     */
    private boolean startShown = false;
    /**
     * Stops overlapping requests; cleared in onFinish.
     */
    private boolean instructionLoading = false;

    /**
     * The first empty preference picks the step. Example: userName set, customMessageGender empty
     * gives the gender fragment at 0.67. Every branch replaces under the same tag, so only one
     * step sits in the container.
     */
    void showCurrentStep() {
        if (TextUtils.isEmpty(preferences.getString("userName"))) {
            NameInputFragment nameFragment = NameInputFragmentFactory.builder().build();
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, nameFragment, "ConfigTalkDescriptionFragment")
                    .commitAllowingStateLoss();
            currentStep = nameFragment;
            progressBar.setProgress(0.33f);
        } else if (TextUtils.isEmpty(preferences.getString("customMessageGender"))) {
            GenderInputFragment genderFragment = GenderInputFragmentFactory.builder().build();
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, genderFragment, "ConfigTalkDescriptionFragment")
                    .commitAllowingStateLoss();
            currentStep = genderFragment;
            progressBar.setProgress(0.67f);
        } else {
            // If completeTalkDescription is already true, the start screen is skipped and
            // instructions load at once.
            boolean completed = preferences.getBoolean("completeTalkDescription");
            if (!startShown && !completed) {
                StartFragment startFragment = StartFragmentFactory.builder().build();
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.container, startFragment, "ConfigTalkDescriptionFragment")
                        .commitAllowingStateLoss();
                currentStep = startFragment;
                progressBar.setProgress(1f);
                startLabel.setText(R.string.talk_description_fragment_start);
                startButton.setVisibility(View.VISIBLE);
                startShown = true;
            } else {
                loadInstruction(true);
            }
        }
    }

    public void setBottomBarVisibility(int visibility) {
        // onFinish may run while the activity is closing; the view is left alone then.
        if (!isFinishing()) {
            bottomBar.setVisibility(visibility);
        }
    }

    void advanceIfReady() {
        if (currentStep != null && currentStep.isComplete()) {
            showCurrentStep();
        }
    }

    /**
     * openTalk decides what onFinish does with the fetched messages.
     */
    void loadInstruction(boolean openTalk) {
        if (instructionLoading) {
            return;
        }

        instructionLoading = true;
        setBottomBarVisibility(View.VISIBLE);
        Realm realm = Realm.getDefaultInstance();
        TalkRoom mainRoom = realm.where(TalkRoom.class).equalTo("isMain", true).findFirst();
        // Read before realm.close so the callback can still use it after the Realm is closed.
        String memberId = mainRoom.getMemberId();
        RequestParams params = new RequestParamsBuilder(getApplicationContext())
                .put("idol_id", mainRoom.getIdolId())
                .put("msg", "hi")
                .put("member_id", memberId)
                .put("lang3", getResources().getStringArray(R.array.talk_room_laguage_code)[mainRoom.getLanguage()])
                .build();

        realm.close();
        apiClient.request("talk", "instruction", params,
                new ApiCallback<ArrayList<TalkMessage>>(getApplicationContext(), "instruction",
                        new TypeReference<ApiResponse<ArrayList<TalkMessage>>>() {
                        }) {
                    // Stays null until onSuccess or onError sets it; onFinish covers the null
                    // case.
                    private ArrayList<TalkMessage> messages;

                    @Override
                    protected void onSuccess(ApiResponse<ArrayList<TalkMessage>> response) {
                        messages = response.getData();
                        for (TalkMessage message : messages) {
                            // Every received message gets type 1 and status 1, the same values as
                            // the welcome message created below.
                            message.setType(1);
                            message.setStatus(1);
                        }
                    }

                    @Override
                    protected void onError(Throwable error) {
                        // An empty list lets onFinish proceed as if no instructions came back.
                        this.messages = new ArrayList<>();
                    }

                    @Override
                    public void onFinish() {
                        instructionLoading = false;
                        setBottomBarVisibility(View.GONE);
                        // Set whether the request succeeded or failed, so the next showCurrentStep
                        // skips the start screen.
                        preferences.putBoolean("completeTalkDescription", true);
                        if (openTalk) {
                            if (messages == null) {
                                messages = new ArrayList<>();
                            }
                            startActivity(
                                    ConfigTalkActivity_.createIntentBuilder(getApplicationContext())
                                            .setMoveTo(TalkActivity_.intent(getApplicationContext())
                                                    .memberId(memberId)
                                                    .instructions(messages)
                                                    .isTutorial(true)
                                                    .get())
                                            .get());
                        } else {
                            // A fresh Realm is opened because the earlier instance was closed
                            // before the request. The welcome message and any received messages
                            // are written in one transaction, each stamped with the current time
                            // and the main room's member id.
                            Realm realm = Realm.getDefaultInstance();
                            TalkRoom mainRoom = realm.where(TalkRoom.class).equalTo("isMain", true).findFirst();
                            realm.beginTransaction();
                            TalkMessage message = realm.createObject(TalkMessage.class);
                            message.setMessage(getString(R.string.talk_instruction_first));
                            message.setTalkId(mainRoom.getMemberId());
                            message.setStatus(1);
                            message.setTimestamp(System.currentTimeMillis());
                            message.setType(1);
                            if (messages != null && messages.size() > 0) {
                                for (TalkMessage talkMessage : messages) {
                                    talkMessage.setTimestamp(System.currentTimeMillis());
                                    talkMessage.setTalkId(mainRoom.getMemberId());
                                    realm.copyToRealm(talkMessage);
                                }
                            }
                            realm.commitTransaction();
                            realm.close();
                            // 바로 톡으로 보내지 않는다.
                            startActivity(ConfigTalkActivity_.createIntentBuilder(getApplicationContext()).get());
                        }
                        // Runs after either branch, so this activity leaves the back stack.
                        finish();
                    }
                });
    }

    /**
     * Passes false, so the messages are stored in Realm rather than handed to the tutorial.
     */
    void reloadInstruction() {
        loadInstruction(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the request tagged "instruction", the same tag the ApiCallback was created with.
        apiClient.cancel("instruction");
    }

    /**
     * Each step fragment assigned to currentStep implements this, and isComplete gates
     * advanceIfReady.
     */
    public interface StepCompletion {
        boolean isComplete();
    }
}
