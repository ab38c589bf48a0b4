/*
 * Builds one row of the ad list in code, either as a blank white filler cell or as a full cell
 * laid out in a RelativeLayout. The full cell holds a logo, a badge, a title, a description and a
 * tag button. Sizes are density-independent constants, multiplied by the session's screen scale
 * when the views are created. The public ID constants are the view ids the adapter looks up with
 * findViewById to fill each row, and the layout rules use the same ids to place views relative to
 * one another.
 */
package com.tnkfactory.ad;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * More Apps Wall 의 아이템
 */
public class MoreAppsItemView extends RelativeLayout {
	
	// 아이템 크기
	public static final int AD_ITEM_HEIGHT = 79;
	
	// 아이템의 Padding
	private static final int PADDING_ITEM_LEFT = 10;
	private static final int PADDING_ITEM_RIGHT = 10;
	private static final int PADDING_ITEM_TOP = 10;
	private static final int PADDING_ITEM_BOTTOM = 10;

	// TextView 들의 좌측 여백
	private static final int PADDING_TEXT_LEFT = 15;

	// LOGO 이미지
	private static final int LOGO_IMAGE_WIDTH = 60;
	private static final int LOGO_IMAGE_HEIGHT = 66;

	// BADGE 이미지
	private static final int BADGE_IMAGE_WIDTH = 20;
	private static final int BADGE_IMAGE_HEIGHT = 20;
	
	// TAG button image 크기
	private static final int TAG_IMAGE_WIDTH = 46;
	private static final int TAG_IMAGE_HEIGHT = 24;
	
	// 텍스트 색상
	public static final int TITLE_TEXT_COLOR = 0xff010101;
	public static final int DESC_TEXT_COLOR = 0xff868686;
	
	// 각 아이템들의 View Id 값
	public static final int ID_LOGO_IMAGE = 3;
	public static final int ID_BADGE_IMAGE = 4;
	public static final int ID_TITLE_TEXT = 1;
	public static final int ID_DESC_TEXT = 2;
	public static final int ID_TAG_IMAGE = 5;

	/**
	 * 라이브러리 내부에서 사용
	 */
	public MoreAppsItemView(Context context, boolean isBlankCell) {
		super(context);
		
		// A blank cell gets no child views, so looking up any ID constant on it finds nothing. The
		// adapter therefore uses blank cells only for type 1 rows.
		if(isBlankCell) { // 빈 cell : 이미지/텍스트 없음, 흰색 배경
			setBackgroundDrawable(new ColorDrawable(Color.WHITE));
		} else {
			init(context);
			this.setBackgroundDrawable(getListItemBackgroundDrawable(context));
		}
	}

	private Drawable getListItemBackgroundDrawable(Context context) {
		StateListDrawable bg = new StateListDrawable();
		// StateListDrawable takes the first matching state set, and the empty set matches every
		// state. The pressed entry must therefore come first, or it would never show.
		bg.addState(new int[] { android.R.attr.state_pressed }, new ColorDrawable(0xffe0e0ef));
		bg.addState(new int[] {}, new ColorDrawable(0xffffffff));
		
		return bg;
	}

	/**
	 * MoreAppsItemView 를 생성 및 layout 을 설정하여 반환
	 * 라이브러리 내부에서 사용
	 */
	public static MoreAppsItemView inflate(Context context, boolean isBlankCell) {
		MoreAppsItemView itemLayout = new MoreAppsItemView(context, isBlankCell);
		
		// The scale converts the constants to pixels: a scale of 2.0 gives a row height of 158 px
		// and 20 px of padding on each side.
		float scale = TnkCore.getInstance(context).getSessionInfo().screenScale;
		itemLayout.setLayoutParams(new AbsListView.LayoutParams(
				AbsListView.LayoutParams.MATCH_PARENT, (int)(AD_ITEM_HEIGHT * scale)));
		itemLayout.setPadding((int)(PADDING_ITEM_LEFT*scale), (int)(PADDING_ITEM_TOP*scale),
				(int)(PADDING_ITEM_RIGHT*scale), (int)(PADDING_ITEM_BOTTOM*scale));
		return itemLayout;
	}

