package com.ixravex.melvora.activity.adapter;

import android.content.Context;

import com.ixravex.melvora.BaseApp_;

/**
 * Concrete form of ChatDrawerAdapter that fills the inherited app field with the application
 * instance on creation and on rebind. Each getInstance_ call makes a new adapter; the second
 * variant also stores a root object.
 */
public final class ChatDrawerAdapter_ extends ChatDrawerAdapter {
  private Context context_;
  private Object rootFragment_;

  private ChatDrawerAdapter_(Context context) {
    super();
    context_ = context;
    init_();
  }

  private ChatDrawerAdapter_(Context context, Object rootFragment) {
    super();
    context_ = context;
    rootFragment_ = rootFragment;
    init_();
  }

  public static ChatDrawerAdapter_ getInstance_(Context context) {
    return new ChatDrawerAdapter_(context);
  }

  public static ChatDrawerAdapter_ getInstance_(Context context, Object rootFragment) {
    return new ChatDrawerAdapter_(context, rootFragment);
  }

  private void init_() {
    // Member rows are then built from this application object, not the context argument.
    app = BaseApp_.getInstance();
  }

  /**
   * Takes the new context and reads the application instance once more.
   */
  public void rebind(Context context) {
    context_ = context;
    init_();
  }
}
