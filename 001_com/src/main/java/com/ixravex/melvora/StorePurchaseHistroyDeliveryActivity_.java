/*
 * Sets up the store purchase delivery-history screen on top of BaseStorePurchaseActivity by
 * assigning fields it inherits. onCreate assigns the telephony service and the "item" purchase
 * parcel from the launch intent before the base onCreate runs. Each setContentView overload passes
 * the activity to the presenter once the content is set. a(...) binds the web view container and
 * then calls afterViews.
 */
package com.ixravex.melvora;

import a.a.a.e;
import a.a.a.b.a_2;
import a.a.a.b.b;
import a.a.a.b.c;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.ixravex.melvora.data.StorePurchase;

public final class StorePurchaseHistroyDeliveryActivity_ extends BaseStorePurchaseActivity
    implements a_2, b
{
    /**
     * One per activity: onCreate hands it to c.a around initialization, and every setContentView
     * overload passes this activity to it after the content view is in place.
     */
    private final c presenter = new c();

    public static StorePurchaseHistroyDeliveryActivityIntentBuilder intentBuilder(Context context) {
        return new StorePurchaseHistroyDeliveryActivityIntentBuilder(context);
    }

    /**
     * Runs before super.onCreate, so telephonyManager and storePurchase are already assigned when
     * the base class's onCreate executes.
     */
    private void initialize(Bundle savedInstanceState) {
        c.a((b) this);
        telephonyManager = ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE));
        loadPurchaseFromIntent();
    }

    /**
     * When the intent has no extras or no "item" key, storePurchase is left as it was, so a
     * replacement intent without the key does not clear it.
     */
    private void loadPurchaseFromIntent() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey("item")) {
                storePurchase = extras.getParcelable("item");
            }
        }
    }

    /**
     * Looks the view up through the given provider rather than this activity, then calls
     * afterViews once webviewLayout is assigned.
     */
    public void a(a_2 provider) {
        webviewLayout = ((RelativeLayout) provider.findViewById(R.id.webview_layout));
        afterViews();
    }

    /**
     * Order matters: the value returned by c.a(presenter) is kept, initialize and super.onCreate
     * run, and only then is that value passed back to c.a.
     */
    public void onCreate(Bundle savedInstanceState) {
        c container = c.a(presenter);
        initialize(savedInstanceState);
        super.onCreate(savedInstanceState);
        c.a(container);
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // onBackPressed runs only when e.a() is below 5 and this is the first, unrepeated back
        // event; every event still reaches super.onKeyDown, whose result is returned.
        if ((e.a()< 5)&&(keyCode == KeyEvent.KEYCODE_BACK)&& event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        presenter.a((a_2) this);
    }

    public void setContentView(View view) {
        super.setContentView(view);
        presenter.a((a_2) this);
    }

    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        presenter.a((a_2) this);
    }

    /**
     * super.setIntent must come first because loadPurchaseFromIntent reads getIntent().
     */
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        loadPurchaseFromIntent();
    }

}
