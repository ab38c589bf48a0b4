/*
 * Presenter contract for LockerView. It takes an image adapter pair and start and stop hooks
 * beside the base lifecycle. Its callbacks cover the drawer, back presses, page selection, message
 * view, screen-on, time ticks, moving the task to the back, and a sequence of icon touch events
 * (down, three move variants, up).
 */
package com.ixravex.melvora.activity.presenter;

import com.ixravex.melvora.activity.adapter.model.LockerImageAdapterModel;
import com.ixravex.melvora.activity.adapter.view.LockerImageAdapterView;
import com.ixravex.melvora.activity.view.LockerView;

public interface LockerPresenter extends BasePresenter<LockerView> {
    /**
     * Takes the image adapter's view and model halves as one pair.
     */
    void setAdapter(LockerImageAdapterView adapterView, LockerImageAdapterModel adapterModel);

    void onDrawerOpened();

    /**
     * Unlike the other presenters, this back press carries a boolean.
     */
    void onBackPressed(boolean value);

    void onIconActionDown();

    /**
     * Three separate move callbacks, suffixed Ilko, Move and Exit, report icon moves in place of
     * one move event with coordinates.
     */
    void onIconActionMoveOnIlko();

    void onIconActionMoveOnMove();

    void onIconActionMoveOnExit();

    void onIconActionUp();

    void onPageSelected(int position);

    void onMessageViewInit();

    void onMessageViewClick();

    void onStart();

    /**
     * Stop hook paired with onStart, separate from onDestroy.
     */
    void onStop();

    void onDrawerHandleClick(boolean isOpen);

    void onScreenOn();

    void onTimeTick();

    void onActionIconMove();

    void onMoveTaskToBack();
}
