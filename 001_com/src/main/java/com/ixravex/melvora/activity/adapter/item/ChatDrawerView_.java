/*
 * Creates a ChatDrawerView that inflates chat_drawer_list_item. It also routes clicks on the
 * status view back to ChatDrawerView.status(). build constructs the instance, which registers it
 * with its own notifier, and then calls onFinishInflate. That call inflates the layout once and
 * notifies, so onViewChanged assigns the five view fields and attaches the click handler. Because
 * the handler is attached during onViewChanged, a row not created through build has no working
 * status tap.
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

public final class ChatDrawerView_
    extends ChatDrawerView
    implements HasViews, OnViewChangedListener
{

    /**
     * Ensures the layout is inflated and the click handler attached only once per instance.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public ChatDrawerView_(Context context) {
        super(context);
        init_();
    }

    public static ChatDrawerView build(Context context) {
        ChatDrawerView_ instance = new ChatDrawerView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.chat_drawer_list_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Registration must target this instance's notifier, so the static current notifier is
        // swapped in and restored right after.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id) ;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        icon = hasViews.internalFindViewById(R.id.icon);
        owner = hasViews.internalFindViewById(R.id.owner);
        name = hasViews.internalFindViewById(R.id.name);
        status = hasViews.internalFindViewById(R.id.status);
        me = hasViews.internalFindViewById(R.id.me);
        // findViewById returns null when the layout lacks the id, so the listener is attached only
        // when a status view exists.
        if (status != null) {
            status.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    ChatDrawerView_.this.status();
                }

            });
        }
    }

}
