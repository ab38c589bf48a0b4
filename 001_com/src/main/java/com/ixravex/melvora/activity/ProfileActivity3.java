/*
 * Shows and edits a user's profile as the view for ProfilePresenter. init shows the toolbar,
 * attaches itself to the presenter and asks it to load the profile. After that, taps are forwarded
 * to the presenter, which calls back into the setters and dialog methods here. Each callback does
 * nothing once the activity is finishing, and dialog choices go straight back to the presenter. A
 * loading dialog is built on first use, reused, and dismissed in onDestroy before the presenter is
 * detached.
 */
package com.ixravex.melvora.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.i_2;
import com.ixravex.melvora.R;
import com.ixravex.melvora.util.DisplayUtil;
import com.ixravex.melvora.activity.b.ProfilePresenter;
import com.ixravex.melvora.activity.c.ProfileView;
import com.ixravex.melvora.internal.AlertDialogBuilder;
import com.ixravex.melvora.internal.CrossFadeTransition;
import com.ixravex.melvora.internal.transformation.BlurTransformation;
import com.ixravex.melvora.internal.transformation.RoundedCornersTransformation;
import com.ixravex.melvora.view.ClockSettingView;
import com.ixravex.melvora.view.ProgressView;

public class ProfileActivity3
  extends BaseActivity
  implements ProfileView
{
  ImageView profileImage;
  ImageView profileBackground;
  ImageView backgroundImage;
  ImageView iconImage;
  TextView nicknameText;
  TextView infoText;
  ClockSettingView genderText;
  ClockSettingView statusText;
  ClockSettingView progressView;
  View progressBackground;
  ProgressView progressBar;
  /**
   * Must be set before init runs, since init calls attachView and loadProfile on it without a null
   * check.
   */
  ProfilePresenter presenter;
  /**
   * Stays null until the first showLoading; onDestroy and hideLoading both handle the null case.
   */
  private AlertDialogBuilder loadingDialog;
  /**
   * Only grows in countHiddenTap and goes back to zero at ten, so it stays between 0 and 9 between
   * calls.
   */
  private int tapCount = 0;
  
  void init()
  {
    toolbarBg.setVisibility(View.VISIBLE);
    setToolbarTitle(getString(R.string.profile));
    this.presenter.attachView(this);
    this.presenter.loadProfile();
  }
  
  void onProfileImageClick()
  {
    this.presenter.onProfileImageClick();
  }
  
  void onBackgroundClick()
  {
    this.presenter.onBackgroundClick();
  }
  
  void onNicknameClick()
  {
    this.presenter.onNicknameClick();
  }
  
  void onInfoClick()
  {
    this.presenter.onInfoClick();
  }
  
  void onEmailClick()
  {
    this.presenter.onEmailClick();
  }
  
  void onGenderClick()
  {
    this.presenter.onGenderClick();
  }
  
  void onBirthdayClick()
  {
    this.presenter.onBirthdayClick();
  }
  
  void onLogoutClick()
  {
    this.presenter.onLogoutClick();
  }
  
  // Every tenth tap opens the hidden screen.
  void countHiddenTap()
  {
    this.tapCount += 1;
    // The check is exact equality, so resetting to zero here is what lets the 20th, 30th and later
    // taps trigger again.
    if (this.tapCount == 10)
    {
      this.tapCount = 0;
      TwiceActivity_.intent(this).start();
    }
  }
  
  @Override
  public void setIconRes(int resId)
  {
    // Each presenter callback checks isFinishing first, so results that arrive while the screen
    // closes do not touch its views or start image loads.
    if (!isFinishing()) {
      i_2.b(getApplicationContext()).i().a(Integer.valueOf(resId)).a(this.iconImage);
    }
  }
  
  @Override
  public void setBackgroundRes(int resId)
  {
    if (!isFinishing()) {
      i_2.b(getApplicationContext()).i().a(Integer.valueOf(resId)).a(this.backgroundImage);
    }
  }
  
  @Override
  public void setProgressBarVisibility(int visibility)
  {
    if (!isFinishing()) {
      this.progressBar.setVisibility(visibility);
    }
  }
  
  @Override
  public void setLoadingVisibility(int visibility)
  {
    if (!isFinishing())
    {
      // progressView and progressBackground always get the same visibility, so the overlay and its
      // backing view show and hide together.
      this.progressView.setVisibility(visibility);
      this.progressBackground.setVisibility(visibility);
    }
  }
  
  @Override
  public void setProfileImage(String url)
  {
    if (!isFinishing()) {
      // The chain applies RoundedCornersTransformation with a 5 dp value converted to pixels
      // through DisplayUtil, then CrossFadeTransition, and loads into profileImage.
      i_2.b(getApplicationContext()).a(url).l().a(new com.bumptech.glide.load.g[] { new com.bumptech.glide.load.resource.bitmap.e(getApplicationContext()), new RoundedCornersTransformation(getApplicationContext(), DisplayUtil.dpToPx(getResources(), 5.0F)) }).a(R.anim.alpha_in).b(R.drawable.myprofile_default_bg).a(new CrossFadeTransition()).a(this.profileImage);
    }
  }
  
  @Override
  public void setProfileBackground(String url)
  {
    if (!isFinishing()) {
      // Unlike the profile image, the background gets only BlurTransformation, with
      // R.drawable.icon_myprofile passed to the chain.
      i_2.b(getApplicationContext()).a(url).l().a(new com.bumptech.glide.load.g[] { new BlurTransformation(getApplicationContext()) }).a(R.anim.alpha_in).b(R.drawable.icon_myprofile).a(new CrossFadeTransition()).a(this.profileBackground);
    }
  }
  
  @Override
  public void setNickname(CharSequence nickname)
  {
    if (!isFinishing()) {
      this.nicknameText.setText(nickname);
    }
  }
  
  @Override
  public void setInfoText(CharSequence text)
  {
    if (!isFinishing()) {
      this.infoText.setText(text);
    }
  }
  
  @Override
  public void setGenderText(CharSequence text)
  {
    if (!isFinishing()) {
      this.genderText.setText(text);
    }
  }
  
  @Override
  public void setStatusText(CharSequence text)
  {
    if (!isFinishing()) {
      this.statusText.setText(text);
    }
  }
  
  @Override
  public void showNicknameDialog(final CharSequence nickname)
  {
    if (!isFinishing())
    {
      // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full dialog width and the text's own height,
      // inset 40 dp on each side.
      FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -2);
      params.topMargin = DisplayUtil.dpToPx(getResources(), 21.0F);
      params.bottomMargin = DisplayUtil.dpToPx(getResources(), 29.0F);
      params.leftMargin = DisplayUtil.dpToPx(getResources(), 40.0F);
      params.rightMargin = DisplayUtil.dpToPx(getResources(), 40.0F);
      final EditText editText = new EditText(getApplicationContext());
      editText.setLayoutParams(params);
      editText.setText(nickname);
      editText.setBackgroundResource(R.drawable.textfield_line_p);
      // 17 is Gravity.CENTER, and unit 2 below is COMPLEX_UNIT_SP, so the text is centred and
      // sized at 13 sp.
      editText.setGravity(17);
      editText.setTextColor(getResources().getColor(R.color.ach_color_contents));
      editText.setTextSize(2, 13.0F);
      editText.setHintTextColor(getResources().getColor(R.color.ach_color_nonact));
      editText.setPadding(0, 0, 0, DisplayUtil.dpToPx(getResources(), 8.0F));
      // The 20-character filter is added after setText, so a longer saved nickname still shows in
      // full; the limit only applies to edits.
      editText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(20) });
      new AlertDialogBuilder(this).setTitle(getString(R.string.profile_nickname_dialog_title)).setView(editText).setPositiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener()
      {
        @Override
        public void onClick(DialogInterface dialog, int which)
        {
          // The typed text is passed unchanged, so an empty or blank nickname still reaches
          // updateNickname.
          ProfileActivity3.this.presenter.updateNickname(editText.getText().toString());
        }
      }).setNegativeButton(getString(R.string.cancel), null).show();
    }
  }
  
  @Override
  public void showGenderDialog()
  {
    if (!isFinishing()) {
      new AlertDialogBuilder(this).setTitleRes(R.string.profile_gender_dialog_title).setItems(R.array.gender, new DialogInterface.OnClickListener()
      {
        @Override
        public void onClick(DialogInterface dialog, int which)
        {
          // which is the tapped row's index in R.array.gender, for example 0 for its first entry.
          ProfileActivity3.this.presenter.updateGender(which);
        }
      }).show();
    }
  }
  
  @Override
  public void showIconDialog()
  {
    if (!isFinishing()) {
      new AlertDialogBuilder(this).setTitleRes(R.string.profile_icon_dialog_title).setItems(R.array.profile_image, new DialogInterface.OnClickListener()
      {
        @Override
        public void onClick(DialogInterface dialog, int which)
        {
          // Icon and background dialogs both list R.array.profile_image, so the same index means
          // the same entry in both updateIcon and updateBackground.
          ProfileActivity3.this.presenter.updateIcon(which);
        }
      }).show();
    }
  }
  
  @Override
  public void showBackgroundDialog()
  {
    if (!isFinishing()) {
      new AlertDialogBuilder(this).setTitleRes(R.string.profile_background_dialog_title).setItems(R.array.profile_image, new DialogInterface.OnClickListener()
      {
        @Override
        public void onClick(DialogInterface dialog, int which)
        {
          ProfileActivity3.this.presenter.updateBackground(which);
        }
      }).show();
    }
  }
  
  @Override
  public void showLogoutDialog()
  {
    if (!isFinishing()) {
      new AlertDialogBuilder(this).setTitleRes(R.string.profile_logout_dialog_title).setMessage(R.string.profile_logout_dialog_message).setPositiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener()
      {
        @Override
        public void onClick(DialogInterface dialog, int which)
        {
          ProfileActivity3.this.presenter.logout();
        }
      }).setNegativeButton(getString(R.string.cancel), null).show();
    }
  }
  
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);
    // The presenter gets every result after the parent has handled it, with request codes
    // unfiltered.
    this.presenter.onActivityResult(requestCode, resultCode, data);
  }
  
  @Override
  public void onDestroy()
  {
    // The loading dialog is dismissed before super.onDestroy because a dialog still showing when
    // its activity is destroyed leaks its window.
    if (this.loadingDialog != null) {
      this.loadingDialog.dismiss();
    }
    super.onDestroy();
    // Detached only after the parent's teardown, so a callback arriving during super.onDestroy
    // still finds this view and returns early through its isFinishing guard.
    this.presenter.detachView();
  }
  
  @Override
  public void showLoading()
  {
    if (!isFinishing())
    {
      if (this.loadingDialog == null)
      {
        // The dialog and its logout loading message are set up only once; later calls reuse this
        // instance.
        this.loadingDialog = new AlertDialogBuilder(this).setLayout(R.layout.dialog_loading);
        this.loadingDialog.setCancelable(false);
        ((TextView)this.loadingDialog.findViewById(R.id.loadingMessage)).setText(R.string.profile_logout_dialog_loading_message);
      }
      this.loadingDialog.show();
    }
  }
  
  @Override
  public void hideLoading()
  {
    // The dialog is only hidden, not dismissed, so the next showLoading shows the same instance
    // again without rebuilding it.
    if ((!isFinishing()) && (this.loadingDialog != null) && (this.loadingDialog.isShowing())) {
      this.loadingDialog.hide();
    }
  }
}
