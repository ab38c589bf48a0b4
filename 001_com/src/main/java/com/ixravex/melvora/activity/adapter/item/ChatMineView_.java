/*
 * Inflates chat_list_item_mine into the sent-message view, copies its children into the parent's
 * fields and attaches input handlers. A tap on the image calls image(), and a long press on the
 * message calls onMessageLongClick. The constructor registers the view with its own notifier, and
 * onFinishInflate inflates once and fires that notifier so onViewChanged runs; build does both
 * before returning.
 */
package com.ixravex.melvora.activity.adapter.item;

import android.content.Context;
import android.view.View;

import com.ixravex.melvora.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChatMineView_
    extends ChatMineView
    implements HasViews, OnViewChangedListener
{

    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public ChatMineView_(Context context) {
        super(context);
        init_();
    }

    /**
     * Returns a view that is already inflated, with its fields set, ready for bind; creating it
     * with the constructor alone leaves the fields null until onFinishInflate runs.
     */
    public static ChatMineView build(Context context) {
        ChatMineView_ instance = new ChatMineView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // Guards against inflating a second copy of the layout if onFinishInflate is called again.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.chat_list_item_mine, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Swaps in this view's notifier only while registering, then restores the previous one.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        date = hasViews.internalFindViewById(R.id.date);
        message = hasViews.internalFindViewById(R.id.message);
        time = hasViews.internalFindViewById(R.id.time);
        image = hasViews.internalFindViewById(R.id.image);
        status = hasViews.internalFindViewById(R.id.status);
        View view_image = hasViews.internalFindViewById(R.id.image);
        if (view_image!= null) {
            view_image.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    ChatMineView_.this.image();
                }

            }
            );
        }
        View message = hasViews.internalFindViewById(R.id.message);
        if (message!= null) {
            message.setOnLongClickListener(new View.OnLongClickListener() {

                @Override
                public boolean onLongClick(View view) {
                    ChatMineView_.this.onMessageLongClick();
                    // Returning true consumes the long press, so the message does not also receive
                    // a normal click from the same gesture.
                    return true;
                }

            }
            );
        }
    }

}
