/*
 * Produces ChargeItemModel instances with their inherited dependencies set. Each getInstance_
 * overload returns a new object. Each constructor saves the context and then calls init_, which
 * uses that context to obtain the API service and preference helper and also sets the app
 * reference. The rebind method updates the context and reruns init_.
 */
package com.ixravex.melvora.activity.model;

import android.content.Context;

import com.ixravex.melvora.BaseApp_;
import com.ixravex.melvora.internal.http.ApiService_;
import com.ixravex.melvora.util.PrefUtil_;

public final class ChargeItemModel_ extends ChargeItemModel {
  private Context context_;
  private Object rootFragment_;

  private ChargeItemModel_(Context context) {
    context_ = context;
    init_();
  }

  private ChargeItemModel_(Context context, Object rootFragment) {
    context_ = context;
    rootFragment_ = rootFragment;
    init_();
  }

  public static ChargeItemModel_ getInstance_(Context context) {
    return new ChargeItemModel_(context);
  }

  public static ChargeItemModel_ getInstance_(Context context, Object rootFragment) {
    return new ChargeItemModel_(context, rootFragment);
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
