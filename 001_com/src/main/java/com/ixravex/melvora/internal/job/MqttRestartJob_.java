/*
 * Builds MqttRestartJob instances and sets their app field from BaseApp_.getInstance(); onRunJob
 * passes that field to MqttService.start. Each getInstance_ call makes a new object, and rebind
 * replaces the stored context before running the same setup again.
 */
package com.ixravex.melvora.internal.job;

import android.content.Context;

import com.ixravex.melvora.BaseApp_;

public final class MqttRestartJob_ extends MqttRestartJob {
  private Context context_;

  private Object rootFragment_;

  private MqttRestartJob_(Context context) {
    super();
    context_ = context;
    init_();
  }

  private MqttRestartJob_(Context context, Object rootFragment) {
    super();
    context_ = context;
    rootFragment_ = rootFragment;
    init_();
  }

  public static MqttRestartJob_ getInstance_(Context context) {
    return new MqttRestartJob_(context);
  }

  public static MqttRestartJob_ getInstance_(Context context, Object rootFragment) {
    return new MqttRestartJob_(context, rootFragment);
  }

  private void init_() {
    app = BaseApp_.getInstance();
  }

  public void rebind(Context context) {
    context_ = context;
    init_();
  }
}
