/*
 * Subclass of StorePurchaseActivity that fills in its collaborators before the parent's onCreate:
 * it registers for view changes, fetches the TelephonyManager and reads the quantity, item and
 * option extras. The parent's setContentView then calls onViewChanged, which binds the web
 * container and immediately calls loadPurchasePage. loadUrl therefore runs inside the parent's
 * setContentView, before the cookie copy that follows it in onCreate.
 */
package com.ixravex.melvora;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class StorePurchaseActivity_
        extends StorePurchaseActivity
        implements HasViews, OnViewChangedListener
{


    private final OnViewChangedNotifier bindingHelper = new OnViewChangedNotifier();

    public static StorePurchaseActivityIntentBuilder intentFor(Context context)
    {
        // Returns a new launch-intent builder for this screen.
        return new StorePurchaseActivityIntentBuilder(context);
    }


    private void injectAndRestore(Bundle savedInstanceState)
    {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // "phone" is the telephony service name; it is fetched before super.onCreate because
        // loadPurchasePage reads it.
        telephonyManager = ((TelephonyManager) getSystemService("phone"));
        readIntentExtras();
    }

    private void readIntentExtras()
    {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            // Each field changes only when its key is present; otherwise quantity stays 0 and item
            // and option stay null.
            if (extras_.containsKey("quantity")) {
                 quantity = extras_.getInt("quantity");
            }
            if (extras_.containsKey("item")) {
                 item = extras_.getParcelable("item");
            }
            if (extras_.containsKey("option")) {
                 option = extras_.getString("option");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent)
    {
        super.setIntent(newIntent);
        // A new intent updates the fields but does not reload the page; only loadPurchasePage uses
        // them.
        readIntentExtras();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // Everything loadPurchasePage reads must be set inside this window, before the parent's
        // onCreate.
        OnViewChangedNotifier token_ = OnViewChangedNotifier.replaceNotifier(bindingHelper);
        injectAndRestore(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(token_);
    }

    @Override
    public void setContentView(int layoutResID)
    {
        super.setContentView(layoutResID);
        // A further setContentView call would run loadPurchasePage again and add another WebView
        // to the new container.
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
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast; a type mismatch throws at the caller.
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews source) {
        // Must be assigned before loadPurchasePage, which adds the WebView to it; a null container
        // throws there.
        this.webContainer = (android.widget.RelativeLayout) source.internalFindViewById(R.id.webview_layout);
        loadPurchasePage();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if (android.os.Build.VERSION.SDK_INT<5) {
            // On API levels below 5 the first back press is sent to onBackPressed, so the confirm
            // dialog still appears.
            if ((keyCode == android.view.KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
