/*
 * Extends StorePointChargeActivity to bind the point label, progress bar and charge grid after the
 * content view is set, then run afterViews. onCreate installs this instance's notifier through c.a
 * around init_ and super.onCreate, then passes back the value c.a returned. Each setContentView
 * overload calls the notifier's a with this activity once the layout is in place.
 */
package com.ixravex.melvora;

import a.a.a.b.b;
import a.a.a.b.c;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.TextView;

public final class StorePointChargeActivity_ extends StorePointChargeActivity
    implements a.a.a.b.a_2, b
{

    private final c onViewChangedNotifier_ = new c();

    /**
     * Static factory that returns a new StorePointChargeIntentBuilder for the given context.
     */
    public static StorePointChargeIntentBuilder intentBuilder(Context context) {
        return new StorePointChargeIntentBuilder(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The value returned here is kept so it can be handed back to c.a after super.onCreate has
        // run.
        c previousNotifier = c.a(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        c.a(previousNotifier);
    }

    private void init_(Bundle savedInstanceState) {
    	c.a((b) this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.a((a.a.a.b.a_2) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.a((a.a.a.b.a_2) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.a((a.a.a.b.a_2) this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key calls onBackPressed only on its first press (repeat count 0), and only when
        // a.a.a.a_2.a() is below 5. super.onKeyDown runs in every case.
        if ((a.a.a.a_2.a() < 5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void a(a.a.a.b.a_2 hasViews) {
        // All three fields are assigned before afterViews so that method can use them.
        myPoint = ((TextView) hasViews.findViewById(R.id.my_point));
        progressBar = ((ProgressBar) hasViews.findViewById(R.id.pbar));
        chargeList = ((GridView) hasViews.findViewById(R.id.charge_list));
        // The item click listener is attached only when the layout contains the charge grid.
        if (chargeList != null) {
            chargeList.setOnItemClickListener(new ChargeListItemClickListener(this));
        }
        afterViews();
    }

}
