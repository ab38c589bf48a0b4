/*
 * Inflates a message layout into this view and binds its name text, message text and icon image.
 * Each constructor registers the view on its own notifier. onFinishInflate inflates the layout
 * once and then notifies, and the notifier calls onViewChanged to look up the three children.
 */
package com.ixravex.melvora.view.message;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixravex.melvora.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class WechatMessageView_
    extends WechatMessageView
    implements HasViews, OnViewChangedListener
{

    /**
     * Guards the one-time inflation, because onFinishInflate can be reached both from build and
     * from the framework.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public WechatMessageView_(Context context) {
        super(context);
        init_();
    }

    public WechatMessageView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static WechatMessageView build(Context context) {
        WechatMessageView_ instance = new WechatMessageView_(context);
        instance.onFinishInflate();
        return instance;
    }

    private void init_() {
        // Registers on this view's notifier by making it current briefly, then puts the prior
        // notifier back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends android.view.View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        nameView = ((TextView) hasViews.internalFindViewById(R.id.name));
        messageView = ((TextView) hasViews.internalFindViewById(R.id.message));
        iconView = ((ImageView) hasViews.internalFindViewById(R.id.icon));
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // The layout's children attach under this view because it is passed as the root.
            inflate(getContext(), R.layout.message_wechat, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        // Reached on every call, after binding on the first one, so the superclass sees the bound
        // fields.
        super.onFinishInflate();
    }

}
