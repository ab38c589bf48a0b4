/*
 * Declares the v16 video screen, bound to its layout, adding no behavior.
 */
package com.ixravex.melvora.activity;

import com.ixravex.melvora.R;

import org.androidannotations.annotations.EActivity;

@EActivity(R.layout.video_show_activity_v16)
public class VideoShowActivityV16 extends BaseActivity {
}
