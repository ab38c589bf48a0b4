/*
 * Extends PictureSelectActivity3 to set up its helpers, bind views, listen for broadcasts and keep
 * UI calls on the main thread. onCreate installs viewHelper as the current notifier and runs init,
 * which registers this activity as a listener and creates the inflater, adapter and presenter. It
 * then restores the previous notifier and sets the layout, whose setContentView override fires
 * onViewChanged to bind views and call setup(). init registers two receivers, one for the profile
 * logout action and one for the picture-downloaded action, and onDestroy unregisters both.
 * Overridden UI methods run at once on the main thread and are otherwise posted to the main-looper
 * handler.
 */
package com.ixravex.melvora.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixravex.melvora.R;
import com.ixravex.melvora.activity.adapter.PictureSelectPresenter;
import com.ixravex.melvora.activity.b.a.PictureModel;
import com.ixravex.melvora.view.ProgressView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Binds the views, listens for logout and download broadcasts and runs UI calls on the main thread.
 */
public final class PictureSelectActivity3_
  extends PictureSelectActivity3
  implements HasViews, OnViewChangedListener
{
  /**
   * Holds the listeners added during init; every setContentView variant calls notifyViewChanged on
   * it, so views are bound again whenever the content changes.
   */
  private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();
  private final IntentFilter logoutFilter = new IntentFilter();
  /**
   * Calls onLogout when the logout action from ProfileActivity3 arrives, so this screen reacts to
   * a logout made elsewhere.
   */
  private final BroadcastReceiver logoutReceiver = new BroadcastReceiver()
  {
    @Override
    public void onReceive(Context context, Intent intent)
    {
      PictureSelectActivity3_.this.onLogout();
    }
  };
  private final IntentFilter pictureFilter = new IntentFilter();
  /**
   * Calls refreshPresenter each time a picture-downloaded broadcast arrives; the intent's extras
   * are not read.
   */
  private final BroadcastReceiver pictureReceiver = new BroadcastReceiver()
  {
    @Override
    public void onReceive(Context context, Intent intent)
    {
      PictureSelectActivity3_.this.refreshPresenter();
    }
  };
  /**
   * Bound to the main looper, so each posted Runnable runs on the UI thread in the order it was
   * posted.
   */
  private Handler handler = new Handler(Looper.getMainLooper());
  
  public static IntentBuilder intentBuilder(Context context)
  {
    return new IntentBuilder(context);
  }
  
  public static IntentBuilder intentBuilder(Fragment fragment)
  {
    return new IntentBuilder(fragment);
  }
  
  private void init(Bundle savedInstanceState)
  {
    // The static call adds this activity to whichever notifier is installed at that moment, which
    // is viewHelper because onCreate swapped it in first.
    OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    this.inflater = ((LayoutInflater)getSystemService("layout_inflater"));
    this.adapter = PictureSelectPresenter.create(this);
    this.presenter = PictureModel.create(this);
    // Read here and again in setIntent; if the extra is missing, moveToIntent keeps its earlier
    // value rather than becoming null.
    readMoveToIntent();
    this.logoutFilter.addAction("com.ixravex.melvora.activity.ProfileActivity3.LOGOUT");
    registerReceiver(this.logoutReceiver, this.logoutFilter);
    this.pictureFilter.addAction("com.ixravex.melvora.activity.model.PictureDownloadModel.PICTURE_DOWNLOADED");
    registerReceiver(this.pictureReceiver, this.pictureFilter);
  }
  
  private void readMoveToIntent()
  {
    Bundle extras = getIntent().getExtras();
    if ((extras != null) && (extras.containsKey("moveTo"))) {
      this.moveToIntent = ((Intent)extras.getParcelable("moveTo"));
    }
  }
  
  @Override
  public <T extends View> T internalFindViewById(int id)
  {
    // The cast is unchecked, so asking for the wrong view type fails with ClassCastException where
    // the caller assigns the result, not here.
    return ((T) findViewById(id));
  }

  /**
   * Binds the views of R.layout.picture_select_activity, then runs setup.
   */
  @Override
  public void onViewChanged(HasViews hasViews)
  {
    this.toolbarBg = ((LinearLayout) hasViews.internalFindViewById(R.id.toolbarBg));
    this.toolbarTitle = ((TextView) hasViews.internalFindViewById(R.id.toolbarTitle));
    this.toolbarIcon = hasViews.internalFindViewById(R.id.toolbarIcon);
    this.actionLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.actionLayout));
    this.progressBar = ((ProgressView) hasViews.internalFindViewById(R.id.pbar));
    this.recyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.pictureList));
    setup();
  }

  /**
   * On the main thread the parent runs at once; from another thread the call returns right away
   * and the parent runs later on the UI thread. The other overridden UI methods below follow the
   * same pattern.
   */
  @Override
  public void addActionItem(final View view)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.addActionItem(view);
      return;
    }
    this.handler.post(new Runnable()
    {
      @Override
      public void run()
      {
        PictureSelectActivity3_.super.addActionItem(view);
      }
    });
  }
  
  @Override
  public void showDeleteDialog()
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showDeleteDialog();
      return;
    }
    // From a background thread the dialog appears only after the posted Runnable runs, so callers
    // must not expect it to be showing when this returns.
    this.handler.post(new Runnable()
    {
      @Override
      public void run()
      {
        PictureSelectActivity3_.super.showDeleteDialog();
      }
    });
  }
  
  @Override
  public void setProgressVisibility(final int visibility)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.setProgressVisibility(visibility);
      return;
    }
    // The visibility value is captured as a final parameter, so a later call posted after this one
    // wins if both come from background threads.
    this.handler.post(new Runnable()
    {
      @Override
      public void run()
      {
        PictureSelectActivity3_.super.setProgressVisibility(visibility);
      }
    });
  }
  
  @Override
  public void finish()
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.finish();
      return;
    }
    // Off the main thread the activity is not yet finishing when this returns, so an isFinishing
    // check right after the call can still be false.
    this.handler.post(new Runnable()
    {
      @Override
      public void run()
      {
        PictureSelectActivity3_.super.finish();
      }
    });
  }
  
  @Override
  public void onBackPressed()
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.onBackPressed();
      return;
    }
    this.handler.post(new Runnable()
    {
      @Override
      public void run()
      {
        PictureSelectActivity3_.super.onBackPressed();
      }
    });
  }
  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    // replaceNotifier returns the notifier it replaced; restoring it on the following lines stops
    // listeners registered afterwards from landing on this activity's viewHelper.
    OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(this.viewHelper);
    // init runs before super.onCreate, so the adapter, presenter, moveToIntent and receivers
    // already exist when the parent's onCreate runs.
    init(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previous);
    // Called after the old notifier is restored; the override below notifies viewHelper, which
    // triggers onViewChanged and then setup.
    setContentView(R.layout.picture_select_activity);
  }
  
  @Override
  public void onDestroy()
  {
    // Each receiver is registered exactly once in init, so each is unregistered exactly once here,
    // before the parent tears down.
    unregisterReceiver(this.logoutReceiver);
    unregisterReceiver(this.pictureReceiver);
    super.onDestroy();
  }
  
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // Only before API level 5 does a first press of the back key (code 4) get sent to
    // onBackPressed here; on later levels the framework calls it itself.
    if ((android.os.Build.VERSION.SDK_INT < 5) && (keyCode == 4) && (event.getRepeatCount() == 0)) {
      onBackPressed();
    }
    return super.onKeyDown(keyCode, event);
  }
  
  @Override
  public void removeActionItem(final View view)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.removeActionItem(view);
      return;
    }
    // The view reference is captured, so the view removed later is the same one passed in even if
    // the caller changes its own reference.
    this.handler.post(new Runnable()
    {
      @Override
      public void run()
      {
        PictureSelectActivity3_.super.removeActionItem(view);
      }
    });
  }
  
  @Override
  public void setContentView(int layoutResId)
  {
    super.setContentView(layoutResId);
    this.viewHelper.notifyViewChanged(this);
  }
  
  @Override
  public void setContentView(View view)
  {
    super.setContentView(view);
    this.viewHelper.notifyViewChanged(this);
  }
  
  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params)
  {
    super.setContentView(view, params);
    this.viewHelper.notifyViewChanged(this);
  }
  
  @Override
  public void setIntent(Intent intent)
  {
    super.setIntent(intent);
    // Replacing the intent also refreshes moveToIntent from the new extras when they contain the
    // key.
    readMoveToIntent();
  }
  
  @Override
  public void setToolbarTitle(final CharSequence title)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.setToolbarTitle(title);
      return;
    }
    this.handler.post(new Runnable()
    {
      @Override
      public void run()
      {
        PictureSelectActivity3_.super.setToolbarTitle(title);
      }
    });
  }
  
  @Override
  public void startActivity(final Intent intent)
  {
    // startActivity and startActivityForResult both go through this main-thread check, so
    // background callers only queue the launch.
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.startActivity(intent);
      return;
    }
    this.handler.post(new Runnable()
    {
      @Override
      public void run()
      {
        PictureSelectActivity3_.super.startActivity(intent);
      }
    });
  }
  
  @Override
  public void startActivityForResult(final Intent intent, final int requestCode)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.startActivityForResult(intent, requestCode);
      return;
    }
    this.handler.post(new Runnable()
    {
      @Override
      public void run()
      {
        PictureSelectActivity3_.super.startActivityForResult(intent, requestCode);
      }
    });
  }
  
  /**
   * Builds intents that target PictureSelectActivity3_; a builder made from a support Fragment
   * sends results back to that fragment.
   */
  public static class IntentBuilder
    extends ActivityIntentBuilder<IntentBuilder>
  {
    private android.app.Fragment nativeFragment;
    private Fragment supportFragment;
    
    public IntentBuilder(Context context)
    {
      super(context, PictureSelectActivity3_.class);
    }
    
    public IntentBuilder(Fragment fragment)
    {
      super(fragment.getActivity(), PictureSelectActivity3_.class);
      this.supportFragment = fragment;
    }

    @Override
    public org.androidannotations.api.builder.PostActivityStarter startForResult(int requestCode)
    {
      // A support fragment takes priority, then an Activity context; any other context falls back
      // to startActivity, so requestCode is dropped and no result comes back.
      if (this.supportFragment != null) {
        this.supportFragment.startActivityForResult(this.intent, requestCode, this.lastOptions);
      } else if (this.context instanceof Activity) {
        ((Activity) this.context).startActivityForResult(this.intent, requestCode, this.lastOptions);
      } else {
        this.context.startActivity(this.intent, this.lastOptions);
      }
      return new org.androidannotations.api.builder.PostActivityStarter(this.context);
    }
    
  }
}
