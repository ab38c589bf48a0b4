/*
 * Adds generated view binding, intent-extra reading and threading to the album-directory screen of
 * BaseAlbumDirActivity. During onCreate the activity swaps in its own view-change notifier so it
 * can register itself. After that, each setContentView call fires onViewChanged, which binds the
 * progress bar and list and calls loadList. startLoading is moved onto BackgroundExecutor, while
 * hideProgress, showList and showEmptyMessage are posted to the main looper; the queued work
 * reaches the base behaviour through the static invokeSuper helpers. The index extra is read at
 * creation and again whenever setIntent supplies a new intent.
 */
package com.ixravex.melvora;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;

public final class AlbumDirActivity2_ extends BaseAlbumDirActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier lifecycleHelper = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so the three display methods run on the UI thread even when they
     * are called from the background load.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void onViewChanged(HasViews host) {
        // Runs after every setContentView, so the views are rebound and loadList runs again each
        // time the content is replaced.
        progressBar = (ProgressBar) host.internalFindViewById(R.id.pbar);
        albumList = (ListView) host.internalFindViewById(R.id.albumList);
        // Only the click listener depends on the list existing; loadList is still called when the
        // layout has no albumList.
        if (albumList != null) {
            albumList.setOnItemClickListener(new AlbumDirItemClickListener(this));
        }
        loadList();
    }

    @Override
    public void startLoading() {
        // Returns at once; the base startLoading runs later on a BackgroundExecutor thread through
        // the task.
        BackgroundExecutor.execute(new AlbumDirStartLoadingTask(this, "", 0, ""));
    }

    @Override
    public void hideProgress() {
        // Each display method only queues a runnable, so calling it never updates the view
        // synchronously, even from the main thread.
        handler.post(new AlbumDirHideProgressRunnable(this));
    }

    @Override
    public void showList() {
        handler.post(new AlbumDirShowListRunnable(this));
    }

    @Override
    public void showEmptyMessage() {
        handler.post(new AlbumDirShowEmptyMessageRunnable(this));
    }

    public static AlbumDirIntentBuilder with(Context context) {
        return new AlbumDirIntentBuilder(context);
    }

    public static AlbumDirIntentBuilder with(Fragment fragment) {
        return new AlbumDirIntentBuilder(fragment);
    }

    private void initialize(Bundle savedInstanceState) {
        // Registers with whichever notifier is current, which onCreate has set to lifecycleHelper,
        // so this must run inside that swap.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readIntentExtras();
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        // Only keys that are present overwrite the field; a missing index keeps its previous
        // value.
        if (extras != null) {
            if (extras.containsKey("index")) {
                index = extras.getInt("index");
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch(requestCode) {
        case(1):
            // Request code 1 goes to handleResult with the full data intent; other codes only
            // reach the superclass.
            handleResult(resultCode, data);
            break;
        default:
            break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The order matters: the notifier must be installed before initialize registers the
        // listener and before super.onCreate may call setContentView. The previous notifier is
        // restored afterwards.
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(lifecycleHelper);
        initialize(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previous);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below API level 5 the framework does not call onBackPressed, so a first, non-repeated
        // back press is mapped to it here; the event still goes on to the superclass.
        if ((android.os.Build.VERSION.SDK_INT < 5) &&
            (keyCode == KeyEvent.KEYCODE_BACK) &&
            (event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Fires onViewChanged on this activity once the new content is in place.
        lifecycleHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        lifecycleHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        lifecycleHelper.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent data) {
        super.setIntent(data);
        // Keeps index in step with the replacing intent.
        readIntentExtras();
    }

    // Let the posted runnables and the background task reach the superclass implementations.
    static void invokeSuperShowList(AlbumDirActivity2_ activity) {
        activity.superShowList();
    }

    static void invokeSuperShowEmptyMessage(AlbumDirActivity2_ activity) {
        activity.superShowEmptyMessage();
    }

    static void invokeSuperHideProgress(AlbumDirActivity2_ activity) {
        activity.superHideProgress();
    }

    static void invokeSuperStartLoading(AlbumDirActivity2_ activity) {
        activity.superStartLoading();
    }

    /**
     * These bypass the overrides above; calling the overridden method instead would post or
     * execute again rather than do the work.
     */
    private void superShowList() {
        super.showList();
    }

    private void superShowEmptyMessage() {
        super.showEmptyMessage();
    }

    private void superHideProgress() {
        super.hideProgress();
    }

    private void superStartLoading() {
        super.startLoading();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: a view of the wrong type fails with ClassCastException where the result
        // is assigned.
        return (T) findViewById(id);
    }
}
