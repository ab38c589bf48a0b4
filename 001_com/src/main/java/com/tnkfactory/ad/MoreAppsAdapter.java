/*
 * Binds the rows of an ad list held in a ValueObject to row views built by MoreAppsItemView.
 * setIconLoader must be called before any ad row is drawn, and setAdList supplies the data. Until
 * then getCount reports 0, so the list asks for no views. For each position, getItemViewType picks
 * a filled ad row or a blank filler row, and getView recycles or creates the matching view and
 * fills it.
 */
package com.tnkfactory.ad;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tnkfactory.framework.vo.ValueObject;

public class MoreAppsAdapter extends BaseAdapter {

	private Context context = null;
	private ValueObject adVO = null;
	
	private AdIconLoader iconLoader = null;

	public MoreAppsAdapter(Context context) {
		this.context = context;
	}

	public int getCount() {
		return (adVO == null) ? 0 : adVO.size();
	}

	public Object getItem(int position) {
		return adVO.getRowAsVo(position);
	}

	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getItemViewType(int position) {
		// Reads the row's view_type, passing 0 as the default. The value must stay within 0..1
		// because getViewTypeCount declares two types.
		return adVO.getInt(position, "view_type", 0);
	}

	public View getView(int position, View view, ViewGroup parent) {
		int itemType = getItemViewType(position);
		if (itemType == 0) { // 0 : 개별 아이템
			MoreAppsItemView itemView = null;
			if (view == null) {
				itemView = (MoreAppsItemView) MoreAppsItemView.inflate(context, false);
			} else {
				// The list only passes back a recycled view of the same type, so a type 0 row
				// always gets a MoreAppsItemView built with the full layout.
				itemView = (MoreAppsItemView) view;
			}

			ValueObject vo = (ValueObject) getItem(position);
			Log.d("tnkad", "getView vo " + position + " = " + vo.toString());

			// title text 설정
			TextView titleTxt = (TextView) itemView.findViewById(MoreAppsItemView.ID_TITLE_TEXT);
			// Spaces become non-breaking spaces, so the text is not wrapped at the spaces between
			// words.
			titleTxt.setText(vo.getString("app_nm", "").replace(" ", "\u00A0"));

			// description text 설정
			TextView descTxt = (TextView) itemView.findViewById(MoreAppsItemView.ID_DESC_TEXT);
			descTxt.setText(vo.getString("corp_desc", "").replace(" ", "\u00A0"));

			long appId = vo.getLong("app_id");
			long updtDt = vo.getLong("updt_dt");
			itemView.setTag(appId);

			// logo image 설정
			ImageView iconImg = (ImageView) itemView.findViewById(MoreAppsItemView.ID_LOGO_IMAGE);
			iconLoader.loadPhoto(iconImg, appId, updtDt);

			// badge image 설정
			ImageView badgeImg = (ImageView) itemView.findViewById(MoreAppsItemView.ID_BADGE_IMAGE);
			int badgeTag = vo.getInt("badge_tag", 0);
			// Every branch either sets or clears the badge, because a recycled row may still show
			// the badge of its previous ad. A drawable id of 0 means no badge image is configured.
			if (badgeTag == 1) { // new 
				if (TnkStyle.AdWall.Item.badgeNewDrawable != 0)
					badgeImg.setImageResource(TnkStyle.AdWall.Item.badgeNewDrawable);
				else
					badgeImg.setImageDrawable(null);
			} else if (badgeTag == 2) { // best
				if (TnkStyle.AdWall.Item.badgeBestDrawable != 0)
					badgeImg.setImageResource(TnkStyle.AdWall.Item.badgeBestDrawable);
				else
					badgeImg.setImageDrawable(null);
			} else {
				badgeImg.setImageDrawable(null);
			}

			// tag button image 설정 (0 : 무료, 1 : 유료, 2 : 웹사이트)
			String osType = vo.getString("os_type");
			String freeYN = vo.getString("free_yn");
			int tagType;
			// Website ads get tag 2 whatever free_yn holds. Otherwise "Y" gives 0, and any other
			// value, null included, gives 1: os_type "A" with free_yn "N" yields 1.
			if("W".equals(osType)) {
				tagType = 2;
			} else if("Y".equals(freeYN)) {
				tagType = 0;
			} else {
				tagType = 1;
			}
			TextView tagBtn = (TextView) itemView.findViewById(MoreAppsItemView.ID_TAG_IMAGE);
			tagBtn.setTextColor(AdListResources.getTagButtonColor(tagType));
			tagBtn.setText(AdListResources.getTagButtonText(tagType));
			tagBtn.setBackgroundDrawable(AdListResources.getTagButtonDrawable(tagType));
			view = itemView;
		} else { // 1 : 빈 아이템
			if (view == null) {
				view = MoreAppsItemView.inflate(context, true);
			}
		}
		return view;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	public void pauseIconLoader() {
		iconLoader.pause();
	}

	public void resumeIconLoader() {
		iconLoader.resume();
	}

	public void setAdList(ValueObject adList) {
		Log.d("tnkad", "****** setAdList");
		// A null or empty list is ignored, and the previous rows stay on screen.
		if (adList != null && adList.size() > 0) {
			this.adVO = adList;
			notifyDataSetChanged();
		}
	}

	public void setIconLoader(AdIconLoader iconLoader) {
		this.iconLoader = iconLoader;
	}

	
}
