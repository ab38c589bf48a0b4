/*
 * Builds the settings page for seontalk. It binds the on/off and vibration switches to their
 * preference keys, shows the current frequency label, and restarts or cancels SeonTalkJob when the
 * switch changes. Picking a frequency in the dialog stores the new index and restarts the job only
 * while seontalk is enabled.
 */
package com.ixravex.melvora.fragment;

import android.widget.TextView;

import com.ixravex.melvora.R;
import com.ixravex.melvora.internal.dialog.MelvoraDialog;
import com.ixravex.melvora.internal.job.SeonTalkJob;
import com.ixravex.melvora.util.PrefUtil;
import com.ixravex.melvora.widget.ConfigOnOffView;
import com.ixravex.melvora.widget.ConfigView;

public class TalkConfigEtcFragment extends BaseFragment {

    TextView title;
    ConfigOnOffView seontalkOnOff;
    ConfigOnOffView vibrateOnOff;
    ConfigView seontalkFrequency;

    CharSequence titleText;

    PrefUtil prefUtil;

    void init() {
        title.setText(titleText);
        seontalkOnOff.setPref("seontalkOn");
        vibrateOnOff.setPref("seontalkVibrationOn");
        // The stored period is used directly as an array index, so it must stay within the bounds
        // of seontalk_frequency.
        seontalkFrequency.setText(getResources().getStringArray(R.array.seontalk_frequency)[prefUtil.getInt("seontalkPeriod")]);
        seontalkOnOff.setOnOffListener(isOn -> {
            if (isOn)
                SeonTalkJob.restart(app);
            else
                SeonTalkJob.cancelAll();
        });
    }

    void seontalkFrequency() {
        MelvoraDialog dialog = new MelvoraDialog(getLifecycleActivity());
        dialog.setTitle1(R.string.talk_config_seontalk_frequency)
                .setItems(R.array.seontalk_frequency, (newDialog, which) -> {
                    // The dialog's item position is what gets saved, which keeps it in line with
                    // the array lookup in init().
                    prefUtil.setInt("seontalkPeriod", which);
                    seontalkFrequency.setText(getResources().getStringArray(R.array.seontalk_frequency)[which]);
                    // The job is restarted only while the switch is on, so a frequency picked
                    // while seontalk is off takes effect the next time it is enabled.
                    if (prefUtil.getBoolean("seontalkOn"))
                        SeonTalkJob.restart(app);
                })
                .show();
    }
}
