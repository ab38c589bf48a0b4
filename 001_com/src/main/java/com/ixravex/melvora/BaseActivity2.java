package com.ixravex.melvora;

import android.support.v7.app.AppCompatActivity;

/**
 * Base of the older full-screen screens that draw their own title (no action bar).
 */
public class BaseActivity2 extends AppCompatActivity {
}
