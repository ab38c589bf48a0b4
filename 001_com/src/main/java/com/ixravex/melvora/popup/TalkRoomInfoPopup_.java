/*
 * Wraps TalkRoomInfoBase with intent reading, view binding and result routing. onCreate makes this
 * activity's notifier current, registers itself as its listener and loads the "room" extra, runs
 * super.onCreate, restores the previous notifier and inflates the layout. setContentView then
 * fires onViewChanged, which looks up the views, attaches a click listener to each one found and
 * calls updateView. Results for request code 1 go to handleResult, and a new intent replaces room
 * when it carries one.
 */
package com.ixravex.melvora.popup;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixravex.melvora.R;
import com.ixravex.melvora.data.TalkRoom;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TalkRoomInfoPopup_
  extends TalkRoomInfoBase
  implements HasViews, OnViewChangedListener
{
  private final OnViewChangedNotifier viewBinder = new OnViewChangedNotifier();
  
  public static TalkRoomInfoPopupBuilder newBuilder(Context paramContext)
  {
    return new TalkRoomInfoPopupBuilder(paramContext);
  }
  
  /**
   * Must run while this.viewBinder is current; onCreate ensures this by calling it between the two
   * replaceNotifier calls. The bundle is not read.
   */
  private void initFromIntent(Bundle paramBundle)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    loadRoomFromIntent();
  }
  
  private void loadRoomFromIntent()
  {
    Bundle localBundle = getIntent().getExtras();
    // When the extras lack "room", the field keeps its earlier value, which also applies when
    // setIntent delivers a new intent without one.
    if ((localBundle != null) && (localBundle.containsKey("room"))) {
      this.room = ((TalkRoom)localBundle.getParcelable("room"));
    }
  }
  
  @SuppressWarnings("unchecked")
  @Override
  public <T extends View> T internalFindViewById(int id)
  {
    return (T) findViewById(id);
  }
  
  @Override
  public void onViewChanged(HasViews paramViewHost)
  {
    this.cancelButton = ((ImageView)paramViewHost.internalFindViewById(R.id.cancel));
    this.nameView = ((TextView)paramViewHost.internalFindViewById(R.id.name));
    this.rankingButton = ((Button)paramViewHost.internalFindViewById(R.id.ranking));
    this.statusMessageView = ((TextView)paramViewHost.internalFindViewById(R.id.statusMessage));
    this.thumbnailView = ((ImageView)paramViewHost.internalFindViewById(R.id.thumbnail));
    // Each listener is attached only if its view exists in the layout, so a layout without, say,
    // the ranking button still binds the rest.
    if (this.thumbnailView != null) {
      this.thumbnailView.setOnClickListener(new TalkRoomThumbnailClickListener(this));
    }
    if (this.nameView != null) {
      this.nameView.setOnClickListener(new TalkRoomNameClickListener(this));
    }
    if (this.statusMessageView != null) {
      this.statusMessageView.setOnClickListener(new TalkRoomStatusMessageClickListener(this));
    }
    if (this.cancelButton != null) {
      this.cancelButton.setOnClickListener(new TalkRoomCancelClickListener(this));
    }
    if (this.rankingButton != null) {
      this.rankingButton.setOnClickListener(new TalkRoomRankingClickListener(this));
    }
    // Called last so it sees every bound view and the room already loaded.
    updateView();
  }
  
  @Override
  public void onActivityResult(int paramInt1, int paramInt2, Intent paramIntent)
  {
    // The superclass gets every result first; only request code 1 is also passed on with its
    // result code and data.
    super.onActivityResult(paramInt1, paramInt2, paramIntent);
    switch (paramInt1)
    {
    case 1: 
      handleResult(paramInt2, paramIntent);
    }
  }
  
  @Override
  public void onCreate(Bundle paramBundle)
  {
    OnViewChangedNotifier localViewBinder = OnViewChangedNotifier.replaceNotifier(this.viewBinder);
    initFromIntent(paramBundle);
    super.onCreate(paramBundle);
    OnViewChangedNotifier.replaceNotifier(localViewBinder);
    // Inflating here fires this.viewBinder, so views bind after super.onCreate has finished.
    setContentView(R.layout.talkroom_info_popup);
  }
  
  @Override
  public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent)
  {
    // On API levels below 5, a first press of key code 4 (KEYCODE_BACK) is routed to onBackPressed
    // before the superclass sees the event.
    if ((android.os.Build.VERSION.SDK_INT < 5) && 
      (paramInt == 4) && (paramKeyEvent.getRepeatCount() == 0)) {
      onBackPressed();
    }
    return super.onKeyDown(paramInt, paramKeyEvent);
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
    // Keeps room in step with whichever intent is current.
    loadRoomFromIntent();
  }
}
