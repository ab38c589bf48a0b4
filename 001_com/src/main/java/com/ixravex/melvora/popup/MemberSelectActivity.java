/*
 * Two modes share one list and one adapter. In group mode, typing filters the groups and a tap
 * switches the adapter to that group's members, hiding the search widgets. Back returns to the
 * groups. A tap on a member writes the group and member details, broadcasts IDOL_CHANGED and
 * closes. In first-launch setup, success continues to CommunityImageActivity, and backing out of
 * the group list broadcasts a setup-failure action first.
 */
package com.ixravex.melvora.popup;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences.Editor;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;
import com.ixravex.melvora.R;
import com.ixravex.melvora.adapter.IdolListAdapter;
import com.ixravex.melvora.model.Idol;
import com.ixravex.melvora.model.Member;
import com.ixravex.melvora.util.CampaignTracker;
import com.ixravex.melvora.util.LocaleUtil;
import com.ixravex.melvora.util.ViewUtil;
import com.ixravex.melvora.view.BasicPopupView;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Two-step picker: first the idol list, then that idol's members. The chosen member is saved to
 * the "melvoraKSG" preferences.
 */
public class MemberSelectActivity extends Activity implements OnClickListener, TextWatcher, OnItemClickListener {
	/**
	 * Created in onCreate, and again when search is tapped with an empty field; onDestroy cancels
	 * the latest one.
	 */
	private IdolLoadTask loadTask;
	private BasicPopupView popupView;
	private TextView noIdolView;
	View divider;
	ImageView searchButton;

	EditText searchEdit;
	ListView listView;
	ProgressBar progressBar;
	/**
	 * afterTextChanged rebuilds the adapter's contents from this list, so it must hold every
	 * group, unfiltered.
	 */
	ArrayList<Idol> idols = new ArrayList<Idol>();
	ArrayList<Member> memberList = new ArrayList<Member>();
	IdolListAdapter idolAdapter;

