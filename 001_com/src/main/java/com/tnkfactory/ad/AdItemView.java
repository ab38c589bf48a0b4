/*
 * Builds one offerwall list row as a RelativeLayout. The constructor creates seven child views,
 * and inflate then gives the row its list layout params, padding and row style. Sizes are fixed
 * constants multiplied by the session's screenScale and truncated to int. Children are placed by
 * relative rules that refer to one another's ids, so the logo, title, coin and description ids
 * anchor the rest. The ID constants are public so code outside the row can find a child.
 */
package com.tnkfactory.ad;

import android.content.Context;
import android.view.Gravity;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class AdItemView extends RelativeLayout {
	private static final int PADDING_ITEM_LEFT		= 10;
	private static final int PADDING_ITEM_TOP		= 10;
	private static final int PADDING_ITEM_RIGHT		= 5;
	private static final int PADDING_ITEM_BOTTOM	= 10;
	
	private static final int LOGO_IMAGE_WIDTH		= 52;
	private static final int LOGO_IMAGE_HEIGHT		= 52;
	private static final int BADGE_IMAGE_WIDTH		= 20;
	private static final int BADGE_IMAGE_HEIGHT		= 20;
	private static final int COIN_IMAGE_WIDTH		= 12;
	private static final int COIN_IMAGE_HEIGHT		= 12;

	private static final int PADDING_TEXT_LEFT		= 15;
	private static final int PADDING_TEXT_BOTTOM	= 5;
	
	private static final int STATE_TAG_MINWIDTH		= 34;
	
	/**
	 * Unscaled row height, used when the styled item height is zero or negative.
	 */
	public static final int DEFAULT_AD_ITEM_HEIGHT	= 72;

	/**
	 * Child ids must stay distinct within the row, because the relative rules and findViewById
	 * resolve them against the row's own children.
	 */
	public static final int ID_TITLE_TEXT	= 1;
	public static final int ID_DESC_TEXT	= 2;
	public static final int ID_LOGO_IMAGE	= 3;
	public static final int ID_STAT_BUTTON	= 4;
	public static final int ID_CORP_TEXT	= 5;
	public static final int ID_BADGE_IMAGE	= 6;
	public static final int ID_COIN_IMAGE	= 7;
	
	public AdItemView(Context context) {
		super(context);
		init(context);
	}
	
	/**
	 * Creates a row sized for an AbsListView: full parent width, with height equal to the styled
	 * item height times screenScale. For example, a styled height of 0 falls back to 72, so at
	 * scale 1.5 the row is 108 px tall. Padding is scaled and truncated the same way, so at 1.5
	 * the right padding of 5 becomes 7. The row style is applied last and receives the list
	 * position.
	 */
	public static AdItemView inflate(Context context, int position) {
		AdItemView view = new AdItemView(context);
		
		SessionInfo session = TnkCore.getInstance(context).getSessionInfo();
		float scale = session.screenScale;
		
		int height = TnkStyle.AdWall.Item.height;
		if (height <= 0) {
			height = DEFAULT_AD_ITEM_HEIGHT;
		}
		
		AbsListView.LayoutParams lp = new AbsListView.LayoutParams(AbsListView.LayoutParams.FILL_PARENT, (int)(height * scale));		
		
		view.setLayoutParams(lp);
		view.setPadding((int)(PADDING_ITEM_LEFT * scale), (int)(PADDING_ITEM_TOP * scale), (int)(PADDING_ITEM_RIGHT * scale), (int)(PADDING_ITEM_BOTTOM * scale));
		TnkStyle.AdWall.Item.setStyle(view, position);
		
		return view;
	}

	/**
	 * Runs from the constructor, so every AdItemView has its full set of children before inflate
	 * sets its size.
	 */
	private void init(Context context) {
		SessionInfo session = TnkCore.getInstance(context).getSessionInfo();
		float scale = session.screenScale;	
		
		// 1. App Icon
		RelativeLayout.LayoutParams iconLP = new RelativeLayout.LayoutParams((int)(LOGO_IMAGE_WIDTH * scale), (int)(LOGO_IMAGE_HEIGHT * scale));
		iconLP.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		// The logo is pinned to the left edge and centred vertically; the title, coin and corp
		// views take their left position from it.
		iconLP.addRule(RelativeLayout.CENTER_VERTICAL);
		ImageView logoImageView = new ImageView(context);
		logoImageView.setLayoutParams(iconLP);
		logoImageView.setId(ID_LOGO_IMAGE);
		
		// 2. Badge
		RelativeLayout.LayoutParams badgeLP = new RelativeLayout.LayoutParams((int)(BADGE_IMAGE_WIDTH * scale), (int)(BADGE_IMAGE_HEIGHT * scale));	
		badgeLP.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		// Negative margins push the badge one pixel up and left of the logo's corner, past the row
		// padding; this offset is not multiplied by scale.
		badgeLP.leftMargin = -1;
		badgeLP.topMargin = -1;
		ImageView badgeImageView = new ImageView(context);
		badgeImageView.setLayoutParams(badgeLP);
		badgeImageView.setId(ID_BADGE_IMAGE);
		
		// 3. App Title
		RelativeLayout.LayoutParams titleLP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		titleLP.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		titleLP.addRule(RelativeLayout.RIGHT_OF, ID_LOGO_IMAGE);
		TextView titleTextView = new TextView(context);
		titleTextView.setLayoutParams(titleLP);
		titleTextView.setLines(1);
		titleTextView.setId(ID_TITLE_TEXT);
		// Negative top padding, scaled by screenScale, pulls the single title line up toward the
		// row's top edge.
		titleTextView.setPadding(PADDING_TEXT_LEFT, (int)(-3 * scale), 0, 0);
		TnkStyle.AdWall.Item.Title.setStyle(titleTextView);
		
		// 4. Coin icon
		RelativeLayout.LayoutParams coinLP = new RelativeLayout.LayoutParams((int)(COIN_IMAGE_WIDTH * scale), (int)(COIN_IMAGE_HEIGHT * scale));
		coinLP.addRule(RelativeLayout.RIGHT_OF, ID_LOGO_IMAGE);
		coinLP.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		coinLP.leftMargin = PADDING_TEXT_LEFT;
		coinLP.bottomMargin = (int)(1 * scale);
		ImageView coinImageView = new ImageView(context);
		coinImageView.setLayoutParams(coinLP);
		coinImageView.setId(ID_COIN_IMAGE);		
		
		// 5. Point Description
		RelativeLayout.LayoutParams descLP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		// The description starts to the right of the coin icon, after the coin's width plus its
		// left margin.
		descLP.addRule(RelativeLayout.RIGHT_OF, ID_COIN_IMAGE);
		descLP.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		TextView descTextView = new TextView(context);
		descTextView.setLayoutParams(descLP);
		descTextView.setId(ID_DESC_TEXT);
		descTextView.setPadding(7, 0, 0, 0);
		TnkStyle.AdWall.Item.Subtitle.setStyle(descTextView);
		
		// 6. Corp Name
		RelativeLayout.LayoutParams corpLP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
		// Fill-parent height bounded by BELOW the title and ABOVE the description makes the corp
		// text fill the band between them, and CENTER_VERTICAL puts its text in the middle of that
		// band.
		corpLP.addRule(RelativeLayout.BELOW, ID_TITLE_TEXT);
		corpLP.addRule(RelativeLayout.ABOVE, ID_DESC_TEXT);
		corpLP.addRule(RelativeLayout.RIGHT_OF, ID_LOGO_IMAGE);
		TextView corpTextView = new TextView(context);
		corpTextView.setLayoutParams(corpLP);
		corpTextView.setGravity(Gravity.CENTER_VERTICAL);
		corpTextView.setId(ID_CORP_TEXT);
		corpTextView.setPadding(PADDING_TEXT_LEFT, 0, 0, 0); 
		TnkStyle.AdWall.Item.CorpText.setStyle(corpTextView);
		
		// 7. Tag
		RelativeLayout.LayoutParams stateLP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		// The tag hangs below the title at the right edge; its minimum width is the scaled 34,
		// e.g. 68 px at scale 2.
		stateLP.addRule(RelativeLayout.BELOW, ID_TITLE_TEXT);
		stateLP.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		TextView stateTextView = new TextView(context);
		stateTextView.setLayoutParams(stateLP);
		stateTextView.setId(ID_STAT_BUTTON);
		stateTextView.setGravity(Gravity.CENTER);
		stateTextView.setMinWidth((int)(STATE_TAG_MINWIDTH * scale));
		TnkStyle.AdWall.Item.Tag.setStyle(stateTextView);
		
		// Add order is draw order, so the badge draws over the logo and the tag draws over the
		// full-width text views it overlaps.
		addView(logoImageView);
		addView(badgeImageView);
		addView(titleTextView);
		addView(coinImageView);
		addView(descTextView);
		addView(corpTextView);
		addView(stateTextView);
	}
}
