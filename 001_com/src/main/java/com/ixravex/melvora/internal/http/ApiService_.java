/*
 * Wires ApiService as a lazily created, process-wide instance: getInstance_ builds it once from
 * the application context, fills the telephony, app, connectivity, preference and language fields,
 * and then runs ApiService.init().
 */
package com.ixravex.melvora.internal.http;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.ixravex.melvora.BaseApp_;
import com.ixravex.melvora.util.ConnectivityUtil_;
import com.ixravex.melvora.util.LanguageUtil_;
import com.ixravex.melvora.util.PrefUtil_;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ApiService_ extends ApiService {
  private Context context_;
  private Object rootFragment_;

  private static ApiService_ instance_;

  private ApiService_(Context context) {
    context_ = context;
  }

  private ApiService_(Context context, Object rootFragment) {
    context_ = context;
    rootFragment_ = rootFragment;
  }

  public static ApiService_ getInstance_(Context context) {
    if (instance_ == null) {
      // The view-change notifier is set to null while the instance is built, and the previous one
      // is restored afterwards.
      OnViewChangedNotifier onViewChangedNotifier_ = OnViewChangedNotifier.replaceNotifier(null);
      instance_ = new ApiService_(context.getApplicationContext());
      instance_.init_();
      OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    }
    return instance_;
  }

  /**
   * Fields are assigned first because init() uses app for the cookie stores, and the interceptor
   * it installs reads the other fields.
   */
  private void init_() {
    telephonyManager = ((TelephonyManager) context_.getSystemService(Context.TELEPHONY_SERVICE));
    app = BaseApp_.getInstance();
    connectivityUtil = ConnectivityUtil_.getInstance_(context_);
    prefUtil = PrefUtil_.getInstance_(context_);
    languageUtil = LanguageUtil_.getInstance_(context_);
    init();
  }

}
