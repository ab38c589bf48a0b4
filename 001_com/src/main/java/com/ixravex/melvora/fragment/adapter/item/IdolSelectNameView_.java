/*
 * Concrete IdolSelectNameView that inflates idol_select_list_name into itself and resolves its two
 * children. The constructor hooks the view to its own OnViewChangedNotifier. build forces
 * onFinishInflate, whose one-time inflation notifies that notifier, so onViewChanged assigns name
 * and bar before bind can use them.
 */
package com.ixravex.melvora.fragment.adapter.item;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ixravex.melvora.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class IdolSelectNameView_
    extends IdolSelectNameView
    implements HasViews, OnViewChangedListener
{

    /**
     * Guards the inflation so repeated onFinishInflate calls do not add the layout's children a
     * second time.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public IdolSelectNameView_(Context context) {
        super(context);
        init_();
    }

    /**
     * The explicit onFinishInflate call is what fills name and bar; skipping it would leave both
     * null.
     */
    public static IdolSelectNameView build(Context context) {
        IdolSelectNameView_ instance = new IdolSelectNameView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.idol_select_list_name, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    /**
     * Registration must go to this view's own notifier, so that notifier is swapped in and the
     * previous one is restored straight after.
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
        name = ((TextView) hasViews.internalFindViewById(R.id.name));
        // bar must exist in the layout, because bind calls setVisibility on it unconditionally.
        bar = ((View) hasViews.internalFindViewById(R.id.bar));
    }

}
