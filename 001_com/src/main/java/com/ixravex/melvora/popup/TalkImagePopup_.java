/*
 * Adds view binding, threading and a broadcast hookup to TalkImageBase. onCreate registers this
 * activity as a listener on its own notifier and registers a receiver for the download action
 * before super.onCreate. It then inflates the layout, which fires onViewChanged to look up the
 * views, attach click listeners and call updateView. Every show method posts a runnable to the
 * main looper, and download and share hand tasks to BackgroundExecutor, each built around this
 * instance. The receiver stays registered until onDestroy.
 */
package com.ixravex.melvora.popup;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixravex.melvora.R;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import java.io.File;

public final class TalkImagePopup_
  extends TalkImageBase
  implements HasViews, OnViewChangedListener
{
  private final OnViewChangedNotifier viewBinder = new OnViewChangedNotifier();
  private final IntentFilter downloadFilter = new IntentFilter();
  /**
   * Registered in registerDownloadReceiver and released in onDestroy; the two calls must stay
   * paired.
   */
  private final BroadcastReceiver downloadReceiver = new TalkImageDownloadReceiver(this);
  /**
   * Bound to the main looper so posted runnables run on the UI thread even when a show method is
   * called from background work.
   */
  private Handler mainHandler = new Handler(Looper.getMainLooper());
  
  public static TalkImagePopupBuilder newBuilder(Context paramContext)
  {
    return new TalkImagePopupBuilder(paramContext);
  }
  
  /**
   * The bundle is not used; the listener is registered while this.viewBinder is the current
   * notifier, which is what ties onViewChanged to the setContentView calls below.
   */
  private void registerDownloadReceiver(Bundle paramBundle)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    // Same action string that TalkImageDownloadPopup passes to setResultExtra.
    this.downloadFilter.addAction("com.ixravex.melvora.popup.TalkImageDownloadPopup.DOWNLOAD_ACTION");
    registerReceiver(this.downloadReceiver, this.downloadFilter);
  }
  
  // Let the runnables and background tasks reach the superclass implementations.
  static void invokeSuperShowNext(TalkImagePopup_ popup)
  {
    popup.superShowNext();
  }
  
  static void invokeSuperShowImageUri(TalkImagePopup_ popup, Uri uri)
  {
    popup.superShowImageUri(uri);
  }
  
  static void invokeSuperShowImageFile(TalkImagePopup_ popup, File file)
  {
    popup.superShowImageFile(file);
  }
  
  static void invokeSuperShowImageUrl(TalkImagePopup_ popup, String url)
  {
    popup.superShowImageUrl(url);
  }
  
  static void invokeSuperShowPrevious(TalkImagePopup_ popup)
  {
    popup.superShowPrevious();
  }
  
  static void invokeSuperDownload(TalkImagePopup_ popup)
  {
    popup.superDownload();
  }
  
  static void invokeSuperShare(TalkImagePopup_ popup)
  {
    popup.superShare();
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
    // findViewById returns null for an id missing from the layout; the listener setup below only
    // touches buttons that were found.
    this.counterView = ((TextView)paramViewHost.internalFindViewById(R.id.counter));
    this.downloadButton = ((ImageView)paramViewHost.internalFindViewById(R.id.download));
    this.shareButton = ((ImageView)paramViewHost.internalFindViewById(R.id.share));
    this.imagePager = ((ViewPager)paramViewHost.internalFindViewById(R.id.imagePager));
    this.progressBar = ((ProgressBar)paramViewHost.internalFindViewById(R.id.pbar));
    if (this.shareButton != null) {
      this.shareButton.setOnClickListener(new TalkImageShareClickListener(this));
    }
    if (this.downloadButton != null) {
      this.downloadButton.setOnClickListener(new TalkImageDownloadClickListener(this));
    }
    // Runs after every field is assigned, so updateView may read any of the bound views.
    updateView();
  }
  
  @Override
  public void download()
  {
    // Queued on BackgroundExecutor instead of running on the calling thread.
    BackgroundExecutor.execute(new TalkImageDownloadTask(this, "", 0, ""));
  }
  
  @Override
  public void onCreate(Bundle paramBundle)
  {
    // replaceNotifier returns the previous notifier; it is put back after super.onCreate so
    // bindings outside this activity are unaffected.
    OnViewChangedNotifier localViewBinder = OnViewChangedNotifier.replaceNotifier(this.viewBinder);
    registerDownloadReceiver(paramBundle);
    super.onCreate(paramBundle);
    OnViewChangedNotifier.replaceNotifier(localViewBinder);
    // Runs after the notifier is restored, but setContentView fires this.viewBinder directly, so
    // views still bind here.
    setContentView(R.layout.talk_image_popup);
  }
  
  @Override
  public void onDestroy()
  {
    // Unregistered before super.onDestroy, matching the registration done in onCreate.
    unregisterReceiver(this.downloadReceiver);
    super.onDestroy();
  }
  
  @Override
  public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent)
  {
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
  public void share()
  {
    BackgroundExecutor.execute(new TalkImageShareTask(this, "", 0, ""));
  }
  
  @Override
  public void showImageFile(File paramFile)
  {
    // Posted rather than run in place, so the superclass call happens later on the UI thread, not
    // before this method returns.
    this.mainHandler.post(new TalkImageFileRunnable(this, paramFile));
  }
  
  @Override
  public void showImageUri(Uri paramUri)
  {
    this.mainHandler.post(new TalkImageUriRunnable(this, paramUri));
  }
  
  @Override
  public void showImageUrl(String paramString)
  {
    this.mainHandler.post(new TalkImageUrlRunnable(this, paramString));
  }
  
  @Override
  public void showNext()
  {
    this.mainHandler.post(new TalkImageShowNextRunnable(this));
  }
  
  @Override
  public void showPrevious()
  {
    this.mainHandler.post(new TalkImageShowPreviousRunnable(this));
  }
  
  /**
   * Private bridges to the superclass methods; the static invokeSuper helpers above call these.
   */
  private void superShowNext()
  {
    super.showNext();
  }
  
  private void superShowImageUri(Uri uri)
  {
    super.showImageUri(uri);
  }
  
  private void superShowImageFile(File file)
  {
    super.showImageFile(file);
  }
  
  private void superShowImageUrl(String url)
  {
    super.showImageUrl(url);
  }
  
  private void superShowPrevious()
  {
    super.showPrevious();
  }
  
  private void superDownload()
  {
    super.download();
  }
  
  private void superShare()
  {
    super.share();
  }
}
