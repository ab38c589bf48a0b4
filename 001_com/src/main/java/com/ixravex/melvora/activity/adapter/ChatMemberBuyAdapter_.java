package com.ixravex.melvora.activity.adapter;

import android.content.Context;

import com.ixravex.melvora.BaseApp_;

/**
 * Concrete form of ChatMemberBuyAdapter that fills the inherited app field with the application
 * instance on creation and on rebind. Each getInstance_ call creates a new adapter, and the second
 * variant also stores the root object it is given.
 */
public final class ChatMemberBuyAdapter_ extends ChatMemberBuyAdapter {
  private Context context_;
  private Object rootFragment_;

  private ChatMemberBuyAdapter_(Context context) {
    super();
    context_ = context;
    init_();
  }

  private ChatMemberBuyAdapter_(Context context, Object rootFragment) {
    super();
    context_ = context;
    rootFragment_ = rootFragment;
    init_();
  }

  public static ChatMemberBuyAdapter_ getInstance_(Context context) {
    return new ChatMemberBuyAdapter_(context);
  }

  public static ChatMemberBuyAdapter_ getInstance_(Context context, Object rootFragment) {
    return new ChatMemberBuyAdapter_(context, rootFragment);
  }

  private void init_() {
    // Rows are then built from this application object rather than from the context argument.
    app = BaseApp_.getInstance();
  }

  /**
   * Stores the new context and reads the application instance once more.
   */
  public void rebind(Context context) {
    context_ = context;
    init_();
  }
}
