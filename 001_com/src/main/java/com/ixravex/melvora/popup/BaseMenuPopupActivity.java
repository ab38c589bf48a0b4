package com.ixravex.melvora.popup;

import android.app.Activity;

/**
 * Base of the older full-screen popups and screens without an action bar (splash, lock screen,
 * menu popups).
 */
public class BaseMenuPopupActivity extends Activity {
}
