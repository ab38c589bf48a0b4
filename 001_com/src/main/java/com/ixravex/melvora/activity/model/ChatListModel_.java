/*
 * Builds ChatListModel objects wired to the app, API service and preference helper. Each
 * getInstance_ call creates a new object, and both constructors store the context before init_,
 * because init_ needs it to fetch the API service and preferences.
 */
package com.ixravex.melvora.activity.model;

import android.content.Context;

import com.ixravex.melvora.BaseApp_;
import com.ixravex.melvora.internal.http.ApiService_;
import com.ixravex.melvora.util.PrefUtil_;

public final class ChatListModel_ extends ChatListModel {
  private Context context_;
  private Object rootFragment_;

  private ChatListModel_(Context context) {
    context_ = context;
    init_();
  }

  private ChatListModel_(Context context, Object rootFragment) {
    context_ = context;
    rootFragment_ = rootFragment;
    init_();
  }

  public static ChatListModel_ getInstance_(Context context) {
    return new ChatListModel_(context);
  }

  public static ChatListModel_ getInstance_(Context context, Object rootFragment) {
    return new ChatListModel_(context, rootFragment);
  }

  private void init_() {
    app = BaseApp_.getInstance();
    apiService = ApiService_.getInstance_(context_);
    prefUtil = PrefUtil_.getInstance_(context_);
  }

  /**
   * Swaps in a new context and reruns init_, so all three dependencies are fetched again for that
   * context.
   */
  public void rebind(Context context) {
    context_ = context;
    init_();
  }
}
