package com.tnkfactory.ad;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 광고 월 전체 화면에 대한 레이아웃 정보.
 */
class AdWallView extends RelativeLayout {
	public static final int ID_TITLE_TEXT = 1;
	public static final int ID_AD_LIST = 2;
	public static final int ID_BOTTOM_TEXT = 3;
	
	private AdHeaderItemView headerView = null;
	
	public AdWallView(Context context) {
		super(context);
		init(context);
	}
	
	public static AdWallView inflate(Context context) {
		AdWallView layout = new AdWallView(context);
		// The wall fills its parent, and the ad wall style is applied once the layout is built.
		layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
		
		// 스타일 정보 지정
		TnkStyle.AdWall.setStyle(layout);
		
		return layout;
	}
	
	private void init(Context context) {
		float screenScale = TnkCore.getInstance(context).getSessionInfo().screenScale;
		
		//////////////////////////////////////////////////////////////////////
		// 타이틀.
		//////////////////////////////////////////////////////////////////////
		TextView titleTextView = new TextView(context);
		// Title height is the style height scaled by the session screen scale; for example, scale
		// 2.0 and height 40 give 80 pixels.
		LayoutParams titleViewLp = new LayoutParams(LayoutParams.FILL_PARENT, (int)(screenScale * TnkStyle.AdWall.Header.height));
		titleViewLp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		titleTextView.setLayoutParams(titleViewLp);
		titleTextView.setPadding(0, 5, 0, 8);
		titleTextView.setId(ID_TITLE_TEXT);
		titleTextView.setGravity(Gravity.CENTER);
		
		TnkStyle.AdWall.Header.setStyle(titleTextView);
		
		//////////////////////////////////////////////////////////////////////
		// 리스트 영역.
		//////////////////////////////////////////////////////////////////////
		// 하단 카피라이트.
		AbsListView.LayoutParams lpCopyRight = new AbsListView.LayoutParams(AbsListView.LayoutParams.FILL_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
		TextView copyRightView = new TextView(context);
		copyRightView.setLayoutParams(lpCopyRight);
		copyRightView.setId(ID_BOTTOM_TEXT);
		copyRightView.setPadding(5, 5, 5, 5);
		
		copyRightView.setText(Resources.getResources().detail_bottom + " " + "4.3");
		
		TnkStyle.AdWall.CopyRight.setStyle(copyRightView);
		
		//////////////////////////////////////////////////////////////////////
		// 광고 리스트.
		//////////////////////////////////////////////////////////////////////
		ListView listView = new ListView(context);
		LayoutParams listViewLp = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		listViewLp.addRule(RelativeLayout.BELOW, ID_TITLE_TEXT);
		listViewLp.addRule(RelativeLayout.ABOVE, ID_BOTTOM_TEXT);
		listView.setLayoutParams(listViewLp);
		listView.setPadding(0, 5, 0, 5);
		
		// 구분자.
		if (TnkStyle.AdWall.dividerDrawable != 0 && TnkStyle.AdWall.dividerHeight > 0) {
			listView.setDivider(context.getResources().getDrawable(TnkStyle.AdWall.dividerDrawable));
		}
		
		listView.setDividerHeight(TnkStyle.AdWall.dividerHeight);
		listView.setId(ID_AD_LIST);
		
		// A cache color hint of 0 keeps the list from painting an opaque background while it
		// scrolls over a styled one.
		listView.setCacheColorHint(0);
		
		// 하단 카피라이트를 푸터에 추가.
		listView.addFooterView(copyRightView);
		
		// 헤더 아이템 추가.
		headerView = AdHeaderItemView.inflate(context);
		// Header and footer are added during construction, ahead of any setAdapter call; older
		// Android releases require this order.
		listView.addHeaderView(headerView);
		
		//////////////////////////////////////////////////////////////////////
		// 추가.
		//////////////////////////////////////////////////////////////////////
		this.addView(titleTextView);
		this.addView(listView);
	}
	
	/**
	 * Return ad item header view.
	 */
	public AdHeaderItemView getHeaderView() {
		return headerView;
	}
}
