/*
 * Inflates a message layout into this view and binds its message text, name text and icon image.
 * The constructors register the view with its private notifier. The first onFinishInflate inflates
 * the layout and notifies, which calls onViewChanged to fill the three fields. Later calls only
 * reach the superclass.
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

public final class KakaoMessageView_
    extends KakaoMessageView
    implements HasViews, OnViewChangedListener
{

    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public KakaoMessageView_(Context context) {
        super(context);
        init_();
    }

    public KakaoMessageView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static KakaoMessageView build(Context context) {
        KakaoMessageView_ instance = new KakaoMessageView_(context);
        instance.onFinishInflate();
        return instance;
    }

    private void init_() {
        // Makes this view's notifier current just long enough to register, then puts the earlier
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
        messageView = ((TextView) hasViews.internalFindViewById(R.id.message));
        nameView = ((TextView) hasViews.internalFindViewById(R.id.name));
        iconView = ((ImageView) hasViews.internalFindViewById(R.id.icon));
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // With this view passed as the root, the layout's children are attached to this view
            // rather than returned separately.
            inflate(getContext(), R.layout.message_kakao, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        // Runs on every call and comes after binding on the first call, so superclass handling
        // sees the fields already set.
        super.onFinishInflate();
    }

}
