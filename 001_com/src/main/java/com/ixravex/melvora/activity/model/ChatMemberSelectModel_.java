/*
 * Produces ChatMemberSelectModel objects with app, apiService and prefUtil assigned. Each
 * getInstance_ call constructs a new object, and each constructor records the context before
 * init_, since the API service and preference helper are obtained from it.
 */
package com.ixravex.melvora.activity.model;

import android.content.Context;

import com.ixravex.melvora.BaseApp_;
import com.ixravex.melvora.internal.http.ApiService_;
import com.ixravex.melvora.util.PrefUtil_;

public final class ChatMemberSelectModel_ extends ChatMemberSelectModel {
  private Context context_;
  private Object rootFragment_;

  private ChatMemberSelectModel_(Context context) {
    context_ = context;
    init_();
  }

  private ChatMemberSelectModel_(Context context, Object rootFragment) {
    context_ = context;
    rootFragment_ = rootFragment;
    init_();
  }

  public static ChatMemberSelectModel_ getInstance_(Context context) {
    return new ChatMemberSelectModel_(context);
  }

  public static ChatMemberSelectModel_ getInstance_(Context context, Object rootFragment) {
    return new ChatMemberSelectModel_(context, rootFragment);
  }

  private void init_() {
    app = BaseApp_.getInstance();
    apiService = ApiService_.getInstance_(context_);
    prefUtil = PrefUtil_.getInstance_(context_);
  }

  /**
   * Stores the new context and repeats init_, so all three dependencies are looked up again
   * against it.
   */
  public void rebind(Context context) {
    context_ = context;
    init_();
  }
}
