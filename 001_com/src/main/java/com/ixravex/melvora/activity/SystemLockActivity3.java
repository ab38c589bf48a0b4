/*
 * Screen that explains how to set a system lock and opens the device's password settings.
 * initViews fills its texts from HTML string resources and loads an image. openPasswordSettings is
 * wired to the confirm button by SystemLockActivity3_.
 */
package com.ixravex.melvora.activity;

import android.content.Intent;
import android.text.Html;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.i_2;
import com.ixravex.melvora.R;

public class SystemLockActivity3 extends BaseActivity
{
  TextView des1;

  ImageView image;

  TextView des3;

  /**
   * Relies on des1, des3, image and toolbarIcon already being bound.
   */
  void initViews()
  {
    toolbarIcon.setVisibility(android.view.View.VISIBLE);
    setToolbarTitle(getString(R.string.system_lock));
    this.des1.setText(Html.fromHtml(getString(R.string.system_lock_des1)));
    this.des3.setText(Html.fromHtml(getString(R.string.system_lock_des3)));
    i_2.b(getApplicationContext()).i().a(Integer.valueOf(R.drawable.img_system_unlock)).a(this.image);
  }

  /**
   * Catching Exception also covers the case where no activity handles the password action, in
   * which case the general settings screen opens instead.
   */
  void openPasswordSettings()
  {
    try
    {
      Intent localIntent = new Intent("android.app.action.SET_NEW_PASSWORD");
      localIntent.addCategory("android.intent.category.DEFAULT");
      startActivity(localIntent);
      return;
    }
    catch (Exception localException)
    {
      // Fall back to the general settings screen
      startActivity(new Intent("android.settings.SETTINGS"));
    }
  }
}
