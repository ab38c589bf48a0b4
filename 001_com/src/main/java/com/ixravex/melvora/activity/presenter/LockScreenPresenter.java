package com.ixravex.melvora.activity.presenter;

import android.view.MotionEvent;

import com.ixravex.melvora.activity.adapter.model.ShortcutAdapterModel;
import com.ixravex.melvora.activity.adapter.view.ShortcutAdapterView;
import com.ixravex.melvora.activity.view.LockScreenView;
import com.ixravex.melvora.model.AppShortcut;

/**
 * Presenter of the older (version 3) lock screen.
 */
public interface LockScreenPresenter {
    void setView(LockScreenView view);

    void setAdapter(ShortcutAdapterView adapterView, ShortcutAdapterModel adapterModel);

    void onShortcutClick(AppShortcut item);

    void onDrawerOpened();

    void onPageSelected(int position);

    /**
     * Called when the storage permission may have changed; the presenter checks it itself.
     */
    void onStoragePermissionChecked();

    void onMessageClick();

    void onMessageShown();

    void onMovedToBack();

    /**
     * Touches on the main image; true consumes them.
     */
    boolean onTouch(MotionEvent event);

    void onStart();

    void onStop();

    void onDestroy();

    /**
     * Time tick.
     */
    void pause();

    /**
     * Screen on.
     */
    void refresh();

    /**
     * The lock screen settings asked the screen to close.
     */
    void showMenu();
}
