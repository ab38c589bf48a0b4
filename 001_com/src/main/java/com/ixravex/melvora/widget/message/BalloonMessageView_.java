/*
 * Adds the view-binding hooks to BalloonMessageView without inflating a layout or binding any
 * child views. build() creates an instance and runs onFinishInflate at once.
 */
package com.ixravex.melvora.widget.message;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BalloonMessageView_ extends BalloonMessageView
        implements HasViews {

  private boolean alreadyInflated_ = false;

  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  public BalloonMessageView_(Context context) {
    super(context);
    init_();
  }

  public BalloonMessageView_(Context context, AttributeSet attrs) {
    super(context, attrs);
    init_();
  }

  /**
   * Views built in code get no XML inflation to trigger onFinishInflate, so build calls it
   * directly.
   */
  public static BalloonMessageView build(Context context) {
    BalloonMessageView_ instance = new BalloonMessageView_(context);
    instance.onFinishInflate();
    return instance;
  }

  @Override
  public void onFinishInflate() {
    // The flag lets the notifier fire only on the first call, even if onFinishInflate runs again.
    if (!alreadyInflated_) {
      alreadyInflated_ = true;
      onViewChangedNotifier_.notifyViewChanged(this);
    }
    super.onFinishInflate();
  }

  private void init_() {
    // Makes this instance's notifier the static current one and restores the previous one straight
    // away; no listener is registered in between.
    final OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @SuppressWarnings("unchecked")
  @Override
  public <T extends View> T internalFindViewById(int id) {
    return (T) findViewById(id);
  }

  public static BalloonMessageView build(Context context, AttributeSet attrs) {
    BalloonMessageView_ instance = new BalloonMessageView_(context, attrs);
    instance.onFinishInflate();
    return instance;
  }

}
