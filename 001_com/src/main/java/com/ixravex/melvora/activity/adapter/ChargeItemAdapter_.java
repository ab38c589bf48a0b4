package com.ixravex.melvora.activity.adapter;

import android.content.Context;

import com.ixravex.melvora.BaseApp_;

/**
 * Concrete form of ChargeItemAdapter that fills the inherited app field with the application
 * instance on creation and on rebind. getInstance_ returns a new adapter on each call; the second
 * variant also keeps a root object.
 */
public final class ChargeItemAdapter_ extends ChargeItemAdapter {
  private Context context_;
  private Object rootFragment_;

  private ChargeItemAdapter_(Context context) {
    super();
    context_ = context;
    init_();
  }

  private ChargeItemAdapter_(Context context, Object rootFragment) {
    super();
    context_ = context;
    rootFragment_ = rootFragment;
    init_();
  }

  public static ChargeItemAdapter_ getInstance_(Context context) {
    return new ChargeItemAdapter_(context);
  }

  public static ChargeItemAdapter_ getInstance_(Context context, Object rootFragment) {
    return new ChargeItemAdapter_(context, rootFragment);
  }

  private void init_() {
    // Item views are then built from this application object instead of the context argument.
    app = BaseApp_.getInstance();
  }

  /**
   * Takes the new context and reads the application instance again.
   */
  public void rebind(Context context) {
    context_ = context;
    init_();
  }
}
