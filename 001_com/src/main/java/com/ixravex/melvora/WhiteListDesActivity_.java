/*
 * Binds the image and confirm button of BaseWhiteListDesActivity using the AndroidAnnotations
 * notifier pattern. onCreate installs this instance's notifier around super.onCreate so that
 * inject registers the activity with it. Each setContentView overload notifies it, and
 * onViewChanged then fills the fields, wires the confirm click and calls afterViews.
 */
package com.ixravex.melvora;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

public final class WhiteListDesActivity_
  extends BaseWhiteListDesActivity
  implements HasViews, OnViewChangedListener
{
  private final OnViewChangedNotifier presenter = new OnViewChangedNotifier();
  
  private void inject(Bundle paramBundle) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }
  
  @Override
  public void onViewChanged(HasViews paramViewHost) {
    this.imageView = ((ImageView)paramViewHost.internalFindViewById(R.id.image));
    // Both lookups may return null when the layout lacks the id, which is why the button is
    // checked before a listener is attached.
    this.confirmButton = ((Button)paramViewHost.internalFindViewById(R.id.confirm));
    if (confirmButton != null) {
      confirmButton.setOnClickListener(new DesConfirmClickListener(this));
    }
    // afterViews runs after each setContentView, with the fields already assigned.
    afterViews();
  }
  
  @Override
  public void onCreate(Bundle paramBundle) {
    // The previous notifier is saved and restored after super.onCreate, so the swap only affects
    // this activity's creation.
    OnViewChangedNotifier localViewBinder = OnViewChangedNotifier.replaceNotifier(presenter);
    inject(paramBundle);
    super.onCreate(paramBundle);
    OnViewChangedNotifier.replaceNotifier(localViewBinder);
  }
  
  @Override
  public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent) {
    // Devices below API 5 do not call onBackPressed on their own
    if ((android.os.Build.VERSION.SDK_INT < 5) && (paramInt == 4) && (paramKeyEvent.getRepeatCount() == 0)) {
      // Only a first, non-repeated back key press is handled here; super.onKeyDown still receives
      // the event.
      onBackPressed();
    }
    return super.onKeyDown(paramInt, paramKeyEvent);
  }
  
  @Override
  public void setContentView(int paramInt) {
    super.setContentView(paramInt);
    // The notification follows super.setContentView so the views can be found.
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
        return (T) findViewById(id);
    }
}
