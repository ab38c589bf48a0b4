/*
 * Base for ad services. It holds the service task, the session and the parent activity, and wraps
 * an optional caller listener so internal code can fire callbacks without null checks. It also
 * measures the default display so subclasses can get the orientation and popup dimensions.
 */
package com.tnkfactory.ad;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

abstract class AbstractAdService {
    protected ServiceTask serviceTask = null;
    protected SessionInfo sessionInfo = null;
    protected Activity parentActivity = null;

    /**
     * Forwards each of the four callbacks to userListener only when one is set. Code can therefore
     * call internalListener before or without a user listener being registered.
     */
    protected TnkAdListener internalListener = new TnkAdListener() {
        @Override
        public void onClose(int type) {
            if (userListener != null) {
                userListener.onClose(type);
            }
        }

        @Override
        public void onFailure(int code) {
            if (userListener != null) {
                userListener.onFailure(code);
            }
        }

        @Override
        public void onLoad() {
            if (userListener != null) {
                userListener.onLoad();
            }
        }

        @Override
        public void onShow() {
            if (userListener != null) {
                userListener.onShow();
            }
        }
    };

    protected TnkAdListener userListener = null;

    /**
     * The context argument is not stored, and parentActivity keeps its null default here.
     */
    AbstractAdService(Context context, ServiceTask pServiceTask,
            SessionInfo pSessionInfo) {
        serviceTask = pServiceTask;
        sessionInfo = pSessionInfo;
    }

    protected int getOrientation(Context context) {
        Display display = ((WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);
        // A square display counts as portrait, since only a strictly greater width yields
        // landscape.
        boolean bPortrait = !(display.getWidth() > display.getHeight());
        return bPortrait ? Configuration.ORIENTATION_PORTRAIT : Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * Popup에 대한 가로/세로크기를 구한다.
     * 
     * @param context
     * @param bWallPopup true: 벽지Popup, false: 이외의 Popup
     * @return {최대화 가로, 최대화 세로, 화면 가로, 화면 세로}
     */
    protected int[] getPopupSize(Context context, boolean bWallPopup) {
        Display display = ((WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);
        int width = display.getWidth();
        int height = display.getHeight();
        int maxWidth, maxHeight;

        // Example: a 720x1280 portrait screen gives 720 wide, and 936 tall for a wall popup
        // (720*1.3) or 720 tall otherwise. A 1280x720 landscape screen gives height 662 (720*0.92
        // = 662.4, truncated) and width 728 (662*1.1 = 728.2, truncated).
        if (width < height) {
            maxWidth = (int) (width * 1.0); // full-screen
            maxHeight = bWallPopup ? (int) (maxWidth * 1.3) : (int) (maxWidth * 1.0);
        } else {
            maxHeight = (int) (height * 0.92);
            maxWidth = (int) (maxHeight * 1.1);
        }
        return new int[] { maxWidth, maxHeight, width, height };
    }

}
