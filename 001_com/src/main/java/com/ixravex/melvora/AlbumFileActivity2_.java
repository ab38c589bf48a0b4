/*
 * Wraps the album file-grid screen of BaseAlbumActivity with generated view binding, extra
 * handling and thread dispatch. onCreate installs a private view-change notifier just long enough
 * to register the activity. After that, each setContentView triggers onViewChanged to bind the
 * progress bar and grid and call loadList. startLoading hands work to BackgroundExecutor, and
 * hideProgress, showList and showEmptyMessage are posted to the main thread; the queued objects
 * call back into the base implementations through the static invokeSuper helpers. dirName, dirPath
 * and index come from the launching intent and are refreshed by setIntent.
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
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ProgressBar;

public final class AlbumFileActivity2_ extends BaseAlbumActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier lifecycleHelper = new OnViewChangedNotifier();
    /**
     * Main-looper handler, so UI updates requested from the background load land on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void onViewChanged(HasViews host) {
        // Called from setContentView, so replacing the content rebinds the views and starts
        // loadList again.
        progressBar = (ProgressBar) host.internalFindViewById(R.id.pbar);
        fileList = (GridView) host.internalFindViewById(R.id.fileList);
        // A layout without fileList still gets loadList; only the item listener is skipped.
        if (fileList != null) {
            fileList.setOnItemClickListener(new AlbumFileItemClickListener(this));
        }
        loadList();
    }

    @Override
    public void startLoading() {
        // Only schedules the base startLoading on a background thread; this method returns
        // immediately.
        BackgroundExecutor.execute(new AlbumFileStartLoadingTask(this, "", 0, ""));
    }

    @Override
    public void hideProgress() {
        // Queued rather than run directly, so the base hideProgress happens on a later main-thread
        // pass.
        handler.post(new AlbumFileHideProgressRunnable(this));
    }

    @Override
    public void showList() {
        handler.post(new AlbumFileShowListRunnable(this));
    }

    @Override
    public void showEmptyMessage() {
        handler.post(new AlbumFileShowEmptyMessageRunnable(this));
    }

    public static AlbumFileIntentBuilder with(Context context) {
        return new AlbumFileIntentBuilder(context);
    }

    private void initialize(Bundle savedInstanceState) {
        // Must run while lifecycleHelper is the current notifier, which onCreate arranges.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readIntentExtras();
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        // Each extra is optional and an absent key leaves the matching field unchanged; for
        // example, an intent with only dirPath keeps the old dirName and index.
        if (extras != null) {
            if (extras.containsKey("dirName")) {
                dirName = extras.getString("dirName");
            }
            if (extras.containsKey("dirPath")) {
                dirPath = extras.getString("dirPath");
            }
            if (extras.containsKey("index")) {
                index = extras.getInt("index");
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch(requestCode) {
        // This request code goes to handleResult with only the result code; all others stop after
        // the superclass.
        case(6709):
            handleResult(resultCode);
            break;
        default:
            break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The helper must be current before initialize registers this listener and while
        // super.onCreate may set the content view; the earlier notifier is put back afterwards.
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(lifecycleHelper);
        initialize(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previous);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On API levels below 5 the system does not dispatch onBackPressed, so the first back
        // press is forwarded to it; the key is still passed to super.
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
        // Triggers onViewChanged after the superclass has installed the content.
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
        // Re-reads the three extras so the fields follow the new intent.
        readIntentExtras();
    }

    // Let the posted runnables and the background task reach the superclass implementations.
    static void invokeSuperShowEmptyMessage(AlbumFileActivity2_ activity) {
        activity.superShowEmptyMessage();
    }

    static void invokeSuperHideProgress(AlbumFileActivity2_ activity) {
        activity.superHideProgress();
    }

    static void invokeSuperShowList(AlbumFileActivity2_ activity) {
        activity.superShowList();
    }

    static void invokeSuperStartLoading(AlbumFileActivity2_ activity) {
        activity.superStartLoading();
    }

    /**
     * The super calls skip the overrides; routing the runnables to showEmptyMessage and the other
     * overrides would just queue the work again.
     */
    private void superShowEmptyMessage() {
        super.showEmptyMessage();
    }

    private void superHideProgress() {
        super.hideProgress();
    }

    private void superShowList() {
        super.showList();
    }

    private void superStartLoading() {
        super.startLoading();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked; a mismatched view type only fails at the caller's assignment.
        return (T) findViewById(id);
    }
}
