/*
 * Concrete TalkConfigRoomView that inflates talk_config_room_list_item into itself and fills its
 * five child fields. Creating the view registers it with a private OnViewChangedNotifier. build
 * calls onFinishInflate, which inflates only once and notifies. onViewChanged then assigns icon,
 * name, date, message and isMain, which bind relies on.
 */
package com.ixravex.melvora.fragment.adapter.item;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ixravex.melvora.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TalkConfigRoomView_
    extends TalkConfigRoomView
    implements HasViews, OnViewChangedListener
{

    /**
     * Becomes true on the first inflation, so a later framework call to onFinishInflate does not
     * inflate again.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public TalkConfigRoomView_(Context context) {
        super(context);
        init_();
    }

    /**
     * build is the way to get a usable instance. A bare constructor leaves every child field null
     * until onFinishInflate runs.
     */
    public static TalkConfigRoomView build(Context context) {
        TalkConfigRoomView_ instance = new TalkConfigRoomView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.talk_config_room_list_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    /**
     * The static registration applies to whichever notifier is current, so this view's notifier is
     * made current for that one call and the old one is put back.
     */
    private void init_() {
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
        // Each lookup is cast to the type of its field; a layout view of another type would throw
        // ClassCastException here.
        icon = ((SimpleDraweeView) hasViews.internalFindViewById(R.id.icon));
        name = ((TextView) hasViews.internalFindViewById(R.id.name));
        date = ((TextView) hasViews.internalFindViewById(R.id.date));
        message = ((TextView) hasViews.internalFindViewById(R.id.message));
        isMain = ((View) hasViews.internalFindViewById(R.id.isMain));
    }

}
