/*
 * Inflates the incoming-message layout into a TalkComView and connects its fields and clicks
 * through the AndroidAnnotations view-change callbacks. The constructor registers the instance
 * with its own notifier. build then calls onFinishInflate, which inflates once and fires that
 * notifier. onViewChanged looks up the child views, attaches click handlers and finally calls
 * init. Rows should be created through build, so the views and rounding shapes exist before bind.
 */
package com.ixravex.melvora.activity.adapter.item;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ixravex.melvora.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TalkComView_
        extends TalkComView
        implements HasViews, OnViewChangedListener
{

    /**
     * Guards against inflating the layout a second time when onFinishInflate runs again.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public TalkComView_(Context context) {
        super(context);
        init_();
    }

    public static TalkComView build(Context context) {
        TalkComView_ instance = new TalkComView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // Only the first call inflates and notifies; later calls go straight to the parent hook.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.talk_list_item_com, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Makes this instance's notifier the current one only long enough to register, then
        // restores the previous notifier so registrations made elsewhere are unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // This is an unchecked cast: the type the caller expects must match the view in the
        // layout, or a ClassCastException follows at the assignment.
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        message = (TextView) hasViews.internalFindViewById(R.id.message);
        time = (TextView) hasViews.internalFindViewById(R.id.time);
        linkText = (TextView) hasViews.internalFindViewById(R.id.linkText);
        name = (TextView) hasViews.internalFindViewById(R.id.name);
        icon = (SimpleDraweeView) hasViews.internalFindViewById(R.id.icon);
        image = (SimpleDraweeView) hasViews.internalFindViewById(R.id.image);
        linkIcon = (SimpleDraweeView) hasViews.internalFindViewById(R.id.linkIcon);
        linkArrow = (SimpleDraweeView) hasViews.internalFindViewById(R.id.linkArrow);
        faceTalkIcon = (SimpleDraweeView) hasViews.internalFindViewById(R.id.faceTalkIcon);
        contentLayout = hasViews.internalFindViewById(R.id.contentLayout);
        gif = hasViews.internalFindViewById(R.id.gif);
        bar = hasViews.internalFindViewById(R.id.bar);
        {
            // Click handlers are attached only when the view exists in the layout; the three link
            // views below all route to link().
            View view = hasViews.internalFindViewById(R.id.icon);
            if (view!= null) {
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        TalkComView_.this.icon();
                    }
                });
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.image);
            if (view!= null) {
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        TalkComView_.this.image();
                    }
                });
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.linkIcon);
            if (view!= null) {
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        TalkComView_.this.link();
                    }
                });
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.linkText);
            if (view!= null) {
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        TalkComView_.this.link();
                    }
                });
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.linkArrow);
            if (view!= null) {
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        TalkComView_.this.link();
                    }
                });
            }
        }
        // Runs last, so the rounding shapes are ready before any bind.
        init();
    }

}
