/*
 * Subclass of BaseListActivity that looks up its views by id once content is set, using the
 * AndroidAnnotations notifier pattern. onCreate installs its own OnViewChangedNotifier while the
 * base onCreate runs, so a setContentView there calls notifyViewChanged, which calls onViewChanged
 * to assign emptyView, progressBar and noticeList, attach the empty-view click listener and then
 * run afterViews. intentBuilder returns a NoticeIntentBuilder for starting the screen.
 */
package com.ixravex.melvora;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

public final class NoticeActivity_ extends BaseListActivity
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    public static NoticeIntentBuilder intentBuilder(Context context) {
        return new NoticeIntentBuilder(context);
    }

    private void injectFields(Bundle savedInstanceState) {
        // Registers with whatever notifier is installed, which is injector only because onCreate
        // swaps it in just before this call.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewChanged(HasViews viewProvider) {
        emptyView = ((TextView) viewProvider.internalFindViewById(R.id.emptyView));
        progressBar = ((ProgressBar) viewProvider.internalFindViewById(R.id.pbar));
        noticeList = ((ListView) viewProvider.internalFindViewById(R.id.noticeList));
        // When the layout has no emptyView no listener is attached, but afterViews still runs.
        if (emptyView != null) {
            emptyView.setOnClickListener(new EmptyViewClickListener(this));
        }
        afterViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(injector);
        injectFields(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restores the previous notifier so later registrations by other objects go back to it.
        OnViewChangedNotifier.replaceNotifier(previous);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only on SDK versions below 5, a first press (repeat count 0) of key code 4 calls
        // onBackPressed before normal key handling; on newer versions this branch never runs.
        if ((android.os.Build.VERSION.SDK_INT < 5) && ((keyCode == 4) && (event.getRepeatCount() == 0))) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Each setContentView overload notifies after super has set the content, so the views exist
     * when onViewChanged looks them up.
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
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injector.notifyViewChanged(this);
    }

    /**
     * Unchecked cast: asking for the wrong view type fails with ClassCastException at the caller.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
