/*
 * Handles the server reply to an app action. Unless the reply is an error, it copies the market
 * ids and key into the shared AppDTO. It then opens the video page when the app has a video,
 * otherwise the market or web page.
 */
package com.tnkfactory.ad;

import android.content.Context;

import com.tnkfactory.framework.vo.ValueObject;

public class ActionServiceCallback extends ServiceCallback {

    protected Context context = null;
    protected AppDTO appDTO = null;

    public ActionServiceCallback(Context context, AppDTO appDTO) {
        this.context = context;
        this.appDTO = appDTO;
    }

    @Override
    public void onReturn(Context context, Object resultVO) {
        ValueObject vo = (ValueObject) resultVO;

        if (Utils.checkErrorAndAlert(context, vo)) {
            return;
        }

        appDTO.marketApplicationId = vo.getString("mkt_app_id");
        appDTO.marketId = vo.getString("mkt_id");
        appDTO.apiKey = vo.getString("apk_key");

        if (appDTO.hasVideo) { // exist video
            Utils.gotoMediaViewPage(context, appDTO);

        } else { // no video
            Utils.gotoMarketOrWebPage(context, appDTO);
        }
    }

}
