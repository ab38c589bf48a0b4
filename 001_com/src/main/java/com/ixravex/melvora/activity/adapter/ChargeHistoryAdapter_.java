package com.ixravex.melvora.activity.adapter;

import android.content.Context;

import com.ixravex.melvora.BaseApp_;

/**
 * Concrete form of ChargeHistoryAdapter that fills the inherited app field with the application
 * instance when built or rebound. Each getInstance_ call creates a new adapter; the second variant
 * also stores the root object it is given.
 */
public final class ChargeHistoryAdapter_ extends ChargeHistoryAdapter {
  private Context context_;
  private Object rootFragment_;

  private ChargeHistoryAdapter_(Context context) {
    super();
    context_ = context;
    init_();
  }

  private ChargeHistoryAdapter_(Context context, Object rootFragment) {
    super();
    context_ = context;
    rootFragment_ = rootFragment;
    init_();
  }

  public static ChargeHistoryAdapter_ getInstance_(Context context) {
    return new ChargeHistoryAdapter_(context);
  }

  public static ChargeHistoryAdapter_ getInstance_(Context context, Object rootFragment) {
    return new ChargeHistoryAdapter_(context, rootFragment);
  }

  private void init_() {
    // Rows are later built from this application object, not from the context argument.
    app = BaseApp_.getInstance();
  }

  /**
   * Stores the new context and reads the application instance once more.
   */
  public void rebind(Context context) {
    context_ = context;
    init_();
  }
}
