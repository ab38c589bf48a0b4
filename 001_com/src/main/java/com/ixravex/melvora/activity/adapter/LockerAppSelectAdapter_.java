package com.ixravex.melvora.activity.adapter;

import android.content.Context;

import com.ixravex.melvora.BaseApp_;

/**
 * Factory subclass of LockerAppSelectAdapter. Each getInstance_ call returns a new adapter, and
 * init_ has already filled the inherited app field from BaseApp_.getInstance() so that rows can be
 * created.
 */
public final class LockerAppSelectAdapter_ extends LockerAppSelectAdapter {
  private Context context_;
  private Object rootFragment_;

  private LockerAppSelectAdapter_(Context context) {
    context_ = context;
    init_();
  }

  private LockerAppSelectAdapter_(Context context, Object rootFragment) {
    context_ = context;
    rootFragment_ = rootFragment;
    init_();
  }

  public static LockerAppSelectAdapter_ getInstance_(Context context) {
    return new LockerAppSelectAdapter_(context);
  }

  public static LockerAppSelectAdapter_ getInstance_(Context context, Object rootFragment) {
    return new LockerAppSelectAdapter_(context, rootFragment);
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
