/*
 * Message form picker built on the popup base list. Tapping row 0 fades in a default form view and
 * any other row a custom form view, while the list is hidden. Back from that detail state removes
 * the form and fades the list back in. Back from the list leaves through the base class.
 * isShowingDetail and selectedIndex record the current state and which form view is showing.
 */
package com.ixravex.melvora.popup;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

import com.ixravex.melvora.R;
import com.ixravex.melvora.util.ViewUtil;

public class MessageFormActivity extends PopupBaseActivity{
	
	/**
	 * Thirteen message background drawables, indexed 0 to 12.
	 */
	public static final int[] backgroundIds 
	= {R.drawable.message_bg_0, 
	R.drawable.message_bg_1, R.drawable.message_bg_2, R.drawable.message_bg_3, 
	R.drawable.message_bg_4, R.drawable.message_bg_5, R.drawable.message_bg_6, R.drawable.message_bg_7, 
	R.drawable.message_bg_8, R.drawable.message_bg_9, R.drawable.message_bg_10, R.drawable.message_bg_11, R.drawable.message_bg_12};
	
	private DefaultFormView firstView;
	private CustomFormView secondView;
	private boolean isShowingDetail = false;
	
	SharedPreferences prefs;
	SharedPreferences.Editor prefsEditor;
	int selectedIndex = 0;

	/**
	 * Releases and recycles whichever form views exist. Called from onDestroy and before the retry
	 * after running out of memory.
	 */
	public void releaseViews(){
		if(firstView!=null){
			firstView.release();
			ViewUtil.recycleViews(firstView);
		}
		
		if(secondView!=null){
			secondView.release();
			ViewUtil.recycleViews(secondView);
		}
	}
	
	private void showForm(int index){
		
		// Fades from transparent to opaque over 150 ms; fillAfter keeps the view opaque
		// afterwards.
		AlphaAnimation anim = new AlphaAnimation(0, 1);
		anim.setDuration(150);
		anim.setFillAfter(true);
		
		// Only index 0 gets the default form. Every other index gets the custom form, whose
		// message view is then made active.
		if(index==0){
			firstView = new DefaultFormView(this, getApplicationContext());
			LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			params.addRule(RelativeLayout.BELOW, 2);
			firstView.setLayoutParams(params);
			contentLayout.addView(firstView);
			
			firstView.startAnimation(anim);
		}

		else{
			secondView = new CustomFormView(this, getApplicationContext());
			LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			params.addRule(RelativeLayout.BELOW, 2);
			secondView.setLayoutParams(params);
			contentLayout.addView(secondView);
			
			secondView.startAnimation(anim);
			secondView.messageView.setActive(true);
		}
	}
	
	@Override
	public void onBackPressed() {
		// In detail state, back returns to the list instead of closing. selectedIndex chooses
		// which form view to remove.
		if(isShowingDetail){
			isShowingDetail = false;
			
			setTitle(R.string.message_form);
			
			AlphaAnimation anim = new AlphaAnimation(0,1);
			anim.setDuration(150);
			anim.setFillAfter(true);
			listView.setVisibility(View.VISIBLE);
			listView.startAnimation(anim);
			
			if(selectedIndex == 0){
				contentLayout.removeView(firstView);
				ViewUtil.recycleViews(firstView);
			}
			
			else{
				contentLayout.removeView(secondView);
				ViewUtil.recycleViews(secondView);
			}
		}
		
		else{
			super.onBackPressed();
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(R.string.message_form);
		setItems(R.array.message_form);
		setPreferenceKey("messageForm");
		setDescriptionKey("messageForm", "des");
		
		prefs = getSharedPreferences("melvoraKSG", Context.MODE_PRIVATE);
		prefsEditor = prefs.edit();
	}
	
	@Override
	public void onDestroy() {
		releaseViews();
		
		ViewUtil.recycleViews(getWindow().getDecorView());
		super.onDestroy();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		isShowingDetail = true;
		selectedIndex = position;
		
		// The header shows the same array entry as the tapped row.
		String title = getResources().getStringArray(R.array.message_form)[position];
		setHeaderTitle(title);
		
		// If building the form runs out of memory, the views are released and one more attempt is
		// made. A second OutOfMemoryError propagates.
		try{
			showForm(position);
		}
		catch(OutOfMemoryError e){
			// Free the form views and try once more
			releaseViews();
			System.gc();
			
			showForm(position);
		}
		
		// Any fade left on the list from onBackPressed is cleared before the list is hidden behind
		// the form.
		listView.clearAnimation();
		listView.setVisibility(View.GONE);
		contentLayout.invalidate();
	}
}
