/*
 * Factory subclass of LockerAppAdapter. Each getInstance_ call builds a new adapter, and init_
 * fills the inherited app field from BaseApp_.getInstance() before rows are built.
 */
package com.ixravex.melvora.activity.adapter;

import android.content.Context;

import com.ixravex.melvora.BaseApp_;

public final class LockerAppAdapter_ extends LockerAppAdapter {
  private Context context_;
  private Object rootFragment_;

  private LockerAppAdapter_(Context context) {
    context_ = context;
    init_();
  }

  private LockerAppAdapter_(Context context, Object rootFragment) {
    context_ = context;
    rootFragment_ = rootFragment;
    init_();
  }

  public static LockerAppAdapter_ getInstance_(Context context) {
    return new LockerAppAdapter_(context);
  }

  public static LockerAppAdapter_ getInstance_(Context context, Object rootFragment) {
    return new LockerAppAdapter_(context, rootFragment);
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
