/*
 * Subclass that completes ConfigOnOffView. It inflates the row layout into itself, binds title,
 * des, text and onoff by id, routes the switch's checked-change events to onoff(), looks up
 * prefUtil and then runs init(). Construction registers this view with its own
 * OnViewChangedNotifier. The first onFinishInflate() inflates the layout and fires that notifier,
 * which calls onViewChanged(). The three text setters are overridden so that a call from any
 * thread ends up running on the main thread.
 */
package com.ixravex.melvora.widget;

import android.content.Context;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.ixravex.melvora.R;
import com.ixravex.melvora.internal.widget.OnOffSwitch;
import com.ixravex.melvora.util.PrefUtil_;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ConfigOnOffView_ extends ConfigOnOffView
    implements HasViews, OnViewChangedListener
{

    /**
     * Stops a second inflation when both the layout inflater and build() call onFinishInflate().
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public ConfigOnOffView_(Context context) {
        super(context);
        init_();
    }

    public ConfigOnOffView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    /**
     * A view made in code gets no onFinishInflate() from an inflater, so build() calls it to
     * inflate and bind the children before returning.
     */
    public static ConfigOnOffView build(Context context) {
        ConfigOnOffView_ instance = new ConfigOnOffView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.config_onoff_view, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Swaps in this view's notifier so the registration below lands on it, then restores the
        // previous notifier for any other view being built.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Set before inflation, so prefUtil is ready by the time init() or setPref() can run.
        prefUtil = PrefUtil_.getInstance_(getContext());
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    public static ConfigOnOffView build(Context context, AttributeSet attrs) {
        ConfigOnOffView_ instance = new ConfigOnOffView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        onoff = (OnOffSwitch) hasViews.internalFindViewById(R.id.onoff);
        title = (TextView) hasViews.internalFindViewById(R.id.title);
        des = (TextView) hasViews.internalFindViewById(R.id.des);
        text = (TextView) hasViews.internalFindViewById(R.id.text);
        // A layout without the onoff id leaves the field null and skips the listener instead of
        // failing.
        if (onoff!= null) {
            onoff.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {


                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    ConfigOnOffView_.this.onoff(isChecked);
                }

            });
        }
        // Comes last because init() writes to the views just bound.
        init();
    }

    @Override
    public void setTitle(final CharSequence charSequence) {
        // On the main thread the change applies at once. Otherwise it is posted through
        // UiThreadExecutor with an empty id and no delay, so it applies after this method returns.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.setTitle(charSequence);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    ConfigOnOffView_.super.setTitle(charSequence);
                }
            }, 0);
        }
    }

    @Override
    public void setDes(final CharSequence charSequence) {
        // Same thread check as setTitle. Posting matters here too, because setDes also changes the
        // title's layout rules.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.setDes(charSequence);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    ConfigOnOffView_.super.setDes(charSequence);
                }
            }, 0);
        }
    }

    @Override
    public void setText(final CharSequence charSequence) {
        // Same thread check and posting as setTitle.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.setText(charSequence);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    ConfigOnOffView_.super.setText(charSequence);
                }
            }, 0);
        }
    }

}
