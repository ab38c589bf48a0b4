package com.ixravex.melvora;

import android.support.v4.app.FragmentActivity;

/**
 * Base of the older full-screen screens that draw their own title (no action bar). Universal
 * Image Loader, which the older application (Melvora) set up, is set up by BaseApp.
 */
public class BaseActivity2 extends FragmentActivity {
}
