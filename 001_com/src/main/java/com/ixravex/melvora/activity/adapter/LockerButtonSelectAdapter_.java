package com.ixravex.melvora.activity.adapter;

import android.content.Context;

import com.ixravex.melvora.BaseApp_;

/**
 * Factory subclass of LockerButtonSelectAdapter. Each getInstance_ call builds a new adapter, and
 * init_ fills the inherited app field from BaseApp_.getInstance() before the header or any item
 * row is created.
 */
public final class LockerButtonSelectAdapter_ extends LockerButtonSelectAdapter {
  private Context context_;
  private Object rootFragment_;

  private LockerButtonSelectAdapter_(Context context) {
    context_ = context;
    init_();
  }

  private LockerButtonSelectAdapter_(Context context, Object rootFragment) {
    context_ = context;
    rootFragment_ = rootFragment;
    init_();
  }

  public static LockerButtonSelectAdapter_ getInstance_(Context context) {
    return new LockerButtonSelectAdapter_(context);
  }

  public static LockerButtonSelectAdapter_ getInstance_(Context context, Object rootFragment) {
    return new LockerButtonSelectAdapter_(context, rootFragment);
  }

  private void init_() {
    app = BaseApp_.getInstance();
  }

  /**
   * Stores the new context and sets app again by the same path used at construction.
   */
  public void rebind(Context context) {
    context_ = context;
    init_();
  }
}
