/*
 * Builds ChatConfigModel instances and wires up the app reference, API service and preference
 * helper they inherit. Each getInstance_ call returns a new object. Each constructor stores the
 * context before init_, because init_ passes that context to the lookups. Calling rebind changes
 * the context and repeats init_ to refresh them.
 */
package com.ixravex.melvora.activity.model;

import android.content.Context;

import com.ixravex.melvora.BaseApp_;
import com.ixravex.melvora.internal.http.ApiService_;
import com.ixravex.melvora.util.PrefUtil_;

public final class ChatConfigModel_ extends ChatConfigModel {
  private Context context_;
  private Object rootFragment_;

  private ChatConfigModel_(Context context) {
    context_ = context;
    init_();
  }

  private ChatConfigModel_(Context context, Object rootFragment) {
    context_ = context;
    rootFragment_ = rootFragment;
    init_();
  }

  public static ChatConfigModel_ getInstance_(Context context) {
    return new ChatConfigModel_(context);
  }

  public static ChatConfigModel_ getInstance_(Context context, Object rootFragment) {
    return new ChatConfigModel_(context, rootFragment);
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
