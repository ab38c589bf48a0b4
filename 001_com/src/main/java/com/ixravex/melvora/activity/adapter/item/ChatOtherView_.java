/*
 * Inflates chat_list_item_other into the received-message view, fills the parent's view fields
 * from it and wires input. Taps on the icon and the nick both call onUserClick, a tap on the image
 * calls image(), and a long press on the message calls onMessageLongClick. The constructor
 * registers the view with its private notifier, then onFinishInflate inflates once and fires it so
 * onViewChanged runs; build calls them in that order.
 */
package com.ixravex.melvora.activity.adapter.item;

import android.content.Context;
import android.view.View;

import com.ixravex.melvora.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChatOtherView_
    extends ChatOtherView
    implements HasViews, OnViewChangedListener
{

    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public ChatOtherView_(Context context) {
        super(context);
        init_();
    }

    /**
     * Returns the view with its layout inflated and its fields set, so bind can be called at once.
     */
    public static ChatOtherView build(Context context) {
        ChatOtherView_ instance = new ChatOtherView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // The flag makes inflation happen only once even if onFinishInflate runs again, while the
        // parent's onFinishInflate still runs every time.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.chat_list_item_other, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Makes this view's notifier current only while registering, then puts the previous one
        // back.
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
        nick = hasViews.internalFindViewById(R.id.nick);
        date = hasViews.internalFindViewById(R.id.date);
        message = hasViews.internalFindViewById(R.id.message);
        time = hasViews.internalFindViewById(R.id.time);
        icon = hasViews.internalFindViewById(R.id.icon);
        image = hasViews.internalFindViewById(R.id.image);
        // Each handler is attached only when the layout contains that id, so a layout without it
        // leaves that action unwired.
        View view_icon = hasViews.internalFindViewById(R.id.icon);
        if (view_icon!= null) {
            view_icon.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    ChatOtherView_.this.onUserClick();
                }

            }
            );
        }
        View view_nick = hasViews.internalFindViewById(R.id.nick);
        if (view_nick!= null) {
            view_nick.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    ChatOtherView_.this.onUserClick();
                }

            }
            );
        }
        View view_image = hasViews.internalFindViewById(R.id.image);
        if (view_image!= null) {
            view_image.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    ChatOtherView_.this.image();
                }

            }
            );
        }
        View message = hasViews.internalFindViewById(R.id.message);
        if (message!= null) {
            message.setOnLongClickListener(new View.OnLongClickListener() {

                @Override
                public boolean onLongClick(View view) {
                    ChatOtherView_.this.onMessageLongClick();
                    // Returning true marks the long press as handled.
                    return true;
                }

            }
            );
        }
    }

}
