/*
 * Creates FaceTalkDownloadModel objects with app, apiService and prefUtil assigned. Each
 * getInstance_ call returns a new object, and each constructor stores the context before init_,
 * which needs it for the API service and preference helper.
 */
package com.ixravex.melvora.activity.model;

import android.content.Context;

import com.ixravex.melvora.BaseApp_;
import com.ixravex.melvora.internal.http.ApiService_;
import com.ixravex.melvora.util.PrefUtil_;

public final class FaceTalkDownloadModel_ extends FaceTalkDownloadModel {
  private Context context_;
  private Object rootFragment_;

  private FaceTalkDownloadModel_(Context context) {
    context_ = context;
    init_();
  }

  private FaceTalkDownloadModel_(Context context, Object rootFragment) {
    context_ = context;
    rootFragment_ = rootFragment;
    init_();
  }

  public static FaceTalkDownloadModel_ getInstance_(Context context) {
    return new FaceTalkDownloadModel_(context);
  }

  public static FaceTalkDownloadModel_ getInstance_(Context context, Object rootFragment) {
    return new FaceTalkDownloadModel_(context, rootFragment);
  }

  private void init_() {
    app = BaseApp_.getInstance();
    apiService = ApiService_.getInstance_(context_);
    prefUtil = PrefUtil_.getInstance_(context_);
  }

  /**
   * Swaps the context and runs init_ again, so all three dependencies are fetched anew.
   */
  public void rebind(Context context) {
    context_ = context;
    init_();
  }
}
