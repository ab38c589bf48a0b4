package com.ixravex.melvora.activity.adapter;

import android.content.Context;

import com.ixravex.melvora.BaseApp_;

/**
 * Concrete form of ChatAdapter that fills the inherited app field with the application instance
 * when built or rebound. Each getInstance_ call returns a separate adapter; the second variant
 * also holds a root object.
 */
public final class ChatAdapter_ extends ChatAdapter {
  private Context context_;
  private Object rootFragment_;

  private ChatAdapter_(Context context) {
    super();
    context_ = context;
    init_();
  }

  private ChatAdapter_(Context context, Object rootFragment) {
    super();
    context_ = context;
    rootFragment_ = rootFragment;
    init_();
  }

  public static ChatAdapter_ getInstance_(Context context) {
    return new ChatAdapter_(context);
  }

  public static ChatAdapter_ getInstance_(Context context, Object rootFragment) {
    return new ChatAdapter_(context, rootFragment);
  }

  private void init_() {
    // All three row kinds and the fallback row are built from this application object.
    app = BaseApp_.getInstance();
  }

  /**
   * Stores the new context and reads the application instance again.
   */
  public void rebind(Context context) {
    context_ = context;
    init_();
  }
}
