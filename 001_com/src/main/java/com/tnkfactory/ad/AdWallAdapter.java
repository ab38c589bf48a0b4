/*
 * Fetches the offer list from the core service task as soon as it is built, filters the rows
 * against hidden apps, installed packages and joined-market records, and binds each kept row to an
 * ad wall list item. The shared serviceCallback hands every response to setAdList, which stores
 * the filtered rows, refreshes the list and writes the header message. Because setAdList writes
 * into headerView, setHeaderView has to be called before the first response arrives. reloadList
 * repeats the fetch, while updateList only re-filters the rows already held.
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

import java.text.MessageFormat;
import java.util.Set;

class AdWallAdapter extends BaseAdapter {
	private Context context = null;
	private ValueObject adVO = null;
	
	private AdIconLoader iconLoader = null;
	private AdHeaderItemView headerView = null;
	private ServiceTask serviceTask = null;
	
	public AdWallAdapter(Context context, AdIconLoader iconLoader) {
		super();
		
		this.context = context;
		this.iconLoader = iconLoader;
		
		this.serviceTask = TnkCore.getInstance(context).serviceTask();
		
		// The reload marker is reset before the request goes out; reloadList does the same.
		Settings.resetAdWallReload(context);
		
		// Get ad list.
		serviceTask.getOfferList(context, serviceCallback);
	}
	
	/**
	 * Builds a new list and keeps a row only if its app_id is not hidden and its kind allows it.
	 * CPI rows (inst_amt > 0) are kept if the user joined through another market, with that info
	 * copied into etc_mkt_info, or else only while the package is not installed. CPE rows (run_amt
	 * or actn_amt > 0) are kept if joined, or if no_inst is "N" (the default), or else only while
	 * the package is not installed. All other rows are kept. Example: inst_amt 100, not joined and
	 * already installed gives a dropped row.
	 */
	private ValueObject filterAdList(ValueObject vo) {
		Set<Long> removedPackage = Settings.getHiddenApps(context);
		
		Log.d("tnkad", String.valueOf(vo));
		
		ValueObject vo2 = new ValueObject();

		for (int i = 0; i < vo.size(); i ++) {
			ValueObject itemVO = vo.getRowAsVo(i);

			long appId = itemVO.getLong("app_id");
			String packageName = itemVO.getString("app_pkg");
			int instAmt = itemVO.getInt("inst_amt", 0);
			int runAmt = itemVO.getInt("run_amt", 0);
			int actnAmt = itemVO.getInt("actn_amt", 0);
			boolean isInstalled = Utils.isPackageInstalled(context, packageName);
			String joinedMarket = Settings.getUserJoinedAppMarketInfo(context, appId);
			
			if (!removedPackage.contains(appId)) {
				if (instAmt > 0) { // CPI
					if (joinedMarket != null) {
						itemVO.set("etc_mkt_info", joinedMarket);
						vo2.add(itemVO);
					} else {
						if (!isInstalled) vo2.add(itemVO);
					}
				} else if (runAmt > 0 || actnAmt > 0) { // CPE
					String noInst = itemVO.getString("no_inst", "N");
					
					if (joinedMarket != null) {
						vo2.add(itemVO);
					} else {
						if ("N".equals(noInst)) {
							vo2.add(itemVO);
						} else {
							if (!isInstalled) vo2.add(itemVO);
						}
					}
				} else { // CPC
					vo2.add(itemVO);
				}
			}
		}
		
		Log.d("tnkad", String.valueOf(vo2));
		
		return vo2;
	}
	
	/*****************************************************************************
	 * 서비스 리스너
	 *****************************************************************************/
	private ServiceCallback serviceCallback = new ServiceCallback() {
		// Every offer-list response, from the constructor or from reloadList, arrives here.
		public void onReturn(Context context, Object response) {
			setAdList((ValueObject)response);
		}
	};
	
	/*****************************************************************************
	 * override BaseAdapter
	 *****************************************************************************/
	public int getCount() {
		return adVO == null ? 0 : adVO.size();
	}
	
	public Object getItem(int index) {
		// Returns null for an index at or past the end, or when there are no rows.
		return adVO != null && adVO.size() > 0 && index < adVO.size() ? adVO.getRowAsVo(index) : null;
	}

	public long getItemId(int position) {
		return position;
	}
	
	public int getItemViewType(int position) {
		// Rows alternate between two view types, so position 3 gives type 1 and a recycled view is
		// only reused for a row of the same parity.
		return position % 2;
	}

	public int getViewTypeCount() {
		return 2;
	}
	
	public View getView(int position, View convertView, ViewGroup parent) {
		View itemLayout;
		
		if (convertView == null) {
			itemLayout = AdItemView.inflate(context, position);
		} else {
			itemLayout = convertView;
		}
		
		ValueObject itemVO = (ValueObject)getItem(position);
		Log.d("tnkad", String.valueOf(itemVO));
		
		// An empty or missing row leaves the inflated or recycled layout untouched.
		if (itemVO == null || itemVO.size() == 0)
			return itemLayout;
		
		// 이름.
		TextView titleView = (TextView)itemLayout.findViewById(1);
		titleView.setText(itemVO.getString("app_nm"));
		
		// 설명1.
		TextView descView = (TextView)itemLayout.findViewById(5);
		descView.setText(itemVO.getString("corp_desc", ""));

		// 설명2.
		ImageView descIcon = (ImageView)itemLayout.findViewById(7);
		if (TnkStyle.AdWall.Item.coinIconDrawable != 0) {
			descIcon.setImageResource(TnkStyle.AdWall.Item.coinIconDrawable);
		} else {
			descIcon.setImageDrawable(TnkStyle.getCoinIconDrawable(context));
		}
		
		TextView pointView = (TextView)itemLayout.findViewById(2);
		String pointUnit = itemVO.getString("pnt_amt");
		// The point_desc pattern receives the formatted pnt_amt as argument 0 and pnt_unit as
		// argument 1.
		pointView.setText(MessageFormat.format(Resources.getResources().point_desc, 
				Resources.getResources().formatCurrency(pointUnit), itemVO.getString("pnt_unit")));
		
		// 아이콘.
		long appId = itemVO.getLong("app_id");
		// The icon loader gets the row's updt_dt value as the key alongside the app id.
		long iconKey = itemVO.getLong("updt_dt");
		ImageView iconView = (ImageView)itemLayout.findViewById(3);
		iconLoader.loadPhoto(iconView, appId, iconKey);
		
		// 태그.
		TextView tagView = (TextView)itemLayout.findViewById(4);
		
		// etc_mkt_info is only set by filterAdList on joined CPI rows, so the confirm tag takes
		// priority over the free and paid tags.
		if (itemVO.get("etc_mkt_info") != null) {
			tagView.setText(Resources.getResources().os_app_confirm);
			TnkStyle.AdWall.Item.Tag.Confirm.setStyle(tagView);
		} else if ("Y".equals(itemVO.getString("free_yn"))) {
			tagView.setText(Resources.getResources().os_app_free);
			TnkStyle.AdWall.Item.Tag.Free.setStyle(tagView);
		} else {
			tagView.setText(Resources.getResources().os_app_paid);
			TnkStyle.AdWall.Item.Tag.Paid.setStyle(tagView);
		}
		
		// 뱃지.
		ImageView badgeView = (ImageView)itemLayout.findViewById(6);
		
		// 0: 없음, 1: New, 2: Best
		int badgeTag = itemVO.getInt("badge_tag", 0);
		
		if (badgeTag == 1) {
			if (TnkStyle.AdWall.Item.badgeNewDrawable != 0) {
				badgeView.setImageResource(TnkStyle.AdWall.Item.badgeNewDrawable);
			} else {
				// The image is cleared whenever no badge drawable applies, so a recycled view does
				// not keep the badge of an earlier row.
				badgeView.setImageDrawable(null);
			}
		} else if (badgeTag == 2) {
			if (TnkStyle.AdWall.Item.badgeBestDrawable != 0) {
				badgeView.setImageResource(TnkStyle.AdWall.Item.badgeBestDrawable);
			} else {
				badgeView.setImageDrawable(null);
			}
		} else {
			badgeView.setImageDrawable(null);
		}
		
		return itemLayout;
	}
	
	public boolean isInstalledPackage(String packageName)
	{
		return Utils.isPackageInstalled(context, packageName);
	}
	
	/*****************************************************************************
	 * 추가 이벤트
	 *****************************************************************************/
	public void reloadList() {
		Settings.resetAdWallReload(context);
		serviceTask.getOfferList(context, serviceCallback);
	}
	
	public void setAdList(ValueObject adVO) {
		String headerMessage = null;
		
		if (adVO != null && adVO.size() > 0) {
			// header_msg falls back to default_desc when the response lacks it.
			headerMessage = adVO.getString("header_msg", Resources.getResources().default_desc);
			this.adVO = filterAdList(adVO);
			this.notifyDataSetChanged();
		} else {
			headerMessage = Resources.getResources().default_desc;
			this.notifyDataSetChanged();
		}
		
		// Covers a null header message from the lookup above.
		if (headerMessage == null)
			headerMessage = Resources.getResources().default_desc;
		
        TextView titleView = (TextView)headerView.findViewById(1);
        titleView.setText(headerMessage);
        titleView.setSelected(true);
	}
	
	public void setHeaderView(AdHeaderItemView headerView) {
		this.headerView = headerView;
	}
	
	/**
	 * Re-filters the held rows without a network call, so changes to hidden apps or installed
	 * packages since the last filter take effect.
	 */
	public void updateList() {
		if (adVO != null && adVO.size() > 0) {
			adVO = filterAdList(adVO);
			this.notifyDataSetChanged();
		}
	}
}
