/*
 * Runs the older lock screen on a LockerPresenterImpl: screen events, lifecycle calls and touches
 * go to that presenter, and its view and image-adapter calls come back through the inner Bridge,
 * which rewrites them as LockScreenView calls. setView builds the Bridge and registers it as the
 * presenter's view, adapter view and adapter model at once, so setView must run before any event
 * reaches the presenter. This class and the Bridge share the shortcut adapter from setAdapter and
 * the lockerImages list: the presenter stores images through the Bridge and later reads them back
 * to build the backgrounds.
 */
package com.ixravex.melvora.activity.presenter.impl;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import com.ixravex.melvora.R;
import com.ixravex.melvora.activity.adapter.model.LockerImageAdapterModel;
import com.ixravex.melvora.activity.adapter.model.ShortcutAdapterModel;
import com.ixravex.melvora.activity.adapter.view.LockerImageAdapterView;
import com.ixravex.melvora.activity.adapter.view.ShortcutAdapterView;
import com.ixravex.melvora.activity.presenter.LockScreenPresenter;
import com.ixravex.melvora.activity.view.ForwardingBaseView;
import com.ixravex.melvora.activity.view.LockScreenView;
import com.ixravex.melvora.activity.view.LockerView;
import com.ixravex.melvora.model.AppShortcut;
import com.ixravex.melvora.model.LockScreenBackground;
import com.ixravex.melvora.model.locker.LockerApp;
import com.ixravex.melvora.model.locker.LockerImage;
import com.ixravex.melvora.model.locker.LockerMessage;
import com.ixravex.melvora.util.DisplayUtil;
import com.ixravex.melvora.util.PermissionHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter of the older lock screen. The current locker presenter does the work; this class hands
 * the screen's events to it and turns its view calls into the older screen's calls.
 */
public class WallpaperStore implements LockScreenPresenter {

    private final Context context;
    private final LockerPresenterImpl locker;
    private LockScreenView view;
    private ShortcutAdapterView shortcutAdapterView;
    private ShortcutAdapterModel shortcutAdapterModel;
    /**
     * Written and read only by the Bridge on the presenter's behalf; stays null until the
     * presenter first calls setLockerImages.
     */
    private List<LockerImage> lockerImages;

    private WallpaperStore(Context context) {
        this.context = context;
        locker = LockerPresenterImpl_.getInstance_(context);
    }

    /**
     * Each call returns a new presenter object; the locker presenter inside comes from
     * LockerPresenterImpl_.getInstance_.
     */
    public static WallpaperStore getInstance(Context context) {
        return new WallpaperStore(context);
    }

    @Override
    public void setView(LockScreenView view) {
        this.view = view;
        // The Bridge captures the view field in its constructor, so the assignment above must come
        // first; a later setView makes a fresh Bridge for the new view.
        Bridge bridge = new Bridge();
        locker.setView(bridge);
        // One Bridge serves as both adapter view and adapter model, so the images the presenter
        // stores are the ones notifyDataSetChanged later turns into backgrounds.
        locker.setAdapter(bridge, bridge);
    }

    @Override
    public void setAdapter(ShortcutAdapterView adapterView, ShortcutAdapterModel adapterModel) {
        // Both are read in Bridge.setLockerApps, so they must be set before the presenter pushes
        // its app list.
        shortcutAdapterView = adapterView;
        shortcutAdapterModel = adapterModel;
    }

    @Override
    public void onShortcutClick(AppShortcut item) {
        // The app's launch intent, or else its stored activity.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(item.getPackageName());
        if (intent == null) {
            intent = new Intent();
            intent.setComponent(new ComponentName(item.getPackageName(), item.getActivityName()));
        }
        view.startActivity(intent);
        view.sendToBackground();
    }

    @Override
    public void onDrawerOpened() {
        locker.onDrawerOpened();
    }

    @Override
    public void onPageSelected(int position) {
        locker.onPageSelected(position);
    }

    @Override
    public void onStoragePermissionChecked() {
        // Without the storage permission the locker presenter is not initialized here, and nothing
        // else is done.
        if (PermissionHelper.checkPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            locker.onInit();
        }
    }

    @Override
    public void onMessageClick() {
        locker.onMessageViewClick();
    }

