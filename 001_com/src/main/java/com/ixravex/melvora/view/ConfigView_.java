/*
 * Inflates the config_view layout into a ClockSettingView, binds its text, description, title and
 * arrow views, then calls onViewsBound. Construction only registers this view with a private
 * OnViewChangedNotifier. onFinishInflate later inflates the layout and fires that notifier, which
 * runs onViewChanged, so the bound fields are null before then. Each setter for text, title colour
 * and arrow visibility applies directly on the main thread and is otherwise posted to a Handler on
 * the main looper.
 */
package com.ixravex.melvora.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixravex.melvora.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ConfigView_
    extends ClockSettingView
    implements HasViews, OnViewChangedListener
{

    private boolean alreadyInflated = false;

    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    /**
     * Bound to the main looper, so runnables posted by the setters run on the UI thread in the
     * order they were posted.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    public ConfigView_(Context context) {
        super(context);
        init();
    }

    public ConfigView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Swapping in the private notifier around the registration ties the listener to this
        // instance, then restores whatever notifier was current before.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends android.view.View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        textView = ((TextView) hasViews.internalFindViewById(R.id.text));
        desView = ((TextView) hasViews.internalFindViewById(R.id.des));
        titleView = ((TextView) hasViews.internalFindViewById(R.id.title));
        arrowView = ((ImageView) hasViews.internalFindViewById(R.id.arrow));
        onViewsBound();
    }

    @Override
    public void onFinishInflate() {
        // The layout is attached to this view only on the first call. The flag is set before
        // inflating, so a repeat call goes straight to the superclass.
        if (!alreadyInflated) {
            alreadyInflated = true;
            inflate(getContext(), R.layout.config_view, this);
            notifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void setArrowVisibility(final int visibility) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.setArrowVisibility(visibility);
        } else {
            handler.post(new Runnable() {


                @Override
                public void run() {
                    ConfigView_.super.setArrowVisibility(visibility);
                }

            });
        }
    }

    @Override
    public void setDes(final CharSequence des) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.setDes(des);
        } else {
            handler.post(new Runnable() {


                @Override
                public void run() {
                    ConfigView_.super.setDes(des);
                }

            });
        }
    }

    @Override
    public void setText(final CharSequence text) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.setText(text);
        } else {
            handler.post(new Runnable() {


                @Override
                public void run() {
                    ConfigView_.super.setText(text);
                }

            });
        }
    }

    @Override
    public void setTitle(final CharSequence title) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.setTitle(title);
        } else {
            handler.post(new Runnable() {


                @Override
                public void run() {
                    ConfigView_.super.setTitle(title);
                }

            });
        }
    }

    @Override
    public void setTitleColor(final int color) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.setTitleColor(color);
        } else {
            handler.post(new Runnable() {


                @Override
                public void run() {
                    ConfigView_.super.setTitleColor(color);
                }

            });
        }
    }

}
