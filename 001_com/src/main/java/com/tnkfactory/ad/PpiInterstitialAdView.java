/*
 * Builds an interstitial ad overlay entirely in code: a semi-transparent full-screen backdrop with
 * a centered board, an inner frame holding the ad image at the top, a close button at the bottom
 * right and a two-line description beside it. Sizes come from fixed ratios of the parent width in
 * getDimension. The setters locate child views by their fixed ids, a click on the image is
 * reported to the server with the app id, and the close button removes the view and notifies the
 * listener.
 */
package com.tnkfactory.ad;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 이면형
 * 
 */
public class PpiInterstitialAdView extends AbstractAdView  {

	/**
	 * These ids must stay distinct within the view because the setters look up their children with
	 * findViewById.
	 */
	private static final int ID_CLOSE_BUTTON = 2;
	private static final int ID_IMAGE_VIEW = 3;
	private static final int ID_FRAME_VIEW = 4;
	private static final int ID_DESC_TEXT = 5;
	
	private AppDTO appDTO = null;

	PpiInterstitialAdView(Context context, int parentWidth, int parentHeight, AppDTO dto) {
		super(context);

		init(context, parentWidth, parentHeight);
		
		appDTO = dto;
	}

	private int[] getDimension(int dWidth, int dHeight) {
		
		// Slots: 0-1 image, 2-3 frame, 4-5 board, 6-7 close button, each as width then height,
		// rounded to the nearest pixel.
		int[] ret = new int[8];
		
		float boardWidth;
		float boardHeight;
		
		float imageWidth;
		float imageHeight;
		
		float frameWidth;
		float frameHeight;
		
		float closeButtonSize;
		
		// 가로일때
		if (dWidth > dHeight) {
			imageWidth = dWidth * 0.756f;
			frameWidth = dWidth * 0.756f;
			closeButtonSize = dWidth * 0.06875f;
			boardWidth = 0.825f * dWidth;
			boardHeight = 0.667f * boardWidth;
			imageHeight = imageWidth * 0.513f;
			frameHeight = frameWidth * 0.6034f;
		} else {
			// Portrait example with dWidth 720: image and frame 560 wide, image 817 high, frame
			// 896 high, board 640 by 960, close button 80.
			imageWidth = dWidth * 0.778f;
			frameWidth = dWidth * 0.778f;
			closeButtonSize = dWidth * 0.111f;
			boardWidth = 0.889f * dWidth;
			boardHeight = 1.5f * boardWidth;
			imageHeight = imageWidth * 1.459f;
			frameHeight = frameWidth * 1.6f;
		}
		 
		ret[0] = (int)(imageWidth+0.5f);
		ret[1] = (int)(imageHeight+0.5f);
		ret[2] = (int)(frameWidth+0.5f);
		ret[3] = (int)(frameHeight+0.5f);
		ret[4] = (int)(boardWidth+0.5f);
		ret[5] = (int)(boardHeight+0.5f);
		ret[6] = (int)(closeButtonSize+0.5f);
		ret[7] = (int)(closeButtonSize+0.5f);
		
		return ret;
	}
	
