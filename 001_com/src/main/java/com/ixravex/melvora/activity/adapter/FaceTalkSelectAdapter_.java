package com.ixravex.melvora.activity.adapter;

import android.content.Context;

import com.ixravex.melvora.BaseApp_;

/**
 * Factory subclass of FaceTalkSelectAdapter. Each getInstance_ call returns a new adapter, and
 * init_ has already filled the inherited app field from BaseApp_.getInstance() before any row is
 * built.
 */
public final class FaceTalkSelectAdapter_ extends FaceTalkSelectAdapter {
  private Context context_;
  private Object rootFragment_;

  private FaceTalkSelectAdapter_(Context context) {
    context_ = context;
    init_();
  }

  private FaceTalkSelectAdapter_(Context context, Object rootFragment) {
    context_ = context;
    rootFragment_ = rootFragment;
    init_();
  }

  public static FaceTalkSelectAdapter_ getInstance_(Context context) {
    return new FaceTalkSelectAdapter_(context);
  }

  public static FaceTalkSelectAdapter_ getInstance_(Context context, Object rootFragment) {
    return new FaceTalkSelectAdapter_(context, rootFragment);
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
