/*
 * Creates ChatModel objects with app, apiService and prefUtil filled in. Each getInstance_ call
 * makes a new object, and each constructor sets the context before init_, which uses it for the
 * API service and preference helper; rebind repeats that lookup for a new context.
 */
package com.ixravex.melvora.activity.model;

import android.content.Context;

import com.ixravex.melvora.BaseApp_;
import com.ixravex.melvora.internal.http.ApiService_;
import com.ixravex.melvora.util.PrefUtil_;

public final class ChatModel_ extends ChatModel {
  private Context context_;
  private Object rootFragment_;

  private ChatModel_(Context context) {
    context_ = context;
    init_();
  }

  private ChatModel_(Context context, Object rootFragment) {
    context_ = context;
    rootFragment_ = rootFragment;
    init_();
  }

  public static ChatModel_ getInstance_(Context context) {
    return new ChatModel_(context);
  }

  public static ChatModel_ getInstance_(Context context, Object rootFragment) {
    return new ChatModel_(context, rootFragment);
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
