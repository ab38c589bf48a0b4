/*
 * Supplies a single shared ConnectivityUtil built on the application context, filling its
 * connectivityManager and app fields in init_ and moving toastWarning onto the UI thread.
 */
package com.ixravex.melvora.util;

import android.content.Context;
import android.net.ConnectivityManager;

import com.ixravex.melvora.BaseApp_;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ConnectivityUtil_ extends ConnectivityUtil
{
  private Context context_;
  private Object rootFragment_;
  private static ConnectivityUtil_ instance_;

  private ConnectivityUtil_(Context context)
  {
    this.context_ = context;
  }
  private ConnectivityUtil_(Context context, Object rootFragment) {
    this.context_ = context;
    this.rootFragment_ = rootFragment;
  }

  public static ConnectivityUtil_ getInstance_(Context context) {
    if (instance_ == null) {
      // The current view-change notifier is set aside while the instance is built and restored
      // afterwards, so construction registers nothing with whichever notifier is active.
      OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
      instance_ = new ConnectivityUtil_(context.getApplicationContext());
      instance_.init_();
      OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }
    return instance_;
  }

  private void init_() {
    this.connectivityManager = ((ConnectivityManager)this.context_.getSystemService("connectivity"));
    this.app = BaseApp_.getInstance();
  }

  @Override
  void toastWarning()
  {
    // Posting with a zero delay runs the inherited warning on the UI thread, so it can be
    // triggered from a caller on another thread.
    UiThreadExecutor.runTask("", new Runnable()
    {
      @Override
      public void run() {
        ConnectivityUtil_.super.toastWarning();
      }
    }
    , 0L);
  }
}