	private void initViews() {
		popupView = (BasicPopupView) findViewById(R.id.popupView);
		popupView.setBackgroundColor(Color.WHITE);
		
		noIdolView = (TextView) findViewById(R.id.noIdol);
		noIdolView.setOnClickListener(this);
		
		searchButton = (ImageView) findViewById(R.id.search);
		searchButton.setOnClickListener(this);
		
		searchEdit = (EditText) findViewById(R.id.edit);
		searchEdit.addTextChangedListener(this);
		
		divider = findViewById(R.id.bar1);
		
		listView = (ListView) findViewById(R.id.list);
		listView.setOnItemClickListener(this);
		
		progressBar = (ProgressBar) findViewById(R.id.pbar);
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Runs under the activity's lock. Nothing is filtered before the adapter exists.
		synchronized (this) {
			if (idolAdapter == null) {
				return;
			}

			// Any exception during the rebuild is caught and ignored, leaving the list as far as
			// it got.
			try {
				idolAdapter.clear();

				// An empty query restores every group. Otherwise a group stays when the typed text
				// occurs in its Korean name, its English name, or its lowercased English name.
				// Typing "abc" matches the English name "ABC", but typing "ABC" does not match
				// "abc".
				if (s.length() == 0) {
					for (Idol idol : idols) {
						idolAdapter.add(idol);
					}
				}

				else {
					for (Idol idol : idols) {
						if (idol.getNameKo().contains(s) || idol.getNameEn().contains(s)	|| idol.getNameEn().toLowerCase(Locale.getDefault()).contains(s)) {
							idolAdapter.add(idol);
						}
					}
				}

				idolAdapter.notifyDataSetChanged();
			}

			catch (Exception e) { }
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		
	}

	@Override
	public void onBackPressed() {
		// A null adapter counts as group mode, so back closes the popup even before loading ends.
		if (idolAdapter == null || idolAdapter.isIdolListMode()) {
			if (getIntent().getBooleanExtra("isFirstLaunch", false)) {
				sendBroadcast(new Intent("com.ixravex.melvora.ConfigActivity.FAIL_TO_START_CONFIG"));
			}
			
			finish();
			overridePendingTransition(0, R.anim.select_popup_exit_anim);
		}
		
		else{
			// From member mode, back shows the groups again and restores the controls hidden in
			// onItemClick.
			idolAdapter.showIdolList();
			
			searchButton.setVisibility(View.VISIBLE);
			searchEdit.setVisibility(View.VISIBLE);
			divider.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.search:
			// With an empty field this reloads the groups. With text and no matching group it
			// offers the request dialog; with matches it does nothing.
			if(searchEdit.getText().length() == 0){
				loadTask = new IdolLoadTask(MemberSelectActivity.this);
				loadTask.execute();
			}
			
			else if(idolAdapter.getCount() ==  0){
				ChoiceDialogBuilder builder = new ChoiceDialogBuilder(this);
				
				builder
					.setMessageText(R.string.request_idol)
					.setCancelButton(getResources().getString(R.string.cancel), null)
					.setConfirmButton(getResources().getString(R.string.confirm), new SearchFailDialogListener(MemberSelectActivity.this))
					.show();
			}
			break;
			
		case R.id.noIdol:
			// The no-idol link always offers the request dialog, with its own confirm listener.
			ChoiceDialogBuilder builder = new ChoiceDialogBuilder(this);
			builder
				.setMessageText(R.string.request_idol)
				.setCancelButton(getResources().getString(R.string.cancel), null)
				.setConfirmButton(getResources().getString(R.string.confirm), new NoIdolDialogListener(this))
				.show();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.member_select_layout);

		initViews();
		
		overridePendingTransition(R.anim.select_popup_enter_anim, 0);

		loadTask = new IdolLoadTask(MemberSelectActivity.this);
		loadTask.execute();
	}

	@Override
	public void onDestroy() {

		// Cancelling with interruption stops a load still running when the popup closes.
		if (loadTask != null)
			loadTask.cancel(true);

		if (idolAdapter != null)
			idolAdapter.release();

		ViewUtil.recycleViews(getWindow().getDecorView());
		super.onDestroy();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		
		// The first tap picks an idol and lists its members; a tap on a member saves the choice
		if(idolAdapter.isIdolListMode()){
			idolAdapter.showMembers(position);
			
			// Hidden while members are shown, and restored by onBackPressed.
			searchButton.setVisibility(View.GONE);
			searchEdit.setVisibility(View.GONE);
			divider.setVisibility(View.GONE);
			
			// Starts the member list at its first row.
			listView.setSelection(0);
		}
		
		else{
			Editor editor = getSharedPreferences("melvoraKSG",  Context.MODE_PRIVATE).edit();
			
			// getSelectedIdolPosition gives the chosen group's index in the adapter. position here
			// indexes that group's member list.
			Idol idol = (Idol)idolAdapter.getItem(idolAdapter.getSelectedIdolPosition());
			
			editor.putString("idolId", idol.getId());
			editor.putString("idolNameKo", idol.getNameKo());
			editor.putString("idolNameEn", idol.getNameEn());
			editor.putString("membersNameKo", idol.getMembersNameKo());
			editor.putString("membersNameEn", idol.getMembersNameEn());
			
			Member member = (Member) idol.getMembers().get(position);
			editor.putString("memberId", member.getId());
			editor.putString("memberNameKo", member.getNameKo());
			editor.putString("memberNameEn", member.getNameEn());
			editor.putString("memberAge", member.getAge());
			editor.putString("memberGender", member.getGender());
			
			// The balloon name follows the device language. A member whose name has the group-wide
			// marker checked below ("All" in English) is replaced by the group name. For example,
			// group "XYZ" with member "All" stores "XYZ♥".
			if(LocaleUtil.isKorean(getApplicationContext())){
				if(member.getNameKo().contains("전체")){
					editor.putString("wordBalloonName", idol.getNameKo()+"♥");
				}
				else{
					editor.putString("wordBalloonName", member.getNameKo()+"♥");
				}
			}
			else{
				if(member.getNameEn().contains("All")){
					editor.putString("wordBalloonName", idol.getNameEn()+"♥");
				}
				else{
					editor.putString("wordBalloonName", member.getNameEn()+"♥");
				}
			}
			
			// apply updates the in-memory preferences at once and writes to disk in the
			// background, so reads after the broadcast see the new values.
			editor.putBoolean("memberSelectComplete", true);
			editor.apply();
			
			sendBroadcast(new Intent("com.ixravex.melvora.view.IDOL_CHANGED"));
			
			finish();
			overridePendingTransition(0, R.anim.select_popup_exit_anim);
			
			// First-launch setup continues to the community picture popup with the flag passed on.
			// Otherwise the campaign tracker is called with null arguments.
			if(getIntent().getBooleanExtra("isFirstLaunch", false)){
				Intent intent = new Intent(MemberSelectActivity.this, CommunityImageActivity.class);
				intent.putExtra("isFirstLaunch", true);
				startActivity(intent);
			}
			else{
				CampaignTracker.track(getApplicationContext(), null, null);
			}
		}
	}
	
	@Override
	public void onStart() {
		super.onStart();

		EasyTracker easyTracker = EasyTracker.getInstance(this);
		easyTracker.activityStart(this);
	}

	@Override
	public void onStop() {
		super.onStop();

		EasyTracker easyTracker = EasyTracker.getInstance(this);
		easyTracker.activityStop(this);
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}
}
