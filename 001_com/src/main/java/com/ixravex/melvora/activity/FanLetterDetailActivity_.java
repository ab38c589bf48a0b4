/*
 * Extends FanLetterDetailActivity to read launch extras, bind views and click handlers, listen for
 * a logout broadcast, and run UI calls on the main thread. In onCreate, init registers this class
 * with the view notifier, reads the extras and registers the receiver, all before the base
 * onCreate runs. setContentView then fires the notifier, which calls onViewChanged to bind the
 * views and start loadLetter. Most UI-facing overrides run at once on the main thread and are
 * re-posted through mainHandler when called from another thread. The nested IntentBuilder packs
 * the extras that readExtras later unpacks.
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
import android.os.Parcelable;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixravex.melvora.R;
import com.ixravex.melvora.activity.presenter.impl.UserSession;
import com.ixravex.melvora.view.ProgressView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FanLetterDetailActivity_
  extends FanLetterDetailActivity
  implements HasViews, OnViewChangedListener
{
  /**
   * Holds the listeners registered during init; each setContentView overload calls
   * notifyViewChanged on it, which leads to onViewChanged.
   */
  private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

  private final IntentFilter receiverFilter = new IntentFilter();

  /**
   * Registered in init and unregistered in onDestroy, so it only listens while the activity
   * exists; any intent matching receiverFilter triggers onLogout.
   */
  private final BroadcastReceiver logoutReceiver = new BroadcastReceiver()
  {
    @Override
    public void onReceive(Context context, Intent intent)
    {
      FanLetterDetailActivity_.this.onLogout();
    }
  };

  /**
   * Bound to the main looper so posted runnables always run on the UI thread, whatever thread
   * posted them.
   */
  private Handler mainHandler = new Handler(Looper.getMainLooper());

  public static IntentBuilder intent(Context context)
  {
    return new IntentBuilder(context);
  }

  private void init(Bundle savedInstanceState)
  {
    // Registers with whichever notifier is current; onCreate installs viewHelper just before
    // calling init, so that is where this listener lands.
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    this.presenter = UserSession.getInstance(this);
    readExtras();
    // The filter has only this action, so other broadcasts never reach logoutReceiver.
    this.receiverFilter.addAction("com.ixravex.melvora.activity.ProfileActivity3.LOGOUT");
    registerReceiver(this.logoutReceiver, this.receiverFilter);
  }

  /**
   * Each key overwrites its field only when present; if there are no extras, or a key is missing,
   * the field keeps its earlier value, which matters when setIntent calls this again. The string
   * under "fanletterId" is stored in idolName.
   */
  private void readExtras()
  {
    Bundle extras = getIntent().getExtras();
    if (extras != null)
    {
      if (extras.containsKey("moveTo"))
        this.moveToIntent = ((Intent)extras.getParcelable("moveTo"));
      if (extras.containsKey("fanletterParcelable"))
        this.letterExtra = extras.getParcelable("fanletterParcelable");
      if (extras.containsKey("fanletterId"))
        this.idolName = extras.getString("fanletterId");
    }
  }

  @Override
  public void setTitleText(final CharSequence title)
  {
    // Off the main thread the call is posted rather than run, so the caller returns before the
    // title changes; every wrapper below that uses this check behaves the same way.
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
      super.setTitleText(title);
    else
      this.mainHandler.post(new Runnable()
      {
        @Override
        public void run()
        {
          FanLetterDetailActivity_.super.setTitleText(title);
        }
      });
  }

  @Override
  public <T extends android.view.View> T internalFindViewById(int id) {
    // The cast is unchecked, so asking for the wrong view type fails with ClassCastException at
    // the caller's assignment, not here.
    return ((T) findViewById(id));
  }

  /**
   * Any id missing from the current layout yields null. That is why each listener below is
   * attached only after a null check.
   */
  @Override
  public void onViewChanged(HasViews hasViews)
  {
    this.actionLayout = ((LinearLayout)hasViews.internalFindViewById(R.id.actionLayout));
    this.toolbarTitle = ((TextView)hasViews.internalFindViewById(R.id.toolbarTitle));
    this.toolbarIcon = hasViews.internalFindViewById(R.id.toolbarIcon);
    this.toolbarBackground = ((LinearLayout)hasViews.internalFindViewById(R.id.toolbarBg));
    this.nameText = ((TextView)hasViews.internalFindViewById(R.id.likeText));
    this.loadingView = ((ProgressView)hasViews.internalFindViewById(R.id.pbar));
    this.idolImage = ((ImageView)hasViews.internalFindViewById(R.id.toIcon));
    this.heartContainer = ((RelativeLayout)hasViews.internalFindViewById(R.id.container));
    this.backgroundImage = ((ImageView)hasViews.internalFindViewById(R.id.contentImage));
    this.letterImage = ((ImageView)hasViews.internalFindViewById(R.id.logo));
    this.thumbnailImage = ((ImageView)hasViews.internalFindViewById(R.id.fromIcon));
    this.anchorLayout = ((LinearLayout)hasViews.internalFindViewById(R.id.likeLayout));
    this.dayText = ((TextView)hasViews.internalFindViewById(R.id.translate));
    this.overlayView = hasViews.internalFindViewById(R.id.captureSplash);
    this.contentText = ((TextView)hasViews.internalFindViewById(R.id.contentText));
    this.titleText = ((TextView)hasViews.internalFindViewById(R.id.toText));
    this.countText = ((TextView)hasViews.internalFindViewById(R.id.created));
    this.replyText = ((TextView)hasViews.internalFindViewById(R.id.confirmReply));
    this.badgeImage = ((ImageView)hasViews.internalFindViewById(R.id.capture));
    this.captureLayout = ((FrameLayout)hasViews.internalFindViewById(R.id.rootLayout));
    this.decoImage = ((ImageView)hasViews.internalFindViewById(R.id.background));
    this.dateText = ((TextView)hasViews.internalFindViewById(R.id.fromText));
    this.heartImage = ((ImageView)hasViews.internalFindViewById(R.id.close));
    this.profileImage = ((ImageView)hasViews.internalFindViewById(R.id.likeIcon));
    if (this.replyText != null)
      this.replyText.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          FanLetterDetailActivity_.this.openReply();
        }
      });
    if (this.anchorLayout != null)
      this.anchorLayout.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          FanLetterDetailActivity_.this.reloadImage();
        }
      });
    if (this.heartImage != null)
      this.heartImage.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          FanLetterDetailActivity_.this.refresh();
        }
      });
    if (this.overlayView != null)
      this.overlayView.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          FanLetterDetailActivity_.this.noOp();
        }
      });
    if (this.backgroundImage != null)
      this.backgroundImage.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          FanLetterDetailActivity_.this.showDetail();
        }
      });
    if (this.dayText != null)
      this.dayText.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          FanLetterDetailActivity_.this.sendHeart();
        }
      });
    if (this.badgeImage != null)
      this.badgeImage.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          FanLetterDetailActivity_.this.saveCapturedImage();
        }
      });
    // Runs last so loadLetter sees every view field already bound.
    loadLetter();
  }

  @Override
  public void addActionItem(final View view)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
      super.addActionItem(view);
    else
      this.mainHandler.post(new Runnable()
      {
        @Override
        public void run()
        {
          FanLetterDetailActivity_.super.addActionItem(view);
        }
      });
  }

  @Override
  public void finish()
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
      super.finish();
    else
      this.mainHandler.post(new Runnable()
      {
        @Override
        public void run()
        {
          FanLetterDetailActivity_.super.finish();
        }
      });
  }

  @Override
  public void setContentText(final CharSequence contentText)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
      super.setContentText(contentText);
    else
      this.mainHandler.post(new Runnable()
      {
        @Override
        public void run()
        {
          FanLetterDetailActivity_.super.setContentText(contentText);
        }
      });
  }

  @Override
  public void showFadingOverlay()
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
      super.showFadingOverlay();
    else
      this.mainHandler.post(new Runnable()
      {
        @Override
        public void run()
        {
          FanLetterDetailActivity_.super.showFadingOverlay();
        }
      });
  }

  // Always runs on the main thread, 300 ms later
  @Override
  public void saveDrawingCache()
  {
    this.mainHandler.postDelayed(new Runnable()
    {
      @Override
      public void run()
      {
        FanLetterDetailActivity_.super.saveDrawingCache();
      }
    }
    , 300L);
  }

  @Override
  public void onBackPressed()
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
      super.onBackPressed();
    else
      this.mainHandler.post(new Runnable()
      {
        @Override
        public void run()
        {
          FanLetterDetailActivity_.super.onBackPressed();
        }
      });
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    // Swaps viewHelper in so listener registration in init goes to it, then restores the previous
    // notifier after the base onCreate, leaving any outer notifier as it was.
    OnViewChangedNotifier previousHelper = OnViewChangedNotifier.replaceNotifier(this.viewHelper);
    init(savedInstanceState);
    // Comes after init, so presenter, the extras and the receiver are in place before the base
    // onCreate runs.
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousHelper);
    // Goes through the overridden setContentView, which notifies viewHelper and so runs
    // onViewChanged for this layout.
    setContentView(R.layout.fanletter_detail_activity);
  }

  @Override
  public void onDestroy()
  {
    // Pairs with registerReceiver in init; onDestroy must not run without a matching registration,
    // or unregisterReceiver throws IllegalArgumentException.
    unregisterReceiver(this.logoutReceiver);
    super.onDestroy();
  }

  // Before API 5 the back key does not call onBackPressed by itself
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // Key code 4 is the back key; requiring repeat count 0 fires onBackPressed once per press, not
    // for every auto-repeat. super.onKeyDown still runs afterwards.
    if ((android.os.Build.VERSION.SDK_INT < 5) && (keyCode == 4) && (event.getRepeatCount() == 0))
      onBackPressed();
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public void removeActionItem(final View view)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
      super.removeActionItem(view);
    else
      this.mainHandler.post(new Runnable()
      {
        @Override
        public void run()
        {
          FanLetterDetailActivity_.super.removeActionItem(view);
        }
      });
  }

  @Override
  public void setContentView(int layoutResID)
  {
    super.setContentView(layoutResID);
    // Every setContentView overload notifies, so views and listeners are bound again whenever the
    // content is replaced.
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
  public void setIntent(Intent newIntent)
  {
    super.setIntent(newIntent);
    // Rereads extras from the new intent; keys it lacks keep values from the old one.
    readExtras();
  }

  @Override
  public void startActivity(final Intent intent)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
      super.startActivity(intent);
    else
      this.mainHandler.post(new Runnable()
      {
        @Override
        public void run()
        {
          FanLetterDetailActivity_.super.startActivity(intent);
        }
      });
  }

  @Override
  public void startActivityForResult(final Intent intent, final int requestCode)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
      super.startActivityForResult(intent, requestCode);
    else
      this.mainHandler.post(new Runnable()
      {
        @Override
        public void run()
        {
          FanLetterDetailActivity_.super.startActivityForResult(intent, requestCode);
        }
      });
  }

  /**
   * Builds an intent that targets FanLetterDetailActivity_ and carries the keys that readExtras
   * reads.
   */
  public static class IntentBuilder extends ActivityIntentBuilder<IntentBuilder>
  {
    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;

    public IntentBuilder(Context context)
    {
      super(context, FanLetterDetailActivity_.class);
    }

    public IntentBuilder withFanletterParcelable(Parcelable fanletterParcelable)
    {
      return super.extra("fanletterParcelable", fanletterParcelable);
    }

    public IntentBuilder withFanletterId(String fanletterId)
    {
      return super.extra("fanletterId", fanletterId);
    }

    @Override
    public org.androidannotations.api.builder.PostActivityStarter startForResult(int requestCode)
    {
      // Picks a launcher in order: support fragment, then framework fragment, then an Activity
      // context, then a plain context.
      if (this.supportFragment != null)
        this.supportFragment.startActivityForResult(this.intent, requestCode);
      else if (this.fragment != null)
      {
        // API 16 and up have an overload taking the lastOptions bundle; older levels drop the
        // options.
        if (Build.VERSION.SDK_INT >= 16)
          this.fragment.startActivityForResult(this.intent, requestCode, this.lastOptions);
        else
          this.fragment.startActivityForResult(this.intent, requestCode);
      }
      else if ((this.context instanceof Activity))
      {
        Activity activity = (Activity)this.context;
        if (Build.VERSION.SDK_INT >= 16)
          activity.startActivityForResult(this.intent, requestCode, this.lastOptions);
        else
          activity.startActivityForResult(this.intent, requestCode);
      }
      else if (Build.VERSION.SDK_INT >= 16)
        this.context.startActivity(this.intent, this.lastOptions);
      else
        this.context.startActivity(this.intent);
        return new org.androidannotations.api.builder.PostActivityStarter(context);
    }
  }
}