	public static PpiInterstitialAdView inflate(Context context, int parentWidth, int parentHeight, AppDTO dto) {

		ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		PpiInterstitialAdView ret = new PpiInterstitialAdView(context, parentWidth, parentHeight, dto);
		
		ret.setLayoutParams(lp);
		// The empty handler consumes taps on the dimmed backdrop so they do not reach views
		// underneath.
		ret.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// 배경 클릭을 소비한다.
			}
		});
		
		ret.setId(99);
		
		return ret;
	}

	private void init(Context context, int parentWidth, int parentHeight) {
		
		// Alpha 0x80 draws the gray backdrop at about half opacity.
		setBackgroundColor(0x80505050);
		
		RelativeLayout.LayoutParams parentLp = null;
		
		int[] dimen = getDimension(parentHeight, parentWidth);
		
		int imageWidth = dimen[0];
		int imageHeight = dimen[1];
		int frameWidth = dimen[2];
		int frameHeight = dimen[3];
		int boardViewWidth = dimen[4];
		int boardViewHeight = dimen[5];
		int closeButtonWidth = dimen[6];
		int closeButtonHeight = dimen[7];
		
		// frame 부터 만든다.
		
		parentLp = new RelativeLayout.LayoutParams(boardViewWidth, boardViewHeight);
		parentLp.addRule(RelativeLayout.CENTER_IN_PARENT);
		
		RelativeLayout boardLayout = new RelativeLayout(context);
		boardLayout.setLayoutParams(parentLp);
		
		addView(boardLayout);
				
		// 백드라운드 판자 설정하고
		parentLp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		parentLp.addRule(RelativeLayout.CENTER_IN_PARENT);
		
		ImageView boardView = new ImageView(context);
		boardView.setLayoutParams(parentLp);
		boardView.setId(ID_FRAME_VIEW);
		boardView.setScaleType(ImageView.ScaleType.FIT_XY);
		
		boardLayout.addView(boardView);
		
		// frame 영역
		parentLp = new RelativeLayout.LayoutParams(frameWidth, frameHeight);
		parentLp.addRule(RelativeLayout.CENTER_IN_PARENT);
		RelativeLayout childLayout = new RelativeLayout(context);
		childLayout.setLayoutParams(parentLp);
		
		boardLayout.addView(childLayout);
		
		// image view
		parentLp = new RelativeLayout.LayoutParams(imageWidth, imageHeight);
		parentLp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		
		ImageView adIcon = new ImageView(context);
		adIcon.setLayoutParams(parentLp);
		adIcon.setId(ID_IMAGE_VIEW);
		adIcon.setScaleType(ImageView.ScaleType.FIT_XY);
		// Only the ad image is clickable for the ad itself; the click goes to this view's handler.
		adIcon.setOnClickListener(this);
		
		childLayout.addView(adIcon);
		
		// 닫기 버튼
		parentLp = new RelativeLayout.LayoutParams(closeButtonWidth, closeButtonHeight);
		parentLp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		parentLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		
		ImageButton closeButton = new ImageButton(context) ;
		closeButton.setLayoutParams(parentLp);
		closeButton.setId(ID_CLOSE_BUTTON);
		closeButton.setBackgroundDrawable(null);
		closeButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// The view is removed before the listener is told, so a listener that shows
				// something else does not find this overlay still attached.
				removeFromParent(true);
				
				if(listener != null)
					listener.onClose(0);
			}
		});
		
		childLayout.addView(closeButton);
		
		// 설명
		parentLp = new RelativeLayout.LayoutParams(frameWidth-closeButtonWidth, closeButtonHeight);
		parentLp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		parentLp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		
		TextView text = new TextView(context);
		text.setLayoutParams(parentLp);
		text.setId(ID_DESC_TEXT);
		text.setMaxLines(2);
		text.setPadding(10, 0, 10, 0);
		text.setGravity(Gravity.LEFT | Gravity.CENTER);
		text.setTextColor(0xffc0c0c0);
		text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
		
		childLayout.addView(text);
	}
	
	/**
	 * 클릭이 발생했을 경우 시스템서비스쪽으로 전달한다.
	 */
	@Override
	protected void requestServerOnClick() {
		// Uses appDTO, which is assigned after init, so it is set by the time a click can occur.
		ActionServiceCallback callback = new ActionServiceCallback(context, appDTO);
		TnkCore.getInstance(context).serviceTask().requestActionFeatured(context, appDTO.appId, 
				featuredLogicId, callback);
	}
	
	/**
	 * Each setter does nothing if its child view is not found.
	 */
	public void setAdFrame(Bitmap bmp) {
		ImageView b = (ImageView)findViewById(ID_FRAME_VIEW);
		if(b != null)
			b.setImageBitmap(bmp);
	}

	/**
	 * 이미지를 설정한다.
	 */
	public void setAdImage(Bitmap bmp) {
		ImageView iv = (ImageView)findViewById(ID_IMAGE_VIEW);
		if(iv != null)
			iv.setImageBitmap(bmp);
	}
	
	public void setDescription(String d) {
		TextView tv = (TextView)findViewById(ID_DESC_TEXT);
		if(tv != null)
			tv.setText(d);
	}
}
