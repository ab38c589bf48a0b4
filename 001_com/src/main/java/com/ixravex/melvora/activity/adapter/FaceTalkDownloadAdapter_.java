/*
 * Factory subclass of FaceTalkDownloadAdapter. Each getInstance_ call returns a new adapter whose
 * inherited app field init_ has already filled from BaseApp_.getInstance(), so row views can be
 * built straight away.
 */
package com.ixravex.melvora.activity.adapter;

import android.content.Context;

import com.ixravex.melvora.BaseApp_;

public final class FaceTalkDownloadAdapter_ extends FaceTalkDownloadAdapter {
  private Context context_;
  private Object rootFragment_;

  private FaceTalkDownloadAdapter_(Context context) {
    context_ = context;
    init_();
  }

  private FaceTalkDownloadAdapter_(Context context, Object rootFragment) {
    context_ = context;
    rootFragment_ = rootFragment;
    init_();
  }

  public static FaceTalkDownloadAdapter_ getInstance_(Context context) {
    return new FaceTalkDownloadAdapter_(context);
  }

  public static FaceTalkDownloadAdapter_ getInstance_(Context context, Object rootFragment) {
    return new FaceTalkDownloadAdapter_(context, rootFragment);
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
