/*
 * Inflates news_and_tip_list_item into a NoticeView, assigns arrow, title and noticeWeb, connects
 * both the arrow and the title to the same click handler, then calls init. The constructor
 * registers this view with its own notifier, and build calls onFinishInflate, which inflates once
 * and notifies, leading to onViewChanged. A view created with only the constructor keeps every
 * field null until onFinishInflate runs.
 */
package com.ixravex.melvora.activity.adapter.item;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ixravex.melvora.R;
import com.ixravex.melvora.internal.widget.MelvoraWebView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NoticeView_
    extends NoticeView
    implements HasViews, OnViewChangedListener
{

    /**
     * Guards against inflating the layout a second time.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public NoticeView_(Context context) {
        super(context);
        init_();
    }

    public static NoticeView build(Context context) {
        NoticeView_ instance = new NoticeView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.news_and_tip_list_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Registration targets the static current notifier, so this view's notifier is swapped in
        // and the previous one put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return super.findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        arrow = ((SimpleDraweeView) hasViews.internalFindViewById(R.id.arrow));
        title = ((TextView) hasViews.internalFindViewById(R.id.title));
        noticeWeb = ((MelvoraWebView) hasViews.internalFindViewById(R.id.noticeWeb));
        // Each listener is attached only if its view was found, so a layout without the arrow or
        // the title just gets no click handler for it.
        if (arrow != null) {
            arrow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NoticeView_.this.title();
                }
            });
        }
        if (title != null) {
            title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NoticeView_.this.title();
                }
            });
        }
        // Called last so that noticeWeb is already assigned when the web settings are applied.
        init();
    }

}
