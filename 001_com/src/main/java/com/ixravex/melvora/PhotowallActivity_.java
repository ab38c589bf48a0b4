/*
 * Subclass of BasePhotowallActivity that looks up listView, refreshLayout and uploadButton once
 * content is set, and moves six base operations onto other threads. handleImage, handleUri,
 * handleFile and handleText are posted to a main-looper Handler, while uploadPhoto and deletePhoto
 * run on BackgroundExecutor. Static runSuper* helpers let other classes in the package reach the
 * private super* methods, which call the base versions directly. A download receiver listens from
 * onCreate until onDestroy, and view binding follows the same notifier swap as in onCreate.
 */
package com.ixravex.melvora;

import com.ixravex.melvora.data.Photo;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.KeyEvent;
import android.view.View;

import com.software.shell.fab.ActionButton;

import java.io.File;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public final class PhotowallActivity_ extends BasePhotowallActivity
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    private final IntentFilter downloadFilter = new IntentFilter();
    private final BroadcastReceiver downloadReceiver = new PhotowallDownloadReceiver(this);

    /**
     * Bound to the main looper, so posted work runs later on the UI thread, after the current call
     * returns, even when called from the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    private void injectFields(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The action is added before registerReceiver, so the receiver is registered with a filter
        // that already holds it.
        downloadFilter.addAction("com.ixravex.melvora.popup.TalkImageDownloadPopup.DOWNLOAD_ACTION");
        // Registered before super.onCreate and paired with the unregisterReceiver at the start of
        // onDestroy.
        registerReceiver(downloadReceiver, downloadFilter);
    }

    // Let the posted tasks run the base class implementations.
    static void runSuperHandleImage(PhotowallActivity_ activity, int position, Photo photo, File image) {
        activity.superHandleImage(position, photo, image);
    }

    static void runSuperHandleUri(PhotowallActivity_ activity, Uri uri) {
        activity.superHandleUri(uri);
    }

    static void runSuperUploadPhoto(PhotowallActivity_ activity, Photo photo) {
        activity.superUploadPhoto(photo);
    }

    static void runSuperHandleFile(PhotowallActivity_ activity, File image) {
        activity.superHandleFile(image);
    }

    static void runSuperHandleText(PhotowallActivity_ activity, String message) {
        activity.superHandleText(message);
    }

    static void runSuperDeletePhoto(PhotowallActivity_ activity, Photo photo) {
        activity.superDeletePhoto(photo);
    }

    @Override
    public void handleImage(int position, Photo photo, File image) {
        // The caller returns at once; the base handleImage runs later as a separate main-thread
        // message.
        handler.post(new PhotowallPostImageTask(this, position, photo, image));
    }

    @Override
    public void onViewChanged(HasViews viewProvider) {
        listView = ((StickyListHeadersListView) viewProvider.internalFindViewById(R.id.listView));
        refreshLayout = ((SwipeRefreshLayout) viewProvider.internalFindViewById(R.id.refreshLayout));
        uploadButton = ((ActionButton) viewProvider.internalFindViewById(R.id.upload));

        // If the layout has no upload button no listener is set, but afterViews still runs.
        if (uploadButton != null) {
            uploadButton.setOnClickListener(new PhotowallUploadClickListener(this));
        }
        afterViews();
    }

    @Override
    public void handleUri(Uri uri) {
        handler.post(new PhotowallPostUriTask(this, uri));
    }

    @Override
    public void uploadPhoto(Photo photo) {
        // Runs on BackgroundExecutor instead of the calling thread, returning at once; the extra
        // arguments are passed as they stand.
        BackgroundExecutor.execute(new PhotowallUploadTask(this, "", 0, "", photo));
    }

    @Override
    public void handleFile(File image) {
        handler.post(new PhotowallPostFileTask(this, image));
    }

    @Override
    public void handleText(String message) {
        handler.post(new PhotowallPostStringTask(this, message));
    }


    @Override
    public void deletePhoto(Photo photo) {
        // Same pattern as uploadPhoto: the delete runs on BackgroundExecutor and the call returns
        // at once.
        BackgroundExecutor.execute(new PhotowallDeleteTask(this, "", 0, "", photo));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // injectFields must run while injector is installed so this activity is registered with it
        // and not with the previous notifier.
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(injector);
        injectFields(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previous);
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(downloadReceiver);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((android.os.Build.VERSION.SDK_INT < 5) && ((keyCode == 4) && (event.getRepeatCount() == 0))) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Each setContentView overload notifies after super, so onViewChanged finds the new views.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        injector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        injector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, android.view.ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injector.notifyViewChanged(this);
    }

    /**
     * The super* methods call the base implementation directly; calling the public override from a
     * task would post or queue the work again each time and never reach the base code.
     */
    private void superHandleImage(int position, Photo photo, File image) {
        super.handleImage(position, photo, image);
    }

    private void superHandleUri(Uri uri) {
        super.handleUri(uri);
    }

    private void superUploadPhoto(Photo photo) {
        super.uploadPhoto(photo);
    }

    private void superHandleFile(File image) {
        super.handleFile(image);
    }

    private void superHandleText(String message) {
        super.handleText(message);
    }

    private void superDeletePhoto(Photo photo) {
        super.deletePhoto(photo);
    }

    /**
     * Unchecked cast: asking for the wrong view type fails with ClassCastException at the caller.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
