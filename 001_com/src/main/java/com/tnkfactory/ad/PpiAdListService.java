/*
 * Shows the list-style reward ad popup on top of an activity: it sizes the popup from the
 * activity, builds an OfferwallView backed by an OfferwallAdapter that shares this service's icon
 * loader, wires the service's internal listener and title, animates it in, then gives it focus.
 */
package com.tnkfactory.ad;

import android.app.Activity;
import android.content.Context;

/**
 * 리스트형 리워드 월들 광고 담당 서비스
 * 
 */
public class PpiAdListService extends AbstractAdService  {

	private AdIconLoader iconLoader = null;

	PpiAdListService(Context context, ServiceTask serviceTask, SessionInfo sessionInfo) {
		super(context, serviceTask, sessionInfo);
		// One loader is created per service and handed to every adapter this service builds.
		iconLoader = new AdIconLoader(context);
	}
	
	// 제일 포그라운드에 붙는다.
	public void showAdList(Activity a, String title, TnkAdListener l) {
		
		this.userListener = l;
		
		int[] adListPopupSize = getPopupSize(a, true);
		// Only the third and fourth elements of the popup size array are used, as width and
		// height.
		int popupWidth = adListPopupSize[2];
		int popupHeight = adListPopupSize[3];
		
		OfferwallAdapter adapter = new OfferwallAdapter(a);
		
		// 아이콘 로더를 설정한다.
		adapter.setIconLoader(iconLoader);
		
		// 리스트뷰를 붙인다.
		OfferwallView adListView = OfferwallView.inflate(a, popupHeight, popupWidth);
		adListView.setAdapter(adapter);
		adListView.setListener(this.internalListener);
		adListView.setTitle(title);
		
		// show
		adListView.setAnimationType(3, 3);
		adListView.show(a);
		
		// Focus is requested only after show, once the view has been attached.
		adListView.setFocusableInTouchMode(true);
		adListView.setFocusable(true);
		adListView.requestFocus();
	}
}
