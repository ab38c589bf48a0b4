/*
 * Subclass of SystemLockActivity3 that reads the moveTo extra, binds the toolbar, texts and image
 * from the layout, and wires the confirm button to openPasswordSettings. The overridden UI calls
 * run directly on the main thread and are posted to it from other threads. onCreate makes
 * viewHelper current while init registers the activity as its listener; the following
 * setContentView fires onViewChanged, which binds views and then calls initViews. A logout
 * broadcast receiver is registered in init and removed in onDestroy. The nested builder starts
 * this class from a fragment, an activity or a plain context.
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
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SystemLockActivity3_ extends SystemLockActivity3
  implements HasViews, OnViewChangedListener
{
  /**
   * Holds the listener added in init; each setContentView overload notifies it so onViewChanged
   * runs.
   */
  private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();
  private final IntentFilter intentFilter = new IntentFilter();
  /**
   * Turns the logout broadcast into onLogout, which itself ensures main-thread execution.
   */
  private final BroadcastReceiver logoutReceiver = new BroadcastReceiver()
  {
    @Override
    public void onReceive(Context paramContext, Intent paramIntent)
    {
      SystemLockActivity3_.this.onLogout();
    }
  };
  /**
   * Main-looper handler that receives calls made from worker threads.
   */
  private Handler handler = new Handler(Looper.getMainLooper());

  public static SystemLockActivity3Builder intent(Context paramContext)
  {
    return new SystemLockActivity3Builder(paramContext);
  }

  /**
   * Runs before super.onCreate: registration goes to viewHelper because onCreate made it current,
   * and the receiver added here is removed in onDestroy.
   */
  private void init(Bundle paramBundle)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    readExtras();
    intentFilter.addAction("com.ixravex.melvora.activity.ProfileActivity3.LOGOUT");
    registerReceiver(logoutReceiver, intentFilter);
  }

  /**
   * Only moveTo is read; a null bundle or a missing key leaves moveToIntent unchanged.
   */
  private void readExtras()
  {
    Bundle localBundle = getIntent().getExtras();
    if (localBundle == null)
      return;
    if (localBundle.containsKey("moveTo"))
    {
      this.moveToIntent = ((Intent)localBundle.getParcelable("moveTo"));
    }
  }

  @Override
  public void setToolbarTitle(final CharSequence paramCharSequence)
  {
    // On the main thread the base call runs immediately; otherwise it is queued on the handler and
    // the caller returns first.
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
      super.setToolbarTitle(paramCharSequence);
    else
      this.handler.post(new Runnable()
      {
        @Override
        public void run()
        {
          SystemLockActivity3_.super.setToolbarTitle(paramCharSequence);
        }
      });
  }

    /**
     * Unchecked cast; a view of an unexpected type fails at the assignment, and an absent id gives
     * null.
     */
    @Override
    public <T extends android.view.View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

  /**
   * Binds the toolbar and content views, attaches the confirm click handler, then runs initViews
   * once the fields are set.
   */
  @Override
  public void onViewChanged(HasViews hasViews)
  {
    this.toolbarBg = ((LinearLayout)hasViews.internalFindViewById(R.id.toolbarBg));
    this.toolbarTitle = ((TextView)hasViews.internalFindViewById(R.id.toolbarTitle));
    this.toolbarIcon = (hasViews.internalFindViewById(R.id.toolbarIcon));
    this.actionLayout = ((LinearLayout)hasViews.internalFindViewById(R.id.actionLayout));
    this.des1 = ((TextView)hasViews.internalFindViewById(R.id.des1));
    this.image = ((ImageView)hasViews.internalFindViewById(R.id.image));
    this.des3 = ((TextView)hasViews.internalFindViewById(R.id.des3));
    View localView = hasViews.internalFindViewById(R.id.confirm);
    // Without a confirm view in the layout no click handler is attached, so openPasswordSettings
    // is never reached from this screen.
    if (localView != null)
      localView.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View paramView)
        {
          SystemLockActivity3_.this.openPasswordSettings();
        }
      });
    initViews();
  }

  @Override
  public void addActionItem(final View paramView)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
      super.addActionItem(paramView);
    else
      this.handler.post(new Runnable()
      {
        @Override
        public void run()
        {
          SystemLockActivity3_.super.addActionItem(paramView);
        }
      });
  }

  /**
   * Called by the logout receiver; posted to the main thread when invoked off it.
   */
  @Override
  public void onLogout()
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
      super.onLogout();
    else
      this.handler.post(new Runnable()
      {
        @Override
        public void run()
        {
          SystemLockActivity3_.super.onLogout();
        }
      });
  }

  @Override
  public void setToolbarIcon(final int paramInt)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
      super.setToolbarIcon(paramInt);
    else
      this.handler.post(new Runnable()
      {
        @Override
        public void run()
        {
          SystemLockActivity3_.super.setToolbarIcon(paramInt);
        }
      });
  }

  /**
   * From a worker thread finish is only queued, so the screen stays open until the main thread
   * runs it.
   */
  @Override
  public void finish()
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
      super.finish();
    else
      this.handler.post(new Runnable()
      {
        @Override
        public void run()
        {
          SystemLockActivity3_.super.finish();
        }
      });
  }

  @Override
  public void onBackPressed()
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
      super.onBackPressed();
    else
      this.handler.post(new Runnable()
      {
        @Override
        public void run()
        {
          SystemLockActivity3_.super.onBackPressed();
        }
      });
  }

  /**
   * Saves the current notifier, installs viewHelper for init, and restores the saved one after
   * super.onCreate. setContentView comes last, so views are bound only when it fires
   * onViewChanged, after the base onCreate has finished.
   */
  @Override
  public void onCreate(Bundle paramBundle)
  {
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewHelper);
    init(paramBundle);
    super.onCreate(paramBundle);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    setContentView(R.layout.system_lock_activity);
  }

  /**
   * Pairs with registration in init; unregistering an unregistered receiver throws
   * IllegalArgumentException.
   */
  @Override
  public void onDestroy()
  {
    unregisterReceiver(logoutReceiver);
    super.onDestroy();
  }

  @Override
  public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent)
  {
    // Devices below API 5 do not call onBackPressed on their own
    if ((android.os.Build.VERSION.SDK_INT < 5) && (paramInt == 4) && (paramKeyEvent.getRepeatCount() == 0))
      onBackPressed();
    // The key still goes to the base handler after the manual onBackPressed.
    return super.onKeyDown(paramInt, paramKeyEvent);
  }

  @Override
  public void removeActionItem(final View paramView)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
      super.removeActionItem(paramView);
    else
      this.handler.post(new Runnable()
      {
        @Override
        public void run()
        {
          SystemLockActivity3_.super.removeActionItem(paramView);
        }
      });
  }

  /**
   * Every content-view overload notifies viewHelper, so replacing the layout re-binds the fields
   * and reruns initViews.
   */
  @Override
  public void setContentView(int paramInt)
  {
    super.setContentView(paramInt);
    this.viewHelper.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View paramView)
  {
    super.setContentView(paramView);
    this.viewHelper.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View paramView, ViewGroup.LayoutParams paramLayoutParams)
  {
    super.setContentView(paramView, paramLayoutParams);
    this.viewHelper.notifyViewChanged(this);
  }

  /**
   * Refreshes moveToIntent from a newly set intent when it carries that key.
   */
  @Override
  public void setIntent(Intent paramIntent)
  {
    super.setIntent(paramIntent);
    readExtras();
  }

  /**
   * Lets openPasswordSettings or other callers start screens from any thread.
   */
  @Override
  public void startActivity(final Intent paramIntent)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
      super.startActivity(paramIntent);
    else
      this.handler.post(new Runnable()
      {
        @Override
        public void run()
        {
          SystemLockActivity3_.super.startActivity(paramIntent);
        }
      });
  }

  @Override
  public void startActivityForResult(final Intent paramIntent, final int paramInt)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
      super.startActivityForResult(paramIntent, paramInt);
    else
      this.handler.post(new Runnable()
      {
        @Override
        public void run()
        {
          SystemLockActivity3_.super.startActivityForResult(paramIntent, paramInt);
        }
      });
  }

  /**
   * Builds an intent targeting SystemLockActivity3_ and chooses a launcher in startForResult.
   */
  public static class SystemLockActivity3Builder extends ActivityIntentBuilder<SystemLockActivity3Builder>
  {
    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;

    public SystemLockActivity3Builder(Context paramContext)
    {
      super(paramContext, SystemLockActivity3_.class);
    }

    @Override
    public org.androidannotations.api.builder.PostActivityStarter startForResult(int paramInt) {
      if (this.supportFragment != null)
      {
        this.supportFragment.startActivityForResult(this.intent, paramInt);
      }
      else if (this.fragment != null)
      {
        if (Build.VERSION.SDK_INT >= 16)
          this.fragment.startActivityForResult(this.intent, paramInt, this.lastOptions);
        else
          this.fragment.startActivityForResult(this.intent, paramInt);
      }
      else if ((this.context instanceof Activity))
      {
        Activity localActivity = (Activity)this.context;
        if (Build.VERSION.SDK_INT >= 16)
          localActivity.startActivityForResult(this.intent, paramInt, this.lastOptions);
        else
          localActivity.startActivityForResult(this.intent, paramInt);
      }
      else if (Build.VERSION.SDK_INT >= 16)
      {
        this.context.startActivity(this.intent, this.lastOptions);
      }
      else
      {
        this.context.startActivity(this.intent);
      }
            // Wraps the builder's context for follow-up calls after the launch.
            return new org.androidannotations.api.builder.PostActivityStarter(context);
        }
  }
}
