/*
 * Factory subclass of ChatMemberSelectAdapter. Each getInstance_ call builds a new adapter, and
 * init_ fills the inherited app field from BaseApp_.getInstance(), so app is set before any row
 * view is created.
 */
package com.ixravex.melvora.activity.adapter;

import android.content.Context;

import com.ixravex.melvora.BaseApp_;

public final class ChatMemberSelectAdapter_ extends ChatMemberSelectAdapter {
  private Context context_;
  private Object rootFragment_;

  private ChatMemberSelectAdapter_(Context context) {
    context_ = context;
    init_();
  }

  private ChatMemberSelectAdapter_(Context context, Object rootFragment) {
    context_ = context;
    rootFragment_ = rootFragment;
    init_();
  }

  public static ChatMemberSelectAdapter_ getInstance_(Context context) {
    return new ChatMemberSelectAdapter_(context);
  }

  public static ChatMemberSelectAdapter_ getInstance_(Context context, Object rootFragment) {
    return new ChatMemberSelectAdapter_(context, rootFragment);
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
