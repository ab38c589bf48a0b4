/*
 * Copies values from the launching intent into StoreIabBase fields before the base activity's
 * onCreate runs, and again whenever a new intent is set. onCreate makes this activity's own
 * view-change notifier current only while super.onCreate runs, then puts the previous notifier
 * back. Each setContentView overload fires that notifier so any listeners registered on it can
 * bind views.
 */
package com.ixravex.melvora.popup;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class StoreIabPopup_
  extends StoreIabBase
  implements HasViews
{
  /**
   * Made current only during super.onCreate; setContentView fires it against this activity
   * afterwards.
   */
  private final OnViewChangedNotifier viewBinder = new OnViewChangedNotifier();
  
  /**
   * The saved-state bundle is not read: state comes from the intent alone, so a recreated activity
   * reloads the same extras.
   */
  private void restoreState(Bundle paramBundle)
  {
    readIntentExtras();
  }
  
  private void readIntentExtras()
  {
    Bundle localBundle = getIntent().getExtras();
    // With no extras bundle, every field keeps its existing value and onExtrasLoaded is not
    // called.
    if (localBundle != null)
    {
      // Each key is copied only when present, so a missing key leaves the earlier value in place
      // rather than clearing it; e.g. a new intent carrying only "key" changes just that one
      // field.
      if (localBundle.containsKey("cCode")) {
        this.countryCode = localBundle.getString("cCode");
      }
      if (localBundle.containsKey("noUser")) {
        this.userNo = localBundle.getString("noUser");
      }
      if (localBundle.containsKey("cdCompany")) {
        this.companyCode = localBundle.getString("cdCompany");
      }
      if (localBundle.containsKey("noSite")) {
        this.siteNo = localBundle.getString("noSite");
      }
      if (localBundle.containsKey("IdUser")) {
        this.userId = localBundle.getString("IdUser");
      }
      if (localBundle.containsKey("key")) {
        this.key = localBundle.getString("key");
      }
      if (localBundle.containsKey("noContent")) {
        this.contentNo = localBundle.getString("noContent");
      }
      if (localBundle.containsKey("noGood")) {
        this.goodNo = localBundle.getString("noGood");
      }
      // Runs after all present keys are copied, so it can read every field updated by this pass.
      onExtrasLoaded();
    }
  }
  
  @Override
  public void onCreate(Bundle paramBundle)
  {
    OnViewChangedNotifier localViewBinder = OnViewChangedNotifier.replaceNotifier(this.viewBinder);
    // Runs before super.onCreate so the base class already has the extras during its own setup.
    restoreState(paramBundle);
    super.onCreate(paramBundle);
    OnViewChangedNotifier.replaceNotifier(localViewBinder);
  }
  
  @Override
  public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent)
  {
    // On API levels below 5, a first, non-repeated press of key code 4 (KeyEvent.KEYCODE_BACK) is
    // routed to onBackPressed; the event is still passed to the superclass afterwards.
    if ((android.os.Build.VERSION.SDK_INT < 5) && 
      (paramInt == 4) && (paramKeyEvent.getRepeatCount() == 0)) {
      onBackPressed();
    }
    return super.onKeyDown(paramInt, paramKeyEvent);
  }
  
  @Override
  public void onNewIntent(Intent paramIntent)
  {
    super.onNewIntent(paramIntent);
    // Storing the new intent goes through the setIntent override below, which re-reads the extras
    // and calls onExtrasLoaded again.
    setIntent(paramIntent);
  }
  
  @SuppressWarnings("unchecked")
  @Override
  public <T extends View> T internalFindViewById(int id)
  {
    return (T) findViewById(id);
  }
  
  @Override
  public void setContentView(int paramInt)
  {
    super.setContentView(paramInt);
    this.viewBinder.notifyViewChanged(this);
  }
  
  @Override
  public void setContentView(View paramView)
  {
    super.setContentView(paramView);
    this.viewBinder.notifyViewChanged(this);
  }
  
  @Override
  public void setContentView(View paramView, ViewGroup.LayoutParams paramLayoutParams)
  {
    super.setContentView(paramView, paramLayoutParams);
    this.viewBinder.notifyViewChanged(this);
  }
  
  @Override
  public void setIntent(Intent paramIntent)
  {
    super.setIntent(paramIntent);
    readIntentExtras();
  }
}
