/*
 * Creates ChatCreateModel instances and fills the fields their multipart requests depend on. Each
 * factory call returns a new object. Each constructor stores the context first and then runs
 * init_, which sets the app reference and looks up the API service and preference helper. The
 * rebind method replaces the context and reruns init_.
 */
package com.ixravex.melvora.activity.model;

import android.content.Context;

import com.ixravex.melvora.BaseApp_;
import com.ixravex.melvora.internal.http.ApiService_;
import com.ixravex.melvora.util.PrefUtil_;

public final class ChatCreateModel_ extends ChatCreateModel {
  private Context context_;
  private Object rootFragment_;

  private ChatCreateModel_(Context context) {
    context_ = context;
    init_();
  }

  private ChatCreateModel_(Context context, Object rootFragment) {
    context_ = context;
    rootFragment_ = rootFragment;
    init_();
  }

  public static ChatCreateModel_ getInstance_(Context context) {
    return new ChatCreateModel_(context);
  }

  public static ChatCreateModel_ getInstance_(Context context, Object rootFragment) {
    return new ChatCreateModel_(context, rootFragment);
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
