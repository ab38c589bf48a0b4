package com.ixravex.melvora;

import android.view.View;
import android.widget.Toast;

/** A button of HiddenActivity's debug list: does its job, then says so. */
abstract class HiddenActionListener implements View.OnClickListener {

    final HiddenActivity activity;

    HiddenActionListener(HiddenActivity activity) {
        this.activity = activity;
    }

    abstract void run();

    @Override
    public void onClick(View v) {
        run();
        Toast.makeText(activity.getApplicationContext(), R.string.hidden_done, Toast.LENGTH_SHORT).show();
    }
}
