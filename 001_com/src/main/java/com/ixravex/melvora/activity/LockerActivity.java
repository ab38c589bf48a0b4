/*
 * Lock-screen activity that acts as the passive view for LockerPresenter: it forwards lifecycle,
 * touch, pager, drawer and back events to the presenter, and exposes setters the presenter calls
 * to change visibility, alpha, icons, layout constraints and the message bubble. init binds the
 * presenter to this view and hands it the image adapter. Only after that does it call
 * presenter.onInit, and only once external-storage read permission is held. A permission result or
 * a new intent runs onInit again. The message bubble is built on demand by setMessageView,
 * inserted just before the induce-talk icon in lockerLayout, and reused while its type stays the
 * same.
 */
package com.ixravex.melvora.activity;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import com.annimon.stream.Optional;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ixravex.melvora.R;
import com.ixravex.melvora.activity.adapter.LockerImageAdapter;
import com.ixravex.melvora.activity.presenter.LockerPresenter;
import com.ixravex.melvora.activity.view.LockerView;
import com.ixravex.melvora.fragment.LockerDrawerFragment;
import com.ixravex.melvora.model.locker.LockerApp;
import com.ixravex.melvora.model.locker.LockerMessage;
import com.ixravex.melvora.util.DisplayUtil;
import com.ixravex.melvora.util.LogUtil;
import com.ixravex.melvora.util.PermissionUtil;
import com.ixravex.melvora.util.PrefUtil;
import com.ixravex.melvora.widget.message.BalloonMessageView_;
import com.ixravex.melvora.widget.message.BetweenMessageView_;
import com.ixravex.melvora.widget.message.FacebookMessageView_;
import com.ixravex.melvora.widget.message.KakaoMessageView_;
import com.ixravex.melvora.widget.message.LineMessageView_;
import com.ixravex.melvora.widget.message.MessageView;
import com.ixravex.melvora.widget.message.MypeopleMessageView_;
import com.ixravex.melvora.widget.message.WechatMessageView_;

import java.lang.reflect.Method;
import java.util.List;

public class LockerActivity extends BaseActivity implements LockerView {
    DrawerLayout drawerLayout;
    ConstraintLayout lockerLayout;
    /**
     * exit and move are the two drop targets. Their edges, widened by half the icon width, decide
     * which presenter callback a drag in icon(MotionEvent) reaches.
     */
    SimpleDraweeView exit;
    SimpleDraweeView icon;
    SimpleDraweeView move;
    View moveArrow1;
    View moveArrow2;
    View exitArrow1;
    View exitArrow2;
    ViewPager imagePager;
    /**
     * Floating handle that follows the finger during a drag and is parked beside icon again on
     * release or cancel.
     */
    View iconHandle;
    View drawerHandle;
    View statusBarBg;
    TextView time;
    TextView date;
    View induceTalkIcon;
    View induceTalkText;
    View loading;

    PrefUtil prefUtil;
    LockerPresenter presenter;

    private LockerDrawerFragment drawerFragment;
    /**
     * Current message bubble. It is null until setMessageView first runs, and every setter that
     * touches it silently does nothing while it is null.
     */
    private MessageView messageView;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent re-initializes only when storage permission is already held. Otherwise the
        // permission request is issued and onRequestPermissionsResult takes over.
        if (PermissionUtil.checkAndRequestPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            presenter.onInit();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Runs for any request code and whether or not the permission was granted, so onInit is
        // reached even when storage stays unreadable.
        presenter.onInit();
    }

