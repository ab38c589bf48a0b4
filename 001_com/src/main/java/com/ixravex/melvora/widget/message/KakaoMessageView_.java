/*
 * Completes KakaoMessageView by inflating R.layout.message_kakao into itself and binding the icon,
 * message and name fields. The constructor registers this object on its own notifier.
 * onFinishInflate inflates only on its first call and then fires the notifier, so onViewChanged
 * looks the children up. The build methods return a bound instance for use from code.
 */
package com.ixravex.melvora.widget.message;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ixravex.melvora.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class KakaoMessageView_ extends KakaoMessageView
        implements HasViews, OnViewChangedListener {

  private boolean alreadyInflated_ = false;

  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  public KakaoMessageView_(Context context) {
    super(context);
    init_();
  }

  public KakaoMessageView_(Context context, AttributeSet attrs) {
    super(context, attrs);
    init_();
  }

  /**
   * Calls onFinishInflate directly, since nothing else does for views created in code.
   */
  public static KakaoMessageView build(Context context) {
    KakaoMessageView_ instance = new KakaoMessageView_(context);
    instance.onFinishInflate();
    return instance;
  }

  @Override
  public void onFinishInflate() {
    // Without the flag a repeat call would inflate a second copy of the layout into this view.
    if (!alreadyInflated_) {
      alreadyInflated_ = true;
      inflate(getContext(), R.layout.message_kakao, this);
      onViewChangedNotifier_.notifyViewChanged(this);
    }
    super.onFinishInflate();
  }

  private void init_() {
    // The static current notifier receives the registration, so this instance's notifier is made
    // current only while registering and the previous one is put back.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @SuppressWarnings("unchecked")
  @Override
  public <T extends View> T internalFindViewById(int id) {
    return (T) findViewById(id);
  }

  public static KakaoMessageView build(Context context, AttributeSet attrs) {
    KakaoMessageView_ instance = new KakaoMessageView_(context, attrs);
    instance.onFinishInflate();
    return instance;
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // A view of another type under these ids throws ClassCastException; an absent id leaves its
    // field null.
    icon = (SimpleDraweeView) hasViews.internalFindViewById(R.id.icon);
    message = (TextView) hasViews.internalFindViewById(R.id.message);
    name = (TextView) hasViews.internalFindViewById(R.id.name);
  }

}
