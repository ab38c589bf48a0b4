/*
 * Draws and drives a lock-screen control made of four colored round buttons that rest around a
 * center image at the bottom of the screen. Pressing the center fans them out into a half ring,
 * and hovering the third button shows a row of app shortcut icons above the ring. A camera icon in
 * the lower right corner can be dragged upward to slide this view and the pager off the top of the
 * screen. The int state field decides both what dispatchDraw paints and how onTouchEvent reads
 * each gesture, while setBlurAnimValue moves the buttons between their start and orbit positions
 * and fades the center image, icons and camera. setPagerAndAdapter has to come before init, and
 * init before loadApps, show, drawing or touch handling, because they read the pager, adapter,
 * center point and orbit geometry it sets up.
 */
package com.ixravex.melvora.view;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;

import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.view.ViewHelper;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.ixravex.melvora.Melvora;
import com.ixravex.melvora.R;
import com.ixravex.melvora.adapter.ScreenAdapter;
import com.ixravex.melvora.data.AppShortcutItem;
import com.ixravex.melvora.data.Campaign;
import com.ixravex.melvora.drawable.CenterImageDrawable;
import com.ixravex.melvora.listener.LockScreenResultListener;
import com.ixravex.melvora.util.AppIconLoader;
import com.ixravex.melvora.util.AppPreferences;
import com.ixravex.melvora.util.CampaignReporter;
import com.ixravex.melvora.util.DisplayUtil;
import com.ixravex.melvora.util.FlagPrefs;
import com.ixravex.melvora.util.IconType;
import com.ixravex.melvora.util.ImagePathUtil;
import com.ixravex.melvora.util.IntPrefs;
import com.ixravex.melvora.util.StorageUtil;
import com.ixravex.melvora.util.ViewUtil;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class LockScreenLayout2 extends RelativeLayout {

    /**
     * Fill colors for the four ring buttons, in the same order as buttonIcons and orbitPoints; the
     * leading aa byte is alpha 170 of 255, so each one is partly see-through.
     */
    private final static int[] buttonColors = {
            Color.parseColor("#aad15646"),
            Color.parseColor("#aae9d87d"),
            Color.parseColor("#aa80ced8"),
            Color.parseColor("#aa1c375a"),
    };

    /**
     * Icons drawn inside the ring buttons; index 2 is the button whose hover opens the shortcut
     * preview, and launchSelected reports the button index itself as the result code.
     */
    private final static int[] buttonIcons = {
            R.drawable.ic_mydolspace,
            R.drawable.ic_config,
            R.drawable.ic_shortcut,
            R.drawable.ic_unlock,
    };

    private Context context;
    BackgroundView backgroundView;
    BaseMessageView messageView;
    private ScreenPagerView2 pagerView;
    private ScreenAdapter adapter;
    /**
     * True while the adapter is in ilco mode; decides which profile image goes in the center and
     * whether the message view is attached.
     */
    private boolean ilcoMode = false;
    /**
     * Height the message view had when first added, kept so leaving ilco mode can restore it after
     * init set it to 0.
     */
    private int messageHeight;

    float buttonMargin;
    private float radius;
    /**
     * Side in pixels of one shortcut cell, set by loadApps: 80dp, unless that many cells would be
     * wider than the screen.
     */
    private float appSize;

    private AppIconLoader iconLoader;
    /**
     * iconSize is radius by radius for the ring and camera icons; appIconSize is an appSize square
     * for shortcut icons.
     */
    private ImageSize iconSize, appIconSize;

    PointF startPoints[]; // 링이 펼쳐지기 전의 원형 버튼들의 위치.
    private PointF orbitPoints[]; // 링이 펼쳐졌을 때의 것.
    private PointF currentPoints[]; // orbitPoints와 startPoints의 중간 좌표.
    private PointF appPoints[]; // 앱 버튼들의 위치.

    private RectF iconRects[]; // View에 그릴 위치.
    private RectF cameraRect; // 카메라 버튼 영역.
    private RectF appRects[]; // 앱 버튼들의 영역

    private Rect srcRect; // Bitmap의 원본 영역.
    private Paint paint; // 버튼을 그릴 Paint.

    private ValueAnimator rotateAnimator, expandAnimator; // 버튼들이 회전하는 애니메이션, 버튼들이 펼쳐지는 애니메이션.

    PointF center;
    float cameraOffset = 0; // 위로 끌어올릴 때 offset
    /**
     * Holds AppShortcutItem objects in their stored order; drawing and launching read it back to
     * front, so appPoints[i] shows apps.get(size - 1 - i).
     */
    private ArrayList apps = new ArrayList();
    private Drawable centerImage;
    /**
     * Only state 0 lets a touch start the ring or a camera drag, and onTouchEvent keeps consuming
     * the gesture while state is anything but 0.
     */
    int state = 0; //0.정지,1.펼쳐지는중,2.돌아가는중.3.접히는중,4.카메라로 끌어올리기 중, 5.카메라 열리는중, 6.카메라 닫히는 중, 7.앱 바로가기 미리보기 상태
    private int selectedIndex = -1; // 0~3: 원형 버튼, 10 이상: 앱 바로가기.
    /**
     * Rotation play time saved by pauseOrbit, so startOrbit resumes the orbit where it stopped
     * rather than from zero.
     */
    private long savedPlayTime = 0;
    /**
     * Expand progress from 0 to 1 set by setBlurAnimValue; buttons reach their orbit points and
     * the center image is fully faded at 0.5, ring icons get alpha 255*blurValue and the camera
     * 255*(1 - blurValue).
     */
    private float blurValue = 0;
    private float shortcutValue = 0; //앱 아이콘들이 나타날 때 적용할 alpha값.

    /**
     * Raw screen Y of the finger when a camera drag began, used to turn later moves into an
     * offset.
     */
    private float touchStartY = 0;

    LockScreenResultListener resultListener;
    Campaign campaign;

    public LockScreenLayout2(Context context) {
        this(context, null);
    }

    public LockScreenLayout2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LockScreenLayout2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        this.context = context;
    }

    /**
     * On API 19 and newer, where Bitmap has the flag, marks the bitmap as premultiplied; returns
     * the same bitmap so calls can be chained, passes null through and leaves older versions
     * untouched.
     */
    @SuppressLint("NewApi")
    private Bitmap premultiply(Bitmap image) {

        if (image == null) return null;

        if (Build.VERSION.SDK_INT >= 19) {
            if (!image.isPremultiplied()) {
                image.setPremultiplied(true);
            }
        }

        return image;
    }

    /**
     * Does nothing unless the "ilcoOn" flag is set. Otherwise it flips the adapter's mode and
     * mirrors it here. Entering the mode removes the message view; leaving it re-applies the
     * campaign if the adapter has one and re-adds the view at its saved height. It then reloads
     * the center image for the matching profile and stores the mode under "isIlco" for init.
     */
    private void toggleIlco() {
        if (FlagPrefs.get(context, "ilcoOn")) {
            ilcoMode = !adapter.isIlcoMode();
            adapter.setIlcoMode(ilcoMode);
            adapter.notifyDataSetChanged();
            if (ilcoMode) {
                try {
                    removeView(messageView);
                } catch (Exception e) {
                }
            } else {
                if (adapter.hasCampaign()) {
                    setCampaign(campaign);
                }
                messageView.getLayoutParams().height = messageHeight;
                messageView.requestLayout();
                try {
                    // addView throws when the view already has a parent; that exception is ignored
                    // so the rest of the toggle still runs.
                    addView(messageView);
                } catch (Exception e) {
                }
            }

            updateCenterImage();

            FlagPrefs.put(context, "isIlco", ilcoMode);
            invalidate();
        }
    }

    /**
     * Loads the current mode's profile picture scaled to 75dp and centers its bounds on center, so
     * init must have set center first. The "noImage" path selects a bundled drawable instead of a
     * file. If loading returns null, the previous centerImage stays.
     */
    private void updateCenterImage() {
        String src;
        if (ilcoMode) {
            src = StorageUtil.getIlcoImagePath(ImagePathUtil.getIlcoProfile(context));
        } else {
            src = StorageUtil.getImagePath(ImagePathUtil.getProfile(context));
        }

        int size = DisplayUtil.dpToPx(getResources(), 75);
        ImageSize targetSize = new ImageSize(size, size);

        Bitmap centerImg;
        if ("noImage".equals(src)) {
            centerImg = ImageLoader.getInstance().loadImageSync("drawable://2130837568", targetSize, Melvora.createDefaultOptions().build());
        } else {
            centerImg = ImageLoader.getInstance().loadImageSync(Uri.fromFile(new File(src)).toString(), targetSize, Melvora.createDisplayOptions(true, true).build());
        }
        premultiply(centerImg);
        if (centerImg != null) {
            // Half the image size; at 3x density size is 225px, and shifting by one gives 112, so
            // the bounds span 224px around center.
            int imageRadius = size >> 1;
            centerImage = new CenterImageDrawable(centerImg, 0);
            centerImage.setBounds((int) center.x - imageRadius, (int) center.y - imageRadius,
                    (int) center.x + imageRadius, (int) center.y + imageRadius);
        }
    }

    /**
     * start begins at time zero, so the saved time is applied after it to continue the rotation
     * where pauseOrbit left it.
     */
    final void startOrbit() {
        rotateAnimator.start();
        rotateAnimator.setCurrentPlayTime(savedPlayTime);
    }

    private void pauseOrbit() {
        // The play time is read before cancel ends the run.
        savedPlayTime = rotateAnimator.getCurrentPlayTime();
        rotateAnimator.cancel();
    }

    private void startExpand() {
        expandAnimator.start();
    }


    private void reverseExpand() {
        expandAnimator.reverse();
    }

    /**
     * Animates the offset from where the drag left it to minus the full screen height in 300 ms,
     * carrying this view and the pager up off the screen.
     */
    private void animateCameraUp() {
        ValueAnimator cameraUpAnim = ValueAnimator.ofFloat(cameraOffset, -DisplayUtil.getScreenHeight(context));
        cameraUpAnim.setDuration(300);
        cameraUpAnim.setInterpolator(new DecelerateInterpolator());
        cameraUpAnim.addUpdateListener(new CameraUpUpdateListener(this));
        cameraUpAnim.addListener(new CameraUpEndListener(this));
        cameraUpAnim.start();
    }

    /**
     * Animates the offset back to 0 in 200 ms, so the layout settles in place after a short drag.
     */
    private void animateCameraDown() {
        ValueAnimator cameraDownAnim = ValueAnimator.ofFloat(cameraOffset, 0);
        cameraDownAnim.setDuration(200);
        cameraDownAnim.setInterpolator(new DecelerateInterpolator());
        cameraDownAnim.addUpdateListener(new CameraDownUpdateListener(this));
        cameraDownAnim.start();
    }

    final void setShortcutAnimValue(float value) {
        this.shortcutValue = value;
        invalidate();
    }

    /**
     * Enters the preview state and runs shortcutValue from 0 to 2 over 500 ms. The range past 1
     * lets later icons, each starting 0.2 later, still reach full alpha; the fifth icon (i = 4) is
     * full at 1.8.
     */
    private void startShortcutAnim() {
        state = 7;
        ValueAnimator shortcutAnim = ValueAnimator.ofFloat(0, 2);
        shortcutAnim.setDuration(500);
        shortcutAnim.addUpdateListener(new ShortcutUpdateListener(this));
        shortcutAnim.start();
    }

    /**
     * Runs the same range backward and sets state 1, which still draws the shortcut icons, so they
     * fade out while the ring stays open.
     */
    private void reverseShortcutAnim() {
        state = 1;
        ValueAnimator reverseShortcutAnim = ValueAnimator.ofFloat(2, 0);
        reverseShortcutAnim.setDuration(500);
        reverseShortcutAnim.addUpdateListener(new ShortcutReverseUpdateListener(this));
        reverseShortcutAnim.start();
    }

    /**
     * Builds all geometry, animators and child views, and registers the broadcast receiver that
     * release unregisters. The message setup may ask the adapter for data, so setPagerAndAdapter
     * must run first.
     */
    public void init() {
        // Ilco mode is restored only when the feature flag "ilcoOn" and the saved choice "isIlco"
        // are both set.
        ilcoMode = FlagPrefs.get(context, "ilcoOn") && FlagPrefs.get(context, "isIlco");

        // Horizontally centered and 80dp above the bottom; raised further by the status bar height
        // when the notification bar is shown.
        center = new PointF(DisplayUtil.getScreenWidth(context) / 2, DisplayUtil.getScreenHeight(context) - DisplayUtil.dpToPx(getResources(), 80));

        if (!FlagPrefs.get(context, "hideNotibar")) {
            center.y -= getResources().getDimension(R.dimen.status_bar_height);
        }

        radius = DisplayUtil.dpToPx(getResources(), 35);
        buttonMargin = DisplayUtil.dpToPx(getResources(), 10);

        startPoints = new PointF[4];
        for (int i = 0; i < startPoints.length; i++) {
            startPoints[i] = new PointF();
        }

        srcRect = new Rect();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setFilterBitmap(true);
        orbitPoints = new PointF[4];
        iconRects = new RectF[4];
        // With four orbit points the step is pi/3, giving angles 0, 60, 120 and 180 degrees.
        double angleVar = Math.PI / (orbitPoints.length - 1);
        // Keeps a whole button plus 20dp inside each screen edge; at 1080px wide with radius 105px
        // (35dp at 3x) and a 60px margin this gives 375px, under the 200dp (600px) cap.
        float orbitRadius = DisplayUtil.getScreenWidth(context) / 2 - (radius + DisplayUtil.dpToPx(getResources(), 20)); // 링이 펼쳐졌을 때 간격.
        if (orbitRadius > DisplayUtil.dpToPx(getResources(), 200)) {
            orbitRadius = DisplayUtil.dpToPx(getResources(), 200);
        }
        // Half-width of the icon square inside each button: 35dp - 15dp = 20dp, so icons are 40dp
        // across.
        float iconRect = radius - DisplayUtil.dpToPx(getResources(), 15);
        for (int i = 0; i < orbitPoints.length; i++) {
            // x subtracts the cosine and y subtracts the sine, so point 0 lies left of center,
            // points 1 and 2 above it and point 3 right of it, forming an upper half ring.
            orbitPoints[i] = new PointF(center.x - (float) (orbitRadius * Math.cos(i * angleVar)),
                    center.y - (float) (orbitRadius * Math.sin(i * angleVar)));
            iconRects[i] = new RectF(orbitPoints[i].x - iconRect, orbitPoints[i].y - iconRect,
                    orbitPoints[i].x + iconRect, orbitPoints[i].y + iconRect);
        }

        currentPoints = new PointF[4];
        for (int i = 0; i < orbitPoints.length; i++) {
            currentPoints[i] = new PointF();
        }

        // One full turn of 0 to 360 every 15 s, repeating without end.
        rotateAnimator = ValueAnimator.ofFloat(0, 360);
        rotateAnimator.setDuration(15000);//15초에 한바퀴.
        rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rotateAnimator.setRepeatMode(-1);
        rotateAnimator.addUpdateListener(new OrbitUpdateListener(this));

        // Expand progress 0 to 1 over 250 ms, accelerating; collapseRing plays it backward.
        expandAnimator = ValueAnimator.ofFloat(0, 1);
        expandAnimator.setDuration(250);
        expandAnimator.setInterpolator(new AccelerateInterpolator());
        expandAnimator.addUpdateListener(new ExpandUpdateListener(this));

        backgroundView = new BackgroundView(context);
        addView(backgroundView);

        // "messageForm" picks which message view the factory builds; only form 0 gets a bottom
        // margin from the button geometry.
        int form = IntPrefs.get(context, "messageForm");
        messageView = MessageViewFactory.create(context, form);
        messageView.setLockscreenMode(true);
        if (form == 0) {
            // Distance from the screen bottom to the top edge of the buttons (height - center.y +
            // radius), plus buttonMargin, less 4dp, so the message sits just above the buttons.
            int messageMargin = (int) (DisplayUtil.getScreenHeight(context) - center.y + radius + buttonMargin - DisplayUtil.dpToPx(getResources(), 4));
            // With the bar hidden, center.y was not raised by the status bar, so its height is
            // added here, giving the same margin as when the bar is shown.
            if (FlagPrefs.get(context, "hideNotibar")) {
                messageMargin += getResources().getDimension(R.dimen.status_bar_height);
            }
            LayoutParams layoutParams = (LayoutParams) messageView.getLayoutParams();
            layoutParams.bottomMargin = messageMargin;
            messageView.requestLayout();
        }
        addView(messageView);
        // Saved before ilco mode sets the height to 0, so toggleIlco can restore it.
        messageHeight = messageView.getLayoutParams().height;
        if (ilcoMode) {
            messageView.getLayoutParams().height = 0;
            messageView.requestLayout();
        } else {
            // A campaign from the reporter takes over the message view; without one, the message
            // shows only if the adapter does not hide it and the "messageOn" flag is set.
            Campaign campaign = CampaignReporter.getCampaign(context);
            if (campaign == null) {
                if (adapter.isMessageHidden()) {
                    messageView.setLockscreenMessage(false);
                } else {
                    messageView.setLockscreenMessage(FlagPrefs.get(context, "messageOn"));
                }
            } else {
                setCampaign(campaign);
            }
        }

        iconSize = new ImageSize((int) radius, (int) radius);
        // On a first call loadApps has not set appSize yet; loadApps below replaces appIconSize
        // from the real shortcut count.
        appIconSize = new ImageSize((int) appSize, (int) appSize);

        // Must follow the orbitPoints setup, because shortcut positions hang off orbit point 2.
        loadApps();

        updateCenterImage();
        // Loads each ring icon and the camera icon once; the bitmaps are not kept, and
        // dispatchDraw loads them again by the same URI on every frame.
        for (int i = 0; i < startPoints.length; i++) {
            premultiply(ImageLoader.getInstance().loadImageSync("drawable://" + buttonIcons[i], iconSize));
        }
        premultiply(ImageLoader.getInstance().loadImageSync("drawable://2130837654", iconSize));

        // Three actions reach the receiver: the screen-on resume action, the per-minute time tick
        // and a change of the selected app shortcuts.
        IntentFilter intentFilter = new IntentFilter("com.ixravex.melvora.receiver.ScreenReceiver.SCREEN_ON_RESUME");
        intentFilter.addAction(Intent.ACTION_TIME_TICK);
        intentFilter.addAction("com.ixravex.melvora.AppShortcutSelectActivity.APP_SHORTCUT_CHANGED");
        context.registerReceiver(receiver, intentFilter);
    }

    /**
     * Must be called before init and before any blur change, since init may use the adapter and
     * setBlurAnimValue forwards to the pager.
     */
    public void setPagerAndAdapter(ScreenPagerView2 pagerView, ScreenAdapter adapter) {
        this.pagerView = pagerView;
        this.adapter = adapter;
    }

    /**
     * Reads "notibarAppSelected" as a JSON array of objects with appName, packageName,
     * activityName and globalPackageName. Any error, such as bad JSON or a missing key, ends the
     * load quietly and leaves no shortcuts.
     */
    public void loadApps() {
        try {
            // Created on the first load only and reused on reloads.
            if (iconLoader == null) {
                iconLoader = new AppIconLoader(context);
                iconLoader.setIconType(IconType.AppIcon);
            }

            apps.clear();

            JSONArray appArr = new JSONArray(AppPreferences.get(context, "notibarAppSelected"));
            int size = appArr.length();
            appSize = DisplayUtil.dpToPx(getResources(), 80);
            // With 80dp = 240px at 3x, five apps need 1200px, more than a 1080px screen, so
            // appSize becomes 1080 / 5 = 216.
            if (appSize * size > DisplayUtil.getScreenWidth(context)) {
                appSize = DisplayUtil.getScreenWidth(context) / size;
            }
            appIconSize = new ImageSize((int) appSize, (int) appSize);

            for (int i = 0; i < size; i++) {
                JSONObject obj = appArr.getJSONObject(i);
                String name = obj.getString("appName");
                String pName = obj.getString("packageName");
                String aName = obj.getString("activityName");
                String gPName = obj.getString("globalPackageName");
                apps.add(new AppShortcutItem(name, pName, gPName, aName));
                // The icon is loaded here but not stored; dispatchDraw loads it again when
                // drawing.
                premultiply(iconLoader.loadIcon(pName, aName, appIconSize));
            }

            float shortcutRadius = appSize / 2;
            appPoints = new PointF[size];
            appRects = new RectF[size];
            int testDpVar = DisplayUtil.dpToPx(getResources(), 20);
            for (int i = 0; i < size; i++) {
                // Shortcuts sit in one row 100dp above ring button 2.
                float shortcutY = orbitPoints[2].y - DisplayUtil.dpToPx(getResources(), 100);
                // One app is centered on button 2, and two apps straddle its x; for one or two
                // apps every pass of the loop sets the same points again.
                if (size == 1) {
                    appPoints[0] = new PointF(orbitPoints[2].x, shortcutY);
                } else if (size == 2) {
                    appPoints[0] = new PointF(orbitPoints[2].x - shortcutRadius, shortcutY);
                    appPoints[1] = new PointF(orbitPoints[2].x + shortcutRadius, shortcutY);
                } else {
                    // Three or more apps fill the row from the right edge leftward, at width - (2i
                    // + 1) * half cell; four 240px cells on a 1080px screen are centered at 960,
                    // 720, 480 and 240.
                    int j = i * 2 + 1;
                    appPoints[i] = new PointF(DisplayUtil.getScreenWidth(context) - j * shortcutRadius, shortcutY);
                }
                // Icon draw rect is the cell inset by 20dp on every side; a 240px cell with a 60px
                // inset gives a 120px icon.
                appRects[i] = new RectF(appPoints[i].x - shortcutRadius + testDpVar, appPoints[i].y - shortcutRadius + testDpVar, appPoints[i].x + shortcutRadius - testDpVar, appPoints[i].y + shortcutRadius - testDpVar);
            }
        } catch (Exception e) {
            apps.clear();
            appPoints = new PointF[0];
            appRects = new RectF[0];
        }
    }

    /**
     * If the expand animator has played at all, the ring is collapsed through collapseRing;
     * otherwise the idle state, zero blur and the orbit are restored directly. The background
     * refreshes in both cases.
     */
    public void show() {
        if (expandAnimator.getCurrentPlayTime() > 0) {
            collapseRing();
        } else {
            state = 0;
            setBlurAnimValue(0);
            startOrbit();
        }

        backgroundView.refresh();
    }

    /**
     * Puts the view back at offset 0 and saves the rotation time for the next show.
     */
    public void hide() {
        setCameraAnimValue(0);
        pauseOrbit();
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // Children such as the background and message draw first, so buttons, center image and
        // camera sit on top.
        super.dispatchDraw(canvas);
        // Idle and camera states draw plain circles at startPoints, skipped when
        // "transparentButton" is set; the ring states draw circles at currentPoints with icons
        // regardless of that flag.
        if (state == 0 || state == 4 || state == 6 || state == 5) {
            if (!FlagPrefs.get(context, "transparentButton")) {
                for (int i = 0; i < startPoints.length; i++) {
                    paint.setColor(buttonColors[i]);
                    canvas.drawCircle(startPoints[i].x, startPoints[i].y, radius, paint);
                }
            }
        } else if (state == 1 || state == 3 || state == 2 || state == 7) {
            for (int i = 0; i < startPoints.length; i++) {

                paint.setColor(buttonColors[i]);

                // The hovered ring button grows by 10dp so the pick is visible under the finger.
                int extraRadius = 0;
                if (i == selectedIndex) {
                    extraRadius = DisplayUtil.dpToPx(getResources(), 10);
                }
                canvas.drawCircle(currentPoints[i].x, currentPoints[i].y, radius + extraRadius, paint);

                Bitmap icon = premultiply(ImageLoader.getInstance().loadImageSync("drawable://" + buttonIcons[i], iconSize));
                if (icon != null) {
                    // Set after setColor, which resets alpha; icons fade in with blurValue.
                    paint.setAlpha((int) (255 * blurValue));
                    srcRect.set(0, 0, icon.getWidth(), icon.getHeight());
                    try {
                        canvas.drawBitmap(icon, srcRect, iconRects[i], paint);
                    } catch (Exception e) {
                    }
                }
            }
        }

        if (!FlagPrefs.get(context, "transparentButton")) {


            try {
                // 1 - 2*blur, floored at 0: blur 0.25 gives 127, and blur 0.5 or more hides the
                // image.
                int alpha = (int) (255 * (1 - blurValue * 2));
                centerImage.setAlpha(alpha < 0 ? 0 : alpha);
                centerImage.draw(canvas);
            } catch (Exception e) {
                //그리지 못하면 가운데 이미지를 다시 불러온다.
                updateCenterImage();
            }
        }

        Bitmap camera = premultiply(ImageLoader.getInstance().loadImageSync("drawable://2130837654", iconSize));
        if (camera != null) {
            // Built once from the measured size, so it needs a layout pass first; 40dp in from the
            // right and bottom edges to 10dp in, a 30dp square in the corner.
            if (cameraRect == null) {
                float cameraIconSize = DisplayUtil.dpToPx(getResources(), 40);
                float pt = DisplayUtil.dpToPx(getResources(), 10);
                cameraRect = new RectF(getMeasuredWidth() - cameraIconSize, getMeasuredHeight() - cameraIconSize,
                        getMeasuredWidth() - pt, getMeasuredHeight() - pt);
            }

            paint.setAlpha((int) (255 * (1 - blurValue)));
            srcRect.set(0, 0, camera.getWidth(), camera.getHeight());
            try {
                canvas.drawBitmap(camera, srcRect, cameraRect, paint);
            } catch (Exception e) {
            }
        }

        if (state == 1 || state == 7) { //부채꼴이 펼쳐졌을 때에는 앱들 아이콘도 표시.

            // Circles are 5dp smaller than half a cell.
            float shortcutRadius = appSize / 2 - DisplayUtil.dpToPx(getResources(), 5);
            int size = appPoints.length;
            for (int i = 0; i < size; i++) {
                // Each icon starts 0.2 later than the one before and caps at 90; at shortcutValue
                // 0.5, icon 0 gets 45, icon 1 gets 27 and icon 3 gets 0.
                int alpha = (int) (90 * (shortcutValue - i * 0.2));
                if (alpha < 0) {
                    alpha = 0;
                } else if (alpha > 90) {
                    alpha = 90;
                }

                // The hovered shortcut gets an opaque white circle instead of the faded one.
                if (selectedIndex == 10 + i) {
                    paint.setColor(Color.WHITE);
                } else {
                    paint.setColor(Color.argb(alpha, 255, 255, 255));
                }

                canvas.drawCircle(appPoints[i].x, appPoints[i].y, shortcutRadius, paint);
                // Read back to front, matching the index launchSelected computes for selectedIndex
                // 10 + i.
                AppShortcutItem item = (AppShortcutItem) apps.get(size - i - 1);
                Bitmap icon = premultiply(iconLoader.loadIcon(item.getPackageName(), item.getActivityName(), appIconSize));
                if (icon != null) {
                    // Icon alpha is twice the circle alpha, up to 180.
                    paint.setAlpha(alpha * 2);
                    srcRect.set(0, 0, icon.getWidth(), icon.getHeight());
                    try {
                        canvas.drawBitmap(icon, srcRect, appRects[i], paint);
                    } catch (Exception e) {
                    }
                }
            }
        }
    }

    /**
     * unregisterReceiver throws if the receiver is not registered, for example when init never
     * ran; that is ignored here.
     */
    public void release() {
        if (messageView != null) {
            messageView.release();
            ViewUtil.release(messageView);
        }

        try {
            context.unregisterReceiver(receiver);
        } catch (Exception e) {
        }
    }

    /**
     * Stops the rotation and keeps its time before the fan-out runs.
     */
    public void expandRing() {
        state = 1;
        pauseOrbit();
        startExpand();
    }

    public void collapseRing() {
        state = 3;
        reverseExpand();

        // The orbit-start runnable waits the expand animator's current play time, in milliseconds.
        postDelayed(new OrbitStartRunnable(this), expandAnimator.getCurrentPlayTime());
    }

    public Campaign getCampaign() {
        return campaign;
    }

    /**
     * Returns to the idle state and reports the pick: ring buttons pass their own index with no
     * data, a shortcut passes code 10 with its package and activity names, and -1 reports nothing.
     */
    public void launchSelected() {
        state = 0;
        if (selectedIndex >= 10) {
            Bundle bundle = new Bundle();
            // Maps selectedIndex 10 + i to apps index size - 1 - i, the order dispatchDraw uses;
            // with three apps, 10 maps to 2 and 12 to 0.
            AppShortcutItem item = (AppShortcutItem) apps.get(apps.size() - selectedIndex + 9);
            bundle.putString("packageName", item.getPackageName());
            bundle.putString("activityName", item.getActivityName());
            resultListener.onResult(10, bundle);
            return;
        }

        switch (selectedIndex) {
            case 0:
                resultListener.onResult(0, null);
                break;
            case 1:
                resultListener.onResult(1, null);
                break;
            case 2:
                resultListener.onResult(2, null);
                break;
            case 3:
                resultListener.onResult(3, null);
                break;
        }
    }

    public void startCameraDrag() {
        state = 4;
    }

    public void cancelCameraDrag() {
        state = 6;
        animateCameraDown();
    }

    public void openCamera() {
        state = 5;
        animateCameraUp();
    }

    /**
     * Buttons and shortcuts are hit-tested in view coordinates; the camera and bottom-strip
     * thresholds use raw screen Y. Exceptions are printed and swallowed. A down in the idle state
     * that hits nothing returns false, so the rest of that gesture is not delivered here.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        try {
            float touchX = event.getX(), touchY = event.getY();
            // Cleared on every event, so only the target under the current finger position stays
            // highlighted.
            selectedIndex = -1;
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    if (state == 0) {

                        // The center hit area is a square reaching radius + buttonMargin (45dp)
                        // from center on each side.
                        float deltaMargin = radius + buttonMargin;

                        if (touchX > center.x - deltaMargin && touchX < center.x + deltaMargin
                                && touchY > center.y - deltaMargin && touchY < center.y + deltaMargin) {
                            expandRing();
                        } else if (touchX > cameraRect.left - DisplayUtil.dpToPx(getResources(), 10) &&
                                touchY > cameraRect.top - DisplayUtil.dpToPx(getResources(), 10)) {
                            // Anything right of and below a point 10dp outside the camera rect's
                            // top-left corner starts a drag; the first -10dp offset matches the
                            // 10dp subtracted on each move, so the view does not jump.
                            startCameraDrag();
                            touchStartY = event.getRawY();
                            setCameraAnimValue(-DisplayUtil.dpToPx(getResources(), 10));
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (state == 1) {
                        for (int i = 0; i < orbitPoints.length; i++) {
                            float deltaX = orbitPoints[i].x - touchX, deltaY = orbitPoints[i].y - touchY;
                            float padding = radius + DisplayUtil.dpToPx(getResources(), 30);
                            // Buttons 0 to 2 are hit inside their drawn radius; the last button
                            // gets a hit circle 30dp wider.
                            if (i < orbitPoints.length - 1) {
                                if (deltaX * deltaX + deltaY * deltaY < radius * radius) {
                                    selectedIndex = i;
                                    break;
                                }
                            } else {
                                if (deltaX * deltaX + deltaY * deltaY < padding * padding) {
                                    selectedIndex = i;
                                    break;
                                }
                            }
                        }

                        // Releasing on nothing collapses the ring, and a release within the bottom
                        // 30dp of the screen also toggles ilco mode.
                        if(selectedIndex == -1){
                            collapseRing();

                            if (event.getRawY() > DisplayUtil.getScreenHeight(context) - DisplayUtil.dpToPx(getResources(), 30)) {
                                toggleIlco();
                            }
                        }else{
                            launchSelected();
                        }
                    } else if (state == 4) {
                        // A release more than 120dp above the measured bottom opens the camera; a
                        // shorter drag slides back.
                        if (event.getRawY() < getMeasuredHeight() - DisplayUtil.dpToPx(getResources(), 120)) {
                            openCamera();
                        } else {
                            cancelCameraDrag();
                        }
                    } else if (state == 7) {
                        // Releasing on button 2 launches it; otherwise the first shortcut whose
                        // circle (radius appSize/2) holds the finger launches. The preview fade
                        // and collapse run afterward in every case, leaving state 3.
                        if (!((orbitPoints[2].x - touchX) * (orbitPoints[2].x - touchX) + (orbitPoints[2].y - touchY) * (orbitPoints[2].y - touchY) < radius * radius)) {
                            for (int i = 0; i < appPoints.length; i++) {
                                float deltaX = appPoints[i].x - touchX, deltaY = appPoints[i].y - touchY;

                                if (deltaX * deltaX + deltaY * deltaY < appSize * appSize / 4) {
                                    selectedIndex = 10 + i;
                                    launchSelected();
                                    break;
                                }
                            }
                        } else {
                            selectedIndex = 2;
                            launchSelected();
                        }
                        reverseShortcutAnim();
                        collapseRing();
                    }

                    // performClick sends the click accessibility event and runs any click
                    // listener.
                    performClick();
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (state == 1) {
                        for (int i = 0; i < orbitPoints.length; i++) {
                            float deltaX = orbitPoints[i].x - touchX, deltaY = orbitPoints[i].y - touchY;
                            float padding = radius + DisplayUtil.dpToPx(getResources(), 30);
                            if (i < orbitPoints.length - 1) {
                                if (deltaX * deltaX + deltaY * deltaY < radius * radius) {
                                    selectedIndex = i;
                                    break;
                                }
                            } else {
                                if (deltaX * deltaX + deltaY * deltaY < padding * padding) {
                                    selectedIndex = i;
                                    break;
                                }
                            }
                        }

                        // Hovering button 2 switches to the preview state; later moves take the
                        // state 7 branch.
                        if (selectedIndex == 2) {
                            startShortcutAnim();
                        }
                    } else if (state == 4) {
                        // The offset follows the finger's travel less 10dp; positive values are
                        // clamped to 0, so dragging down keeps the view in place.
                        setCameraAnimValue(event.getRawY() - touchStartY - DisplayUtil.dpToPx(getResources(), 10));
                    } else if (state == 7) {
                        // Moving below the bottom of button 2 closes the preview but keeps the
                        // ring open.
                        if (touchY > orbitPoints[2].y + radius) {
                            reverseShortcutAnim();
                        } else {
                            //설정 버튼 위로 가면 바로가기 미리보기를 닫는다.
                            if ((orbitPoints[1].x - touchX) * (orbitPoints[1].x - touchX) + (orbitPoints[1].y - touchY) * (orbitPoints[1].y - touchY) < radius * radius) {
                                reverseShortcutAnim();
                                selectedIndex = 1;
                                // Leaves the whole switch, skipping the shortcut hit test;
                                // invalidate after the switch still runs.
                                break;
                            }

                            if ((orbitPoints[2].x - touchX) * (orbitPoints[2].x - touchX) + (orbitPoints[2].y - touchY) * (orbitPoints[2].y - touchY) < radius * radius) {
                                selectedIndex = 2;
                            } else {
                                for (int i = 0; i < appPoints.length; i++) {
                                    float deltaX = appPoints[i].x - touchX, deltaY = appPoints[i].y - touchY;

                                    if (deltaX * deltaX + deltaY * deltaY < appSize * appSize / 4) {
                                        selectedIndex = 10 + i;
                                        break;
                                    }
                                }
                            }
                        }
                    }
                    break;
            }

            invalidate();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return state != 0;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /**
     * Forwards the value to the pager, message and background views, then moves each button from
     * startPoints toward orbitPoints at twice the rate, capped at 1; blur 0.25 puts a button
     * halfway and 0.5 at its orbit point. Needs pagerView from setPagerAndAdapter.
     */
    public void setBlurAnimValue(float value) {
        blurValue = value;

        pagerView.setBlurAnimValue(blurValue);
        messageView.setBlurAnimValue(blurValue);
        backgroundView.setBlurAnimValue(blurValue);
        float a = blurValue * 2;
        if (a > 1) {
            a = 1;
        }

        for (int i = 0; i < currentPoints.length; i++) {
            currentPoints[i].x = startPoints[i].x + (orbitPoints[i].x - startPoints[i].x) * a;
            currentPoints[i].y = startPoints[i].y + (orbitPoints[i].y - startPoints[i].y) * a;
        }
        invalidate();
    }

    /**
     * Positive offsets become 0, so the view only moves upward; the pager gets the same Y, so both
     * slide together.
     */
    public void setCameraAnimValue(float offset) {
        cameraOffset = offset;

        if (cameraOffset > 0) {
            cameraOffset = 0;
        }

        ViewHelper.setY(this, cameraOffset);

        ViewHelper.setY(pagerView, cameraOffset);
    }

    /**
     * A null campaign is stored but not forwarded, so the adapter and message view keep the
     * campaign they had.
     */
    public void setCampaign(Campaign campaign) {
        this.campaign = campaign;
        if (campaign != null) {
            adapter.setCampaign(campaign);
            messageView.setCampaign(campaign);
        }
    }

    public void setLockScreenResult(LockScreenResultListener resultListener) {
        this.resultListener = resultListener;
    }

    public void setLockscreenMessage(boolean b) {
        messageView.setLockscreenMessage(b);
    }

    /**
     * Created during construction, before init registers it.
     */
    private BroadcastReceiver receiver = new ScreenEventReceiver(this);
}
