/*
 * Binds the main menu screen for MainBaseActivity in the AndroidAnnotations style. onCreate
 * installs this instance's notifier while the superclass is created, and each setContentView
 * variant fires onViewChanged. onViewChanged looks up the menu views and the service list, stores
 * them in the inherited fields, attaches a click listener to each menu item it finds and then
 * calls afterViews. Other classes start this screen through createBuilder, as LockScreen2 does.
 */
package com.ixravex.melvora;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.ixravex.melvora.view.ConfigMenuItemView2;

public final class MainActivity2_ extends MainBaseActivity implements HasViews, OnViewChangedListener {
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    /**
     * Returns a builder for this screen; calling start on it launches the activity.
     */
    public static MainActivity2Builder createBuilder(Context context) {
        return new MainActivity2Builder(context);
    }

    private void inject(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    }

    @Override
    public void onViewChanged(HasViews host) {
        // Lookups run after every setContentView, so the fields refer to the current layout. A
        // view missing from the layout leaves its field null.
        recommendMenu = (ConfigMenuItemView2) host.internalFindViewById(R.id.recommend);
        configMenu = (ConfigMenuItemView2) host.internalFindViewById(R.id.config);
        noticeMenu = (ConfigMenuItemView2) host.internalFindViewById(R.id.notice);
        storeMenu = (ConfigMenuItemView2) host.internalFindViewById(R.id.store);
        informationMenu = (ConfigMenuItemView2) host.internalFindViewById(R.id.information);
        profileMenu = (ConfigMenuItemView2) host.internalFindViewById(R.id.profile);
        serviceList = (RecyclerView) host.internalFindViewById(R.id.serviceList);
        lockscreenMenu = (ConfigMenuItemView2) host.internalFindViewById(R.id.lockscreen);
        messageMenu = (ConfigMenuItemView2) host.internalFindViewById(R.id.message);
        // Each listener is attached only when its view exists, so a layout without a given menu
        // item does not crash. serviceList gets no listener here.
        if (lockscreenMenu != null) {
            lockscreenMenu.setOnClickListener(new LockscreenMenuClickListener(this));
        }
        if (profileMenu != null) {
            profileMenu.setOnClickListener(new ProfileMenuClickListener(this));
        }
        if (recommendMenu != null) {
            recommendMenu.setOnClickListener(new RecommendMenuClickListener(this));
        }
        if (informationMenu != null) {
            informationMenu.setOnClickListener(new InformationMenuClickListener(this));
        }
        if (storeMenu != null) {
            storeMenu.setOnClickListener(new StoreMenuClickListener(this));
        }
        if (messageMenu != null) {
            messageMenu.setOnClickListener(new MessageMenuClickListener(this));
        }
        if (noticeMenu != null) {
            noticeMenu.setOnClickListener(new NoticeMenuClickListener(this));
        }
        if (configMenu != null) {
            configMenu.setOnClickListener(new ConfigMenuClickListener(this));
        }
        // Runs last, so afterViews sees every field assigned and every listener in place.
        afterViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping the notifier only for super.onCreate makes inject register this activity, and
        // restoring it afterwards leaves any outer notifier as it was.
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(injector);
        inject(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousInjector);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // True only before API level 5; on any later device the event passes straight to the
        // superclass.
        boolean processed = android.os.Build.VERSION.SDK_INT < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0;
        if (processed) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every setContentView overload notifies only after the superclass has installed the view,
        // so the lookups find the new hierarchy.
        injector.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        injector.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injector.notifyViewChanged((HasViews) this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast where the caller picks T. A mismatched type fails with ClassCastException
        // where the result is assigned.
        return (T) findViewById(id);
    }
}
