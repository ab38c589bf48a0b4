/*
 * Runs the lock screen as the screen side of a presenter pair, where LockScreenPresenter decides
 * what to show and this activity only renders it through the LockScreenView methods. setupViews
 * connects the presenter to this view and the shortcut adapter, then forwards shortcut clicks,
 * drawer opening, background page changes and the storage permission result back to it. onCreate
 * either sends the user to the tutorial, turning the lock screen off, or sets window flags that
 * put the activity over the keyguard and asks for the home key. Most render methods return at once
 * while the activity is finishing, and one message card at a time is built, swapped or reused by
 * type.
 */
package com.ixravex.melvora.activity;

import android.Manifest;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import androidx.core.view.ViewCompat;
import androidx.viewpager.widget.ViewPager;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.i_2;
import com.ixravex.melvora.R;
import com.ixravex.melvora.activity.adapter.BackgroundPagerAdapter;
import com.ixravex.melvora.activity.adapter.ShortcutAdapter;
import com.ixravex.melvora.activity.adapter.ItemClickListener;
import com.ixravex.melvora.activity.presenter.LockScreenPresenter;
import com.ixravex.melvora.activity.view.LockScreenView;
import com.ixravex.melvora.internal.AlertDialogBuilder;
import com.ixravex.melvora.internal.transformation.BlurTransformation;
import com.ixravex.melvora.internal.rv.NpaLinearLayoutManager;
import com.ixravex.melvora.model.AppShortcut;
import com.ixravex.melvora.model.LockScreenBackground;
import com.ixravex.melvora.service.ScreenService_;
import com.ixravex.melvora.util.CrashReporter;
import com.ixravex.melvora.util.DisplayUtil;
import com.ixravex.melvora.util.PermissionHelper;
import com.ixravex.melvora.util.PreferenceStore;
import com.ixravex.melvora.view.message.BetweenMessageView_;
import com.ixravex.melvora.view.message.FacebookMessageView_;
import com.ixravex.melvora.view.message.KakaoMessageView_;
import com.ixravex.melvora.view.message.LineMessageView_;
import com.ixravex.melvora.view.message.MessageView;
import com.ixravex.melvora.view.message.MessageViewFactory;
import com.ixravex.melvora.view.message.MypeopleMessageView_;
import com.ixravex.melvora.view.message.WechatMessageView_;

import java.lang.reflect.Method;
import java.util.List;

public class LockScreenActivity3 extends BaseActivity implements LockScreenView {
    /**
     * The view fields below are used without null checks, so they must be bound before setupViews
     * or any LockScreenView method runs.
     */
    DrawerLayout drawerLayout;
    ImageView mainImage;
    ImageView frameImage;
    ImageView glowImage;
    ImageView characterImage;
    ImageView sideImage;
    ImageView badgeImage;
    TextView titleText;
    TextView subtitleText;
    RecyclerView shortcutList;
    ImageView overlayImage;
    ImageView fadeImage;
    ImageView secondFadeImage;
    ImageView cursorImage;
    View overlayView;
    ViewPager viewPager;
    RelativeLayout messageContainer;
    ImageView backdropImage;

    PreferenceStore preferences;

    LockScreenPresenter presenter;

    ShortcutAdapter shortcutAdapter;

    /**
     * Null until the first showMessageForType; after removeMessageView it still points at the
     * detached card, so showMessageForType checks container membership, not just null.
     */
    private MessageView messageView;

    /**
     * Created on the first setBackgrounds call and reused by every later call.
     */
    private BackgroundPagerAdapter backgroundAdapter;

    /**
     * Built on the first showLoading and reused, so later calls show the same dialog instance.
     */
    private AlertDialogBuilder loadingDialog;

    /**
     * Kept as a field because scrollToPosition needs scrollToPositionWithOffset, which belongs to
     * LinearLayoutManager rather than RecyclerView.
     */
    private LinearLayoutManager layoutManager;

