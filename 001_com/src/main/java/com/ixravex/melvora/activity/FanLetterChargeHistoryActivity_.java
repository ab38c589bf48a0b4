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
import com.ixravex.melvora.activity.adapter.FanLetterChargeHistoryAdapter_;
import com.ixravex.melvora.activity.presenter.impl.FanLetterChargeHistoryPresenterImpl_;
import com.ixravex.melvora.view.ProgressView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Wraps FanLetterChargeHistoryActivity. It injects the adapter, presenter and extras, binds the
 * layout views, listens for the logout broadcast and forces the UI-touching methods onto the main
 * thread.
 */
public final class FanLetterChargeHistoryActivity_ extends FanLetterChargeHistoryActivity
    implements HasViews, OnViewChangedListener
{

   /**
    * This notifier belongs to this instance only. onCreate installs it briefly as the shared one.
    */
   private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
   private final IntentFilter intentFilter = new IntentFilter();
   private final BroadcastReceiver logoutReceiver = new BroadcastReceiver() {


   @Override
   public void onReceive(Context context, Intent intent) {
         // Goes through the thread-checking override of onLogout, so the base logic always runs on
         // the main thread.
         onLogout();
               }
   };
   /**
    * Bound to the main looper, so every posted Runnable below runs on the UI thread, in the order
    * it was posted.
    */
   private Handler handler_ = new Handler(Looper.getMainLooper());

   /**
    * Entry point for building an intent that targets this activity.
    */
   public static FanLetterChargeHistoryActivity_.IntentBuilder_ intent(Context context) {
      return new FanLetterChargeHistoryActivity_.IntentBuilder_(context);
   }

   @Override
   public void setIntent(Intent intent) {
      super.setIntent(intent);
      // Re-reads the extras so a replacement intent can supply a new moveTo. If the new intent
      // lacks the key, the previous moveTo value is kept, not cleared.
      injectExtras_();
   }

   private void init_(Bundle savedInstanceState) {
      OnViewChangedNotifier.registerOnViewChangedListener(this);
      adapter = FanLetterChargeHistoryAdapter_.getInstance_(this);
      presenter = FanLetterChargeHistoryPresenterImpl_.getInstance_((Context) this);
      injectExtras_();
      // The receiver is registered on every onCreate and unregistered in onDestroy. The two calls
      // must stay paired, since unregistering a receiver that was never registered throws
      // IllegalArgumentException.
      intentFilter.addAction("com.ixravex.melvora.activity.ProfileActivity3.LOGOUT");
      registerReceiver(logoutReceiver, intentFilter);
   }

   private void injectExtras_() {
      Bundle extras_ = getIntent().getExtras();
      // A missing extras bundle or a missing key leaves moveTo as it was.
      if (extras_ != null && extras_.containsKey("moveTo")) {
         moveTo = (Intent) extras_.getParcelable("moveTo");
      }
   }

   @Override
   public void setToolbarTitle(final int titleRes_) {
      // On the main thread the base call runs at once. From any other thread it is queued, so it
      // has not taken effect yet when this method returns.
      if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
         super.setToolbarTitle(titleRes_);
      } else {
         handler_.post(new Runnable() {
            private void super_setToolbarTitle_toolbar() {
               FanLetterChargeHistoryActivity_.super.setToolbarTitle(titleRes_);
            }


            @Override
            public void run() {
                  super_setToolbarTitle_toolbar();
                        }
            }
         );
         }
      }

   @Override
   public void setToolbarTitle(final CharSequence title_) {
      if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
         super.setToolbarTitle(title_);
      } else {
         handler_.post(new Runnable() {
            private void super_setToolbarTitle_toolbar() {
               FanLetterChargeHistoryActivity_.super.setToolbarTitle(title_);
            }


            @Override
            public void run() {
                  super_setToolbarTitle_toolbar();
                        }
            }
         );
         }
      }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      // The activity's own notifier is swapped in so that the listener registration inside init_
      // lands on it. The previous notifier is restored right after super.onCreate, so
      // registrations made elsewhere are not captured here.
      OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
      // init_ runs before super.onCreate so that adapter, presenter and moveTo are already set
      // when the base class's onCreate runs.
      init_(savedInstanceState);
      super.onCreate(savedInstanceState);
      OnViewChangedNotifier.replaceNotifier(previousNotifier_);
      // This goes through the override below, which fires onViewChanged. The view fields are
      // therefore only bound from this point on.
      setContentView(R.layout.fanletter_charge_history_activity);
   }

   @Override
   public boolean onKeyDown(int keyCode, KeyEvent event) {
      // Below SDK 5 the platform does not dispatch onBackPressed itself, so it is routed here. A
      // repeat count of 0 means a held key triggers it only once. The event still reaches
      // super.onKeyDown afterwards.
      if (android.os.Build.VERSION.SDK_INT < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
         onBackPressed();
      }
      return super.onKeyDown(keyCode, event);
   }

   @Override
   public void onDestroy() {
      // Runs before super.onDestroy so the receiver is gone before the base class tears down.
      unregisterReceiver(logoutReceiver);
      super.onDestroy();
   }

   @Override
   public void setDateIcon(final int dateIcon_) {
      if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
         super.setDateIcon(dateIcon_);
      } else {
         handler_.post(new Runnable() {
            private void super_setDateIcon_() {
               FanLetterChargeHistoryActivity_.super.setDateIcon(dateIcon_);
            }


            @Override
            public void run() {
                  super_setDateIcon_();
                        }
            }
         );
         }
      }

   @Override
   public void setTypeIcon(final int typeIcon_) {
      if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
         super.setTypeIcon(typeIcon_);
      } else {
         handler_.post(new Runnable() {
            private void super_setTypeIcon_() {
               FanLetterChargeHistoryActivity_.super.setTypeIcon(typeIcon_);
            }


            @Override
            public void run() {
                  super_setTypeIcon_();
                        }
            }
         );
         }
      }

   @Override
   public void onBackPressed() {
      if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
         super.onBackPressed();
      } else {
         handler_.post(new Runnable() {
            private void super_onBackPressed_() {
               FanLetterChargeHistoryActivity_.super.onBackPressed();
            }


            @Override
            public void run() {
                  super_onBackPressed_();
                        }
            }
         );
         }
      }

   @Override
   public void finish() {
      if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
         // A finish requested off the main thread is deferred, so code after the call keeps
         // running while the activity is still open.
         super.finish();
      } else {
         handler_.post(new Runnable() {
            private void super_finish_() {
               FanLetterChargeHistoryActivity_.super.finish();
            }


            @Override
            public void run() {
                  super_finish_();
                        }
            }
         );
         }
      }

   @Override
   public void startActivityForResult(final Intent intent,final int requestCode) {
      if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
         // The intent and request code are captured as final, so the posted call uses the same
         // values even though it runs later.
         super.startActivityForResult(intent, requestCode);
      } else {
         handler_.post(new Runnable() {
            private void super_startActivityForResult_intent_requestCode(Intent intent, int requestCode) {
               FanLetterChargeHistoryActivity_.super.startActivityForResult(intent, requestCode);
            }


            @Override
            public void run() {
                  super_startActivityForResult_intent_requestCode(intent, requestCode);
                        }
            }
         );
         }
      }

   @Override
   public void startActivity(final Intent intent) {
      if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
         super.startActivity(intent);
      } else {
         handler_.post(new Runnable() {
            private void super_startActivity_intent(Intent intent) {
               FanLetterChargeHistoryActivity_.super.startActivity(intent);
            }


            @Override
            public void run() {
                  super_startActivity_intent(intent);
                        }
            }
         );
         }
      }

   @Override
   public void onLogout() {
      if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
         super.onLogout();
      } else {
         handler_.post(new Runnable() {
            private void super_onLogout_() {
               FanLetterChargeHistoryActivity_.super.onLogout();
            }


            @Override
            public void run() {
                  super_onLogout_();
                        }
            }
         );
         }
      }

   @Override
   public void removeActionItem(final View view) {
      if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
         super.removeActionItem(view);
      } else {
         handler_.post(new Runnable() {
            private void super_removeActionItem_view(View view) {
               FanLetterChargeHistoryActivity_.super.removeActionItem(view);
            }


            @Override
            public void run() {
                  super_removeActionItem_view(view);
                        }
            }
         );
         }
      }

   @Override
   public void setContentView(int layoutResID) {
      super.setContentView(layoutResID);
      // Every content-view change rebinds all view fields and re-runs initViews. Calling
      // setContentView more than once therefore repeats that work.
      onViewChangedNotifier_.notifyViewChanged(this);
   }

   @Override
   public void addActionItem(final View actionItem) {
      if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
         super.addActionItem(actionItem);
      } else {
         handler_.post(new Runnable() {
            private void super_addActionItem_View(View actionItem) {
               FanLetterChargeHistoryActivity_.super.addActionItem(actionItem);
            }


            @Override
            public void run() {
                  super_addActionItem_View(actionItem);
                        }
            }
         );
         }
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
   public <T extends android.view.View> T internalFindViewById(int id) {
      return ((T) findViewById(id));
   }

   @Override
   public void onViewChanged(HasViews hasViews) {
      // findViewById returns null for an id that is absent from the current layout, and the field
      // then holds null.
      toolbarTitle = ((TextView) hasViews.internalFindViewById(R.id.toolbarTitle));
      toolbarBg = ((LinearLayout) hasViews.internalFindViewById(R.id.toolbarBg));
      toolbarIcon = hasViews.internalFindViewById(R.id.toolbarIcon);
      actionLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.actionLayout));
      emptyIcon = ((ImageView) hasViews.internalFindViewById(R.id.emptyIcon));
      progressView = ((ProgressView) hasViews.internalFindViewById(R.id.pbar));
      dateArrow = ((ImageView) hasViews.internalFindViewById(R.id.dateArrow));
      typeText = ((TextView) hasViews.internalFindViewById(R.id.typeText));
      dateText = ((TextView) hasViews.internalFindViewById(R.id.dateText));
      historyList = ((RecyclerView) hasViews.internalFindViewById(R.id.historyList));
      emptyLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.emptyLayout));
      typeArrow = ((ImageView) hasViews.internalFindViewById(R.id.typeArrow));
      View view_typeLayout = hasViews.internalFindViewById(R.id.typeLayout);
      // The click listener is attached only when the layout actually contains this view.
      if (view_typeLayout!= null) {
         view_typeLayout.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View view) {
               onTypeClick();
            }
         }
         );
      }
      View view_dateLayout = hasViews.internalFindViewById(R.id.dateLayout);
      if (view_dateLayout!= null) {
         view_dateLayout.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View view) {
               onDateClick();
            }
         }
         );
      }
      // Called last, so initViews can rely on every field above being assigned. Fields missing
      // from the layout may still be null.
      initViews();
   }

   public static class IntentBuilder_
       extends ActivityIntentBuilder<FanLetterChargeHistoryActivity_.IntentBuilder_>
   {

      private Fragment fragment_;
      private android.support.v4.app.Fragment fragmentSupport_;

      public IntentBuilder_(Context context) {
         super(context, FanLetterChargeHistoryActivity_.class);
      }

      /**
       * Launch target precedence is support fragment, then platform fragment, then the context if
       * it is an Activity, then the plain context. Only the first three can deliver a result back
       * to the caller.
       */
      @Override
      public org.androidannotations.api.builder.PostActivityStarter startForResult(int requestCode) {
         if (fragmentSupport_!= null) {
            fragmentSupport_.startActivityForResult(intent, requestCode);
         } else {
            if (fragment_!= null) {
               // The overload that takes options exists only from Jelly Bean (API 16). On older
               // versions lastOptions is dropped.
               if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                  fragment_.startActivityForResult(intent, requestCode, lastOptions);
               } else {
                  fragment_.startActivityForResult(intent, requestCode);
               }
            } else {
               if (context instanceof Activity) {
                  Activity activity = ((Activity) context);
                  if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                     activity.startActivityForResult(intent, requestCode, lastOptions);
                  } else {
                     activity.startActivityForResult(intent, requestCode);
                  }
               } else {
                  // A plain context cannot start for a result, so requestCode is ignored here and
                  // no result comes back.
                  if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                     context.startActivity(intent, lastOptions);
                  } else {
                     context.startActivity(intent);
                  }
               }
            }
         }
          return new org.androidannotations.api.builder.PostActivityStarter(context);
      }

   }

}
