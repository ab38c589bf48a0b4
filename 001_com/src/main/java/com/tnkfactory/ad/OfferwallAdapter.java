/*
 * Binds a ValueObject of ad rows to list rows: getView reads each row's fields by key and fills
 * the title, description, logo, badge and tag views it finds by the OfferwallItemView ID
 * constants. Rows whose view_type is not 0 get a bare loading row built with isLoading true and no
 * data. setIconLoader must be called before any type-0 row is drawn and before pauseIconLoader or
 * resumeIconLoader, since all three use the loader. setAdList swaps in the data and tells the list
 * to redraw.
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

/**
 * 뿌려줄 앱들 아이템 정보
 *
 */
public class OfferwallAdapter extends BaseAdapter {

	private Context		context = null;

	private ValueObject adVO = null;
	private AdIconLoader iconLoader = null;
	
	public OfferwallAdapter(Context context) {
		this.context = context;
	}
	
	public int getCount() {		
		// Stays 0 until setAdList accepts a non-empty list, so getItem and getItemViewType only
		// run once adVO is set.
		return (this.adVO == null)?0:this.adVO.size();
	}

	public Object getItem(int position) {
		return adVO.getRowAsVo(position);
	}

	public long getItemId(int id) {
		return id;
	}
	
	public int getItemViewType(int position) {
		return adVO.getInt(position, "view_type", 0);
	}
	
	public int getViewTypeCount() {
		// Matches the two layouts getView builds: type 0 for ad rows and the loading row for any
		// other type.
		return 2;
	}

	public View getView(int position, View convertView, ViewGroup parent) {

		// The list hands back a recycled convertView only from the same type, so an ad row always
		// reuses an ad view.
		if(this.getItemViewType(position) == 0){
			if(convertView == null)
				convertView = OfferwallItemView.inflate(context, false);
			
			ValueObject vo = (ValueObject)getItem(position);
			// The title and description below swap spaces for U+00A0 so the TextView does not
			// break lines at them; a missing key shows as empty text.
			Log.d("tnkad", "getView vo " + position +" = " + vo.toString() );
			((TextView)convertView.findViewById(OfferwallItemView.ID_TITLE_TEXT)).setText(vo.getString("app_nm","").replace(" ", "\u00A0"));
			((TextView)convertView.findViewById(OfferwallItemView.ID_DESC_TEXT)).setText(vo.getString("corp_desc","").replace(" ", "\u00A0"));

			long appId = vo.getLong("app_id");
			long updtDt = vo.getLong("updt_dt");
			// The row's app id is kept on the view as a Long tag.
			convertView.setTag(Long.valueOf(appId));


			ImageView ivLogo = (ImageView)convertView.findViewById(OfferwallItemView.ID_LOGO_IMAGE);
			iconLoader.loadPhoto(ivLogo,appId,updtDt);

			// 벳지가 있는 경우 처리
			ImageView ivBadge = (ImageView)convertView.findViewById(OfferwallItemView.ID_BADGE_IMAGE);
			// 1 shows the configured new badge and 2 the best badge; a drawable id of 0 means none
			// is set. Each branch also clears any badge left over from a recycled row.
			int badgeTag = vo.getInt("badge_tag", 0);
			if (badgeTag == 1) {
				if (TnkStyle.AdWall.Item.badgeNewDrawable != 0) {
					ivBadge.setImageResource(TnkStyle.AdWall.Item.badgeNewDrawable);
				}
				else {
					ivBadge.setImageDrawable(null);
				}
			}
			else if (badgeTag == 2) {
				if (TnkStyle.AdWall.Item.badgeBestDrawable != 0) {
					ivBadge.setImageResource(TnkStyle.AdWall.Item.badgeBestDrawable);
				}
				else {
					ivBadge.setImageDrawable(null);
				}
			}
			else {
				ivBadge.setImageDrawable(null);
			}

			String osType = vo.getString("os_type");
			String freeYn = vo.getString("free_yn");
			// os_type "W" wins over free_yn and gives 2; otherwise free_yn "Y" gives 0 and
			// anything else gives 1. For example, os_type "A" with free_yn "N" gives 1.
			int tagType = 0;
			if ("W".equals(osType)) 		{ tagType = 2; }
			else if ("Y".equals(freeYn))	{ tagType = 0; }
			else				   			{ tagType = 1; }
			
			TextView tvTag = (TextView)convertView.findViewById(OfferwallItemView.ID_TAG_IMAGE);
			tvTag.setTextColor(AdListResources.getTagButtonColor(tagType));
			tvTag.setText(AdListResources.getTagButtonText(tagType));
			tvTag.setBackgroundDrawable(AdListResources.getTagButtonDrawable(tagType));
		} else {
			if(convertView == null)
				convertView = OfferwallItemView.inflate(context, true);			
		}
		
		return convertView;
	}

	public void setIconLoader(AdIconLoader iconLoader) {
		this.iconLoader = iconLoader;
	}
	
	public void pauseIconLoader(){
		iconLoader.pause();
	}
	
	public void resumeIconLoader(){
		iconLoader.resume();
	}
	
	/**
	 * 광고 리스트 설정
	 */
	public void setAdList(ValueObject valueObject) {
		Log.d("tnkad", "****** setAdList" );

		// A null or empty list is ignored, so the old rows stay and no redraw is triggered.
		if(valueObject == null || valueObject.size() <= 0)
			return;
		
		this.adVO = valueObject;
		
		notifyDataSetChanged();		
	}	
}
