package com.ixravex.melvora;

import android.support.v4.app.FragmentActivity;

/**
 * Base of the older full-screen screens that draw their own title (no action bar).
 */
public class BaseActivity2 extends FragmentActivity {
}
