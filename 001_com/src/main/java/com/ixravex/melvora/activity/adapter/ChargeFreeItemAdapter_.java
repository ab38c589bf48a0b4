/*
 * Concrete form of ChargeFreeItemAdapter that fills the inherited app field with the application
 * instance when built or rebound. Each getInstance_ call returns a new adapter, and the second
 * variant also keeps the given root object.
 */
package com.ixravex.melvora.activity.adapter;

import android.content.Context;

import com.ixravex.melvora.BaseApp_;

public final class ChargeFreeItemAdapter_ extends ChargeFreeItemAdapter {
  private Context context_;
  private Object rootFragment_;

  private ChargeFreeItemAdapter_(Context context) {
    super();
    context_ = context;
    init_();
  }

  private ChargeFreeItemAdapter_(Context context, Object rootFragment) {
    super();
    context_ = context;
    rootFragment_ = rootFragment;
    init_();
  }

  public static ChargeFreeItemAdapter_ getInstance_(Context context) {
    return new ChargeFreeItemAdapter_(context);
  }

  public static ChargeFreeItemAdapter_ getInstance_(Context context, Object rootFragment) {
    return new ChargeFreeItemAdapter_(context, rootFragment);
  }

  private void init_() {
    // Rows are then built from this application object rather than from the context passed in.
    app = BaseApp_.getInstance();
  }

  /**
   * Replaces the stored context and reads the application instance again.
   */
  public void rebind(Context context) {
    context_ = context;
    init_();
  }
}
