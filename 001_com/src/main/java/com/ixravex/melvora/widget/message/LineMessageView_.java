/*
 * Completes LineMessageView by inflating R.layout.message_line into itself and binding the icon,
 * message and name fields. init_ registers this object on its own notifier. The first
 * onFinishInflate inflates the layout and fires that notifier, and onViewChanged then finds the
 * children by id. build() returns an instance already bound for use from code.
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

public final class LineMessageView_ extends LineMessageView
        implements HasViews, OnViewChangedListener {

  private boolean alreadyInflated_ = false;

  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  public LineMessageView_(Context context) {
    super(context);
    init_();
  }

  public LineMessageView_(Context context, AttributeSet attrs) {
    super(context, attrs);
    init_();
  }

  /**
   * Views made in code are not inflated from XML, so onFinishInflate is called here explicitly.
   */
  public static LineMessageView build(Context context) {
    LineMessageView_ instance = new LineMessageView_(context);
    instance.onFinishInflate();
    return instance;
  }

  @Override
  public void onFinishInflate() {
    // Inflates only on the first call; a second inflation would add duplicate children.
    if (!alreadyInflated_) {
      alreadyInflated_ = true;
      inflate(getContext(), R.layout.message_line, this);
      onViewChangedNotifier_.notifyViewChanged(this);
    }
    super.onFinishInflate();
  }

  private void init_() {
    // Registration goes to the current static notifier, so this instance's notifier is installed
    // around the call and the previous one is restored.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @SuppressWarnings("unchecked")
  @Override
  public <T extends View> T internalFindViewById(int id) {
    return (T) findViewById(id);
  }

  public static LineMessageView build(Context context, AttributeSet attrs) {
    LineMessageView_ instance = new LineMessageView_(context, attrs);
    instance.onFinishInflate();
    return instance;
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // Each cast throws ClassCastException if the layout's view under that id has another type; the
    // fields are null before this runs.
    icon = (SimpleDraweeView) hasViews.internalFindViewById(R.id.icon);
    message = (TextView) hasViews.internalFindViewById(R.id.message);
    name = (TextView) hasViews.internalFindViewById(R.id.name);
  }

}
