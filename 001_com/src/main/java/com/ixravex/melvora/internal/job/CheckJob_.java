/*
 * Creates CheckJob instances and sets their app field from BaseApp_.getInstance(). Each
 * getInstance_ call returns a new object. rebind replaces the stored context and repeats the same
 * field setup.
 */
package com.ixravex.melvora.internal.job;

import android.content.Context;

import com.ixravex.melvora.BaseApp_;

public final class CheckJob_ extends CheckJob {
  private Context context_;

  private Object rootFragment_;

  private CheckJob_(Context context) {
    super();
    context_ = context;
    init_();
  }

  private CheckJob_(Context context, Object rootFragment) {
    super();
    context_ = context;
    rootFragment_ = rootFragment;
    init_();
  }

  public static CheckJob_ getInstance_(Context context) {
    return new CheckJob_(context);
  }

  public static CheckJob_ getInstance_(Context context, Object rootFragment) {
    return new CheckJob_(context, rootFragment);
  }

  /**
   * Only app is assigned here, and the stored context plays no part in it.
   */
  private void init_() {
    app = BaseApp_.getInstance();
  }

  public void rebind(Context context) {
    context_ = context;
    init_();
  }
}