    void init() {
        // With hideNotibar set, the window goes fullscreen and hides the status bar. Otherwise the
        // status bar stays visible, and on API 21 and above content is laid out behind it.
        if(prefUtil.getBoolean("hideNotibar")){
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN
                    | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                    | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        }else{
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                    | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
            if (Build.VERSION.SDK_INT  >=  Build.VERSION_CODES.LOLLIPOP)  {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
        }

        // Tries to claim home-key events before the presenter is wired; any failure is swallowed
        // inside samsung().
        samsung();
        presenter.setView(this);
        LockerImageAdapter adapter = new LockerImageAdapter(getSupportFragmentManager());

        // The adapter fills both adapter parameters of the presenter, and the same instance backs
        // imagePager below.
        presenter.setAdapter(adapter, adapter);

        imagePager.setAdapter(adapter);
        imagePager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                presenter.onPageSelected(position);
            }
        });

        drawerLayout.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerOpened(View drawerView) {
                presenter.onDrawerOpened();
            }
        });

        // Optional.select keeps the fragment only when it is a LockerDrawerFragment. If the
        // appFragment fragment is missing or of another type, drawerFragment stays null and
        // setLockerApps does nothing.
        Optional.ofNullable(getSupportFragmentManager().findFragmentById(R.id.appFragment))
                .select(LockerDrawerFragment.class)
                .ifPresent(fragment -> drawerFragment = fragment);

        // onInit runs only after setView and setAdapter above, so the presenter already has its
        // view and adapter when it starts.
        if (PermissionUtil.checkAndRequestPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            presenter.onInit();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        presenter.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        presenter.onStop();
    }

    @Override
    public void onDestroy() {
        // The presenter is torn down before the activity's own onDestroy runs.
        presenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // super is never called, so the presenter alone decides what back does, given whether the
        // end drawer is open.
        presenter.onBackPressed(drawerLayout.isDrawerOpen(GravityCompat.END));
    }

    void onScreenOn() {
        presenter.onScreenOn();
    }

    public void onTimeTick() {
        presenter.onTimeTick();
    }

    /**
     * Event coordinates are relative to icon, so adding icon.getLeft/getTop converts them into
     * lockerLayout coordinates that can be compared with the move and exit bounds. It returns true
     * for every action, so the rest of the gesture keeps arriving here.
     */
    boolean icon(MotionEvent event) {
        float x = event.getX() + icon.getLeft(); // 이벤트 x 좌표
        float y = event.getY() + icon.getTop(); // 이벤트 y 좌표

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                presenter.onIconActionDown();
                // falls through so the handle follows the touch point right away

            case MotionEvent.ACTION_MOVE:
                // Half the icon width, by shift. A 96 px icon gives 48, so the move zone is
                // entered once x < move.getRight() + 48 and y > move.getTop() - 48.
                int iconWidth = icon.getWidth() >> 1;
                // Zones are tested in this order: move, exit, bottom strip, then free drag, and
                // the first match wins. Both drop zones share the same vertical threshold, based
                // on move.getTop(). In the two drop zones the handle is not repositioned.
                if (x < move.getRight() + iconWidth &&
                        y > move.getTop() - iconWidth) {
                    // move
                    presenter.onIconActionMoveOnMove();
                } else if (x > exit.getLeft() - iconWidth &&
                        y > move.getTop() - iconWidth) {
                    // exit
                    presenter.onIconActionMoveOnExit();
                } else if (y > lockerLayout.getHeight() - DisplayUtil.dpToPx(app.getResources(), 40)) {
                    // Within 40 dp of the layout bottom and outside both drop zones, the handle
                    // still follows the finger. The presenter then gets onIconActionMoveOnIlko
                    // instead of onActionIconMove.
                    iconHandle.setX(x - (iconHandle.getWidth() >> 1));
                    iconHandle.setY(y - (iconHandle.getHeight() >> 1)); // touch to middle
                    presenter.onIconActionMoveOnIlko();
                } else {
                    // default
                    iconHandle.setX(x - (iconHandle.getWidth() >> 1));
                    iconHandle.setY(y - (iconHandle.getHeight() >> 1)); // touch to middle
                    presenter.onActionIconMove();
                }
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The handle is parked relative to icon: x = icon.getX() + icon width - half
                // handle width, and y = icon.getY() - icon height + half handle height. For
                // example, an icon at (100,500) of size 96 with a 40 px handle gives (176,424).
                iconHandle.setX(icon.getX() + (icon.getWidth() - (iconHandle.getWidth() / 2)));
                iconHandle.setY(icon.getY() - (icon.getHeight() - (iconHandle.getHeight() / 2)));

                presenter.onIconActionUp();
                break;
        }
        return true;
    }

    void drawerHandle() {
        // Passes whether the end drawer is currently open along with the click.
        presenter.onDrawerHandleClick(drawerLayout.isDrawerOpen(GravityCompat.END));
    }

    @Override
    public void setStatusBarBgVisibility(int visibility) {
        statusBarBg.setVisibility(visibility);
    }

    @Override
    public void setMoveArrow1Alpha(float alpha) {
        moveArrow1.setAlpha(alpha);
    }

    @Override
    public void setMoveArrow2Alpha(float alpha) {
        moveArrow2.setAlpha(alpha);
    }

    @Override
    public void setExitArrow1Alpha(float alpha) {
        exitArrow1.setAlpha(alpha);
    }

    @Override
    public void setExitArrow2Alpha(float alpha) {
        exitArrow2.setAlpha(alpha);
    }

    @Override
    public void setDrawerHandleVisibility(int visibility) {
        drawerHandle.setVisibility(visibility);
    }

    @Override
    public void setTimeView(int position) {
        // Positions 0 to 2 re-anchor time and date horizontally. 0 centres both in the parent. 1
        // pins time to the parent start and aligns date's start with time's start. 2 pins time to
        // the parent end and aligns date's end with time's end. Any other value leaves constraints
        // as they are, and only 3 hides both views.
        switch (position) {
            case 0:
                // Each change applies only when the view's params are
                // ConstraintLayout.LayoutParams. Otherwise select yields empty and the view keeps
                // its current params.
                Optional.ofNullable(time.getLayoutParams())
                        .select(ConstraintLayout.LayoutParams.class)
                        .ifPresent(layoutParams -> {
                            layoutParams.startToStart = ConstraintSet.PARENT_ID;
                            layoutParams.endToEnd = ConstraintSet.PARENT_ID;
                            time.setLayoutParams(layoutParams);
                        });

                Optional.ofNullable(date.getLayoutParams())
                        .select(ConstraintLayout.LayoutParams.class)
                        .ifPresent(layoutParams -> {
                            layoutParams.startToStart = ConstraintSet.PARENT_ID;
                            layoutParams.endToEnd = ConstraintSet.PARENT_ID;
                            date.setLayoutParams(layoutParams);
                        });
                break;
            case 1:
                Optional.ofNullable(time.getLayoutParams())
                        .select(ConstraintLayout.LayoutParams.class)
                        .ifPresent(layoutParams -> {
                            layoutParams.startToStart = ConstraintSet.PARENT_ID;
                            // endToEnd is reset to UNSET so the parent-end constraint set by
                            // position 0 does not keep the view centred.
                            layoutParams.endToEnd = ConstraintSet.UNSET;
                            time.setLayoutParams(layoutParams);
                        });

                Optional.ofNullable(date.getLayoutParams())
                        .select(ConstraintLayout.LayoutParams.class)
                        .ifPresent(layoutParams -> {
                            layoutParams.startToStart = time.getId();
                            layoutParams.endToEnd = ConstraintSet.UNSET;
                            date.setLayoutParams(layoutParams);
                        });
                break;
            case 2:
                Optional.ofNullable(time.getLayoutParams())
                        .select(ConstraintLayout.LayoutParams.class)
                        .ifPresent(layoutParams -> {
                            // startToStart is reset here for the same reason, leaving only the end
                            // anchor.
                            layoutParams.startToStart = ConstraintSet.UNSET;
                            layoutParams.endToEnd = ConstraintSet.PARENT_ID;
                            time.setLayoutParams(layoutParams);
                        });

                Optional.ofNullable(date.getLayoutParams())
                        .select(ConstraintLayout.LayoutParams.class)
                        .ifPresent(layoutParams -> {
                            layoutParams.startToStart = ConstraintSet.UNSET;
                            layoutParams.endToEnd = time.getId();
                            date.setLayoutParams(layoutParams);
                        });
            case 3:
                //time, date hide
                break;
        }
        time.setVisibility(position == 3 ? View.GONE : View.VISIBLE);
        date.setVisibility(position == 3 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void setDrawerEnabled(boolean enabled) {
        // The end drawer is closed in both cases. Enabling restores LOCK_MODE_UNDEFINED, while
        // disabling locks it closed so a swipe cannot open it.
        drawerLayout.closeDrawer(GravityCompat.END);
        drawerLayout.setDrawerLockMode(enabled ? DrawerLayout.LOCK_MODE_UNDEFINED : DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    @Override
    public void closeDrawer() {
        drawerLayout.closeDrawer(GravityCompat.END);
    }

    @Override
    public void openDrawer() {
        drawerLayout.openDrawer(GravityCompat.END);
    }

    @Override
    public void setIconHandleVisibility(int visibility) {
        iconHandle.setVisibility(visibility);
    }

    @Override
    public void setIconVisibility(int visibility) {
        icon.setVisibility(visibility);
    }

    @Override
    public void setExitIcon(int resId) {
        exit.setActualImageResource(resId);
    }

    @Override
    public void setMoveIcon(int resId) {
        move.setActualImageResource(resId);
    }

    @Override
    public void setExitBackground(int resId) {
        exit.setBackgroundResource(resId);
    }

    @Override
    public void setMoveBackground(int resId) {
        move.setBackgroundResource(resId);
    }

    @Override
    public void moveTaskToBack() {
        // The one-argument call is Activity.moveTaskToBack, which sends the whole task to the
        // back, not this override. The presenter hears of it only if that call returns normally.
        // On an exception the error is logged and the activity finishes instead, without notifying
        // the presenter.
        try {
            // 잠금 화면 해체
            moveTaskToBack(true);
            presenter.onMoveTaskToBack();
        } catch (Exception e) {
            LogUtil.print(e);
            finish();
        }
    }

    @Override
    public void showMessageViewAnim() {
        Optional.ofNullable(messageView)
                .ifPresent(MessageView::showAnimation);
    }

    @Override
    public void hideMessageViewAnim() {
        Optional.ofNullable(messageView)
                .ifPresent(MessageView::hideAnimation);
    }

    @Override
    public void setBalloonBackground(int resId) {
        Optional.ofNullable(messageView)
                .map(MessageView::getView)
                .ifPresent(view -> view.setBackgroundResource(resId));
    }

    @Override
    public void setMessageIcon(String iconUrl) {
        Optional.ofNullable(messageView)
                .ifPresent(messageView -> messageView.setIconImage(iconUrl));
    }

    @Override
    public void setMessageName(CharSequence name) {
        Optional.ofNullable(messageView)
                .ifPresent(messageView -> messageView.setNameText(name));
    }

    @Override
    public void setMessageText(LockerMessage lockerMessage) {
        // Only messageView is checked here, so lockerMessage must be non-null whenever a bubble
        // exists.
        Optional.ofNullable(messageView)
                .ifPresent(messageView -> messageView.setMessageText(lockerMessage.getMessage()));
    }

    @Override
    public void setLoadingVisibility(int visibility) {
        loading.setVisibility(visibility);
    }

    @Override
    public void setLockerApps(List<LockerApp> apps) {
        // The app list is dropped when no drawer fragment was found in init.
        Optional.ofNullable(drawerFragment).ifPresent(fragment -> fragment.setItems(apps));
    }

    @Override
    public void setDateText(CharSequence date) {
        this.date.setText(date);
    }

    @Override
    public void setTimeText(CharSequence time) {
        this.time.setText(time);
    }

    /**
     * Rebuilds the bubble only when none exists, it was detached from lockerLayout, or its
     * getIndex differs from messageType. Otherwise the existing view is kept and simply re-armed
     * with initAnimation. In both paths presenter.onMessageViewInit is called last.
     */
    @Override
    public void setMessageView(int messageType) {
        if (messageView == null ||
                lockerLayout.indexOfChild(messageView.getView()) < 0 ||
                messageView.getIndex() != messageType) {
            // The old view is detached first, so at most one bubble sits in lockerLayout at a
            // time.
            removeMessageView();
            ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
            // Each type from 0 to 6 picks a builder and an anchor. 0 sits 24 dp above icon and 5
            // is centred in the parent. The others hang below date with top margins of 48 to 65
            // dp: 3 is pinned to the parent end, 4 to the parent start, and 1, 2 and 6 are centred
            // horizontally.
            switch (messageType) {
                case 0:
                    messageView = BalloonMessageView_.build(app);
                    layoutParams.startToStart = ConstraintSet.PARENT_ID;
                    layoutParams.endToEnd = ConstraintSet.PARENT_ID;
                    layoutParams.bottomToTop = icon.getId();
                    layoutParams.bottomMargin = DisplayUtil.dpToPx(getResources(), 24);
                    break;
                case 1:
                    messageView = KakaoMessageView_.build(app);
                    layoutParams.startToStart = ConstraintSet.PARENT_ID;
                    layoutParams.endToEnd = ConstraintSet.PARENT_ID;
                    layoutParams.topToBottom = date.getId();
                    layoutParams.topMargin = DisplayUtil.dpToPx(getResources(), 48);
                    break;
                case 2:
                    messageView = LineMessageView_.build(app);
                    layoutParams.startToStart = ConstraintSet.PARENT_ID;
                    layoutParams.endToEnd = ConstraintSet.PARENT_ID;
                    layoutParams.topToBottom = date.getId();
                    layoutParams.topMargin = DisplayUtil.dpToPx(getResources(), 48);
                    break;
                case 3:
                    messageView = FacebookMessageView_.build(app);
                    layoutParams.endToEnd = ConstraintSet.PARENT_ID;
                    layoutParams.topToBottom = date.getId();
                    layoutParams.topMargin = DisplayUtil.dpToPx(getResources(), 65);
                    layoutParams.rightMargin = DisplayUtil.dpToPx(getResources(), 5);
                    break;
                case 4:
                    messageView = MypeopleMessageView_.build(app);
                    layoutParams.startToStart = ConstraintSet.PARENT_ID;
                    layoutParams.topToBottom = date.getId();
                    layoutParams.topMargin = DisplayUtil.dpToPx(getResources(), 61);
                    layoutParams.leftMargin = DisplayUtil.dpToPx(getResources(), 5);
                    break;
                case 5:
                    messageView = BetweenMessageView_.build(app);
                    layoutParams.startToStart = ConstraintSet.PARENT_ID;
                    layoutParams.endToEnd = ConstraintSet.PARENT_ID;
                    layoutParams.bottomToBottom = ConstraintSet.PARENT_ID;
                    layoutParams.topToTop = ConstraintSet.PARENT_ID;
                    break;
                case 6:
                    messageView = WechatMessageView_.build(app);
                    layoutParams.startToStart = ConstraintSet.PARENT_ID;
                    layoutParams.endToEnd = ConstraintSet.PARENT_ID;
                    layoutParams.topToBottom = date.getId();
                    layoutParams.topMargin = DisplayUtil.dpToPx(getResources(), 51);
                    break;
            }

            View view = messageView.getView();
            // Every bubble gets the fixed id view1, so the induce-talk constraints in
            // showInduceTalk can point at it through getId.
            view.setId(R.id.view1);
            view.setLayoutParams(layoutParams);
            view.setOnClickListener(v -> presenter.onMessageViewClick());
            // Added with alpha 0, so it is not seen until something raises its alpha.
            view.setAlpha(0f);
            // Inserting at induceTalkIcon's index places the bubble just before that icon in child
            // order, so the icon draws on top of it. If induceTalkIcon were not a child, the index
            // would be -1 and the view would be appended at the end.
            lockerLayout.addView(view, lockerLayout.indexOfChild(induceTalkIcon));
        }
        messageView.initAnimation();


        presenter.onMessageViewInit();
    }

    @Override
    public void hideInduceTalk() {
        induceTalkIcon.setVisibility(View.GONE);
        induceTalkText.setVisibility(View.GONE);
    }

    @Override
    public void showInduceTalk() {
        // Does nothing unless a bubble is attached to lockerLayout. The hint icon (33 x 50 dp) and
        // its text are re-anchored to the bubble's id: below it for types 1, 2, 3, 4 and 6, and
        // above it, with the icon rotated 180 degrees, for 0 and 5. translationY shifts the icon
        // 15 to 25 dp toward the bubble.
        Optional.ofNullable(messageView)
                .filter(messageView -> lockerLayout.indexOfChild(messageView.getView()) >= 0)
                .ifPresent(messageView -> {
                    int messageType = messageView.getIndex();
                    View messageLayout = messageView.getView();
                    ConstraintLayout.LayoutParams induceTalkIconLayoutParams = new ConstraintLayout.LayoutParams(DisplayUtil.dpToPx(getResources(), 33), DisplayUtil.dpToPx(getResources(), 50));
                    ConstraintLayout.LayoutParams induceTalkTextLayoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
                    switch (messageType) {
                        case 1: // Kakao
                        case 2: // Line
                        case 6: // Wechat
                            induceTalkIconLayoutParams.endToEnd = messageLayout.getId();
                            induceTalkIconLayoutParams.topToBottom = messageLayout.getId();

                            // The text sits on the start side of the icon, 20 dp below the
                            // bubble's bottom edge.
                            induceTalkTextLayoutParams.endToStart = induceTalkIcon.getId();
                            induceTalkTextLayoutParams.topToBottom = messageLayout.getId();
                            induceTalkTextLayoutParams.topMargin = DisplayUtil.dpToPx(getResources(), 20);

                            induceTalkIcon.setRotation(0);
                            induceTalkIcon.setTranslationY(-DisplayUtil.dpToPx(getResources(), 15));
                            break;
                        case 3: // Facebook
                            induceTalkIconLayoutParams.endToEnd = messageLayout.getId();
                            induceTalkIconLayoutParams.topToBottom = messageLayout.getId();
                            // The icon is pulled 65 dp in from the bubble's end edge.
                            induceTalkIconLayoutParams.rightMargin = DisplayUtil.dpToPx(getResources(), 65);

                            induceTalkTextLayoutParams.endToStart = induceTalkIcon.getId();
                            induceTalkTextLayoutParams.topToBottom = messageLayout.getId();
                            induceTalkTextLayoutParams.topMargin = DisplayUtil.dpToPx(getResources(), 20);

                            induceTalkIcon.setRotation(0);
                            induceTalkIcon.setTranslationY(-DisplayUtil.dpToPx(getResources(), 25));
                            break;
                        case 4: // Mypeople
                            induceTalkIconLayoutParams.startToStart = messageLayout.getId();
                            induceTalkIconLayoutParams.topToBottom = messageLayout.getId();
                            // Mirrors the Facebook case on the start side: the icon sits 76 dp in
                            // from the bubble's start, and the text sits after the icon.
                            induceTalkIconLayoutParams.leftMargin = DisplayUtil.dpToPx(getResources(), 76);

                            induceTalkTextLayoutParams.startToEnd = induceTalkIcon.getId();
                            induceTalkTextLayoutParams.topToBottom = messageLayout.getId();
                            induceTalkTextLayoutParams.topMargin = DisplayUtil.dpToPx(getResources(), 20);

                            induceTalkIcon.setRotation(0);
                            induceTalkIcon.setTranslationY(-DisplayUtil.dpToPx(getResources(), 15));
                            break;
                        case 0: //balloon
                        case 5: // between
                            induceTalkIconLayoutParams.startToStart = ConstraintSet.PARENT_ID;
                            induceTalkIconLayoutParams.endToEnd = ConstraintSet.PARENT_ID;
                            induceTalkIconLayoutParams.bottomToTop = messageLayout.getId();

                            induceTalkTextLayoutParams.startToEnd = induceTalkIcon.getId();
                            induceTalkTextLayoutParams.bottomToTop = messageLayout.getId();
                            induceTalkTextLayoutParams.bottomMargin = DisplayUtil.dpToPx(getResources(), 20);

                            // The icon is flipped because here it sits above the bubble rather
                            // than below it.
                            induceTalkIcon.setRotation(180);
                            induceTalkIcon.setTranslationY(DisplayUtil.dpToPx(getResources(), 20));
                    }

                    // Fresh LayoutParams replace the earlier ones, so constraints and margins from
                    // a previous bubble type never linger.
                    induceTalkIcon.setLayoutParams(induceTalkIconLayoutParams);
                    induceTalkText.setLayoutParams(induceTalkTextLayoutParams);

                    induceTalkIcon.setVisibility(View.VISIBLE);
                    induceTalkText.setVisibility(View.VISIBLE);
                });
    }

    @Override
    public void setCurrentItem(int position) {
        imagePager.setCurrentItem(position);
    }

    @Override
    public void removeMessageView() {
        // Detaches the bubble view only when it is currently in lockerLayout. The messageView
        // reference is kept, which is why setMessageView also checks indexOfChild before reusing
        // it.
        Optional.ofNullable(messageView)
                .map(MessageView::getView)
                .filter(messageView -> lockerLayout.indexOfChild(messageView) >= 0)
                .ifPresent(lockerLayout::removeView);
    }

    @Override
    public void setIcon(String url) {
        icon.setImageURI(url);
    }

    /**
     * Uses reflection on hidden framework classes. It gets the window service binder, turns it
     * into an IWindowManager through the first nested class (it must be IWindowManager$Stub), then
     * calls requestSystemKeyEvent so that KEYCODE_HOME is delivered to this activity's component.
     * If there is no nested class, or it has another name, it returns without requesting. Any
     * exception, for example when the method does not exist on a device, is ignored.
     */
    private void samsung(){
        try{
            Class<?> ServiceManager = Class.forName("android.os.ServiceManager");
            Method mServiceW = ServiceManager.getMethod("getService", String.class);
            Object oServiceW = mServiceW.invoke(ServiceManager, new String(Context.WINDOW_SERVICE));
            //Get Real class
            Class<?> IWindowManager = Class.forName("android.view.IWindowManager");
            Method mRequestSystemKeyEvent = IWindowManager.getMethod("requestSystemKeyEvent", int.class, ComponentName.class, boolean.class);
            //Get stub class
            Class<?>[] sIWindowManager = IWindowManager.getClasses();

            if(sIWindowManager.length <= 0){
                return;
            }

            Class<?> Stub = sIWindowManager[0];

            if(!Stub.getName().equals("android.view.IWindowManager$Stub")){
                return;
            }

            Method asI = Stub.getMethod("asInterface", IBinder.class);
            Object oIWindowManager = asI.invoke(Stub, oServiceW);

            // Request home key events for this activity through the hidden window manager API
            mRequestSystemKeyEvent.invoke(IWindowManager.cast(oIWindowManager), KeyEvent.KEYCODE_HOME, getComponentName(), true);
        }catch(Exception ex){
            //do nothing
        }

    }
}
