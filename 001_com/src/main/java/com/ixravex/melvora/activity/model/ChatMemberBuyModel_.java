/*
 * Creates ChatMemberBuyModel objects and fills in app, apiService and prefUtil. Each getInstance_
 * call returns a fresh object, and each constructor stores the context before init_ uses it for
 * the API service and preference lookups.
 */
package com.ixravex.melvora.activity.model;

import android.content.Context;

import com.ixravex.melvora.BaseApp_;
import com.ixravex.melvora.internal.http.ApiService_;
import com.ixravex.melvora.util.PrefUtil_;

public final class ChatMemberBuyModel_ extends ChatMemberBuyModel {
  private Context context_;
  private Object rootFragment_;

  private ChatMemberBuyModel_(Context context) {
    context_ = context;
    init_();
  }

  private ChatMemberBuyModel_(Context context, Object rootFragment) {
    context_ = context;
    rootFragment_ = rootFragment;
    init_();
  }

  public static ChatMemberBuyModel_ getInstance_(Context context) {
    return new ChatMemberBuyModel_(context);
  }

  public static ChatMemberBuyModel_ getInstance_(Context context, Object rootFragment) {
    return new ChatMemberBuyModel_(context, rootFragment);
  }

  private void init_() {
    app = BaseApp_.getInstance();
    apiService = ApiService_.getInstance_(context_);
    prefUtil = PrefUtil_.getInstance_(context_);
  }

  /**
   * Points the object at a new context and runs init_ again, so every dependency is fetched anew.
   */
  public void rebind(Context context) {
    context_ = context;
    init_();
  }
}
