/*
 * Base for a full-screen ad overlay that is added to an activity's content, animated in and out,
 * and reports show and close events to an optional listener. show attaches the view and starts the
 * entry animation. The back key, an ad click and the static removeCurrentAdView each fire onClose
 * with a type code and detach the view. Subclasses supply the server request sent on click and may
 * override the two animation-end hooks.
 */
package com.tnkfactory.ad;

import android.app.Activity;
import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.RelativeLayout;

public abstract class AbstractAdView extends RelativeLayout implements
        View.OnClickListener {

    protected Context context = null;
    protected TnkAdListener listener = null;
    protected int showAnimationType = 2; // 0:random, 1:none,
    // >1:type
    protected int hideAnimationType = 2;  // 0:random, 1:none,
    // >1:type
    protected int featuredLogicId = 1;

    /**
     * getCurrentAdView looks the overlay up by this id, so the view must carry it to be found.
     */
    protected static final int ID_AD_VIEW = 99;

    AbstractAdView(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Returns null when no view has that id, or when the view found is some other type.
     */
    public static AbstractAdView getCurrentAdView(Activity activity) {
        AbstractAdView adView;
        View view = activity.findViewById(ID_AD_VIEW);
        if (view == null || !(view instanceof AbstractAdView)) {
            adView = null;
        } else {
            adView = (AbstractAdView) view;
        }
        return adView;
    }

    public static void removeCurrentAdView(Activity activity, boolean animated) {
        AbstractAdView adView = getCurrentAdView(activity);
        if (adView != null) {
            // Passes close type 0, the same code used by the back key and the frame close button.
            adView.removeFromParentWithCloseEvent(animated, 0);
        }
    }

    /**
     * Detaches at once, with no animation and no listener callback.
     */
    protected void closeImmediate() {
        if (getParent() != null && getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            // A click on the ad reports close type 1 before the overlay is removed. The click is
            // then sent to the server through the subclass.
            listener.onClose(1);
        }
        removeFromParent(true);
        requestServerOnClick();
    }

    protected void onHideAnimationEnd() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean bConsumed;
        // Only a back key press is consumed; other keys return false so normal handling continues.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            removeFromParent(true);
            bConsumed = true;

            if (listener != null) {
                listener.onClose(0);
            }

        } else {
            bConsumed = false;
        }

        return bConsumed;
    }

    protected void onShowAnimationEnd() {

    }

    public void removeFromParent(boolean animated) {
        if (getParent() != null && getParent() instanceof ViewGroup) {
            // Types 0 and 1 skip the hide animation. The removal below runs in this same call
            // whether or not an animation was started.
            if (animated && hideAnimationType > 1) {
                Animation animation = AnimationBuilder.animationForClosing(hideAnimationType);
                animation.setAnimationListener(new Animation.AnimationListener() {
                    public void onAnimationStart(Animation anim) {
                    }

                    public void onAnimationRepeat(Animation anim) {
                    }

                    public void onAnimationEnd(Animation anim) {
                        onHideAnimationEnd();
                    }
                });
                this.startAnimation(animation);
            }
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    /**
     * The listener hears closedType before the view is detached.
     */
    public void removeFromParentWithCloseEvent(boolean animated,
            int closedType) {
        if (listener != null) {
            listener.onClose(closedType);
        }
        removeFromParent(animated);
    }

    /**
     * 광고클릭시 서버에 request 발송하는 method
     */
    protected abstract void requestServerOnClick();

    /**
     * Popup후 등장/퇴장 Animation을 설정한다.
     * 
     * @param showAnimationType 등장 Animation type값
     *            (0:random,1:none,2:alpha,3:left2right,4:right2left,5:top2bottom,6
     *            :bottom2top,7:zoomin,8:zoomout)
     * @param closeAnimationType 퇴장 Animation type값 (동일)
     */
    public void setAnimationType(int showAnimationType, int closeAnimationType) {
        // The random pick currentTimeMillis % 8 + 1 falls in 1 to 8. For example, 1005 ms gives
        // 1005 % 8 + 1 = 6. A result of 1 means no animation.
        if (showAnimationType == 0) {
            this.showAnimationType = (int) (System.currentTimeMillis() % 8 + 1);
        } else {
            this.showAnimationType = showAnimationType;
        }
        if (closeAnimationType == 0) {
            this.hideAnimationType = (int) (System.currentTimeMillis() % 8 + 1);
        } else {
            this.hideAnimationType = closeAnimationType;
        }
    }

    /**
     * 사용자의 Listener를 설정한다.
     * 
     * @param userListener 등록할 listener
     */
    public void setListener(TnkAdListener userListener) {
        this.listener = userListener;
    }

    public void setLogicId(int logicId) {
        featuredLogicId = logicId;
    }

    /**
     * 실 노출하는 method.
     * 
     * @param activity 노출된 Activity
     */
    public void show(final Activity activity) {

        // FILL_PARENT on both axes makes the overlay cover the activity's whole content area.
        activity.addContentView(this, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.FILL_PARENT));

        // show ANIMATION
        if (showAnimationType > 1) {
            Animation animation = AnimationBuilder
                    .animationForShowing(showAnimationType);
            animation.setAnimationListener(new Animation.AnimationListener() {
                public void onAnimationStart(Animation anim) {
                }

                public void onAnimationRepeat(Animation anim) {
                }

                // Focus is taken once the entry animation ends so this view can receive key events
                // such as back in onKeyDown. With no animation (type 1 or below), this method
                // never requests focus.
                public void onAnimationEnd(Animation anim) {
                    requestFocus();
                    onShowAnimationEnd();
                }
            });
            startAnimation(animation);
        }

        // onShow fires as soon as the view is added, before any entry animation has finished.
        if (listener != null) {
            listener.onShow();
        }
    }
}
