/*
 * Creates LockerAutoOnJob instances and fills their app and prefUtil fields, which onRunJob uses
 * to write preferences and start the service. Each getInstance_ call returns a new object. rebind
 * replaces the context and runs init_ again, so prefUtil is obtained again from the new context.
 */
package com.ixravex.melvora.internal.job;

import android.content.Context;

import com.ixravex.melvora.BaseApp_;
import com.ixravex.melvora.util.PrefUtil_;

public final class LockerAutoOnJob_ extends LockerAutoOnJob {
  private Context context_;

  private Object rootFragment_;

  private LockerAutoOnJob_(Context context) {
    super();
    context_ = context;
    init_();
  }

  private LockerAutoOnJob_(Context context, Object rootFragment) {
    super();
    context_ = context;
    rootFragment_ = rootFragment;
    init_();
  }

  public static LockerAutoOnJob_ getInstance_(Context context) {
    return new LockerAutoOnJob_(context);
  }

  public static LockerAutoOnJob_ getInstance_(Context context, Object rootFragment) {
    return new LockerAutoOnJob_(context, rootFragment);
  }

  private void init_() {
    app = BaseApp_.getInstance();
    prefUtil = PrefUtil_.getInstance_(context_);
  }

  public void rebind(Context context) {
    context_ = context;
    init_();
  }
}
