package com.ixravex.melvora.activity.adapter;

import android.content.Context;

import com.ixravex.melvora.BaseApp_;

/**
 * Concrete form of ChatListAdapter that fills the inherited app field with the application
 * instance when built or rebound. getInstance_ returns a new adapter on each call; the second
 * variant also keeps a root object.
 */
public final class ChatListAdapter_ extends ChatListAdapter {
  private Context context_;
  private Object rootFragment_;

  private ChatListAdapter_(Context context) {
    super();
    context_ = context;
    init_();
  }

  private ChatListAdapter_(Context context, Object rootFragment) {
    super();
    context_ = context;
    rootFragment_ = rootFragment;
    init_();
  }

  public static ChatListAdapter_ getInstance_(Context context) {
    return new ChatListAdapter_(context);
  }

  public static ChatListAdapter_ getInstance_(Context context, Object rootFragment) {
    return new ChatListAdapter_(context, rootFragment);
  }

  private void init_() {
    // Room rows are then built from this application object instead of the passed context.
    app = BaseApp_.getInstance();
  }

  /**
   * Replaces the stored context and reads the application instance again.
   */
  public void rebind(Context context) {
    context_ = context;
    init_();
  }
}
