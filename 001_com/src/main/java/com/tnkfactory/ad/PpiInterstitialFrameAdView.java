/*
 * Interstitial ad view on top of AbstractFrameAdView, which takes the parent size and image
 * resource; this subclass only adds the app data and a description. A click reports the app id and
 * featured logic id to the server and shows the stored description as a long toast, and inflate
 * returns a full-screen instance that swallows background taps.
 */
package com.tnkfactory.ad;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

/**
 * 이면형
 * 
 */
public class PpiInterstitialFrameAdView extends AbstractFrameAdView  {

	private AppDTO appDTO = null;
	private String description = null;

	PpiInterstitialFrameAdView(Context context, int parentWidth, int parentHeight, int imageResId, AppDTO dto) {
		super(context, parentWidth, parentHeight, imageResId);
			
		appDTO = dto;
	}
	
	public static PpiInterstitialFrameAdView inflate(Context context, int parentWidth, int parentHeight, int imageResId, AppDTO dto) {

		ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		PpiInterstitialFrameAdView ret = new PpiInterstitialFrameAdView(context, parentWidth, parentHeight, imageResId, dto);
		
		ret.setLayoutParams(lp);
		// The empty handler consumes taps on the background so they do not reach views underneath.
		ret.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// 배경 클릭을 소비한다.
			}
		});
		
		ret.setId(99);
		
		return ret;
	}

	/**
	 * 클릭 처리
	 */
	@Override
	protected void requestServerOnClick() {
		ActionServiceCallback callback = new ActionServiceCallback(context, appDTO);
		TnkCore.getInstance(context).serviceTask().requestActionFeatured(context, appDTO.appId, featuredLogicId, callback);
		// The description is shown at click time, so setDescription must be called before the user
		// clicks.
		Toast.makeText(context, description, Toast.LENGTH_LONG).show();
	}
	
	public void setDescription(String d) {
		// Stored only for the click toast; nothing is drawn in the view.
		description = d;
	}
}
