/*
 * Runs a three-step setup wizard. Each call to showStep picks the first unmet step (a missing user
 * name, then a missing message gender, then the description), swaps that fragment into the
 * container and advances the progress bar. The shown fragment is kept as currentStep, and start()
 * moves on only when it reports completion. Once the description has been shown, the next advance
 * opens the lock-screen configuration activity and finishes this one.
 */
package com.ixravex.melvora.activity;

import android.text.TextUtils;
import android.widget.TextView;

import com.ixravex.melvora.R;
import com.ixravex.melvora.fragment.LockScreenDescriptionFragment;
import com.ixravex.melvora.fragment.LockScreenDescriptionFragment_;
import com.ixravex.melvora.fragment.MessageGenderFragment;
import com.ixravex.melvora.fragment.MessageGenderFragment_;
import com.ixravex.melvora.fragment.UserNameFragment;
import com.ixravex.melvora.fragment.UserNameFragment_;
import com.ixravex.melvora.util.PreferenceStore;
import com.ixravex.melvora.view.TutorialProgressBar;

public class ConfigLockScreenDescriptionActivity extends BaseActivity {
    TextView start;
    TutorialProgressBar progress;

    PreferenceStore preferences;

    private StepValidator currentStep;
    private boolean descriptionShown = false;

    /**
     * Preferences are re-read on every call, so a value that the current fragment saved counts as
     * a finished step. For example, with userName set but customMessageGender empty, the gender
     * fragment is shown at 0.67. Every branch reuses the same tag, so replace always swaps out the
     * previous step.
     */
    void showStep() {

        if (TextUtils.isEmpty(preferences.getString("userName"))) {
            UserNameFragment fragment = UserNameFragment_.builder().build();
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.container, fragment, "ConfigLockScreenDescriptionFragment")
                    .commitAllowingStateLoss();
            currentStep = fragment;
            progress.setProgress(0.33f);
        } else if (TextUtils.isEmpty(preferences.getString("customMessageGender"))) {
            MessageGenderFragment fragment = MessageGenderFragment_.builder().build();
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.container, fragment, "ConfigLockScreenDescriptionFragment")
                    .commitAllowingStateLoss();
            currentStep = fragment;
            progress.setProgress(0.67f);
        } else if (descriptionShown) {
            ConfigLockScreenActivity_.createIntentBuilder(this).start();
            finish();
        } else {
            LockScreenDescriptionFragment fragment = LockScreenDescriptionFragment_.builder().build();
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.container, fragment, "ConfigLockScreenDescriptionFragment")
                    .commitAllowingStateLoss();
            currentStep = fragment;
            // 3f / 3 is 1.0, which fills the bar.
            progress.setProgress(3f / 3);
            descriptionShown = true;
            start.setText(R.string.lockscreen_description_fragment_start);
        }
    }

    // Moves on only when the shown step accepts its input
    void start() {
        // currentStep is null until showStep has run once, so this relies on showStep being called
        // before the button can be pressed.
        if (currentStep.isComplete()) {
            showStep();
        }
    }

    /**
     * Each step fragment must implement this, since showStep assigns each of them to currentStep.
     */
    public interface StepValidator {
        boolean isComplete();
    }
}
