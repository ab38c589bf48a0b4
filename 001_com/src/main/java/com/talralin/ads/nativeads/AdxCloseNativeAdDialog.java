/*
 * Shows an exit-confirmation dialog that pairs a message and OK/Cancel buttons with a native ad
 * fetched through AdxNativeAdFactory. Each show() clears the ad container, registers a listener
 * with the factory and requests the ad for the dialog's unit id, then fades the buttons in after a
 * delay. A failed load reveals the buttons at once instead. dismiss() only cancels the fade and
 * hides the buttons, while destroy() unregisters the listener and releases the held ad.
 */
package com.talralin.ads.nativeads;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixravex.melvora.R;

public class AdxCloseNativeAdDialog extends Dialog {
    private final String TAG = AdxCloseNativeAdDialog.class.getSimpleName();

    private TextView mDscTextView;
    private LinearLayout mButtonLayout;
    private FrameLayout mContentLayout;
    private TextView mNegativeButton;
    private TextView mPositiveButton;

    private View.OnClickListener mPositiveButtonListener;
    private View.OnClickListener mNegativeButtonListener;

    private Context mContext;
    private String mAdUnitId;
    private String mExitMessage;

    /**
     * Fades the button row from alpha 0 to 1 over 500 ms. It is posted 850 ms after show(), so the
     * buttons are fully opaque about 1350 ms after the dialog appears. Passing null as the
     * animator listener keeps an earlier listener from firing when this fade ends.
     */
    private final Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            mButtonLayout.setVisibility(View.VISIBLE);
            mButtonLayout.setAlpha(0);
            mButtonLayout.animate().alpha(1).setDuration(500).setListener(null);
        }
    };

    /**
     * Holds the ad most recently delivered for this unit. A replaced ad is destroyed first, and
     * the last one is released only by destroy().
     */
    private NativeAd mNativeAd = null;

    private final AdxNativeAdFactory.NativeAdListener mNativeAdListener = new AdxNativeAdFactory.NativeAdListener() {
        @Override
        public void onSuccess(String unitId, NativeAd nativeAd) {
            try {
                // The factory listener hears results for every unit id, so results for other units
                // are ignored.
                if (unitId.equals(mAdUnitId)) {
                    // Unregistering on the first matching result means only one result is taken
                    // per show().
                    AdxNativeAdFactory.removeListener(mNativeAdListener);
                    if (mNativeAd != null) {
                        mNativeAd.destroy();
                        mNativeAd = null;
                    }

                    mNativeAd = nativeAd;
                    // The view is built by the factory from the unit id, not from nativeAd. It is
                    // added only while the container is empty, so at most one ad view is shown.
                    View adView = AdxNativeAdFactory.getNativeAdView(mContext, mAdUnitId, null, null);
                    if (mContentLayout.getChildCount() == 0) {
                        mContentLayout.addView(adView);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(String unitId) {
            if (!TextUtils.equals(unitId, mAdUnitId)) {
                return;
            }
            AdxNativeAdFactory.removeListener(mNativeAdListener);

            // On failure the delayed fade is cancelled and the buttons become visible immediately,
            // so the dialog can still be answered without an ad.
            mButtonLayout.removeCallbacks(mRunnable);
            mButtonLayout.setVisibility(View.VISIBLE);
        }
    };

    /**
     * When activity is null or adUnitId is empty, the constructor only logs and returns, leaving
     * the context, unit id and message unset. An empty message falls back to the
     * adx_exit_application string.
     */
    public AdxCloseNativeAdDialog(Activity activity, String adUnitId, String message) {
        super(activity, android.R.style.Theme_Translucent_NoTitleBar);
        if (activity == null) {
            Log.d(TAG, "Context can't be null");
            return;
        }
        if (TextUtils.isEmpty(adUnitId)) {
            Log.d(TAG, "adUnitId can't be empty");
            return;
        }
        mContext = activity;
        mAdUnitId = adUnitId;
        if (TextUtils.isEmpty(message)) {
            mExitMessage = activity.getString(R.string.adx_exit_application);
        } else {
            mExitMessage = message;
        }
    }

    public AdxCloseNativeAdDialog(Activity activity, String adUnitId) {
        this(activity, adUnitId, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Fresh LayoutParams replace the window attributes, dimming whatever is behind the
        // translucent dialog at 0.8.
        WindowManager.LayoutParams lpWindow = new WindowManager.LayoutParams();
        lpWindow.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        lpWindow.dimAmount = 0.8f;
        getWindow().setAttributes(lpWindow);
        setContentView(R.layout.adx_close_native_ad_dialog_layout);

        mDscTextView = findViewById(R.id.messageTextView);
        mDscTextView.setText(mExitMessage);

        mButtonLayout = findViewById(R.id.button_layout);
        // Stays hidden until the delayed fade or a load failure reveals it.
        mButtonLayout.setVisibility(View.INVISIBLE);

        mContentLayout = findViewById(R.id.native_ad_conatiner);

        mNegativeButton = findViewById(R.id.negativeButton);
        mNegativeButton.setText(android.R.string.cancel);
        // The listener field is read only here, during onCreate. A listener set after the first
        // show() therefore never reaches the buttons.
        mNegativeButton.setOnClickListener(mNegativeButtonListener);

        mPositiveButton = findViewById(R.id.positiveButton);
        mPositiveButton.setText(android.R.string.ok);
        mPositiveButton.setOnClickListener(mPositiveButtonListener);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The field is null when dismiss() runs before the first show() has created the views.
        // Cancelling the pending fade stops the buttons from reappearing on a closed dialog, and
        // hiding them resets the state for the next show().
        if (mButtonLayout != null) {
            mButtonLayout.removeCallbacks(mRunnable);
            mButtonLayout.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void show() {
        // super.show() runs onCreate on the first call, so the views that both loaders touch exist
        // only after it returns.
        super.show();
        loadNativeAd();
        loadButtonLayout();
    }

    private void loadNativeAd() {
        mContentLayout.removeAllViews();
        AdxNativeAdFactory.addListener(mNativeAdListener);
        AdxNativeAdFactory.loadAd(mAdUnitId);
    }

    private void loadButtonLayout() {
        mButtonLayout.postDelayed(mRunnable, 850);
    }

    /**
     * The wrapper reports BUTTON_POSITIVE to l when l is given, then dismisses in either case. A
     * null l still gives a working OK button.
     */
    public void setPositiveButtonClickListener(final DialogInterface.OnClickListener l) {
        mPositiveButtonListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (l != null) {
                    l.onClick(AdxCloseNativeAdDialog.this, DialogInterface.BUTTON_POSITIVE);
                }
                AdxCloseNativeAdDialog.this.dismiss();
            }
        };
    }

    public void setNegativeButtonClickListener(final DialogInterface.OnClickListener l) {
        mNegativeButtonListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (l != null) {
                    l.onClick(AdxCloseNativeAdDialog.this, DialogInterface.BUTTON_NEGATIVE);
                }
                AdxCloseNativeAdDialog.this.dismiss();
            }
        };
    }

    /**
     * dismiss() does not call this. Unregistering here also covers a show() whose load never
     * reported back.
     */
    public void destroy() {
        AdxNativeAdFactory.removeListener(mNativeAdListener);
        if (mNativeAd != null) {
            mNativeAd.destroy();
            mNativeAd = null;
        }
    }
}
