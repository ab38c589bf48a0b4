/*
 * Subclass that wires the login screen at runtime. It binds widgets by id, attaches click
 * handlers, reads the optional moveTo intent extra, creates the presenter and listens for two
 * broadcasts. onCreate makes this class's view-change notifier current while setupComponents
 * registers the activity with it. The later setContentView call then triggers onViewChanged, which
 * binds the views and ends by calling initPresenter. Most UI methods are overridden to run on the
 * main thread: when called from another thread they post the parent implementation to a
 * main-looper handler. The nested IntentBuilder starts this activity for a result from a support
 * fragment, a fragment, an activity or a plain context.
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
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ixravex.melvora.R;
import com.ixravex.melvora.activity.b.a.LoginPresenterProvider;
import com.ixravex.melvora.view.ProgressView;
import com.ixravex.melvora.view.TutorialProgressBar;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LoginActivity_
  extends LoginActivity
  implements HasViews, OnViewChangedListener
{

  /**
   * Receives the notifyViewChanged calls made by the setContentView overrides and passes them to
   * the listeners that were registered while it was current.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  private final IntentFilter loginFilter = new IntentFilter();
  /**
   * Registered in setupComponents and unregistered in onDestroy; a broadcast with the LOGOUT
   * action added to loginFilter makes this screen run onLogout.
   */
  private final BroadcastReceiver loginReceiver = new BroadcastReceiver() {


    @Override
    public void onReceive(Context context, Intent intent) {
      LoginActivity_.this.onLogout();
    }

  }
  ;
  private final IntentFilter closeTutorialFilter = new IntentFilter();
  /**
   * Reacts to the CLOSE_TUTORIAL action, which MainActivity3 sends from handleLaunch, by calling
   * goToMain, which forwards to the presenter.
   */
  private final BroadcastReceiver closeTutorialReceiver = new BroadcastReceiver() {


    @Override
    public void onReceive(Context context, Intent intent) {
      LoginActivity_.this.goToMain();
    }

  }
  ;
  /**
   * Bound to the main looper so that runnables posted from background threads run on the UI
   * thread.
   */
  private Handler handler_ = new Handler(Looper.getMainLooper());

  /**
   * Entry point for starting this activity; extras and options are set on the returned builder
   * before it is started.
   */
  public static IntentBuilder createIntentBuilder(Context context) {
    return new IntentBuilder(context);
  }

  /**
   * Runs before super.onCreate and before any view exists. The listener registration goes to the
   * notifier that onCreate made current. The presenter is created here so it is ready when
   * onViewChanged calls initPresenter. Each receiver registered here is unregistered in onDestroy.
   */
  private void setupComponents(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    inputMethodManager = ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
    presenter = LoginPresenterProvider.provide(this);
    readIntentExtras();
    loginFilter.addAction("com.ixravex.melvora.activity.ProfileActivity3.LOGOUT");
    registerReceiver(loginReceiver, loginFilter);
    closeTutorialFilter.addAction("com.ixravex.melvora.activity.MainActivity3.CLOSE_TUTORIAL");
    registerReceiver(closeTutorialReceiver, closeTutorialFilter);
}

  /**
   * Called from setupComponents and again from setIntent, so moveTo follows the latest intent;
   * with no extras or no moveTo key, the field keeps its previous value.
   */
  private void readIntentExtras() {
    Bundle extras_ = this.getIntent().getExtras();
    if (extras_!= null) {
      if (extras_.containsKey("moveTo")) {
        moveTo = ((Intent) extras_.getParcelable("moveTo"));
      }
    }
  }

  @Override
  public void setProgress(final float currentProgress) {
    // Calls from the main thread run at once. From any other thread the parent call is posted to
    // handler_ and runs later, so the caller cannot rely on the progress being shown when this
    // returns.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
        super.setProgress(currentProgress);
    } else {
        handler_.post(new Runnable() {


          @Override
          public void run() {
            LoginActivity_.super.setProgress(currentProgress);
          }

        }
      );
    }
  }

  @Override
  public void setFacebookIcon(final int facebookIconId) {
    // Same main-thread dispatch as setProgress; the parent still drops the call if the activity is
    // finishing when the posted runnable finally runs.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
        super.setFacebookIcon(facebookIconId);
    } else {
        handler_.post(new Runnable() {


          @Override
          public void run() {
            LoginActivity_.super.setFacebookIcon(facebookIconId);
          }

        }
      );
    }
  }


    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: the caller's expected type decides T, so a wrong view type at an id
        // fails with ClassCastException at the caller's assignment, not here.
        return ((T) findViewById(id));
    }
  @Override
  public void onViewChanged(HasViews hasViews) {
    // Views are looked up by id and are null if the layout lacks them; the toolbar fields are
    // bound here along with the login widgets.
    toolbarTitle = ((TextView) hasViews.internalFindViewById(R.id.toolbarTitle));
    actionLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.actionLayout));
    toolbarIcon = ((SimpleDraweeView) hasViews.internalFindViewById(R.id.toolbarIcon));
    progressView = ((ProgressView) hasViews.internalFindViewById(R.id.pbar));
    weiboButton = ((ImageView) hasViews.internalFindViewById(R.id.weibo));
    googleButton = ((ImageView) hasViews.internalFindViewById(R.id.google));
    emailEdit = ((EditText) hasViews.internalFindViewById(R.id.emailEdit));
    scrollView = ((ScrollView) hasViews.internalFindViewById(R.id.scrollView));
    passwordEdit = ((EditText) hasViews.internalFindViewById(R.id.passwordEdit));
    facebookButton = ((ImageView) hasViews.internalFindViewById(R.id.facebook));
    qqButton = ((ImageView) hasViews.internalFindViewById(R.id.qq));
    progressBar = ((TutorialProgressBar) hasViews.internalFindViewById(R.id.progress));
    twitterButton = ((ImageView) hasViews.internalFindViewById(R.id.twitter));
    // Each listener is attached only when its view was found, so a layout without a given button
    // simply gets no handler.
    if (facebookButton!= null) {
      facebookButton.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          LoginActivity_.this.loginWithFacebook();
        }

      }
      );
    }
    // The confirm, forgot and cancel views are needed only for clicks, so they are looked up into
    // locals rather than stored in fields.
    View view = hasViews.internalFindViewById(R.id.confirm);
    if (view!= null) {
      view.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          LoginActivity_.this.login();
        }

      }
      );
    }
    View view_ = hasViews.internalFindViewById(R.id.forgot);
    if (view_!= null) {
      view_.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          LoginActivity_.this.forgotPassword();
        }

      }
      );
    }
    if (weiboButton!= null) {
      weiboButton.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          LoginActivity_.this.loginWithWeibo();
        }

      }
      );
    }
    if (twitterButton!= null) {
      twitterButton.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          LoginActivity_.this.loginWithTwitter();
        }

      }
      );
    }
    if (googleButton!= null) {
      googleButton.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          LoginActivity_.this.loginWithGoogle();
        }

      }
      );
    }
    View view__ = hasViews.internalFindViewById(R.id.cancel);
    if (view__!= null) {
      view__.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          LoginActivity_.this.cancel();
        }

      }
      );
    }
    if (qqButton!= null) {
      qqButton.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          LoginActivity_.this.loginWithQq();
        }

      }
      );
    }
    // Called last, after every field is bound and every listener attached, because the presenter's
    // load may call back into any of these views.
    initPresenter();
  }

  @Override
  public void addActionItem(final View view) {
    // Action items are added and removed on the main thread; calls from other threads are queued
    // in order on handler_.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
        super.addActionItem(view);
    } else {
        handler_.post(new Runnable() {


          @Override
          public void run() {
            LoginActivity_.super.addActionItem(view);
          }

        }
      );
    }
  }

  @Override
  public void setGoogleIcon(final int googleIconId) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
        super.setGoogleIcon(googleIconId);
    } else {
        handler_.post(new Runnable() {


          @Override
          public void run() {
            LoginActivity_.super.setGoogleIcon(googleIconId);
          }

        }
      );
    }
  }

  @Override
  public void setTwitterIcon(final int twitterIconId) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
        super.setTwitterIcon(twitterIconId);
    } else {
        handler_.post(new Runnable() {


          @Override
          public void run() {
            LoginActivity_.super.setTwitterIcon(twitterIconId);
          }

        }
      );
    }
  }

  @Override
  public void finish() {
    // finish is also routed to the main thread, so a background caller's finish takes effect only
    // when the posted runnable runs.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
        super.finish();
    } else {
        handler_.post(new Runnable() {


          @Override
          public void run() {
            LoginActivity_.super.finish();
          }

        }
      );
    }
  }

  @Override
  public void setQqIcon(final int qqIconId) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
        super.setQqIcon(qqIconId);
    } else {
        handler_.post(new Runnable() {


          @Override
          public void run() {
            LoginActivity_.super.setQqIcon(qqIconId);
          }

        }
      );
    }
  }

  @Override
  public void setWeiboIcon(final int weiboIconId) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
        super.setWeiboIcon(weiboIconId);
    } else {
        handler_.post(new Runnable() {


          @Override
          public void run() {
            LoginActivity_.super.setWeiboIcon(weiboIconId);
          }

        }
      );
    }
  }

  @Override
  public void setFacebookVisible(final int visible) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
        super.setFacebookVisible(visible);
    } else {
        handler_.post(new Runnable() {


          @Override
          public void run() {
            LoginActivity_.super.setFacebookVisible(visible);
          }

        }
      );
    }
  }

  @Override
  public void setGoogleVisible(final int visible) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
        super.setGoogleVisible(visible);
    } else {
        handler_.post(new Runnable() {


          @Override
          public void run() {
            LoginActivity_.super.setGoogleVisible(visible);
          }

        }
      );
    }
  }

  @Override
  public void setTwitterVisible(final int visible) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
        super.setTwitterVisible(visible);
    } else {
        handler_.post(new Runnable() {


          @Override
          public void run() {
            LoginActivity_.super.setTwitterVisible(visible);
          }

        }
      );
    }
  }

  @Override
  public void hideKeyboard() {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
        super.hideKeyboard();
    } else {
        handler_.post(new Runnable() {


          @Override
          public void run() {
            LoginActivity_.super.hideKeyboard();
          }

        }
      );
    }
  }

  @Override
  public void setQqVisible(final int visible) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
        super.setQqVisible(visible);
    } else {
        handler_.post(new Runnable() {


          @Override
          public void run() {
            LoginActivity_.super.setQqVisible(visible);
          }

        }
      );
    }
  }

  @Override
  public void scrollToEmail() {
    // Unlike the other wrappers, this always posts, even on the main thread, so the scroll happens
    // after work already queued on the main looper rather than inside the current call.
    handler_.post(new Runnable() {


      @Override
      public void run() {
        LoginActivity_.super.scrollToEmail();
      }

    }
    );
  }

  @Override
  public void setWeiboVisible(final int visible) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
        super.setWeiboVisible(visible);
    } else {
        handler_.post(new Runnable() {


          @Override
          public void run() {
            LoginActivity_.super.setWeiboVisible(visible);
          }

        }
      );
    }
  }

  @Override
  public void setProgressViewVisible(final int visible) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
        super.setProgressViewVisible(visible);
    } else {
        handler_.post(new Runnable() {


          @Override
          public void run() {
            LoginActivity_.super.setProgressViewVisible(visible);
          }

        }
      );
    }
  }

  @Override
  public void onBackPressed() {
    // Back handling also goes through the main thread; onKeyDown calls this on very old platform
    // versions.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
        super.onBackPressed();
    } else {
        handler_.post(new Runnable() {


          @Override
          public void run() {
            LoginActivity_.super.onBackPressed();
          }

        }
      );
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The order matters. This class's notifier is made current before setupComponents so the
    // listener registration lands on it. The previous notifier is restored after super.onCreate.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    setupComponents(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Runs after the notifier is restored; the setContentView override then calls
    // notifyViewChanged, which triggers onViewChanged and, with it, view binding and
    // initPresenter.
    setContentView(R.layout.login_activity);
  }

  @Override
  public void onDestroy() {
    // Receivers are unregistered first, then super.onDestroy removes the layout listener and
    // detaches the presenter; unregisterReceiver throws IllegalArgumentException for a receiver
    // that is not registered, and both were registered in setupComponents.
    unregisterReceiver(loginReceiver);
    unregisterReceiver(closeTutorialReceiver);
    super.onDestroy();
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Below API level 5 the platform does not turn the back key into onBackPressed, so a first
    // press (repeat count 0) calls it here and held-key repeats are ignored; the event still goes
    // on to super.onKeyDown.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ECLAIR) {
      if (keyCode == KeyEvent.KEYCODE_BACK) {
        if (event.getRepeatCount() == 0) {
          this.onBackPressed();
        }
      }
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public void removeActionItem(final View view) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
        super.removeActionItem(view);
    } else {
        handler_.post(new Runnable() {


          @Override
          public void run() {
            LoginActivity_.super.removeActionItem(view);
          }

        }
      );
    }
  }

  /**
   * Each setContentView variant notifies only after the content is set, so onViewChanged sees the
   * new hierarchy; setting content again rebinds the views and calls initPresenter again.
   */
  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view) {
    super.setContentView(view);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void setIntent(Intent newIntent) {
    // Keeps moveTo in step with the replaced intent.
    super.setIntent(newIntent);
    readIntentExtras();
}

  @Override
  public void startActivity(final Intent intent) {
    // Starting an activity from a background thread is deferred to the main thread through
    // handler_.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
        super.startActivity(intent);
    } else {
        handler_.post(new Runnable() {


          @Override
          public void run() {
            LoginActivity_.super.startActivity(intent);
          }

        }
      );
    }
  }

  @Override
  public void startActivityForResult(final Intent intent,final int requestCode) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
        super.startActivityForResult(intent, requestCode);
    } else {
        handler_.post(new Runnable() {


          @Override
          public void run() {
            LoginActivity_.super.startActivityForResult(intent, requestCode);
          }

        }
      );
    }
  }

  /**
   * Builds the intent for LoginActivity_; startForResult chooses how to launch it in a fixed order
   * of preference.
   */
  public static class IntentBuilder
    extends ActivityIntentBuilder<IntentBuilder> {

    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;

    public IntentBuilder(Context context) {
      super(context, LoginActivity_.class);
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
      // Preference order: support fragment, then framework fragment, then an Activity context; the
      // result returns to whichever of these started the activity.
      if (supportFragment!= null) {
        supportFragment.startActivityForResult(intent, requestCode);
      } else {
        if (fragment!= null) {
          // The overload that takes an options bundle exists from Jelly Bean (API 16); on older
          // versions lastOptions is dropped.
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            fragment.startActivityForResult(intent, requestCode, lastOptions);
          } else {
            fragment.startActivityForResult(intent, requestCode);
          }
        } else {
          if (context instanceof Activity) {
            Activity activity = ((Activity) context);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
              activity.startActivityForResult(intent, requestCode, lastOptions);
            } else {
              activity.startActivityForResult(intent, requestCode);
            }
          } else {
            // A context that is not an Activity cannot receive a result, so the activity is
            // started plainly and requestCode is not used.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
              context.startActivity(intent, lastOptions);
            } else {
              context.startActivity(intent);
            }
          }
        }
      }
        // Returned on every branch, built from the builder's context.
        return new PostActivityStarter(context);
    }

  }

}
