/*
 * Creates BaseModel instances through two static factories and fills the inherited app, apiService
 * and prefUtil fields. Each factory call builds a new object. Each constructor stores the context
 * first and then runs init_, because init_ reads context_ to look up the API service and
 * preference helper. Calling rebind replaces the context and runs init_ again, so those two fields
 * are fetched anew for the new context.
 */
package com.ixravex.melvora.activity.model;

import android.content.Context;

import com.ixravex.melvora.BaseApp_;
import com.ixravex.melvora.internal.http.ApiService_;
import com.ixravex.melvora.util.PrefUtil_;

public final class BaseModel_ extends BaseModel {
  private Context context_;
  private Object rootFragment_;

  private BaseModel_(Context context) {
    context_ = context;
    init_();
  }

  private BaseModel_(Context context, Object rootFragment) {
    context_ = context;
    rootFragment_ = rootFragment;
    init_();
  }

  public static BaseModel_ getInstance_(Context context) {
    return new BaseModel_(context);
  }

  public static BaseModel_ getInstance_(Context context, Object rootFragment) {
    return new BaseModel_(context, rootFragment);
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
