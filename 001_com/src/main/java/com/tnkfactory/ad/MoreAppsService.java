/*
 * Builds the More Apps list popup and shows it on the activity. It creates an adapter that shares
 * the service's icon loader and wires it into a MoreAppsView sized from getPopupSize, then sets
 * the title and buttons. After showing the view, it gives it focus so the view receives key
 * events.
 */
package com.tnkfactory.ad;

import android.app.Activity;
import android.content.Context;

/**
 * More Apps Wall 광고를 노출하기 위한 객체 :
 * 화면을 구성하고 내부 로직을 수행하기 위한 Helper 클래스
 *
 */
class MoreAppsService extends AbstractAdService {
	
	private AdIconLoader iconLoader = null;

	MoreAppsService(final Context context, final ServiceTask serviceTask, final SessionInfo session) {
		super(context, serviceTask, session);
		// One icon loader belongs to each service and is handed to every adapter that showAdList
		// creates.
		iconLoader = new AdIconLoader(context);
	}

	public void showAdList(Activity activity, String wallTitle, TnkAdListener listener, boolean useLongClick,
			String rightButton, String leftButton) {

		this.userListener = listener;

		int[] deviceSize = getPopupSize(activity, true);
		
		// Elements 2 and 3 of the returned array are used as the popup's width and height.
		int deviceWidth = deviceSize[2];
		int deviceHeight = deviceSize[3];
		
		MoreAppsAdapter adapter = new MoreAppsAdapter(activity);
		adapter.setIconLoader(iconLoader);

		MoreAppsView popupView = MoreAppsView.inflate(activity, deviceHeight, deviceWidth, useLongClick);
		popupView.setAdapter(adapter);
		popupView.setListener(internalListener);
		
		popupView.setTitle(wallTitle);
		// With long click, the caller's two button texts are used; otherwise only the right button
		// is set, labeled with the close text.
		if (useLongClick) {
			popupView.setRightButtonText(rightButton);
			popupView.setLeftButtonText(leftButton); 
		} else { // 'Close' 버튼만
			popupView.setRightButtonText(Resources.getResources().close);
		}
		popupView.setAnimationType(3, 3);		

		// 리스트 보여줌
		popupView.show(activity);

		// 키 event 처리하기 위함
		popupView.setFocusableInTouchMode(true);
		popupView.setFocusable(true);
		popupView.requestFocus();
	}
	
}
