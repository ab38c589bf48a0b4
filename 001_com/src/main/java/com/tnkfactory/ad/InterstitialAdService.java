/*
 * Loads and shows a full-screen interstitial ad. prepareInterstitialAd resets the held ad, checks
 * the per-logic show interval and starts one server fetch at a time. showInterstitialAd either
 * pops up an ad already held in fadVO, or records the activity and sets showImmediate while a
 * fetch is still running. popupInterstitialAd builds a PPI or CPC view from the ad's value object,
 * shows it with the shared internal listener and then clears the held ad. Failures are reported
 * through internalListener.onFailure with -1, -2 or -4.
 */
package com.tnkfactory.ad;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;

import com.tnkfactory.framework.vo.ValueObject;

public class InterstitialAdService extends AbstractInterstitialAdService {
    
    
    InterstitialAdService(Context appContext, ServiceTask serviceTask, SessionInfo session) {
        super(appContext, serviceTask, session);
    }
    
    
    /**
     * Builds the view from fadVO keys. An ad_type of 1 selects a PPI view and any other value a
     * CPC view. For PPI, a frame_id of 0 selects the plain view; any other value selects the
     * framed view, which also takes scale_factor (default 1000) and an optional close image.
     * Without a fad_img bitmap nothing is shown and -2 is reported. clearInterstitialAd runs on
     * both paths, so a held ad is used at most once.
     */
    @Override
    protected void popupInterstitialAd(Activity activity, ValueObject fadVO) {
        Bitmap fadImage = (Bitmap) fadVO.get("fad_img");
        if (fadImage != null) {
            String lname = fadVO.getString("logic_nm");
            if (lname != null) {
                // Recording the show time here feeds the interval check that prepareInterstitialAd
                // makes through Settings.canShowInterstitial.
                Settings.setLastTimeInterstitalShow(activity, lname);
            }

            // Only elements 2 and 3 of the returned array are used, as width and height.
            int[] dialogDimension = getPopupSize(activity, false);
            
            int popupWidth = dialogDimension[2];
            int popupHeight = dialogDimension[3];
            int adId = fadVO.getInt("frame_id");
            
            int adType = fadVO.getInt("ad_type"); // 0:cpc, 1:ppi
            // Defaults to 1 when the key is absent.
            int logicId = fadVO.getInt("logic_id", 1);
            AbstractAdView adView;
            Logger.d("####### frame id " + adId);
            if (adType == 1) {
                Logger.d("popupIntestitialAd for PPI");
                AppDTO aDTO = new AppDTO(fadVO);
                
                if (adId == 0) {
                    PpiInterstitialAdView ppiAdView = PpiInterstitialAdView.inflate(activity, popupHeight, popupWidth, aDTO);
                    ppiAdView.setAdImage(fadImage);
                    ppiAdView.setDescription(Utils.getFeaturedDescriptionText(aDTO));
                    
                    Bitmap fadFrame = (Bitmap) fadVO.get("frame_img");
                    if (fadFrame != null)
                        ppiAdView.setAdFrame(fadFrame);

                    adView = ppiAdView;
                        
                } else {
                    PpiInterstitialFrameAdView ppiAdView = PpiInterstitialFrameAdView.inflate(activity, popupHeight, popupWidth,
                            fadVO.getInt("scale_factor", 1000), aDTO);
                    ppiAdView.setAdImage(fadImage);
                    ppiAdView.setDescription(Utils.getFeaturedDescriptionText(aDTO));
                    Bitmap fadFrame = (Bitmap) fadVO.get("frame_img");
                    Bitmap fadCloseButton = (Bitmap) fadVO.get("close_img");
                    if (fadFrame != null)
                        ppiAdView.setAdFrame(fadFrame, fadCloseButton);
                    adView = ppiAdView;
                }
            } else {
                Logger.d("popupIntestitialAd for CPC");
                CpcInterstitialAdView cpcAdView = CpcInterstitialAdView.inflate(activity, popupHeight, popupWidth,
                        fadVO.getInt("scale_factor", 1000));
                long capId = fadVO.getLong("app_id");
                String clickUrl = fadVO.getString("clck_url");
                cpcAdView.setAppId(capId);
                cpcAdView.setClickUrl(clickUrl);
                cpcAdView.setAdImage(fadImage);
                Bitmap fadFrame = (Bitmap) fadVO.get("frame_img");
                Bitmap fadCloseButton = (Bitmap) fadVO.get("close_img");
                if (fadFrame != null)
                    cpcAdView.setAdFrame(fadFrame, fadCloseButton);
                adView = cpcAdView;
            }
            // These steps are common to all three view kinds. The view is made focusable in touch
            // mode and given focus so that it receives key events while shown.
            adView.setLogicId(logicId);
            adView.setAnimationType(fadVO.getInt("fad_in_eff"), fadVO.getInt("fad_out_eff"));
            adView.setListener(this.internalListener);
            adView.show(activity);
            adView.setFocusableInTouchMode(true);
            adView.setFocusable(true); 
            adView.requestFocus();
        } else {
            internalListener.onFailure(-2);            
        }
        Logger.d("##### current interstital ad view = " + TnkSession.isInterstitalAdVisible(activity));
        clearInterstitialAd();
    }

    /**
     * Sets the listener and drops any held ad before the interval check, so a refused request (-4)
     * leaves nothing to show later.
     */
    public void prepareInterstitialAd(Activity activity, String logicName, TnkAdListener listener) {
        this.userListener = listener;
        this.fadVO = null;
        this.showImmediate = false;

        if (!Settings.canShowInterstitial(activity, logicName)) {
            Logger.d("prepareInterstitialAd() : interval check and canceled.");
            internalListener.onFailure(-4);
            return;
        }

        int orY = getOrientation(activity);
        // A second call while a fetch is running starts no new request; it only updates the
        // listener and flags set above.
        if (!this.onFetching) {
            Logger.d("prepareInterstitialAd() : ad-fetching from server.");
            this.onFetching = true;
            this.serviceTask.getInterstitialAd(activity, orY, logicName, this.interstitialServiceCallback);
        } else {
            Logger.d("prepareInterstitialAd() : previous ad-fetching not completed.");
        }
    }

    /**
     * A null listener keeps the previous one. With no held ad, -1 is reported only when no fetch
     * is running; otherwise the activity and the showImmediate flag are stored and the call
     * returns without showing.
     */
    public void showInterstitialAd(Activity activity, TnkAdListener listener) {
        this.showMillis = System.currentTimeMillis(); // update showMillis
        if (listener != null) {
            this.userListener = listener; // keep the previous listener when none is given
        }
        
        if (fadVO != null && fadVO.size() != 0) {
            Logger.d("showInterstitialAd() : showup now.");
            popupInterstitialAd(activity, fadVO);
        } else {
            this.parentActivity = activity;

            this.showImmediate = true;
            if (!this.onFetching) {
                Logger.d("showInterstitialAd() : no ad from server.");
                internalListener.onFailure(-1);
            } else {
                Logger.d("showInterstitialAd() : wait until ads arrives.");
            }
        }
    }
}
