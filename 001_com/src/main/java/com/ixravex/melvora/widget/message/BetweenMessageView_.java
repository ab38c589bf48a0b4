/*
 * Completes BetweenMessageView by inflating R.layout.message_between into itself and binding the
 * message and name fields. The constructor registers this object on its own notifier.
 * onFinishInflate then inflates once and fires that notifier, which calls onViewChanged to look
 * the children up by id. The build methods return an instance already bound for use from code.
 */
package com.ixravex.melvora.widget.message;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.ixravex.melvora.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BetweenMessageView_ extends BetweenMessageView
        implements HasViews, OnViewChangedListener {

  private boolean alreadyInflated_ = false;

  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  public BetweenMessageView_(Context context) {
    super(context);
    init_();
  }

  public BetweenMessageView_(Context context, AttributeSet attrs) {
    super(context, attrs);
    init_();
  }

  public static BetweenMessageView build(Context context) {
    BetweenMessageView_ instance = new BetweenMessageView_(context);
    instance.onFinishInflate();
    return instance;
  }

  @Override
  public void onFinishInflate() {
    // A second inflation would add another copy of the layout's children, so the flag limits it to
    // the first call.
    if (!alreadyInflated_) {
      alreadyInflated_ = true;
      inflate(getContext(), R.layout.message_between, this);
      onViewChangedNotifier_.notifyViewChanged(this);
    }
    super.onFinishInflate();
  }

  private void init_() {
    // Registration goes to whichever notifier is current. So this instance's notifier is swapped
    // in, this object is registered on it, and the previous notifier is restored.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @SuppressWarnings("unchecked")
  @Override
  public <T extends View> T internalFindViewById(int id) {
    return (T) findViewById(id);
  }

  public static BetweenMessageView build(Context context, AttributeSet attrs) {
    BetweenMessageView_ instance = new BetweenMessageView_(context, attrs);
    instance.onFinishInflate();
    return instance;
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // A view with one of these ids that is not a TextView makes the cast throw ClassCastException;
    // an id that is not found leaves the field null.
    message = (TextView) hasViews.internalFindViewById(R.id.message);
    name = (TextView) hasViews.internalFindViewById(R.id.name);
  }

}