    @Override
    public void onMessageShown() {
        locker.onMessageViewInit();
    }

    @Override
    public void onMovedToBack() {
        locker.onMoveTaskToBack();
    }

    /**
     * The touch is placed in screen coordinates against the layout's targets: move in the bottom
     * left corner, exit in the bottom right (each 64dp, 24dp in from the side and 32dp up), with
     * half the icon (36dp) as slack, and the ilko strip along the bottom 40dp.
     */
    @Override
    public boolean onTouch(MotionEvent event) {
        // Raw coordinates are screen-relative, matching the display metrics the targets are
        // measured against.
        float x = event.getRawX();
        float y = event.getRawY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                locker.onIconActionDown();
                // falls through so the cursor follows the touch at once

            case MotionEvent.ACTION_MOVE:
                // Worked example in dp: slack is 36 and target 88, so the move corner is x below
                // 124, and rowTop is height minus 96 minus 36, which on a 640dp-high, 360dp-wide
                // screen is 508. A touch at (100, 600) hits move. One at (300, 600) hits exit,
                // since 300 is above 360 − 124 = 236. One at (180, 620) falls in the ilko strip,
                // because 620 is above 600.
                DisplayMetrics metrics = context.getResources().getDisplayMetrics();
                int slack = DisplayUtil.dpToPx(context.getResources(), 36f);
                int target = DisplayUtil.dpToPx(context.getResources(), 24f + 64f);
                int rowTop = metrics.heightPixels - DisplayUtil.dpToPx(context.getResources(), 32f + 64f) - slack;
                // The corners are tested before the strip, so a touch inside the bottom 40dp but
                // within a corner counts as move or exit, and the cursor stays where it was.
                if (x < target + slack && y > rowTop) {
                    locker.onIconActionMoveOnMove();
                } else if (x > metrics.widthPixels - target - slack && y > rowTop) {
                    locker.onIconActionMoveOnExit();
                } else {
                    view.setCursorPosition(x, y);
                    if (y > metrics.heightPixels - DisplayUtil.dpToPx(context.getResources(), 40f)) {
                        locker.onIconActionMoveOnIlko();
                    } else {
                        locker.onActionIconMove();
                    }
                }
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                locker.onIconActionUp();
                break;
        }
        // Every action, handled or not, is reported as consumed.
        return true;
    }

    @Override
    public void onStart() {
        locker.onStart();
    }

    @Override
    public void onStop() {
        locker.onStop();
    }

    @Override
    public void onDestroy() {
        locker.onDestroy();
    }

    /**
     * The older screen's pause and refresh hooks map to the presenter's time-tick and screen-on
     * calls.
     */
    @Override
    public void pause() {
        locker.onTimeTick();
    }

    @Override
    public void refresh() {
        locker.onScreenOn();
    }

    @Override
    public void showMenu() {
        // Shows no menu; the older screen's menu request just finishes the screen.
        view.finish();
    }

    /**
     * The locker presenter's view and image adapter, drawn on the older screen.
     */
    private class Bridge extends ForwardingBaseView implements LockerView, LockerImageAdapterView, LockerImageAdapterModel {

        Bridge() {
            // Forwards the BaseView calls to the view held at the moment this Bridge is built.
            super(view);
        }

        @Override
        public List<LockerImage> getLockerImages() {
            return lockerImages;
        }

        @Override
        public void setLockerImages(List<LockerImage> images) {
            lockerImages = images;
        }

        /**
         * The flag is ignored; no LockScreenView call takes it.
         */
        @Override
        public void setIlko(boolean isIlko) {
        }

        @Override
        public void notifyDataSetChanged() {
            // Each image becomes a background carrying only its URI, passed with rotate set to
            // false. lockerImages must be set before this runs, because the loop reads it
            // directly.
            List<LockScreenBackground> backgrounds = new ArrayList<>();
            for (LockerImage image : lockerImages) {
                LockScreenBackground background = new LockScreenBackground();
                background.setUri(image.getUri());
                backgrounds.add(background);
            }
            view.setBackgrounds(backgrounds, false);
        }

        @Override
        public void setIconVisibility(int visibility) {
            view.setMainImageVisibility(visibility);
        }

        @Override
        public void setIcon(String url) {
            view.setBackgroundImage(url);
        }

        @Override
        public void setBalloonBackground(int resId) {
            view.setMessageBackground(resId);
        }

        @Override
        public void setExitBackground(int resId) {
            view.setGlowBackground(resId);
        }

        @Override
        public void setExitIcon(int resId) {
            view.setSideImage(resId);
        }

        @Override
        public void setMoveBackground(int resId) {
            view.setFrameBackground(resId);
        }

        @Override
        public void setMoveIcon(int resId) {
            view.setCharacterImage(resId);
        }

        @Override
        public void setStatusBarBgVisibility(int visibility) {
            view.setOverlayVisibility(visibility);
        }

        @Override
        public void setDrawerHandleVisibility(int visibility) {
            // VISIBLE shows the handle drawable; INVISIBLE and GONE both pass 0, which
            // LockScreenView documents as hiding the badge.
            view.setBadgeImage(visibility == View.VISIBLE ? R.drawable.lockscreen_handle : 0);
        }

        @Override
        public void setDrawerEnabled(boolean enabled) {
            view.setDrawerEnabled(enabled);
        }

        @Override
        public void setIconHandleVisibility(int visibility) {
            view.setCursorVisibility(visibility);
        }

        @Override
        public void setExitArrow1Alpha(float alpha) {
            // All four arrow setters show the same arrow drawable, each in its own image slot with
            // its own alpha.
            view.setFadeImage(R.drawable.lockscreen_arrow, alpha);
        }

        @Override
        public void setExitArrow2Alpha(float alpha) {
            view.setSecondFadeImage(R.drawable.lockscreen_arrow, alpha);
        }

        @Override
        public void setMoveArrow1Alpha(float alpha) {
            view.setBackdropImage(R.drawable.lockscreen_arrow, alpha);
        }

        @Override
        public void setMoveArrow2Alpha(float alpha) {
            view.setOverlayImage(R.drawable.lockscreen_arrow, alpha);
        }

        @Override
        public void setTimeText(CharSequence time) {
            view.setTitleText(time);
        }

        @Override
        public void setDateText(CharSequence date) {
            view.setSubtitleText(date);
        }

        @Override
        public void setMessageIcon(String url) {
            view.setMessageIcon(url);
        }

        @Override
        public void setMessageName(CharSequence name) {
            view.setNameText(name);
        }

        @Override
        public void setMessageText(LockerMessage message) {
            // Only the message's text reaches the older screen.
            view.setMessageText(message.getMessage());
        }

        @Override
        public void setLockerApps(List<LockerApp> list) {
            // Each app becomes a shortcut holding just its package and activity names, the two
            // fields onShortcutClick uses to launch it.
            List<AppShortcut> shortcuts = new ArrayList<>();
            for (LockerApp app : list) {
                AppShortcut shortcut = new AppShortcut();
                shortcut.setPackageName(app.getPackageName());
                shortcut.setActivityName(app.getActivityName());
                shortcuts.add(shortcut);
            }
            shortcutAdapterModel.setItems(shortcuts);
            shortcutAdapterView.notifyDataSetChanged();
        }

        @Override
        public void setCurrentItem(int index) {
            // setBackgrounds already returns the pager to the first page.
        }

        @Override
        public void setTimeView(int index) {
            view.alignTitles(index);
        }

        @Override
        public void setMessageView(int index) {
            view.showMessageForType(index);
        }

        @Override
        public void removeMessageView() {
            view.removeMessageView();
        }

        @Override
        public void setLoadingVisibility(int visibility) {
            // Any value other than VISIBLE, including INVISIBLE, hides the loading dialog.
            if (visibility == View.VISIBLE) {
                view.showLoading();
            } else {
                view.hideLoading();
            }
        }

        @Override
        public void openDrawer() {
            // The older screen opens and closes its drawer itself.
        }

        @Override
        public void closeDrawer() {
        }

        @Override
        public void moveTaskToBack() {
            view.sendToBackground();
        }

        @Override
        public void showInduceTalk() {
            // The older screen has no talk invite.
        }

        @Override
        public void hideInduceTalk() {
        }

        @Override
        public void showMessageViewAnim() {
            view.showMessageView();
        }

        @Override
        public void hideMessageViewAnim() {
            view.dismissMessageView();
        }
    }
}
