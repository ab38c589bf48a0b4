/*
 * Settings screen that hosts a ConfigNotificationFragment in R.id.container, tagged
 * "ConfigNotificationFragment".
 */
package com.ixravex.melvora;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.ixravex.melvora.fragment.ConfigNotificationFragment;

public class NotificationConfigActivity2 extends BaseActionBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle(R.string.notibar_settings);
        setHomeAsUpEnabled(true);

        // On recreation the fragment manager restores the earlier fragment, so adding here again
        // would stack a duplicate.
        if (savedInstanceState == null) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.add(R.id.container, new ConfigNotificationFragment(), "ConfigNotificationFragment");
            ft.commit();
        }
    }

}
