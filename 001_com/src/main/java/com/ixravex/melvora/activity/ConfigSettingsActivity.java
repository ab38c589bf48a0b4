/*
 * Acts as the passive view for ConfigSettingsPresenter. Click handlers forward each row tap to the
 * presenter, and the presenter pushes values back through the ConfigSettingsView setters and
 * dialog methods. initPresenter attaches this view and then starts the presenter; it must run
 * before any click handler, and none of the fields is assigned in this class. Text setters and
 * dialogs do nothing once the activity is finishing, while the three pref setters have no such
 * check.
 */
package com.ixravex.melvora.activity;

import android.content.DialogInterface;

import com.ixravex.melvora.R;
import com.ixravex.melvora.activity.adapter.ThanksToAdapter;
import com.ixravex.melvora.activity.presenter.ConfigSettingsPresenter;
import com.ixravex.melvora.activity.view.ConfigSettingsView;
import com.ixravex.melvora.internal.AlertDialogBuilder;
import com.ixravex.melvora.view.ClockSettingView;
import com.ixravex.melvora.view.ConfigOnOffBase;

public class ConfigSettingsActivity extends BaseActivity implements ConfigSettingsView {

    /**
     * Never assigned in this class; each must be non-null before the presenter calls its setter.
     */
    ConfigOnOffBase firstPrefView, secondPrefView, thirdPrefView;

    ClockSettingView firstText, secondText;

    ConfigSettingsPresenter presenter;

    /**
     * Keep attachView before start, so any setter call the presenter makes during start already
     * has this activity as its view.
     */
    void initPresenter() {
        presenter.attachView(this);
        presenter.start();
    }

    /**
     * Each row handler only forwards to its presenter callback, so presenter must be set before
     * any row is tapped.
     */
    void firstPrefView() {
        presenter.onFirstPrefViewClicked();
    }

    void secondPrefView() {
        presenter.onSecondPrefViewClicked();
    }

    @Override
    public void setFirstPref(String pref) {
        firstPrefView.setPref(pref);
    }

    void firstText() {
        presenter.onFirstTextClicked();
    }

    void secondText() {
        presenter.onSecondTextClicked();
    }

    @Override
    public void setSecondPref(String pref) {
        secondPrefView.setPref(pref);
    }

    @Override
    public void setFirstText(CharSequence text) {
        // Updates arriving after finish has been called are dropped instead of touching the
        // closing screen's views.
        if (!isFinishing()) {
            firstText.setText(text);
        }
    }

    void thirdPrefView() {
        presenter.onThirdPrefViewClicked();
    }

    @Override
    public void setSecondText(CharSequence text) {
        if (!isFinishing()) {
            secondText.setText(text);
        }
    }

    @Override
    public void setThirdPref(String pref) {
        thirdPrefView.setPref(pref);
    }

    void thirdText() {
        presenter.onThirdTextClicked();
    }

    @Override
    public void showCacheDialog() {
        if (!isFinishing()) {
            // Nothing is built or shown while finishing. The cache is cleared only from the
            // positive button; the negative button passes no listener, so the presenter is not
            // called on cancel.
            new AlertDialogBuilder(this)
                    .setMessage(R.string.config_settings_cache_dialog_message)
                    .setPositiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            presenter.clearCache();
                        }
                    })
                    .setNegativeButton(getString(R.string.cancel), null)
                    .show();
        }
    }

    @Override
    public void showThanksDialog() {
        if (!isFinishing()) {
            new AlertDialogBuilder(this)
                    .setTitle(R.string.config_settings_thanksto_dialog_title)
                    .setAdapter(new ThanksToAdapter(), new DialogInterface.OnClickListener() {
                        // One message per entry of the thanks list, picked by position.
                        private String[] messages = new String[]{
                                "\uace0\ub9c8\uc6cc\uc694\u2665 Alex Doe",
                                "\uac10\uc0ac\uac10\uc0ac Jamie Roe ^-^",
                                "Ana Sample \uc0ac\ub791\ud574\uc694\u2665",
                                "Mia Example\u2665\u2665",
                                "Lina Test'\u3161'\u2665",
                                "T\u00ecnh y\u00eau \u2665 Tran Thi Mai",
                                "Amor\u2665 Eva Muster",
                                "\u041b\u044e\u0431\u043b\u044e \u0412\u0430\u0441\u2665 Kira",
                                "Vera \u2665Love\u2665",
                                "Ich liebe Erika +\u3141+\u2665",
                                "Elif \u2665 seni seviyorum ^_^",
                        };

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // which is the tapped adapter position and indexes messages directly.
                            // The array holds 11 entries, so ThanksToAdapter must not offer more
                            // positions than that, or ArrayIndexOutOfBoundsException is thrown
                            // here.
                            toast(messages[which]);
                        }
                    })
                    .show();
        }
    }
}
