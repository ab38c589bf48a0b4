/*
 * A full-screen frame ad view for click-charged interstitials. When the base frame asks it to
 * handle a click, it opens the preset click URL with an ACTION_VIEW intent. If no URL is set, it
 * asks the service task for one using appId and the inherited featuredLogicId, and opens the
 * result in urlServiceCallback. setAppId and setClickUrl supply these values and must be called
 * before a click.
 */
package com.tnkfactory.ad;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

/**
 * @exclude
 *
 */
public class CpcInterstitialAdView extends AbstractFrameAdView {
	private long appId = 0;
	private String clickUrl = null;
	
	/**
	 * Constructor
	 * @param context
	 * @param adType
	 * @param closeBtnType
	 * @param logicId
	 */
	CpcInterstitialAdView(Context context, int adType, int closeBtnType, int logicId) {
		super(context, adType, closeBtnType, logicId);
	}
	
	/**
	 * Factory method.
	 * @param context
	 * @param adType
	 * @param closeBtnType
	 * @param logicId
	 */
	public static CpcInterstitialAdView inflate(Context context, int adType, int closeBtnType, int logicId) {
		// Create layout params.
		android.view.ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
		
		// Create ad view.
		CpcInterstitialAdView adView = new CpcInterstitialAdView(context, adType, closeBtnType, logicId);
		adView.setLayoutParams(lp);
		// A do-nothing click listener makes the view clickable, so taps on it are consumed and do
		// not reach views underneath.
		adView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) { return; }
		});
		adView.setId(99);
		
		return adView;
	}
	
	@Override
	protected void requestServerOnClick() {
		// 클릭 url이 있으면 직접 이동.
		if (clickUrl != null) {
			// A URL beginning with "empty" does nothing: no browser is opened and no server
			// request is made.
			if (!clickUrl.startsWith("empty")) {
				try {
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(clickUrl));
					context.startActivity(intent);
				} catch (Exception e) {
					Logger.e("error while moving on click url : " + clickUrl + ", exception = " + e.toString());
				}
			}
		}
		// 클릭 url이 없으면 서버를 통해 url 가져온 담에 이동.
		else {
			TnkCore.getInstance(context).serviceTask().getCpcUrlFeatured(context, appId, featuredLogicId, urlServiceCallback);
		}
	}
	
	/**
	 * Runs with the URL the server returns as a String and opens it through the callback's own
	 * context.
	 */
	private ServiceCallback urlServiceCallback = new ServiceCallback() {
		public void onReturn(Context context, Object response) {
			String urlString = (String)response;
			
			try {
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(urlString));
				context.startActivity(intent);
			} catch (Exception e) {
				Logger.e("error while moving on url : " + urlString + ", exception = " + e.toString());
			}
		}
	}; 
	
	/*****************************************************************************
	 * Property.
	 *****************************************************************************/
	public void setAppId(long appId) {
		this.appId = appId;
	}
	
	public void setClickUrl(String clickUrl) {
		this.clickUrl = clickUrl;
	}
}