    /**
     * The presenter gets this view and the adapter before any listener is attached, so each click
     * or page event it receives later finds both already set.
     */
    void setupViews() {
        presenter.setView(this);

        // The same adapter instance is passed for both parameters.
        presenter.setAdapter(shortcutAdapter, shortcutAdapter);

        // Vertical and not reversed, so position 0 is the top item of the shortcut list.
        layoutManager = new NpaLinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
        shortcutList.setLayoutManager(layoutManager);
        shortcutList.setAdapter(shortcutAdapter);
        shortcutAdapter.setOnItemClickListener(new ItemClickListener<AppShortcut>() {
            @Override
            public void onItemClick(AppShortcut item) {
                presenter.onShortcutClick(item);
            }
        });

        // Only the opened event reaches the presenter; sliding, closing and state changes are
        // ignored.
        drawerLayout.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerOpened(View drawerView) {
                presenter.onDrawerOpened();
            }
        });

        // Only page selection matters here; the two scroll callbacks do nothing.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                presenter.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Request code 1 matches nothing else here; when the check returns false, the presenter
        // hears about storage only later, from onRequestPermissionGranted or
        // onRequestPermissionDenied.
        if (PermissionHelper.checkPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, 1)) {
            presenter.onStoragePermissionChecked();
        }
    }

    // Asks the hidden window manager service to deliver the home key to this activity.
    private void requestSystemKeyEvents() {
        // ServiceManager.getService("window") is reached by reflection and yields the window
        // manager's raw binder; any failure returns quietly and leaves the lock screen working
        // without home key delivery.
        Object manager;
        try {
            Class<?> serviceManagerClass = Class.forName("android.os.ServiceManager");
            Method getServiceMethod = serviceManagerClass.getMethod("getService", String.class);
            // getService is static, so the class passed as receiver is ignored by Method.invoke.
            manager = getServiceMethod.invoke(serviceManagerClass, new String("window"));
        } catch (Exception e) {
            return;
        }

        // Everything in this block is reflective, and any exception is swallowed, so the request
        // either fully succeeds or has no effect.
        try {
            Class<?> iWindowManagerClass = Class.forName("android.view.IWindowManager");
            Method requestSystemKeyEventMethod = iWindowManagerClass.getMethod("requestSystemKeyEvent",
                    new Class[]{int.class, ComponentName.class, boolean.class});
            // getClasses lists public member classes, and only the first is tried; if it is not
            // named IWindowManager$Stub, nothing is requested.
            Class[] innerClasses = iWindowManagerClass.getClasses();
            if (innerClasses.length > 0) {
                Class<?> iWindowManagerStubClass = innerClasses[0];
                if (iWindowManagerStubClass.getName().equals("android.view.IWindowManager" + "$Stub")) {
                    Method asInterfaceMethod = iWindowManagerStubClass.getMethod("asInterface", new Class[]{IBinder.class});
                    // asInterface wraps the binder from the first step in an IWindowManager proxy,
                    // on which requestSystemKeyEvent is then called with the home key code, this
                    // component and true.
                    Object iWindowManagerClassCasted = iWindowManagerClass.cast(asInterfaceMethod.invoke(iWindowManagerStubClass, manager));
                    requestSystemKeyEventMethod.invoke(iWindowManagerClassCasted, new Object[]{KeyEvent.KEYCODE_HOME,
                            getComponentName(), true});
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void scrollToPosition(final int position) {
        // Offset 0 puts the chosen item flush with the top edge of the list, not just somewhere on
        // screen.
        if (isFinishing()) return;
        layoutManager.scrollToPositionWithOffset(position, 0);
    }

    @Override
    public void alignTitles(final int gravity) {
        // Code 3 fades both texts to alpha 0 but falls into the default branch, so they keep their
        // previous alignment and still take up space.
        if (isFinishing()) return;

        // 0: centered, 1: left, 2: right, 3: hidden
        ViewCompat.setAlpha(titleText, gravity == 3 ? 0f : 1f);
        ViewCompat.setAlpha(subtitleText, gravity == 3 ? 0f : 1f);

        RelativeLayout.LayoutParams titleParams = (RelativeLayout.LayoutParams) titleText.getLayoutParams();
        RelativeLayout.LayoutParams subtitleParams = (RelativeLayout.LayoutParams) subtitleText.getLayoutParams();
        // addRule(verb, 0) clears a rule, so each case clears the other two alignments; without
        // that, going from 2 to 0 would leave ALIGN_PARENT_RIGHT set.
        switch (gravity) {
            case 0:
                titleParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0);
                titleParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
                titleParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                // The params are changed in place, which does not trigger a layout pass on its
                // own, hence requestLayout.
                titleText.requestLayout();

                subtitleParams.addRule(RelativeLayout.ALIGN_LEFT, 0);
                subtitleParams.addRule(RelativeLayout.ALIGN_RIGHT, 0);
                subtitleParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                subtitleText.requestLayout();
                break;
            case 1:
                titleParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                titleParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
                titleParams.addRule(RelativeLayout.CENTER_HORIZONTAL, 0);
                titleText.requestLayout();

                // For 1 the subtitle's left edge follows the title's left edge, and for 2 its
                // right edge follows the title's right edge, so both lines share one margin.
                subtitleParams.addRule(RelativeLayout.ALIGN_LEFT, titleText.getId());
                subtitleParams.addRule(RelativeLayout.ALIGN_RIGHT, 0);
                subtitleParams.addRule(RelativeLayout.CENTER_HORIZONTAL, 0);
                subtitleText.requestLayout();
                break;
            case 2:
                titleParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0);
                titleParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                titleParams.addRule(RelativeLayout.CENTER_HORIZONTAL, 0);
                titleText.requestLayout();

                subtitleParams.addRule(RelativeLayout.ALIGN_LEFT, 0);
                subtitleParams.addRule(RelativeLayout.ALIGN_RIGHT, titleText.getId());
                subtitleParams.addRule(RelativeLayout.CENTER_HORIZONTAL, 0);
                subtitleText.requestLayout();
                break;
            default:
                break;
        }
    }

    @Override
    public void setBackgroundImage(final String path) {
        if (isFinishing()) return;

        // Loaded through the application context with a BlurTransformation, unlike the resource
        // loaders below, which take resource IDs and add no transformation.
        i_2.b(getApplicationContext())
                .a(path)
                .l()
                .a(new BlurTransformation(getApplicationContext()))
                .b(R.drawable.lockscreen_btn_drawable_normal)
                .a(mainImage);
    }

    @Override
    public void setFadeImage(final int resId, final float alpha) {
        if (isFinishing()) return;

        // Alpha is set on the ImageView itself, so it holds for whatever image the load finally
        // shows.
        ViewCompat.setAlpha(fadeImage, alpha);
        i_2.b(getApplicationContext())
                .i()
                .a(resId)
                .a(fadeImage);
    }

    @Override
    public void setSecondFadeImage(int resId, float alpha) {
        if (isFinishing()) return;

        ViewCompat.setAlpha(secondFadeImage, alpha);
        i_2.b(getApplicationContext())
                .i()
                .a(resId)
                .a(secondFadeImage);
    }

    @Override
    public void setSideImage(final int resId) {
        if (isFinishing()) return;

        i_2.b(getApplicationContext())
                .i()
                .a(resId)
                .a(sideImage);
    }

    @Override
    public void setCharacterImage(final int resId) {
        if (isFinishing()) return;

        i_2.b(getApplicationContext())
                .i()
                .a(resId)
                .a(characterImage);
    }

    @Override
    public void setBackdropImage(final int resId, final float alpha) {
        // Alpha is applied before the load starts, so the new image appears at its final
        // transparency.
        ViewCompat.setAlpha(backdropImage, alpha);
        i_2.b(getApplicationContext())
                .i()
                .a(resId)
                .a(backdropImage);
    }

    @Override
    public void setOverlayImage(final int resId, final float alpha) {
        if (isFinishing()) return;

        ViewCompat.setAlpha(overlayImage, alpha);
        i_2.b(getApplicationContext())
                .i()
                .a(resId)
                .a(overlayImage);
    }

    @Override
    public void setBadgeImage(final int resId) {
        if (isFinishing()) return;

        // Resource ID 0 is never valid on Android and is taken to mean no badge: the view is set
        // GONE, freeing its layout space, and no load runs.
        if (resId == 0) {
            badgeImage.setVisibility(View.GONE);
        } else {
            badgeImage.setVisibility(View.VISIBLE);
            i_2.b(getApplicationContext())
                    .i()
                    .a(resId)
                    .a(badgeImage);
        }
    }

    @Override
    public void setTitleText(final CharSequence text) {
        if (isFinishing()) return;

        titleText.setText(text);
    }

    @Override
    public void setSubtitleText(final CharSequence text) {
        if (isFinishing()) return;

        subtitleText.setText(text);
    }

    @Override
    public void setGlowBackground(final int resId) {
        if (isFinishing()) return;

        // These go to the view background, not the image source, so they sit under any src the
        // view has.
        glowImage.setBackgroundResource(resId);
    }

    @Override
    public void setTitleTypeface(final Typeface typeface) {
        if (isFinishing()) return;

        titleText.setTypeface(typeface);
    }

    @Override
    public void setSubtitleTypeface(final Typeface typeface) {
        if (isFinishing()) return;

        subtitleText.setTypeface(typeface);
    }

    @Override
    public void setFrameBackground(final int resId) {
        if (isFinishing()) return;

        frameImage.setBackgroundResource(resId);
    }

    @Override
    public void setMainImageVisibility(int visibility) {
        if (isFinishing()) return;

        // The value is passed straight to setVisibility, so callers send View.VISIBLE, INVISIBLE
        // or GONE.
        mainImage.setVisibility(visibility);
    }

    @Override
    public void setOverlayVisibility(int visibility) {
        if (isFinishing()) return;

        overlayView.setVisibility(visibility);
    }

    @Override
    public void setBackgrounds(List<LockScreenBackground> backgrounds, boolean rotate) {
        if (isFinishing()) return;

        // The first call builds the adapter on the support fragment manager and attaches it; later
        // calls update the same adapter, set rotate before backgrounds as on the first path, and
        // return to page 0.
        if (backgroundAdapter == null) {
            backgroundAdapter = new BackgroundPagerAdapter(getSupportFragmentManager());
            backgroundAdapter.setRotate(rotate);
            backgroundAdapter.setBackgrounds(backgrounds);
            viewPager.setAdapter(backgroundAdapter);
        } else {
            backgroundAdapter.setRotate(rotate);
            backgroundAdapter.setBackgrounds(backgrounds);
            backgroundAdapter.notifyDataSetChanged();
            viewPager.setCurrentItem(0);
        }

        // ViewPager does not report the first page when an adapter is attached, or when
        // setCurrentItem targets the page already shown, so page 0 is announced here; if the pager
        // was elsewhere, the presenter may get 0 twice.
        presenter.onPageSelected(0);
    }

    @Override
    public void setMessageIcon(final String path) {
        // The message setters do nothing until showMessageForType has built a card.
        if (isFinishing() || messageView == null) return;

        messageView.setIconImage(path);
    }

    @Override
    public void setNameText(final CharSequence text) {
        if (isFinishing() || messageView == null) return;

        messageView.setNameText(text);
    }

    @Override
    public void setMessageText(final CharSequence text) {
        if (isFinishing() || messageView == null) return;

        messageView.setMessageText(text);
    }

    @Override
    public void setLoadingMessage(final CharSequence message) {
        // Text sent while the dialog is hidden is dropped, not saved for the next showLoading.
        if (isFinishing() || loadingDialog == null || !loadingDialog.isShowing()) return;

        TextView text = (TextView) loadingDialog.findViewById(R.id.loadingMessage);
        text.setText(message);
    }

    @Override
    public void setCursorPosition(final float x, final float y) {
        // Centres the cursor on the point by moving back half its size; a 40×40 image at (100,
        // 300) lands at (80, 280). Before layout the size is 0 and no shift is made.
        ViewCompat.setX(cursorImage, x - (cursorImage.getWidth() >> 1));
        ViewCompat.setY(cursorImage, y - (cursorImage.getHeight() >> 1));
    }

    @Override
    public void setCursorVisibility(int visibility) {
        cursorImage.setVisibility(visibility);
    }

    @Override
    public void showMessageForType(final int type) {
        if (isFinishing()) return;

        // A new card is built only when none exists, the old one was taken out of the container,
        // or its index differs from the requested type; otherwise the current card is reused.
        if (messageView == null || messageContainer.indexOfChild(messageView.getView()) < 0 || messageView.getIndex() != type) {
            removeMessageView();

            // The params are fresh each time: type 0 sits above mainImage, type 5 is centred in
            // the parent, and the rest hang below the subtitle with their own dp margins.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            switch (type) {
                case 0:
                    messageView = MessageViewFactory.build(getApplicationContext());
                    params.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    params.addRule(RelativeLayout.ABOVE, mainImage.getId());
                    params.bottomMargin = DisplayUtil.dpToPx(getResources(), 24f);
                    params.rightMargin = DisplayUtil.dpToPx(getResources(), 35f);
                    params.leftMargin = DisplayUtil.dpToPx(getResources(), 35f);
                    break;
                case 1:
                    messageView = KakaoMessageView_.build(getApplicationContext());
                    params.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    params.addRule(RelativeLayout.BELOW, subtitleText.getId());
                    params.topMargin = DisplayUtil.dpToPx(getResources(), 48f);
                    params.rightMargin = DisplayUtil.dpToPx(getResources(), 35f);
                    params.leftMargin = DisplayUtil.dpToPx(getResources(), 35f);
                    break;
                case 2:
                    messageView = LineMessageView_.build(getApplicationContext());
                    params.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    params.addRule(RelativeLayout.BELOW, subtitleText.getId());
                    params.topMargin = DisplayUtil.dpToPx(getResources(), 48f);
                    params.rightMargin = DisplayUtil.dpToPx(getResources(), 35f);
                    params.leftMargin = DisplayUtil.dpToPx(getResources(), 35f);
                    break;
                case 3:
                    messageView = FacebookMessageView_.build(getApplicationContext());
                    params.addRule(RelativeLayout.BELOW, subtitleText.getId());
                    params.topMargin = DisplayUtil.dpToPx(getResources(), 65f);
                    params.rightMargin = DisplayUtil.dpToPx(getResources(), 4f);
                    params.leftMargin = DisplayUtil.dpToPx(getResources(), 22f);
                    break;
                case 4:
                    messageView = MypeopleMessageView_.build(getApplicationContext());
                    params.addRule(RelativeLayout.BELOW, subtitleText.getId());
                    params.topMargin = DisplayUtil.dpToPx(getResources(), 61f);
                    params.rightMargin = DisplayUtil.dpToPx(getResources(), 23f);
                    break;
                case 5:
                    messageView = BetweenMessageView_.build(getApplicationContext());
                    params.addRule(RelativeLayout.CENTER_IN_PARENT);
                    params.topMargin = DisplayUtil.dpToPx(getResources(), 34f);
                    params.rightMargin = DisplayUtil.dpToPx(getResources(), 30f);
                    params.leftMargin = DisplayUtil.dpToPx(getResources(), 30f);
                    break;
                case 6:
                    messageView = WechatMessageView_.build(getApplicationContext());
                    params.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    params.addRule(RelativeLayout.BELOW, subtitleText.getId());
                    params.topMargin = DisplayUtil.dpToPx(getResources(), 51f);
                    params.rightMargin = DisplayUtil.dpToPx(getResources(), 38f);
                    params.leftMargin = DisplayUtil.dpToPx(getResources(), 38f);
                    break;
            }

            View view = messageView.getView();
            // Every card gets the same ID, which stays unambiguous because the previous card is
            // removed before a new one is added.
            view.setId(R.id.view1);
            view.setLayoutParams(params);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.onMessageClick();
                }
            });

            // Added fully transparent, so the card stays unseen until something raises its alpha.
            ViewCompat.setAlpha(view, 0f);
            // Inserting at childCount - 1 keeps the container's last child drawn above the card;
            // with no children the index is -1, which appends.
            messageContainer.addView(view, messageContainer.getChildCount() - 1);
        }

        // Runs for both new and reused cards, so the presenter is told the message is shown either
        // way.
        messageView.reset();
        presenter.onMessageShown();
    }

    @Override
    public void removeMessageView() {
        if (isFinishing()) return;

        // Only detaches the view; messageView keeps its reference, so showMessageView and the
        // setters still act on the detached card.
        if (messageView != null && messageContainer.indexOfChild(messageView.getView()) >= 0) {
            messageContainer.removeView(messageView.getView());
        }
    }

    @Override
    public void showMessageView() {
        if (isFinishing() || messageView == null) return;

        messageView.show();
    }

    @Override
    public void dismissMessageView() {
        if (isFinishing() || messageView == null) return;

        messageView.dismiss();
    }

    @Override
    public void setMessageBackground(int resId) {
        if (isFinishing() || messageView == null) return;

        messageView.getView().setBackgroundResource(resId);
    }

    @Override
    public void setDrawerEnabled(boolean enabled) {
        if (isFinishing()) return;

        // The drawer is closed first so that LOCK_MODE_LOCKED_CLOSED never locks it open;
        // LOCK_MODE_UNDEFINED hands control back to the default lock mode.
        drawerLayout.closeDrawer(Gravity.END);
        drawerLayout.setDrawerLockMode(enabled ? DrawerLayout.LOCK_MODE_UNDEFINED : DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    @Override
    public void showLoading() {
        if (isFinishing()) return;

        // Not cancelable, so back and outside touches cannot close it; only hideLoading does.
        if (loadingDialog == null) {
            loadingDialog = new AlertDialogBuilder(this)
                    .setLayout(R.layout.dialog_loading);
            loadingDialog.setCancelable(false);
        }

        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        if (isFinishing() || loadingDialog == null || !loadingDialog.isShowing()) return;

        loadingDialog.dismiss();
    }

    @Override
    public void sendToBackground() {
        try {
            // moveTaskToBack(true) moves the whole task even when this is not its root activity;
            // the presenter is told only if that did not throw.
            moveTaskToBack(true);
            presenter.onMovedToBack();
        } catch (Exception e) {
            // On any failure the exception is reported and the activity finishes, so it never
            // stays in front after a failed move.
            CrashReporter.report(e);
            finish();
        }
    }

    boolean handleTouchEvent(MotionEvent e) {
        // The return value is the presenter's, telling the caller whether the touch was consumed.
        return presenter.onTouch(e);
    }

    void toggleDrawer() {
        // Only the drawer at the end edge is used, matching the gravity in onBackPressed and
        // setDrawerEnabled.
        if (drawerLayout.isDrawerOpen(Gravity.END)) {
            drawerLayout.closeDrawer(Gravity.END);
        } else {
            drawerLayout.openDrawer(Gravity.END);
        }
    }

    @Override
    public void onBackPressed() {
        // super is never called, so back never leaves the lock screen; it only closes an open
        // drawer.
        if (drawerLayout.isDrawerOpen(Gravity.END)) {
            drawerLayout.closeDrawer(Gravity.END);
        }
    }

    @Override
    protected void onRequestPermissionGranted(int requestCode) {
        // Grant and denial both lead to the same call, and the request code is not checked, so the
        // presenter moves on either way.
        presenter.onStoragePermissionChecked();
    }

    @Override
    protected void onRequestPermissionDenied(int requestCode) {
        presenter.onStoragePermissionChecked();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Until "completeTutorial3" is set, the current lockScreenOn value is saved under
        // lockScreenOnTemp, the lock screen is turned off, lockscreenAutoOnTime is zeroed, the
        // screen service is stopped, and the tutorial replaces this activity with no transition
        // animation.
        if (!preferences.getBoolean("completeTutorial3")) {
            preferences.putBoolean("lockScreenOnTemp", preferences.getBoolean("lockScreenOn"));
            preferences.putBoolean("lockScreenOn", false);
            preferences.putLong("lockscreenAutoOnTime", 0L);

            ScreenService_.intentBuilder(this)
                    .stop();
            TutorialActivity3_.intent(this)
                    .start();
            overridePendingTransition(0, 0);
            finish();
        } else {
            if (preferences.getBoolean("hideNotibar")) {
                // DISMISS_KEYGUARD and SHOW_WHEN_LOCKED let this window show above the keyguard;
                // FULLSCREEN is added only when "hideNotibar" is set, which hides the status bar.
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD |
                        WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
            } else {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD |
                        WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // Without hiding the bar, LAYOUT_FULLSCREEN on Lollipop and later lets the
                    // content draw under the visible status bar.
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                }
            }

            // Asked for only on the lock screen path, never before the tutorial redirect.
            requestSystemKeyEvents();
        }
    }

    @Override
    public void onDestroy() {
        // The presenter is torn down before the superclass runs its own teardown.
        presenter.onDestroy();

        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Each new intent reruns the storage check, so an instance brought back to the front tells
        // the presenter again.
        if (PermissionHelper.checkPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, 1)) {
            presenter.onStoragePermissionChecked();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        // The presenter starts after the activity is started, and in onStop it stops after the
        // activity has stopped.
        presenter.onStart();
    }

    /**
     * Public pass-throughs so callers outside this class can pause, refresh or open the menu
     * through the presenter.
     */
    public void pausePresenter() {
        presenter.pause();
    }

    public void refreshPresenter() {
        presenter.refresh();
    }

    public void showPresenterMenu() {
        presenter.showMenu();
    }

    @Override
    protected void onStop() {
        super.onStop();

        presenter.onStop();
    }
}
