/*
 * Factory subclass of ItemShopAdapter. Each getInstance_ call builds a new adapter, and init_
 * fills the inherited app field from BaseApp_.getInstance() before rows are created.
 */
package com.ixravex.melvora.activity.adapter;

import android.content.Context;

import com.ixravex.melvora.BaseApp_;

public final class ItemShopAdapter_ extends ItemShopAdapter {
  private Context context_;
  private Object rootFragment_;

  private ItemShopAdapter_(Context context) {
    context_ = context;
    init_();
  }

  private ItemShopAdapter_(Context context, Object rootFragment) {
    context_ = context;
    rootFragment_ = rootFragment;
    init_();
  }

  public static ItemShopAdapter_ getInstance_(Context context) {
    return new ItemShopAdapter_(context);
  }

  public static ItemShopAdapter_ getInstance_(Context context, Object rootFragment) {
    return new ItemShopAdapter_(context, rootFragment);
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
