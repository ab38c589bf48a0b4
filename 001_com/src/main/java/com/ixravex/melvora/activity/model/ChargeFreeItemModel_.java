/*
 * Builds ChargeFreeItemModel objects and wires their inherited dependencies. Every getInstance_
 * call returns a new instance, never a cached one. Each constructor records the context before
 * calling init_, which sets the app reference and looks up the API service and preference helper
 * with that context.
 */
package com.ixravex.melvora.activity.model;

import android.content.Context;

import com.ixravex.melvora.BaseApp_;
import com.ixravex.melvora.internal.http.ApiService_;
import com.ixravex.melvora.util.PrefUtil_;

public final class ChargeFreeItemModel_ extends ChargeFreeItemModel {
  private Context context_;
  private Object rootFragment_;

  private ChargeFreeItemModel_(Context context) {
    context_ = context;
    init_();
  }

  private ChargeFreeItemModel_(Context context, Object rootFragment) {
    context_ = context;
    rootFragment_ = rootFragment;
    init_();
  }

  public static ChargeFreeItemModel_ getInstance_(Context context) {
    return new ChargeFreeItemModel_(context);
  }

  public static ChargeFreeItemModel_ getInstance_(Context context, Object rootFragment) {
    return new ChargeFreeItemModel_(context, rootFragment);
  }

  private void init_() {
    app = BaseApp_.getInstance();
    apiService = ApiService_.getInstance_(context_);
    prefUtil = PrefUtil_.getInstance_(context_);
  }

  /**
   * Swapping the context alone would leave the old lookups in place, so init_ runs again to
   * refresh apiService and prefUtil for the new context.
   */
  public void rebind(Context context) {
    context_ = context;
    init_();
  }
}
