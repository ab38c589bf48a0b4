/*
 * Subclass of StoryRoomActivity that fills in its dependencies, launch extras and view fields. It
 * also routes the overridden UI calls onto the main thread and the loading calls onto a background
 * executor. onCreate makes this activity's own view-change notifier current while init registers
 * the activity as its listener. setContentView then fires that notifier, which binds the views in
 * onViewChanged and calls initViews. A broadcast receiver registered in init turns a logout action
 * into onLogout and is removed in onDestroy. The nested builder targets this class and starts it
 * from a fragment, an activity or a plain context.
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
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixravex.melvora.R;
import com.ixravex.melvora.util.CacheStore_;
import com.ixravex.melvora.util.Preferences_;
import com.ixravex.melvora.activity.adapter.StoryRoomAdapter;
import com.ixravex.melvora.internal.billing.BillingClientHelper_;
import com.ixravex.melvora.model.StoryInfo;
import com.ixravex.melvora.model.StoryRoom;
import com.ixravex.melvora.view.ProgressView;

import java.util.List;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class StoryRoomActivity_
  extends StoryRoomActivity
  implements HasViews, OnViewChangedListener
{
  /**
   * Notifier that holds the listener registered in init; every setContentView overload calls
   * notifyViewChanged on it, which leads to onViewChanged.
   */
  private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();
  private final IntentFilter intentFilter = new IntentFilter();
  /**
   * Forwards any broadcast matching intentFilter to onLogout, which reposts itself to the main
   * thread if the receiver runs elsewhere.
   */
  private final BroadcastReceiver logoutReceiver = new BroadcastReceiver()
  {
    @Override
    public void onReceive(Context paramContext, Intent paramIntent)
    {
      StoryRoomActivity_.this.onLogout();
    }
  };
  /**
   * Bound to the main looper so that posted runnables from worker threads execute on the UI
   * thread.
   */
  private Handler handler = new Handler(Looper.getMainLooper());

  /**
   * Entry point for launching this screen: the builder's intent already targets
   * StoryRoomActivity_.
   */
  public static StoryRoomActivityBuilder intent(Context paramContext)
  {
    return new StoryRoomActivityBuilder(paramContext);
  }

  /**
   * Runs before super.onCreate, so the helper, preferences, store and adapter fields and the
   * extras are set by the time the base onCreate executes. The listener registration lands on
   * viewHelper only because onCreate made it the current notifier first.
   */
  private void init(Bundle paramBundle)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    apiClient = BillingClientHelper_.getInstance_(this);
    preferences = Preferences_.getInstance_(this);
    retryPolicy = CacheStore_.getInstance_(this);
    adapter = StoryRoomAdapter.getInstance(this);
    readExtras();
    intentFilter.addAction("com.ixravex.melvora.activity.ProfileActivity3.LOGOUT");
    // Registration here is paired with unregisterReceiver in onDestroy; the filter holds just the
    // one logout action.
    registerReceiver(logoutReceiver, intentFilter);
  }

  /**
   * Copies only the keys that are present: with a null bundle nothing changes, and an intent
   * carrying only roomId sets pendingRoomId while moveToIntent keeps its earlier value.
   */
  private void readExtras()
  {
    Bundle localBundle = getIntent().getExtras();
    if (localBundle != null)
    {
      if (localBundle.containsKey("moveTo"))
        moveToIntent = ((Intent)localBundle.getParcelable("moveTo"));
      if (localBundle.containsKey("roomId"))
        pendingRoomId = localBundle.getString("roomId");
    }
  }

  @Override
  public void setLoadingVisibility(final int paramInt)
  {
    // On the main thread the call runs synchronously; from any other thread it is posted and runs
    // later, so the caller returns before the UI changes. The same check-or-post pattern repeats
    // in each UI override below.
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
      super.setLoadingVisibility(paramInt);
    else
      this.handler.post(new Runnable()
      {
        @Override
        public void run()
        {
          StoryRoomActivity_.super.setLoadingVisibility(paramInt);
        }
      });
  }

  @Override
  public void requestStoryStart(final StoryInfo paramStoryInfo)
  {
    // Runs the base implementation off the calling thread and returns at once; the caller gets no
    // completion signal.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "")
    {
      @Override
      public void execute()
      {
        try
        {
          StoryRoomActivity_.super.requestStoryStart(paramStoryInfo);
          return;
        }
        catch (Throwable localThrowable)
        {
          // A failure in the background task is handed to the default uncaught-exception handler
          // instead of ending silently inside the executor.
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), localThrowable);
        }
      }
    });
  }

  /**
   * Same background dispatch as requestStoryStart, applied to loading a room's story info.
   */
  @Override
  public void loadStoryInfo(final StoryRoom paramStoryRoom)
  {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "")
    {
      @Override
      public void execute()
      {
        try
        {
          StoryRoomActivity_.super.loadStoryInfo(paramStoryRoom);
          return;
        }
        catch (Throwable localThrowable)
        {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), localThrowable);
        }
      }
    });
  }

  @Override
  public void setToolbarTitle(final CharSequence paramCharSequence)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
      super.setToolbarTitle(paramCharSequence);
    else
      this.handler.post(new Runnable()
      {
        @Override
        public void run()
        {
          StoryRoomActivity_.super.setToolbarTitle(paramCharSequence);
        }
      });
  }

  /**
   * Lets background loaders deliver a room list, which is then shown on the UI thread.
   */
  @Override
  public void showRooms(final List<StoryRoom> paramList)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
      super.showRooms(paramList);
    else
      this.handler.post(new Runnable()
      {
        @Override
        public void run()
        {
          StoryRoomActivity_.super.showRooms(paramList);
        }
      });
  }

  /**
   * Unchecked cast: a view whose type differs from the one expected fails with ClassCastException
   * at the assignment in onViewChanged, and an id absent from the layout yields null.
   */
  @Override
  public <T extends android.view.View> T internalFindViewById(int id) {
    return ((T) findViewById(id));
  }

  /**
   * Binds every view field from the current layout, then calls initViews, so initViews can rely on
   * these fields once the layout contains the ids.
   */
  @Override
  public void onViewChanged(HasViews hasViews)
  {
    toolbarTitle = ((TextView)hasViews.internalFindViewById(R.id.toolbarTitle));
    actionLayout = ((LinearLayout)hasViews.internalFindViewById(R.id.actionLayout));
    toolbarIcon = hasViews.internalFindViewById(R.id.toolbarIcon);
    toolbarBg = ((LinearLayout)hasViews.internalFindViewById(R.id.toolbarBg));
    roomList = ((RecyclerView)hasViews.internalFindViewById(R.id.roomList));
    loadingView = ((ProgressView)hasViews.internalFindViewById(R.id.pbar));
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
          StoryRoomActivity_.super.addActionItem(paramView);
        }
      });
  }

  /**
   * Same background dispatch; results reach the screen through showRooms, which reposts to the
   * main thread.
   */
  @Override
  public void loadRoomList()
  {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "")
    {
      @Override
      public void execute()
      {
        try
        {
          StoryRoomActivity_.super.loadRoomList();
          return;
        }
        catch (Throwable localThrowable)
        {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), localThrowable);
        }
      }
    });
  }

  @Override
  public void initStory(final StoryRoom paramStoryRoom)
  {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "")
    {
      @Override
      public void execute()
      {
        try
        {
          StoryRoomActivity_.super.initStory(paramStoryRoom);
          return;
        }
        catch (Throwable localThrowable)
        {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), localThrowable);
        }
      }
    });
  }

  /**
   * Reached from the logout receiver; the base behaviour always runs on the main thread.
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
          StoryRoomActivity_.super.onLogout();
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
          StoryRoomActivity_.super.setToolbarIcon(paramInt);
        }
      });
  }

  /**
   * Lets worker threads close the screen; from off the UI thread the finish is queued rather than
   * immediate.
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
          StoryRoomActivity_.super.finish();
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
          StoryRoomActivity_.super.onBackPressed();
        }
      });
  }

  /**
   * Order matters: the previous notifier is saved, viewHelper becomes current so init registers
   * into it, and the previous one is restored after super.onCreate so later listeners do not
   * attach here. setContentView comes last, so view fields are still null while the base onCreate
   * runs and are bound only when it fires onViewChanged.
   */
  @Override
  public void onCreate(Bundle paramBundle)
  {
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewHelper);
    init(paramBundle);
    super.onCreate(paramBundle);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    setContentView(R.layout.story_room_activity);
  }

  /**
   * Unregistering before super.onDestroy pairs with init's registration; unregistering a receiver
   * that was never registered throws IllegalArgumentException.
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
    // The event still reaches the base handler, so on those old devices both paths see the back
    // key.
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
          StoryRoomActivity_.super.removeActionItem(paramView);
        }
      });
  }

  /**
   * Each content-view overload notifies viewHelper, so the view fields are re-bound and initViews
   * runs again whenever the layout is replaced.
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
   * Re-reads extras so moveToIntent and pendingRoomId follow a new intent; keys the new intent
   * lacks leave the old values in place.
   */
  @Override
  public void setIntent(Intent paramIntent)
  {
    super.setIntent(paramIntent);
    readExtras();
  }

  /**
   * Posting from worker threads lets background loaders open other screens.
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
          StoryRoomActivity_.super.startActivity(paramIntent);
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
          StoryRoomActivity_.super.startActivityForResult(paramIntent, paramInt);
        }
      });
  }

  /**
   * Intent builder targeting StoryRoomActivity_; startForResult picks how to launch from whichever
   * launcher fields are set.
   */
  public static class StoryRoomActivityBuilder extends ActivityIntentBuilder<StoryRoomActivityBuilder>
  {
    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;

    public StoryRoomActivityBuilder(Context paramContext)
    {
      super(paramContext, StoryRoomActivity_.class);
    }

    /**
     * Tries launchers in order: support fragment, platform fragment, Activity context, then plain
     * context, passing lastOptions on API 16 and up. A plain context uses startActivity without
     * the request code, so no result comes back; for example, an application context on API 21
     * ends in context.startActivity(intent, lastOptions).
     */
    @Override
    public org.androidannotations.api.builder.PostActivityStarter startForResult(int paramInt)
    {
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
        return new org.androidannotations.api.builder.PostActivityStarter(context);
    }
  }
}
