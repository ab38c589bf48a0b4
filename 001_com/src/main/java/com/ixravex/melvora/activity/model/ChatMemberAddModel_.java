/*
 * Builds ChatMemberAddModel objects with the app, API service and preference helper already filled
 * in. Each getInstance_ call returns a new object, and each constructor sets the context first
 * because init_ reads it.
 */
package com.ixravex.melvora.activity.model;

import android.content.Context;

import com.ixravex.melvora.BaseApp_;
import com.ixravex.melvora.internal.http.ApiService_;
import com.ixravex.melvora.util.PrefUtil_;

public final class ChatMemberAddModel_ extends ChatMemberAddModel {
  private Context context_;
  private Object rootFragment_;

  private ChatMemberAddModel_(Context context) {
    context_ = context;
    init_();
  }

  private ChatMemberAddModel_(Context context, Object rootFragment) {
    context_ = context;
    rootFragment_ = rootFragment;
    init_();
  }

  public static ChatMemberAddModel_ getInstance_(Context context) {
    return new ChatMemberAddModel_(context);
  }

  public static ChatMemberAddModel_ getInstance_(Context context, Object rootFragment) {
    return new ChatMemberAddModel_(context, rootFragment);
  }

  private void init_() {
    app = BaseApp_.getInstance();
    apiService = ApiService_.getInstance_(context_);
    prefUtil = PrefUtil_.getInstance_(context_);
  }

  /**
   * Replaces the context and repeats init_, so the three dependencies are looked up again for the
   * new context.
   */
  public void rebind(Context context) {
    context_ = context;
    init_();
  }
}
