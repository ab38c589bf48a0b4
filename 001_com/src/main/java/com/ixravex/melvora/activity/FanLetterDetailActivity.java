/*
 * Shows one fan letter and lets the user send hearts and save the letter as an image, acting as
 * the passive FanLetterView that FanLetterDetailPresenter drives. loadLetter starts the flow: it
 * unwraps letterExtra with Parceler, hands the activity, letter and idolName to presenter.init,
 * then calls presenter.start, after which the presenter pushes text, images and visibility back
 * through the set* callbacks. Each of those callbacks, and each animation step, first checks
 * isFinishing so that late results never touch a closing screen. User actions such as refresh,
 * sendHeart, reloadImage, showDetail, openReply and saveCapturedImage only forward to the
 * presenter. Saving runs permission check, then presenter.saveImage, and the capture result
 * returns through presenter.onCaptured or presenter.onCaptureFailed.
 */
package com.ixravex.melvora.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Parcelable;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorListenerAdapter;
import android.support.v4.view.ViewPropertyAnimatorUpdateListener;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.i_2;
import com.bumptech.glide.g.a.c;
import com.bumptech.glide.g.b.g;
import com.bumptech.glide.g.b.j;
import com.bumptech.glide.load.resource.a.b;
import com.bumptech.glide.load.resource.bitmap.e;
import com.ixravex.melvora.R;
import com.ixravex.melvora.activity.presenter.FanLetterDetailPresenter;
import com.ixravex.melvora.activity.view.FanLetterView;
import com.ixravex.melvora.internal.CrossFadeTransition;
import com.ixravex.melvora.internal.transformation.BlurTransformation;
import com.ixravex.melvora.model.fanletter.FanLetter;
import com.ixravex.melvora.util.CrashReporter;
import com.ixravex.melvora.util.DisplayUtil;
import com.ixravex.melvora.util.PermissionHelper;
import com.ixravex.melvora.view.ProgressView;

import org.parceler.Parcels;

import java.util.Random;

