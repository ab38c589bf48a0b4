/*
 * Inflates the config_onoff_view layout into a ConfigOnOffView. It binds the title, description,
 * text and switch views to the inherited fields and sends switch changes to onSwitchChanged. The
 * constructors only register this view with a private OnViewChangedNotifier. Inflation and binding
 * happen later in onFinishInflate, which fires that notifier so that onViewChanged and then
 * onViewsBound run; until then the view fields are null. The text setters always apply on the main
 * thread, posting to a main-looper Handler when called from any other thread.
 */
package com.ixravex.melvora.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.ixravex.melvora.R;
import com.ixravex.melvora.internal.widget.OnOffSwitch;
import com.ixravex.melvora.util.SessionManager;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ConfigOnOffView_
    extends ConfigOnOffView
    implements HasViews, OnViewChangedListener
{

    /**
     * Guards onFinishInflate so the layout is inflated and bound at most once per instance.
     */
    private boolean alreadyInflated = false;

    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    private Handler handler = new Handler(Looper.getMainLooper());

    public ConfigOnOffView_(Context context) {
        super(context);
        init();
    }

    public ConfigOnOffView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // The private notifier is current only while this view registers, and the previous one is
        // restored afterwards, so the listener cannot end up on a notifier that belongs to another
        // view under construction.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        sessionManager = SessionManager.getInstance(getContext());
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        titleView = ((TextView) hasViews.internalFindViewById(R.id.title));
        desView = ((TextView) hasViews.internalFindViewById(R.id.des));
        textView = ((TextView) hasViews.internalFindViewById(R.id.text));
        onOffSwitch = ((OnOffSwitch) hasViews.internalFindViewById(R.id.onoff));
        // If the layout has no onoff view, no listener is set and onViewsBound still runs.
        if (onOffSwitch!= null) {
            onOffSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {


                @Override
                public void onCheckedChanged(CompoundButton view, boolean isChecked) {
                    onSwitchChanged(isChecked);
                }

            });
        }
        onViewsBound();
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated) {
            alreadyInflated = true;
            inflate(getContext(), R.layout.config_onoff_view, this);
            notifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void setDes(final CharSequence des) {
        // On the main thread the change applies at once. From any other thread it is posted and
        // applies later, so it may not be visible when this call returns.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.setDes(des);
        } else {
            handler.post(new Runnable() {


                @Override
                public void run() {
                    ConfigOnOffView_.super.setDes(des);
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
                    ConfigOnOffView_.super.setText(text);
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
                    ConfigOnOffView_.super.setTitle(title);
                }

            });
        }
    }

}
