/*
 * Builds SeonTalkJob instances and fills the fields it reads: the system NotificationManager, the
 * app, and the preference and language helpers. Each getInstance_ call returns a new object.
 * rebind replaces the stored context and repeats the setup, so every field except app is obtained
 * again from the new context.
 */
package com.ixravex.melvora.internal.job;

import android.app.NotificationManager;
import android.content.Context;

import com.ixravex.melvora.BaseApp_;
import com.ixravex.melvora.util.LanguageUtil_;
import com.ixravex.melvora.util.PrefUtil_;

public final class SeonTalkJob_ extends SeonTalkJob {
  private Context context_;

  private Object rootFragment_;

  private SeonTalkJob_(Context context) {
    super();
    context_ = context;
    init_();
  }

  private SeonTalkJob_(Context context, Object rootFragment) {
    super();
    context_ = context;
    rootFragment_ = rootFragment;
    init_();
  }

  public static SeonTalkJob_ getInstance_(Context context) {
    return new SeonTalkJob_(context);
  }

  public static SeonTalkJob_ getInstance_(Context context, Object rootFragment) {
    return new SeonTalkJob_(context, rootFragment);
  }

  private void init_() {
    // context_ must already be set when init_ runs, since every field except app is obtained from
    // it.
    notificationManager = ((NotificationManager) context_.getSystemService(Context.NOTIFICATION_SERVICE));
    app = BaseApp_.getInstance();
    prefUtil = PrefUtil_.getInstance_(context_);
    languageUtil = LanguageUtil_.getInstance_(context_);
  }

  public void rebind(Context context) {
    context_ = context;
    init_();
  }
}