	/**
	 * 아이템을 구성하는 이미지/텍스트 뷰들을 생성
	 */
	private void init(Context context) {
		float scale = TnkCore.getInstance(context).getSessionInfo().screenScale;

		// logo 이미지
		LayoutParams logoLytParams = new LayoutParams((int)(LOGO_IMAGE_WIDTH*scale),
				(int)(LOGO_IMAGE_HEIGHT*scale));
		logoLytParams.addRule(ALIGN_PARENT_LEFT);
		logoLytParams.addRule(CENTER_VERTICAL);
		ImageView logoImg = new ImageView(context);
		logoImg.setLayoutParams(logoLytParams);
		logoImg.setId(ID_LOGO_IMAGE);

		// badge 이미지
		LayoutParams badgeImgLytParams = new LayoutParams(
				(int)(BADGE_IMAGE_WIDTH*scale),
				(int)(BADGE_IMAGE_HEIGHT*scale));
		// Aligning to the logo's left and top edges puts the badge over the logo's top-left
		// corner. Because it is added after the logo, it is drawn above it.
		badgeImgLytParams.addRule(ALIGN_LEFT, ID_LOGO_IMAGE);
		badgeImgLytParams.addRule(ALIGN_TOP, ID_LOGO_IMAGE);
		ImageView badgeImg = new ImageView(context);
		badgeImg.setLayoutParams(badgeImgLytParams);
		badgeImg.setId(ID_BADGE_IMAGE);

		// tag button
		LayoutParams tagLytParams = new LayoutParams(
				(int)(TAG_IMAGE_WIDTH*scale), (int)(TAG_IMAGE_HEIGHT*scale));
		tagLytParams.addRule(ALIGN_PARENT_RIGHT);
		tagLytParams.addRule(CENTER_VERTICAL);
		TextView tagImg = new TextView(context);
		tagImg.setLayoutParams(tagLytParams);
		tagImg.setId(ID_TAG_IMAGE);
		tagImg.setLines(1);
		tagImg.setGravity(Gravity.CENTER);
		tagImg.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);

		// title text
		LayoutParams titlLytParams = new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		titlLytParams.addRule(ALIGN_PARENT_TOP);
		// The title sits between the logo and the tag button, so both of those ids must exist in
		// this layout.
		titlLytParams.addRule(RIGHT_OF, ID_LOGO_IMAGE);
		titlLytParams.addRule(LEFT_OF, ID_TAG_IMAGE);
		TextView titleTxt = new TextView(context);
		titleTxt.setLayoutParams(titlLytParams);
		titleTxt.setLines(2);
		titleTxt.setId(ID_TITLE_TEXT);
		// The left padding uses the constant directly as pixels, without the scale. The negative
		// top padding of -2*scale pulls the two title lines up by that amount.
		titleTxt.setPadding(PADDING_TEXT_LEFT, (int)(-2*scale), (int)(2*scale), 0);
		titleTxt.setGravity(Gravity.CENTER_VERTICAL);
		titleTxt.setTextColor(TITLE_TEXT_COLOR);
		titleTxt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);

		// description text
		LayoutParams descLytParams = new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		// The description sits below the title and fills the remaining height. Of its two
		// setGravity calls, the later TOP one is the one in effect.
		descLytParams.addRule(BELOW, ID_TITLE_TEXT);
		descLytParams.addRule(RIGHT_OF, ID_LOGO_IMAGE);
		descLytParams.addRule(LEFT_OF, ID_TAG_IMAGE);
		TextView descTxt = new TextView(context);
		descTxt.setLayoutParams(descLytParams);
		descTxt.setGravity(Gravity.CENTER_VERTICAL);
		descTxt.setId(ID_DESC_TEXT);
		descTxt.setPadding(PADDING_TEXT_LEFT, 0, (int)(2*scale), 0);
		descTxt.setMaxLines(2);
		descTxt.setGravity(Gravity.TOP);
		descTxt.setTextColor(DESC_TEXT_COLOR);
		descTxt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);

		addView(logoImg);
		addView(badgeImg);
		addView(tagImg);
		addView(titleTxt);
		addView(descTxt);
	}
}
