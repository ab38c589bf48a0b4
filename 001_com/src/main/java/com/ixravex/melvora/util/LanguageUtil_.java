/*
 * Keeps one LanguageUtil per process, bound to the application context, and fills its telephony
 * manager, BaseApp instance and PrefUtil singleton in init_.
 */
package com.ixravex.melvora.util;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.ixravex.melvora.BaseApp_;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LanguageUtil_ extends LanguageUtil
{
  private Context context_;
  private Object rootFragment_;
  private static LanguageUtil_ instance_;

  private LanguageUtil_(Context context)
  {
    this.context_ = context;
  }
  private LanguageUtil_(Context context, Object rootFragment) {
    this.context_ = context;
    this.rootFragment_ = rootFragment;
  }

  /**
   * The instance is created on the first call; later calls ignore the context passed in and return
   * the same instance. The view-change notifier is cleared only while the object is built.
   */
  public static LanguageUtil_ getInstance_(Context context) {
    if (instance_ == null) {
      OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
      instance_ = new LanguageUtil_(context.getApplicationContext());
      instance_.init_();
      OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }
    return instance_;
  }

  private void init_() {
    this.telephonyManager = ((TelephonyManager)this.context_.getSystemService("phone"));
    this.app = BaseApp_.getInstance();
    this.prefUtil = PrefUtil_.getInstance_(this.context_);
  }
}
