/*
 * Extends ProfileActivity3 to bind its views, click handlers, broadcast receivers and "moveTo"
 * extra, and to run its UI-facing methods on the main thread. onCreate swaps in a private notifier
 * while init_ registers this activity as a listener, reads the extra and registers two receivers,
 * then restores the old notifier and inflates the layout. Each setContentView overload then fires
 * onViewChanged, which binds fields and listeners and calls init(). Most overrides run the
 * superclass method directly on the main looper thread and otherwise post it through mainHandler.
 * IntentBuilder starts the activity from a fragment, an activity or a plain context.
 */
package com.ixravex.melvora.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixravex.melvora.R;
import com.ixravex.melvora.activity.b.ProfilePresenter;
import com.ixravex.melvora.view.ClockSettingView;
import com.ixravex.melvora.view.ProgressView;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ProfileActivity3_ extends ProfileActivity3
    implements HasViews, OnViewChangedListener {

  /**
   * Collects the listeners registered while it is the current notifier in onCreate. Each
   * setContentView overload calls notifyViewChanged on it directly, so view binding happens even
   * after the previous notifier has been restored.
   */
  private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();
  private final IntentFilter logoutFilter = new IntentFilter();
  /**
   * Registered in init_ for the LOGOUT action and removed in onDestroy. It calls onLogout, which
   * re-posts itself to the main thread if needed.
   */
  private final BroadcastReceiver logoutReceiver = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {
      onLogout();
    }
  };
  private final IntentFilter idolChangeFilter = new IntentFilter();
  /**
   * Registered in init_ for the IDOL_CHANGED action. Each matching broadcast calls onEmailClick,
   * while the activity stays registered between init_ and onDestroy.
   */
  private final BroadcastReceiver idolChangeReceiver = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {
      onEmailClick();
    }
  };

  // Used to re-post UI calls made off the main thread
  private Handler mainHandler = new Handler(Looper.getMainLooper());

  /**
   * Returns a builder whose intent targets ProfileActivity3_, so callers launch this class and get
   * the binding below rather than the bare superclass.
   */
  public static IntentBuilder intent(Context context) {
    return new IntentBuilder(context);
  }

  /**
   * Runs from onCreate before super.onCreate, so presenter and moveToIntent are already set when
   * the superclass onCreate runs.
   */
  private void init_(Bundle savedInstanceState) {
    // Adds this activity to whichever notifier is current, which is viewNotifier only because
    // onCreate swapped it in first. Calling this outside that window would register with another
    // notifier and onViewChanged would not fire.
    OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    presenter = ProfilePresenter.getInstance((Context) this);
    readMoveToExtra();
    logoutFilter.addAction("com.ixravex.melvora.activity.ProfileActivity3.LOGOUT");
    // Each registerReceiver here is paired with an unregisterReceiver in onDestroy. Registering
    // twice or skipping this step would make that pairing fail.
    registerReceiver(logoutReceiver, logoutFilter);
    idolChangeFilter.addAction("com.ixravex.melvora.activity.model.IdolChangeModel.IDOL_CHANGED");
    registerReceiver(idolChangeReceiver, idolChangeFilter);

  }

  /**
   * Leaves moveToIntent untouched when there are no extras or no "moveTo" key. Because setIntent
   * also calls this, a new intent without the key keeps the value from the earlier one.
   */
  private void readMoveToExtra() {
    Bundle extras_ = getIntent().getExtras();
    if (extras_!= null) {
      if (extras_.containsKey("moveTo")) {
        // The cast throws ClassCastException if the "moveTo" extra holds a Parcelable that is not
        // an Intent.
        moveToIntent = ((Intent) extras_.getParcelable("moveTo"));
      }
    }
  }

  /**
   * On the main thread the superclass runs at once. From any other thread the call is queued on
   * the main looper and returns before the icon changes. Calls posted from one thread run in the
   * order they were posted.
   */
  @Override
    public void setIconRes(final int iconRes) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.setIconRes(iconRes);
    } else {
      mainHandler.post(new Runnable() {
        @Override
        public void run() {
          ProfileActivity3_.super.setIconRes(iconRes);
        }
      });
    }
  }

  @Override
    public void setToolbarTitle(final CharSequence text) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.setToolbarTitle(text);
    } else {
      mainHandler.post(new Runnable() {
        @Override
        public void run() {
          ProfileActivity3_.super.setToolbarTitle(text);
        }
      });
    }
  }

  @Override
    public void setProfileBackground(final String value) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.setProfileBackground(value);
    } else {
      mainHandler.post(new Runnable() {
        @Override
        public void run() {
          ProfileActivity3_.super.setProfileBackground(value);
        }
      });
    }
  }

    /**
     * The unchecked cast means the caller's expected type decides the result. A view of another
     * type fails with ClassCastException where it is assigned, not here.
     */
    @Override
    public <T extends android.view.View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

  /**
   * Runs after every setContentView call. It rebinds all fields and listeners from the current
   * layout and then calls init() again, so a second setContentView reruns init(). An id missing
   * from the layout leaves its field null.
   */
  @Override
    public void onViewChanged(HasViews rootView) {
    toolbarBg = ((LinearLayout) rootView.internalFindViewById(R.id.toolbarBg));
    actionLayout = ((LinearLayout) rootView.internalFindViewById(R.id.actionLayout));
    toolbarIcon = (rootView.internalFindViewById(R.id.toolbarIcon));
    toolbarTitle = ((TextView) rootView.internalFindViewById(R.id.toolbarTitle));
    profileBackground = ((ImageView) rootView.internalFindViewById(R.id.icon));
    progressBar = ((ProgressView) rootView.internalFindViewById(R.id.pbar));
    statusText = ((ClockSettingView) rootView.internalFindViewById(R.id.changeGender));
    iconImage = ((ImageView) rootView.internalFindViewById(R.id.iconEdit));
    infoText = ((TextView) rootView.internalFindViewById(R.id.email));
    profileImage = ((ImageView) rootView.internalFindViewById(R.id.background));
    progressView = ((ClockSettingView) rootView.internalFindViewById(R.id.changePassword));
    genderText = ((ClockSettingView) rootView.internalFindViewById(R.id.changeIdol));
    progressBackground = ((View) rootView.internalFindViewById(R.id.changePasswordBar));
    backgroundImage = ((ImageView) rootView.internalFindViewById(R.id.backgroundEdit));
    nicknameText = ((TextView) rootView.internalFindViewById(R.id.nickname));
    // Each listener is attached only when its view was found, so a layout without that id still
    // binds. Handlers follow the views exactly as written: the changeIdol view (genderText) calls
    // onNicknameClick.
    if (genderText!= null) {
      genderText.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          ProfileActivity3_.this.onNicknameClick();
        }
      });
    }
    // The logout and changeNickname views are looked up only to attach clicks and are not kept in
    // fields.
    View view_g22 = ((View) rootView.internalFindViewById(R.id.logout));
    if (view_g22 != null) {
      view_g22.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          ProfileActivity3_.this.onLogoutClick();
        }
      });
    }
    if (backgroundImage!= null) {
      backgroundImage.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          ProfileActivity3_.this.onProfileImageClick();
        }
      });
    }
    if (profileBackground!= null) {
      profileBackground.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          // Taps on the view bound from R.id.icon go to countHiddenTap, not to an edit handler.
          ProfileActivity3_.this.countHiddenTap();
        }
      });
    }
    if (iconImage!= null) {
      iconImage.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          ProfileActivity3_.this.onBackgroundClick();
        }
      });
    }
    if (progressView!= null) {
      progressView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          ProfileActivity3_.this.onBirthdayClick();
        }
      });
    }
    if (statusText!= null) {
      statusText.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          ProfileActivity3_.this.onGenderClick();
        }
      });
    }
    View view_g61 = ((View) rootView.internalFindViewById(R.id.changeNickname));
    if (view_g61 != null) {
      view_g61.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          ProfileActivity3_.this.onInfoClick();
        }
      });
    }

    // Called last so init() sees every field already bound, or null where the layout lacks the
    // view.
    init();
  }

  @Override
    public void addActionItem(final View view) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.addActionItem(view);
    } else {
      mainHandler.post(new Runnable() {
        @Override
        public void run() {
          ProfileActivity3_.super.addActionItem(view);
        }
      });
    }
  }

  @Override
    public void setBackgroundRes(final int resId) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.setBackgroundRes(resId);
    } else {
      mainHandler.post(new Runnable() {
        @Override
        public void run() {
          ProfileActivity3_.super.setBackgroundRes(resId);
        }
      });
    }
  }

  @Override
    public void setProfileImage(final String value) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.setProfileImage(value);
    } else {
      mainHandler.post(new Runnable() {
        @Override
        public void run() {
          ProfileActivity3_.super.setProfileImage(value);
        }
      });
    }
  }

  @Override
    public void setNickname(final CharSequence nickname) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.setNickname(nickname);
    } else {
      mainHandler.post(new Runnable() {
        @Override
        public void run() {
          ProfileActivity3_.super.setNickname(nickname);
        }
      });
    }
  }

  @Override
    public void setInfoText(final CharSequence emailText) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.setInfoText(emailText);
    } else {
      mainHandler.post(new Runnable() {
        @Override
        public void run() {
          ProfileActivity3_.super.setInfoText(emailText);
        }
      });
    }
  }

  /**
   * Reached from logoutReceiver as well as from code in the superclass. The thread check makes
   * both routes end on the main thread.
   */
  @Override
    public void onLogout() {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.onLogout();
    } else {
      mainHandler.post(new Runnable() {
        @Override
        public void run() {
          ProfileActivity3_.super.onLogout();
        }
      });
    }
  }

  @Override
    public void setGenderText(final CharSequence gender) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.setGenderText(gender);
    } else {
      mainHandler.post(new Runnable() {
        @Override
        public void run() {
          ProfileActivity3_.super.setGenderText(gender);
        }
      });
    }
  }

  @Override
    public void setStatusText(final CharSequence text) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.setStatusText(text);
    } else {
      mainHandler.post(new Runnable() {
        @Override
        public void run() {
          ProfileActivity3_.super.setStatusText(text);
        }
      });
    }
  }

  /**
   * From a background thread, finish is only queued, so the activity keeps running until the main
   * looper handles the message.
   */
  @Override
    public void finish() {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.finish();
    } else {
      mainHandler.post(new Runnable() {
        @Override
        public void run() {
          ProfileActivity3_.super.finish();
        }
      });
    }
  }

  @Override
    public void showNicknameDialog(final CharSequence defNick) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showNicknameDialog(defNick);
    } else {
      mainHandler.post(new Runnable() {
        @Override
        public void run() {
          ProfileActivity3_.super.showNicknameDialog(defNick);
        }
      });
    }
  }

  @Override
    public void setLoadingVisibility(final int visibility) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.setLoadingVisibility(visibility);
    } else {
      mainHandler.post(new Runnable() {
        @Override
        public void run() {
          ProfileActivity3_.super.setLoadingVisibility(visibility);
        }
      });
    }
  }

  @Override
    public void showIconDialog() {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showIconDialog();
    } else {
      mainHandler.post(new Runnable() {
        @Override
        public void run() {
          ProfileActivity3_.super.showIconDialog();
        }
      });
    }
  }

  @Override
    public void showBackgroundDialog() {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showBackgroundDialog();
    } else {
      mainHandler.post(new Runnable() {
        @Override
        public void run() {
          ProfileActivity3_.super.showBackgroundDialog();
        }
      });
    }
  }

  @Override
    public void showGenderDialog() {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showGenderDialog();
    } else {
      mainHandler.post(new Runnable() {
        @Override
        public void run() {
          ProfileActivity3_.super.showGenderDialog();
        }
      });
    }
  }

  /**
   * Also called from onKeyDown on old platforms. When called off the main thread, it is queued
   * like the other UI calls.
   */
  @Override
    public void onBackPressed() {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.onBackPressed();
    } else {
      mainHandler.post(new Runnable() {
        @Override
        public void run() {
          ProfileActivity3_.super.onBackPressed();
        }
      });
    }
  }

  /**
   * The order matters. Swapping the notifier first lets init_ register this activity with
   * viewNotifier. super.onCreate runs with presenter set but before any view exists.
   * setContentView comes after the old notifier is restored and still triggers onViewChanged.
   */
  @Override
    public void onCreate(Bundle savedInstanceState) {
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    setContentView(R.layout.profile_activity3);
  }

  /**
   * Receivers are removed before super.onDestroy, matching their registration in init_, so no
   * broadcast reaches a destroyed activity.
   */
  @Override
    public void onDestroy() {
    unregisterReceiver(logoutReceiver);
    unregisterReceiver(idolChangeReceiver);
    super.onDestroy();
  }

  /**
   * Below ECLAIR, a first back press (repeat count 0) calls onBackPressed. With no break it then
   * falls into the default case and also returns super.onKeyDown. A held key (repeat count 1 or
   * more) skips onBackPressed. On ECLAIR and later the key goes straight to the superclass.
   */
  @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    int sdk = android.os.Build.VERSION.SDK_INT;
    // Older platforms do not call onBackPressed() themselves
    if (sdk < (Build.VERSION_CODES.ECLAIR)) {
      switch (keyCode) {
        case  KeyEvent.KEYCODE_BACK:
          if (event.getRepeatCount() == 0) {
            onBackPressed();
          }
        default:
          return super.onKeyDown(keyCode, event);
      }
    } else {
      return super.onKeyDown(keyCode, event);
    }
  }

  @Override
    public void showLogoutDialog() {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showLogoutDialog();
    } else {
      mainHandler.post(new Runnable() {
        @Override
        public void run() {
          ProfileActivity3_.super.showLogoutDialog();
        }
      });
    }
  }

  @Override
    public void showLoading() {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showLoading();
    } else {
      mainHandler.post(new Runnable() {
        @Override
        public void run() {
          ProfileActivity3_.super.showLoading();
        }
      });
    }
  }

  @Override
    public void hideLoading() {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.hideLoading();
    } else {
      mainHandler.post(new Runnable() {
        @Override
        public void run() {
          ProfileActivity3_.super.hideLoading();
        }
      });
    }
  }

  @Override
    public void removeActionItem(final View view) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.removeActionItem(view);
    } else {
      mainHandler.post(new Runnable() {
        @Override
        public void run() {
          ProfileActivity3_.super.removeActionItem(view);
        }
      });
    }
  }

  /**
   * Notifies only after the superclass has inflated the layout, so onViewChanged can find the
   * views. The two other overloads follow the same order.
   */
  @Override
    public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    viewNotifier.notifyViewChanged((HasViews) this);
  }

  @Override
    public void setContentView(View view) {
    super.setContentView(view);
    viewNotifier.notifyViewChanged((HasViews) this);
  }

  @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    viewNotifier.notifyViewChanged((HasViews) this);
  }

  /**
   * Re-reads "moveTo" so moveToIntent follows the replacement intent, as described for
   * readMoveToExtra.
   */
  @Override
    public void setIntent(Intent newIntent) {
    super.setIntent(newIntent);
    readMoveToExtra();
  }

  /**
   * Off the main thread, the launch is queued and this method returns before the activity starts.
   */
  @Override
    public void startActivity(final Intent intent) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.startActivity(intent);
    } else {
      mainHandler.post(new Runnable() {
        @Override
        public void run() {
          ProfileActivity3_.super.startActivity(intent);
        }
      });
    }
  }

  /**
   * Uses the same thread check, so a result request made from a worker thread is issued later from
   * the main looper.
   */
  @Override
    public void startActivityForResult(final Intent intent, final int requestCode) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.startActivityForResult(intent,requestCode);
    } else {
      mainHandler.post(new Runnable() {
        @Override
        public void run() {
          ProfileActivity3_.super.startActivityForResult(intent,requestCode);
        }
      });
    }
  }

  /**
   * Builds the launch intent through the ActivityIntentBuilder base. It picks a launcher by
   * availability: support fragment, then framework fragment, then activity context, then any other
   * context.
   */
  public static class IntentBuilder extends ActivityIntentBuilder<IntentBuilder> {

    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;

    public IntentBuilder(Context context) {
      super(context, ProfileActivity3_.class);
    }

    /**
     * The request code is used only when launching through a fragment or an Activity. With a
     * non-Activity context, the intent starts through context.startActivity and no result comes
     * back. lastOptions is passed only on API 16 and up, where the overloads taking an options
     * Bundle exist.
     */
    @Override
    public org.androidannotations.api.builder.PostActivityStarter startForResult(int requestCode_) {
      if (supportFragment!= null) {
        supportFragment.startActivityForResult(intent, requestCode_);
      } else {
        if (fragment!= null) {
          if (Build.VERSION.SDK_INT >= 16) {
            fragment.startActivityForResult(intent, requestCode_, lastOptions);
          } else {
            fragment.startActivityForResult(intent, requestCode_);
          }
        } else {
          if (context instanceof Activity) {
            Activity activity_ = ((Activity) context);
            if (Build.VERSION.SDK_INT >= 16) {
              activity_.startActivityForResult(intent, requestCode_, lastOptions);
            } else {
              activity_.startActivityForResult(intent, requestCode_);
            }
          } else {
            if (Build.VERSION.SDK_INT >= 16) {
              context.startActivity(intent, lastOptions);
            } else {
              context.startActivity(intent);
            }
          }
        }
      }
            // Returns a starter tied to the builder's context for follow-up calls after the
            // launch.
            return new org.androidannotations.api.builder.PostActivityStarter(context);
        }

  }

}
