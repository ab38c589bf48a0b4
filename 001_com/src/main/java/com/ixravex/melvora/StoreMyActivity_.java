/*
 * Subclass of StoreMyActivity that binds a single purchase-history view. onCreate makes
 * bindingHelper current and registers this instance before the parent's onCreate, so the parent's
 * setContentView triggers onViewChanged, which finds the view, sets its click listener and calls
 * afterViews. No intent extras are read.
 */
package com.ixravex.melvora;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.ixravex.melvora.view.BasicConfigView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class StoreMyActivity_
        extends StoreMyActivity
        implements HasViews, OnViewChangedListener
{


    private final OnViewChangedNotifier bindingHelper = new OnViewChangedNotifier();

    public static StoreMyActivityIntentBuilder intentFor(Context context)
    {
        // Returns a new builder for launching this screen from the given context.
        return new StoreMyActivityIntentBuilder(context);
    }


    private void injectAndRestore(Bundle savedInstanceState)
    {
        // Only registers for view changes; this activity takes nothing from its intent.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // The parent onCreate runs while bindingHelper is current; the previous notifier in token_
        // is put back afterwards.
        OnViewChangedNotifier token_ = OnViewChangedNotifier.replaceNotifier(bindingHelper);
        injectAndRestore(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(token_);
    }

    @Override
    public void setContentView(int layoutResID)
    {
        super.setContentView(layoutResID);
        // Each setContentView re-binds the view and runs afterViews again.
        bindingHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params)
    {
        super.setContentView(view, params);
        bindingHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view)
    {
        super.setContentView(view);
        bindingHelper.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews source) {
        this.purchaseHistoryView = (com.ixravex.melvora.view.BasicConfigView) source.internalFindViewById(R.id.purchaseHistory);
        {
            // The listener goes on the field just bound; a layout without R.id.purchaseHistory
            // leaves it null and unlistened.
            BasicConfigView view = this.purchaseHistoryView;
            if (view!= null) {
                view.setOnClickListener(new PurchaseHistoryClickListener(this));
            }
        }
        // Runs once the view and its listener are in place.
        afterViews();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if (android.os.Build.VERSION.SDK_INT<5) {
            // Back key on API levels below 5 goes to onBackPressed on its first press only.
            if ((keyCode == android.view.KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
