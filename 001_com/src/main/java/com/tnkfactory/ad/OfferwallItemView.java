/*
 * Builds list-row views in code: a fixed-height RelativeLayout with a logo at the left, a badge
 * over the logo's top-left corner, a tag label at the right, and title and description text
 * stacked between them. Sizes are dp constants multiplied by the session's screenScale. Callers
 * pass the public ID constants to findViewById, so these must match the ids that init sets. With
 * isLoading true the row is plain white and has no children.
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
 * 오퍼월 뷰 ( 뷰 + 스타일링 )
 *
 */
public class OfferwallItemView extends RelativeLayout{
	/**
	 * The ids 1 to 5 are also the anchors for the relative-layout rules in init, so they must stay
	 * distinct within a row.
	 */
	public static final int		 	ID_LOGO_IMAGE = 3;
	public static final int		 	ID_BADGE_IMAGE = 4;
	public static final int		 	ID_TAG_IMAGE = 5;
	public static final int 		ID_TITLE_TEXT = 1;
	public static final int 		ID_DESC_TEXT = 2;

	private static final int 		BADGE_IMAGE_WIDTH = 20;
	private static final int 		BADGE_IMAGE_HEIGHT = 20;

	private static final int 		LOGO_IMAGE_WIDTH = 60;
	private static final int 		LOGO_IMAGE_HEIGHT = 66;

	private static final int 		TAG_IMAGE_WIDTH = 46;
	private static final int 		TAG_IMAGE_HEIGHT = 24;

	private static final int 		PADDING_ITEM_TOP = 10;
	private static final int 		PADDING_ITEM_LEFT = 10;
	private static final int 		PADDING_ITEM_RIGHT = 10;
	private static final int 		PADDING_ITEM_BOTTOM = 10;

	private static final int 		PADDING_TEXT_LEFT = 15;

	public static final int 		TITLE_TEXT_COLOR = 0xFF010101;
	public static final int 		DESC_TEXT_COLOR = 0xFF868686;

	/**
	 * The row height in dp; at scale 2.0 the row is 158 px tall.
	 */
	public static final int 		AD_ITEM_HEIGHT = 79;
	
	public OfferwallItemView(Context context, boolean isLoading) {
		super(context);
		
		// A loading row skips init, so findViewById for any ID constant finds nothing on it.
		if(isLoading)
			this.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
		else{
			init(context);
			this.setBackgroundDrawable(getListItemBackgroundDrawable(context));
		}
	}
	
	private Drawable getListItemBackgroundDrawable(Context context){
		StateListDrawable backgroundDrawable = new StateListDrawable();
		// StateListDrawable uses the first state that matches. The empty state set matches every
		// state, so it must come after the pressed state or the pressed color would never show.
		backgroundDrawable.addState(new int[]{android.R.attr.state_pressed},new ColorDrawable(0xFFE0E0EF));
		backgroundDrawable.addState(new int[] {},new ColorDrawable(Color.WHITE));
		return backgroundDrawable;
	}
	
	/**
	 * Sets AbsListView.LayoutParams because the row's parent is a list. The row is full width with
	 * scaled height and padding; for example, 10 dp of padding at scale 1.5 becomes 15 px.
	 */
	public static MoreAppsItemView inflate(Context context, boolean isLoading){
		MoreAppsItemView  view= new MoreAppsItemView(context,isLoading);
		
		float scale = TnkCore.getInstance(context).getSessionInfo().screenScale;
		
		// The cast truncates, so 79 × 1.5 = 118.5 gives a row height of 118 px.
		AbsListView.LayoutParams params = new AbsListView.LayoutParams(LayoutParams.FILL_PARENT, (int)(AD_ITEM_HEIGHT*scale));
		view.setLayoutParams(params);
		
		view.setPadding((int)(PADDING_ITEM_LEFT*scale), (int)(PADDING_ITEM_TOP*scale),(int)(PADDING_ITEM_RIGHT*scale), (int)(PADDING_ITEM_BOTTOM*scale));
		
		return view;
	}
	