public class FanLetterDetailActivity extends BaseActivity
        implements FanLetterView {
    String idolName;
    FanLetterDetailPresenter presenter;
    ImageView profileImage;
    ImageView idolImage;
    ImageView backgroundImage;
    TextView titleText;
    TextView nameText;
    TextView dateText;
    ImageView letterImage;
    TextView contentText;
    ImageView decoImage;
    TextView replyText;
    FrameLayout captureLayout;
    ProgressView loadingView;
    TextView countText;
    ImageView badgeImage;
    ImageView heartImage;
    RelativeLayout heartContainer;
    ImageView thumbnailImage;
    TextView dayText;
    LinearLayout anchorLayout;
    LinearLayout toolbarBackground;
    View overlayView;
    /**
     * Parceler-wrapped letter; when null, loadLetter keeps whatever fanLetter already holds and
     * passes it unchanged to the presenter.
     */
    Parcelable letterExtra;
    private FanLetter fanLetter;
    /**
     * One generator shared by every floating heart for drawable choice, scale, start offset and
     * tilt.
     */
    private Random random = new Random();

    /**
     * showFloatingHeart picks one of these three drawables at random for each heart.
     */
    private static final int[] HEART_DRAWABLES = new int[] {
            R.drawable.icon_heart_random_1,
            R.drawable.icon_heart_random_2,
            R.drawable.icon_heart_random_3
    };

    /**
     * Request id 1 is the id saveCapturedImage passes to PermissionHelper, so a grant reruns the
     * save; other ids are ignored.
     */
    @Override
    protected void onRequestPermissionGranted(int requestId) {
        switch (requestId) {
            case 1:
                saveCapturedImage();
                break;
        }
    }

    /**
     * contentText and presenter must already be set here, since both are used before the presenter
     * starts; the scrolling movement method lets long letter text scroll inside its TextView.
     */
    void loadLetter() {
        if (letterExtra != null) {
            fanLetter = Parcels.unwrap(letterExtra);
        }
        contentText.setMovementMethod(ScrollingMovementMethod.getInstance());
        presenter.init(this, fanLetter, idolName);
        presenter.start();
    }

    /**
     * Resource-id image for the writer's profile, sent through the i_2 chain to profileImage.
     */
    @Override
    public void setProfileImage(int resId) {
        if (!isFinishing()) {
            i_2.b(getApplicationContext())
                    .i()
                    .a(Integer.valueOf(resId))
                    .a(profileImage);
        }
    }

    /**
     * An empty or null URL hides idolImage instead of loading; otherwise the image gets
     * BlurTransformation together with e, the alpha_in animation and a CrossFadeTransition.
     */
    @Override
    public void setIdolImage(String imageUrl) {
        if (!isFinishing()) {
            if (TextUtils.isEmpty(imageUrl)) {
                idolImage.setVisibility(View.GONE);
            } else {
                i_2.b(getApplicationContext())
                        .a(imageUrl)
                        .l()
                        .a(new e(getApplicationContext()),
                                new BlurTransformation(getApplicationContext()))
                        .a(R.anim.alpha_in)
                        .a(new CrossFadeTransition())
                        .a(idolImage);
            }
        }
    }

    void refresh() {
        presenter.refresh();
    }

    @Override
    public void setHeartImage(int resId) {
        if (!isFinishing()) {
            i_2.b(getApplicationContext())
                    .i()
                    .a(Integer.valueOf(resId))
                    .a(heartImage);
        }
    }

    /**
     * Same chain as setIdolImage, but with thumbnailImage as the view hidden on an empty URL.
     */
    @Override
    public void setThumbnailImage(String imageUrl) {
        if (!isFinishing()) {
            if (TextUtils.isEmpty(imageUrl)) {
                thumbnailImage.setVisibility(View.GONE);
            } else {
                i_2.b(getApplicationContext())
                        .a(imageUrl)
                        .l()
                        .a(new e(getApplicationContext()),
                                new BlurTransformation(getApplicationContext()))
                        .a(R.anim.alpha_in)
                        .a(new CrossFadeTransition())
                        .a(thumbnailImage);
            }
        }
    }

    @Override
    public void setReplyVisibility(int visibility) {
        if (!isFinishing()) {
            replyText.setVisibility(visibility);
        }
    }

    @Override
    public void setTitleText(CharSequence text) {
        if (!isFinishing()) {
            titleText.setText(text);
        }
    }

    /**
     * Unlike the other URL setters, an empty url is not checked here, so decoImage is never hidden
     * by this method.
     */
    @Override
    public void setDecoImage(String url) {
        if (!isFinishing()) {
            i_2.b(getApplicationContext())
                    .a(url)
                    .l()
                    .a(R.anim.alpha_in)
                    .a(new CrossFadeTransition())
                    .a(decoImage);
        }
    }

    /**
     * With permission already held the save starts at once; otherwise the helper uses request id 1
     * and onRequestPermissionGranted calls this method again once the user grants it.
     */
    void saveCapturedImage() {
        if (PermissionHelper.checkPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE", 1)) {
            presenter.saveImage();
        }
    }

    @Override
    public void setDateText(CharSequence text) {
        if (!isFinishing()) {
            dateText.setText(text);
        }
    }

    /**
     * An empty URL hides the background and centres contentText, because the text then has no
     * picture behind it. Otherwise two loads run: icon_fanletter_deco goes to backgroundTarget,
     * which sets it as the view's background, and the blurred URL image becomes the same view's
     * image content, drawn above that background.
     */
    @Override
    public void setBackgroundImage(String imageUrl) {
        if (!isFinishing()) {
            if (TextUtils.isEmpty(imageUrl)) {
                backgroundImage.setVisibility(View.GONE);
                contentText.setGravity(Gravity.CENTER);
            } else {
                i_2.b(getApplicationContext())
                        .i()
                        .l()
                        .a(Integer.valueOf(R.drawable.icon_fanletter_deco))
                        .a(backgroundTarget);
                i_2.b(getApplicationContext())
                        .a(imageUrl)
                        .l()
                        .a(new e(getApplicationContext()),
                                new BlurTransformation(getApplicationContext()))
                        .a(R.anim.alpha_in)
                        .a(new CrossFadeTransition())
                        .a(backgroundImage);
            }
        }
    }

    @Override
    public void setContentText(CharSequence text) {
        if (!isFinishing()) {
            contentText.setText(text);
        }
    }

    void sendHeart() {
        presenter.sendHeart();
    }

    @Override
    public void setNameText(CharSequence text) {
        if (!isFinishing()) {
            nameText.setText(text);
        }
    }

    void reloadImage() {
        presenter.reloadImage();
    }

    @Override
    public void setReplyText(CharSequence text) {
        if (!isFinishing()) {
            replyText.setText(text);
        }
    }

    @Override
    public void setLoadingVisibility(int visibility) {
        if (!isFinishing()) {
            loadingView.setVisibility(visibility);
        }
    }

    @Override
    public void setCountText(CharSequence text) {
        if (!isFinishing()) {
            countText.setText(text);
        }
    }

    /**
     * Forwarded directly to the presenter; the view draws nothing by itself here.
     */
    void showDetail() {
        presenter.showDetail();
    }

    // Intentionally does nothing.
    void noOp() {}

    void openReply() {
        presenter.openReply();
    }

    @Override
    public void setBadgeImage(int resId) {
        if (!isFinishing()) {
            i_2.b(getApplicationContext())
                    .i()
                    .a(Integer.valueOf(resId))
                    .a(badgeImage);
        }
    }

    @Override
    public void setDayText(CharSequence text) {
        if (!isFinishing()) {
            dayText.setText(text);
        }
    }

    @Override
    public void setHeartVisibility(int visibility) {
        if (!isFinishing()) {
            heartImage.setVisibility(visibility);
        }
    }

    @Override
    public void setBadgeVisibility(int visibility) {
        if (!isFinishing()) {
            badgeImage.setVisibility(visibility);
        }
    }

    /**
     * Adds a throwaway heart view to heartContainer, gives it a random look and start point near
     * anchorLayout, and floats it upward while fading, removing it when the animation ends.
     */
    @Override
    public void showFloatingHeart() {
        if (isFinishing()) {
            return;
        }

        int heartWidth = DisplayUtil.dpToPx(getResources(), 50.0f);
        int heartHeight = DisplayUtil.dpToPx(getResources(), 45.0f);

        ImageView heart = new ImageView(getApplicationContext());

        heart.setLayoutParams(new RelativeLayout.LayoutParams(
                heartWidth, heartHeight));
        heartContainer.addView(heart);

        i_2.b(getApplicationContext())
                .i()
                .a(Integer.valueOf(HEART_DRAWABLES[random.nextInt(HEART_DRAWABLES.length)]))
                .a(heart);

        // Pivot at bottom centre, so scaling and tilting keep the heart's base in place; a 100 px
        // wide heart gets pivot x 50 (width >> 1).
        ViewCompat.setPivotX(heart, heartWidth >> 1);
        ViewCompat.setPivotY(heart, heartHeight);

        // Scale falls in [0.3, 1.3) and is capped at 1.0, so hearts range from 0.3 to full size,
        // and about 30% of them (nextFloat at or above 0.7) land exactly on 1.0.
        float scale = 0.3f + random.nextFloat();
        scale = scale > 1.0f ? 1.0f : scale;
        ViewCompat.setScaleX(heart, scale);
        ViewCompat.setScaleY(heart, scale);

        // Horizontal start is the anchor's x shifted left by half the heart width, plus a random
        // offset below the 101dp pixel count. With anchor x 300 and heart width 100 px, startX
        // begins at 250 and rises with that offset.
        final int startX = (int) (ViewCompat.getX(anchorLayout)
                - DisplayUtil.dpToPx(getResources(), 0.0f) - (heartWidth >> 1))
                + random.nextInt(DisplayUtil.dpToPx(getResources(), 101.0f));
        ViewCompat.setX(heart, startX);
        // Vertical start is 24dp plus half the heart height above the anchor's y, raised by a
        // further random amount below 151dp, so hearts scatter over a band above the anchor.
        final int startY = (int) ViewCompat.getY(anchorLayout)
                - DisplayUtil.dpToPx(getResources(), 24.0f)
                - (heartHeight >> 1)
                - random.nextInt(DisplayUtil.dpToPx(getResources(), 151.0f));
        ViewCompat.setY(heart, startY);
        // nextInt(21) gives 0..20, so the base tilt is -10..10 degrees.
        final int rotation = random.nextInt(21) - 10;
        ViewCompat.setRotation(heart, rotation);

        // Negative offset: over 3000 ms the heart rises 120dp from startY at constant speed while
        // alpha goes from 1 to 0.
        int maxY = -DisplayUtil.dpToPx(getResources(), 120.0f);
        ViewCompat.animate(heart)
                .y(startY + maxY)
                .alpha(0)
                .setDuration(3000)
                .setListener(new ViewPropertyAnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(View view) {
                        if (!isFinishing()) {
                            heartContainer.removeView(view);
                        }
                    }
                })
                .setInterpolator(new LinearInterpolator())
                .setUpdateListener(new ViewPropertyAnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(View view) {
                        // Sway sideways and tilt as the heart fades out
                        float progress = 1.0f - ViewCompat.getAlpha(view);
                        // One full sine cycle over the animation: at progress 0.25 diff is 1,
                        // giving a tilt of rotation + 10 and x of startX + 5dp; at 0.75 both swing
                        // the opposite way; at 0.5 and 1.0 the heart is back at its base values.
                        float diff = (float) Math.sin(progress * Math.PI * 2.0);
                        ViewCompat.setRotation(view,
                                rotation + 10.0f * diff);
                        ViewCompat.setX(view,
                                startX + diff * DisplayUtil.dpToPx(getResources(), 5.0f));
                    }
                })
                .start();
    }

    @Override
    public void setCountVisibility(int visibility) {
        if (!isFinishing()) {
            countText.setVisibility(visibility);
        }
    }

    @Override
    public void setAnchorVisibility(int visibility) {
        if (!isFinishing()) {
            anchorLayout.setVisibility(visibility);
        }
    }

    @Override
    public void setLetterVisibility(int visibility) {
        if (!isFinishing()) {
            letterImage.setVisibility(visibility);
        }
    }

    /**
     * Shows letterImage and loads letterResId into it. The overload receiving the resource runs
     * the flash and the capture only after the image has arrived, so the capture includes it; the
     * overload receiving an Exception reports failure to the presenter and takes no capture.
     */
    @Override
    public void captureLetter(int letterResId) {
        if (!isFinishing()) {
            letterImage.setVisibility(View.VISIBLE);
            i_2.b(getApplicationContext())
                    .i()
                    .a(Integer.valueOf(letterResId))
                    .a(new com.bumptech.glide.g.f<Integer, b>() {
                        @Override
                        public boolean a(b resource, Integer model, j<b> target, boolean isFromMemoryCache, boolean isFirstResource) {
                            showFadingOverlay();
                            saveDrawingCache();
                            return false;
                        }

                        @Override
                        public boolean a(Exception e, Integer model, j<b> target, boolean isFirstResource) {
                            presenter.onCaptureFailed();
                            return false;
                        }
                    })
                    .a(letterImage);
        }
    }

    /**
     * backgroundTarget goes back to the i_2 chain before the activity's own teardown, and
     * presenter.destroy runs last.
     */
    @Override
    public void onDestroy() {
        i_2.b(getApplicationContext()).a(backgroundTarget);
        super.onDestroy();
        presenter.destroy();
    }

    @Override
    public void setDayVisibility(int visibility) {
        if (!isFinishing()) {
            dayText.setVisibility(visibility);
        }
    }

    /**
     * Receives the decoration bitmap loaded in setBackgroundImage and sets it as backgroundImage's
     * background rather than its image content. API levels below JELLY_BEAN lack setBackground,
     * hence the deprecated setBackgroundDrawable branch.
     */
    @SuppressWarnings("deprecation")
    private g<Bitmap> backgroundTarget = new g<Bitmap>() {
        @Override
        public void a(Bitmap resource, c<? super Bitmap> glideAnimation) {
            BitmapDrawable drawable = new BitmapDrawable(getResources(), resource);

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                backgroundImage.setBackgroundDrawable(drawable);
            } else {
                backgroundImage.setBackground(drawable);
            }
        }
    };


    /**
     * Camera-style flash: the overlay is forced to alpha 0, fades in over 300 ms with an
     * accelerating curve, then fades out over 300 ms with a decelerating one and is set to GONE.
     * That is about 600 ms in all, and it is skipped wherever the activity is finishing.
     */
    public void showFadingOverlay() {
        if (!isFinishing()) {
            overlayView.setVisibility(View.VISIBLE);
            ViewCompat.setAlpha(overlayView, 0.0f);
            ViewCompat.animate(overlayView)
                    .alpha(1.0f)
                    .setDuration(300)
                    .setInterpolator(new AccelerateInterpolator())
                    .setListener(new ViewPropertyAnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(final View view) {
                            if (!isFinishing()) {
                                ViewCompat.animate(view)
                                        .alpha(0.0f)
                                        .setDuration(300)
                                        .setInterpolator(new DecelerateInterpolator())
                                        .setListener(new ViewPropertyAnimatorListenerAdapter() {
                                            @Override
                                            public void onAnimationEnd(View view) {
                                                if (!isFinishing()) {
                                                    view.setVisibility(View.GONE);
                                                }
                                            }
                                        })
                                        .start();
                            }
                        }
                    })
                    .start();
        }
    }

    /**
     * Snapshots captureLayout through its drawing cache and passes the bitmap to the presenter.
     * The presenter has to finish with that bitmap inside onCaptured, because destroyDrawingCache
     * releases the cache right after. Any Throwable, including out-of-memory errors, is reported
     * to CrashReporter and turned into onCaptureFailed, so the presenter always gets exactly one
     * outcome.
     */
    void saveDrawingCache() {
        if (isFinishing()) {
            return;
        }

        try {

            captureLayout.setDrawingCacheEnabled(true);
            presenter.onCaptured(captureLayout.getDrawingCache());
            captureLayout.destroyDrawingCache();
        } catch (Throwable e) {
            CrashReporter.report(e);
            presenter.onCaptureFailed();
        }
    }
}
