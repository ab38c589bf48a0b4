/*
 * Produces ChatInviteModel objects with their inherited dependencies in place. Each getInstance_
 * overload builds a new instance. Each constructor records the context before calling init_, since
 * init_ hands that context to the API service and preference helper lookups. Calling rebind swaps
 * the context and repeats init_.
 */
package com.ixravex.melvora.activity.model;

import android.content.Context;

import com.ixravex.melvora.BaseApp_;
import com.ixravex.melvora.internal.http.ApiService_;
import com.ixravex.melvora.util.PrefUtil_;

public final class ChatInviteModel_ extends ChatInviteModel {
  private Context context_;
  private Object rootFragment_;

  private ChatInviteModel_(Context context) {
    context_ = context;
    init_();
  }

  private ChatInviteModel_(Context context, Object rootFragment) {
    context_ = context;
    rootFragment_ = rootFragment;
    init_();
  }

  public static ChatInviteModel_ getInstance_(Context context) {
    return new ChatInviteModel_(context);
  }

  public static ChatInviteModel_ getInstance_(Context context, Object rootFragment) {
    return new ChatInviteModel_(context, rootFragment);
  }

  private void init_() {
    app = BaseApp_.getInstance();
    apiService = ApiService_.getInstance_(context_);
    prefUtil = PrefUtil_.getInstance_(context_);
  }

  public void rebind(Context context) {
    context_ = context;
    init_();
  }
}
