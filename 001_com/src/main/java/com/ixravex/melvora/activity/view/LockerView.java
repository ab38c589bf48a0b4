/*
 * Locker screen contract: the presenter sets icons and backgrounds from URLs or drawable
 * resources, and fades two arrows each for the exit and move controls through alpha. It also shows
 * time, date and a message, pages through LockerApp items, and controls a drawer, message
 * animations and sending the task to the back.
 */
package com.ixravex.melvora.activity.view;

import androidx.annotation.DrawableRes;

import com.ixravex.melvora.model.locker.LockerApp;
import com.ixravex.melvora.model.locker.LockerMessage;

import java.util.List;

public interface LockerView extends BaseView {
    void setIconVisibility(int visibility);
    void setIcon(String url);
    void setBalloonBackground(@DrawableRes int resId);
    void setExitBackground(@DrawableRes int resId);
    void setExitIcon(@DrawableRes int resId);
    void setMoveBackground(@DrawableRes int resId);
    void setMoveIcon(@DrawableRes int resId);
    void setStatusBarBgVisibility(int visibility);
    void setDrawerHandleVisibility(int visibility);
    void setDrawerEnabled(boolean enabled);
    void setIconHandleVisibility(int visibility);
    void setExitArrow1Alpha(float alpha);
    void setExitArrow2Alpha(float alpha);
    void setMoveArrow1Alpha(float alpha);
    void setMoveArrow2Alpha(float alpha);
    void setTimeText(CharSequence time);
    void setDateText(CharSequence date);
    void setMessageIcon(String url);
    void setMessageName(CharSequence name);
    /**
     * Takes the whole LockerMessage rather than text, so formatting is left to the implementation.
     */
    void setMessageText(LockerMessage message);
    void setLockerApps(List<LockerApp> list);
    /**
     * setCurrentItem, setTimeView and setMessageView each take a position index.
     */
    void setCurrentItem(int index);
    void setTimeView(int index);
    void setMessageView(int index);
    void removeMessageView();
    void setLoadingVisibility(int visibility);
    void openDrawer();
    void closeDrawer();
    void moveTaskToBack();
    void showInduceTalk();
    void hideInduceTalk();
    void showMessageViewAnim();
    void hideMessageViewAnim();
}
