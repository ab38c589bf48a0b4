/*
 * Creates ChargeModel objects and sets up their inherited fields. Each factory call builds a new
 * instance. Each constructor keeps the context and runs init_, which needs that context to look up
 * the API service and preference helper. The rebind method swaps in a new context and calls init_
 * again so that those lookups follow it.
 */
package com.ixravex.melvora.activity.model;

import android.content.Context;

import com.ixravex.melvora.BaseApp_;
import com.ixravex.melvora.internal.http.ApiService_;
import com.ixravex.melvora.util.PrefUtil_;

public final class ChargeModel_ extends ChargeModel {
  private Context context_;
  private Object rootFragment_;

  private ChargeModel_(Context context) {
    context_ = context;
    init_();
  }

  private ChargeModel_(Context context, Object rootFragment) {
    context_ = context;
    rootFragment_ = rootFragment;
    init_();
  }

  public static ChargeModel_ getInstance_(Context context) {
    return new ChargeModel_(context);
  }

  public static ChargeModel_ getInstance_(Context context, Object rootFragment) {
    return new ChargeModel_(context, rootFragment);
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