	private void init(Context context){
		
		float scale = TnkCore.getInstance(context).getSessionInfo().screenScale;
		
		/**
		 * 로고	 
		 */
		RelativeLayout.LayoutParams param;
		// The logo is 60 × 66 dp, which is 180 × 198 px at scale 3.0, and it is centred vertically
		// against the parent's left edge.
		param = new RelativeLayout.LayoutParams((int)(LOGO_IMAGE_WIDTH * scale), (int)(LOGO_IMAGE_HEIGHT*scale));
		param.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		param.addRule(RelativeLayout.CENTER_VERTICAL);
		
		ImageView logoImage = new ImageView(context);
		logoImage.setLayoutParams(param);
		logoImage.setId(ID_LOGO_IMAGE);
		
		/**
		 * 뱃지 
		 */
		param = new RelativeLayout.LayoutParams((int)(BADGE_IMAGE_WIDTH * scale), (int)(BADGE_IMAGE_HEIGHT * scale));
		// The badge shares the logo's left and top edges; because it is added after the logo, it
		// is drawn on top of it.
		param.addRule(RelativeLayout.ALIGN_LEFT, ID_LOGO_IMAGE);
		param.addRule(RelativeLayout.ALIGN_TOP, ID_LOGO_IMAGE);
		ImageView badgeImage = new ImageView(context);
		badgeImage.setLayoutParams(param);
		badgeImage.setId(ID_BADGE_IMAGE);
		
		// 태그
		param = new RelativeLayout.LayoutParams((int)(TAG_IMAGE_WIDTH * scale), (int)(TAG_IMAGE_HEIGHT*scale));
		param.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		param.addRule(RelativeLayout.CENTER_VERTICAL);
		
		TextView tagImage = new TextView(context);
		tagImage.setLayoutParams(param);
		tagImage.setId(ID_TAG_IMAGE);
		tagImage.setLines(1);
		tagImage.setGravity(Gravity.CENTER);
		tagImage.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10.0F);
				
		/**
		 * 제목		
		 * */
		param = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT);
		param.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		// Placing the title between the logo and the tag limits its width, so a long name wraps
		// into its two fixed lines instead of running under the tag.
		param.addRule(RelativeLayout.RIGHT_OF, ID_LOGO_IMAGE);
		param.addRule(RelativeLayout.LEFT_OF,ID_TAG_IMAGE);
		
		TextView titleTv = new TextView(context);
		titleTv.setLayoutParams(param);
		titleTv.setLines(2);
		titleTv.setId(ID_TITLE_TEXT);
		// Unlike the right and top values, PADDING_TEXT_LEFT is not scaled, so the left inset is
		// 15 raw pixels on every screen.
		titleTv.setPadding(PADDING_TEXT_LEFT, (int)(-2*scale), (int)(2*scale),0);
		titleTv.setGravity(Gravity.CENTER_VERTICAL);
		titleTv.setTextColor(TITLE_TEXT_COLOR);
		titleTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0F);

		
		/**
		 * 소개
		 */
		param = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.FILL_PARENT);
		// The description fills the height left under the title, in the same column between the
		// logo and the tag.
		param.addRule(RelativeLayout.BELOW, ID_TITLE_TEXT);
		param.addRule(RelativeLayout.RIGHT_OF, ID_LOGO_IMAGE);
		param.addRule(RelativeLayout.LEFT_OF,ID_TAG_IMAGE);
		
		TextView desc = new TextView(context);
		desc.setLayoutParams(param);
		desc.setGravity(Gravity.CENTER_VERTICAL);
		desc.setId(ID_DESC_TEXT);
		desc.setPadding(PADDING_TEXT_LEFT, 0, (int)(2*scale), 0);
		desc.setMaxLines(2);
		// Replaces the CENTER_VERTICAL set a few lines above, because the last setGravity call is
		// the one that applies.
		desc.setGravity(Gravity.TOP);
		desc.setTextColor(DESC_TEXT_COLOR);
		desc.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10.0F);
		
		// Children draw in the order they are added, which keeps the badge above the logo.
		this.addView(logoImage);
		this.addView(badgeImage);
		this.addView(tagImage);
		this.addView(titleTv);
		this.addView(desc);
		
	}
}
