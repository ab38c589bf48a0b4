/*
 * Creates ChargeHistoryModel instances and fills in their inherited fields. Each factory call
 * makes a new object. Each constructor stores the context and then calls init_, so the app
 * reference, API service and preference helper are set before the caller gets the instance.
 * Calling rebind later points the object at another context and repeats those lookups.
 */
package com.ixravex.melvora.activity.model;

import android.content.Context;

import com.ixravex.melvora.BaseApp_;
import com.ixravex.melvora.internal.http.ApiService_;
import com.ixravex.melvora.util.PrefUtil_;

public final class ChargeHistoryModel_ extends ChargeHistoryModel {
  private Context context_;
  private Object rootFragment_;

  private ChargeHistoryModel_(Context context) {
    context_ = context;
    init_();
  }

  private ChargeHistoryModel_(Context context, Object rootFragment) {
    context_ = context;
    rootFragment_ = rootFragment;
    init_();
  }

  public static ChargeHistoryModel_ getInstance_(Context context) {
    return new ChargeHistoryModel_(context);
  }

  public static ChargeHistoryModel_ getInstance_(Context context, Object rootFragment) {
    return new ChargeHistoryModel_(context, rootFragment);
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
