/*
 * Binds the view fields of BaseWhiteListActivity using the AndroidAnnotations notifier pattern.
 * onCreate swaps in this instance's notifier, so the registration done in inject attaches this
 * activity to it, and then restores the previous notifier. Every setContentView overload then
 * notifies it, and onViewChanged looks up the views, attaches click listeners and calls
 * afterViews.
 */
package com.ixravex.melvora;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.ixravex.melvora.webkit.MelvoraWebView;

public final class WhiteListActivity_
  extends BaseWhiteListActivity
  implements HasViews, OnViewChangedListener
{
  /**
   * This notifier belongs to this instance; only listeners registered while it is swapped in
   * during onCreate receive its notifications.
   */
  private final OnViewChangedNotifier presenter = new OnViewChangedNotifier();
  
  private void inject(Bundle paramBundle) {
    // Registers with whichever notifier is current, so it has to run between the two
    // replaceNotifier calls in onCreate.
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }
  
  @Override
  public void onViewChanged(HasViews paramViewHost) {
    // Each lookup returns null when the id is missing from the layout; only the confirm view and
    // the grid are checked for null before use.
    this.webView = ((MelvoraWebView)paramViewHost.internalFindViewById(R.id.content));
    this.descriptionView = ((TextView)paramViewHost.internalFindViewById(R.id.des));
    this.progressBar = ((ProgressBar)paramViewHost.internalFindViewById(R.id.pbar));
    this.imageView = ((ImageView)paramViewHost.internalFindViewById(R.id.image));
    this.nullLayout = ((RelativeLayout)paramViewHost.internalFindViewById(R.id.nullLayout));
    this.gridView = ((GridView)paramViewHost.internalFindViewById(R.id.grid));
    this.flipper = ((ViewFlipper)paramViewHost.internalFindViewById(R.id.flipper));
    View view = paramViewHost.internalFindViewById(R.id.confirm);
    if (view != null) {
      view.setOnClickListener(new ConfirmClickListener(this));
    }
    if (gridView != null) {
      gridView.setOnItemClickListener(new GridItemClickListener(this));
    }
    // afterViews runs once for every setContentView call, after all fields above are assigned.
    afterViews();
  }
  
  @Override
  public void onCreate(Bundle paramBundle) {
    // replaceNotifier returns the previously installed notifier, which is put back after
    // super.onCreate so other activities keep their own.
    OnViewChangedNotifier localViewBinder = OnViewChangedNotifier.replaceNotifier(presenter);
    inject(paramBundle);
    super.onCreate(paramBundle);
    OnViewChangedNotifier.replaceNotifier(localViewBinder);
  }
  
  @Override
  public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent) {
    // Devices below API 5 do not call onBackPressed on their own
    if ((android.os.Build.VERSION.SDK_INT < 5) && (paramInt == 4) && (paramKeyEvent.getRepeatCount() == 0)) {
      // Only the first key-down counts, not auto-repeats, and the event is still passed to super
      // afterwards.
      onBackPressed();
    }
    return super.onKeyDown(paramInt, paramKeyEvent);
  }
  
  @Override
  public void setContentView(int paramInt) {
    super.setContentView(paramInt);
    // Notifying after super.setContentView ensures the views exist when onViewChanged looks them
    // up.
    presenter.notifyViewChanged(this);
  }
  
  @Override
  public void setContentView(View paramView) {
    super.setContentView(paramView);
    presenter.notifyViewChanged(this);
  }
  
  @Override
  public void setContentView(View paramView, ViewGroup.LayoutParams paramLayoutParams) {
    super.setContentView(paramView, paramLayoutParams);
    presenter.notifyViewChanged(this);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    // The cast is unchecked; a view of the wrong type fails with ClassCastException at the field
    // assignment in onViewChanged.
    return (T) findViewById(id);
  }
}
