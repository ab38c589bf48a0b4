/*
 * Builds FaceTalkModel objects with app, apiService and prefUtil set and then opens their Realm.
 * Each getInstance_ call creates a new object, and each constructor stores the context before
 * init_ reads it.
 */
package com.ixravex.melvora.activity.model;

import android.content.Context;

import com.ixravex.melvora.BaseApp_;
import com.ixravex.melvora.internal.http.ApiService_;
import com.ixravex.melvora.util.PrefUtil_;

public final class FaceTalkModel_ extends FaceTalkModel {
  private Context context_;
  private Object rootFragment_;

  private FaceTalkModel_(Context context) {
    context_ = context;
    init_();
  }

  private FaceTalkModel_(Context context, Object rootFragment) {
    context_ = context;
    rootFragment_ = rootFragment;
    init_();
  }

  public static FaceTalkModel_ getInstance_(Context context) {
    return new FaceTalkModel_(context);
  }

  public static FaceTalkModel_ getInstance_(Context context, Object rootFragment) {
    return new FaceTalkModel_(context, rootFragment);
  }

  private void init_() {
    app = BaseApp_.getInstance();
    apiService = ApiService_.getInstance_(context_);
    prefUtil = PrefUtil_.getInstance_(context_);
    // init() runs last, so the Realm field is opened only after the other dependencies are set.
    init();
  }

  public void rebind(Context context) {
    context_ = context;
    init_();
  }
}
