/*
 * Subclass of WechatMessageView that inflates message_wechat into itself and fills the icon,
 * message and name fields. Binding runs through an OnViewChangedNotifier owned by each instance.
 * The constructors register the view as its listener, and the first onFinishInflate inflates the
 * layout and then notifies it. Code that creates the view should use build(), which makes the
 * onFinishInflate call that XML inflation would otherwise make.
 */
package com.ixravex.melvora.widget.message;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ixravex.melvora.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class WechatMessageView_
    extends WechatMessageView
    implements HasViews, OnViewChangedListener {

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

    @Override
    public void onFinishInflate() {
        // Guarded so that a second call neither inflates another copy of the layout's children nor
        // rebinds the fields.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.message_wechat, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: a wrong view type surfaces as a ClassCastException where the result is
        // assigned, not here.
        return (T) findViewById(id);
    }

    public static WechatMessageView build(Context context, AttributeSet attrs) {
        WechatMessageView_ instance = new WechatMessageView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        icon = (SimpleDraweeView) hasViews.internalFindViewById(R.id.icon);
        message = (TextView) hasViews.internalFindViewById(R.id.message);
        name = (TextView) hasViews.internalFindViewById(R.id.name);
    }

}
