/*
 * Completes FacebookMessageView by inflating R.layout.message_facebook into itself and binding the
 * icon, message and count fields. init_ registers this object on its own notifier. The first
 * onFinishInflate inflates the layout and fires the notifier, which runs onViewChanged to find the
 * children by id. build() gives code a bound instance without XML.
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

public final class FacebookMessageView_ extends FacebookMessageView
        implements HasViews, OnViewChangedListener {

  private boolean alreadyInflated_ = false;

  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  public FacebookMessageView_(Context context) {
    super(context);
    init_();
  }

  public FacebookMessageView_(Context context, AttributeSet attrs) {
    super(context, attrs);
    init_();
  }

  /**
   * No XML inflater calls onFinishInflate here, so build calls it itself before returning.
   */
  public static FacebookMessageView build(Context context) {
    FacebookMessageView_ instance = new FacebookMessageView_(context);
    instance.onFinishInflate();
    return instance;
  }

  @Override
  public void onFinishInflate() {
    // Guards against inflating the layout twice, which would duplicate the children and rebind the
    // fields to the new copies.
    if (!alreadyInflated_) {
      alreadyInflated_ = true;
      inflate(getContext(), R.layout.message_facebook, this);
      onViewChangedNotifier_.notifyViewChanged(this);
    }
    super.onFinishInflate();
  }

  private void init_() {
    // registerOnViewChangedListener targets the current static notifier, so this instance's
    // notifier is installed just for the registration and the previous one is restored after.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @SuppressWarnings("unchecked")
  @Override
  public <T extends View> T internalFindViewById(int id) {
    return (T) findViewById(id);
  }

  public static FacebookMessageView build(Context context, AttributeSet attrs) {
    FacebookMessageView_ instance = new FacebookMessageView_(context, attrs);
    instance.onFinishInflate();
    return instance;
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // All three fields stay null until this runs; a view of the wrong type under these ids throws
    // ClassCastException.
    icon = (SimpleDraweeView) hasViews.internalFindViewById(R.id.icon);
    message = (TextView) hasViews.internalFindViewById(R.id.message);
    count = (TextView) hasViews.internalFindViewById(R.id.count);
  }

}
