/*
 * Builds a debug screen entirely in code. onCreate first shows a dialog holding a masked text
 * field, and loadDebugInfo fills the shared contentLayout with one row per setting. Each row comes
 * from createLabelLayout, which appends a horizontal LinearLayout with a title to contentLayout
 * and returns it. addInfoRow, addEditRow and addButtonRow then put a read-only value, an editable
 * field or a styled button into that row and return the widget, so loadDebugInfo can attach a
 * listener. Rows appear in the order they are added, and every helper needs contentLayout to be
 * set first.
 */
package com.ixravex.melvora;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.method.PasswordTransformationMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixravex.melvora.util.AppPreferences;
import com.ixravex.melvora.util.DeviceInfo;
import com.ixravex.melvora.util.DisplayUtil;
import com.ixravex.melvora.util.IntPrefs;

import info.hoang8f.widget.FButton;

public class HiddenActivity extends BaseActivity {

	/**
	 * Container that every row is appended to. It must be non-null before any row helper runs,
	 * because createLabelLayout adds to it directly.
	 */
	LinearLayout contentLayout;

	/**
	 * Creates one row and appends it to contentLayout at once, so row order follows call order. A
	 * new LinearLayout is horizontal by default, so whatever the caller adds to the returned row
	 * sits to the right of the title.
	 */
	private ViewGroup createLabelLayout(String label) {
		int padding = DisplayUtil.dpToPx(getResources(), 15);

		LinearLayout.LayoutParams labelLayoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.MATCH_PARENT);

		LinearLayout labelLayout = new LinearLayout(getApplicationContext());
		labelLayout.setLayoutParams(labelLayoutParams);
		// Bottom padding only (15dp), which spaces consecutive rows vertically.
		labelLayout.setPadding(0, 0, 0, padding);

		contentLayout.addView(labelLayout);

		LinearLayout.LayoutParams titleLayoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		// The right margin separates the title from the value widget that the caller adds next.
		titleLayoutParams.rightMargin = padding;

		TextView titleView = new TextView(getApplicationContext());
		titleView.setLayoutParams(titleLayoutParams);
		titleView.setText(label);
		titleView.setTextColor(getResources().getColor(R.color.config_text2));
		titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
		// Caps the title at half the screen width; shifting right by one halves it, e.g. 1080 px
		// gives 540 px. The value widgets use the same cap, so title and value share the row.
		titleView.setMaxWidth(DisplayUtil.getScreenWidth(getApplicationContext()) >> 1);

		labelLayout.addView(titleView);

		return labelLayout;
	}

	@SuppressLint("RtlHardcoded")
	private TextView addInfoRow(String label, String info) {
		LinearLayout.LayoutParams labelLayoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		// Gravity inside the horizontal row pushes the value toward the right edge. Using RIGHT
		// instead of END is what the RtlHardcoded suppression covers.
		labelLayoutParams.gravity = Gravity.RIGHT;

		TextView infoView = new TextView(getApplicationContext());
		infoView.setLayoutParams(labelLayoutParams);
		infoView.setText(info);
		infoView.setTextColor(getResources().getColor(R.color.main_color2));
		infoView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
		infoView.setMaxWidth(DisplayUtil.getScreenWidth(getApplicationContext()) >> 1);

		createLabelLayout(label).addView(infoView);

		return infoView;
	}

	@SuppressLint("RtlHardcoded")
	private EditText addEditRow(String label, String info) {
		int padding = DisplayUtil.dpToPx(getResources(), 10);

		LinearLayout.LayoutParams editLayoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		editLayoutParams.gravity = Gravity.RIGHT;

		EditText editView = new EditText(getApplicationContext());
		editView.setLayoutParams(editLayoutParams);
		editView.setText(info);
		// A minimum of 100dp keeps the box visible when the stored value is empty or null; the
		// maximum is half the screen.
		editView.setMinWidth(DisplayUtil.dpToPx(getResources(), 100));
		editView.setTextColor(getResources().getColor(R.color.main_color2));
		editView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
		editView.setMaxWidth(DisplayUtil.getScreenWidth(getApplicationContext()) >> 1);
		editView.setBackgroundResource(R.drawable.textbox);
		editView.setPadding(padding, padding, padding, padding);

		createLabelLayout(label).addView(editView);

		return editView;
	}

	@SuppressLint("RtlHardcoded")
	private Button addButtonRow(String label, String info) {
		LinearLayout.LayoutParams buttonLayoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		buttonLayoutParams.gravity = Gravity.RIGHT;

		FButton buttonView = new FButton(getApplicationContext());
		buttonView.setLayoutParams(buttonLayoutParams);
		buttonView.setButtonColor(getResources().getColor(R.color.button_yellow));
		buttonView.setShadowColor(getResources().getColor(R.color.button_yellow_shadow));
		buttonView.setShadowHeight(DisplayUtil.dpToPx(getResources(), 2));
		buttonView.setCornerRadius(DisplayUtil.dpToPx(getResources(), 4));
		buttonView.setText(info);
		buttonView.setTextColor(getResources().getColor(R.color.config_text2));
		buttonView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
		buttonView.setMaxWidth(DisplayUtil.getScreenWidth(getApplicationContext()) >> 1);

		createLabelLayout(label).addView(buttonView);

		return buttonView;
	}

	/**
	 * Builds every debug row in display order. Nothing in this class calls it; package-private
	 * access lets other classes in the package call it, and final keeps subclasses from overriding
	 * it.
	 */
	final void loadDebugInfo() {
		// user idol Id
		addInfoRow("idol id", String.valueOf(AppPreferences.getString(getApplicationContext(), "idolId")));
		// 안드로이드폰 통신사 정보
		TelephonyManager mgr = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		addInfoRow("통신사", mgr.getNetworkOperatorName());
		// 안드로이드폰 지역 코드
		addInfoRow("통신 국가", mgr.getSimCountryIso());
		addInfoRow("안드로이드 국가", DeviceInfo.getCountry(getApplicationContext()));
		addInfoRow("안드로이드 시스템 언어", DeviceInfo.getLanguage(getApplicationContext()));
		addInfoRow("마이돌 시스템 언어", getString(R.string.language));
		// Edit rows show the current stored value; each long-click listener is given this
		// activity.
		addEditRow("결제 테스트 국가", AppPreferences.getString(getApplicationContext(), "storeTestCountry")).setOnLongClickListener(new StoreTestCountryListener(this));
		addEditRow("talk api", AppPreferences.getString(getApplicationContext(), "talkApi")).setOnLongClickListener(new TalkApiListener(this));
		addInfoRow("campaign count", String.valueOf(IntPrefs.getInt(getApplicationContext(), "campaignCountOnLockscreen")));
		addEditRow("campaign probability", String.valueOf(IntPrefs.getInt(getApplicationContext(), "campaignProbability"))).setOnLongClickListener(new CampaignProbabilityListener(this));
		addButtonRow("campaign 초기화", "초기화").setOnClickListener(new CampaignInitClickListener(this));
		addButtonRow("get campaign", "get").setOnClickListener(new GetCampaignClickListener(this));
		addInfoRow("campaign failed data", String.valueOf(AppPreferences.getString(getApplicationContext(), "campaignConnectionFailedData")));
		addButtonRow("send campaign failed data", "send").setOnClickListener(new SendCampaignFailedClickListener(this));
		// Reads the ANDROID_ID key through Settings.System.getString and shows the result as the
		// client id row.
		addInfoRow("mqtt client id", Settings.System.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
		addButtonRow("mqtt trace", "trace").setOnClickListener(new MqttTraceClickListener(this));
		addButtonRow("stop mqtt service", "stop").setOnClickListener(new MqttStopClickListener(this));
		addInfoRow("received push message", String.valueOf(AppPreferences.getString(getApplicationContext(), "notificationList"))).setOnLongClickListener(new PushMessageLongClickListener(this));
		addButtonRow("clear schedule cache", "clear").setOnClickListener(new ClearScheduleCacheClickListener(this));
		addButtonRow("clear campaign cache", "clear").setOnClickListener(new ClearCampaignCacheClickListener(this));
		addButtonRow("clear Idol cache", "clear").setOnClickListener(new ClearIdolCacheClickListener(this));
		addButtonRow("clear Push cache", "clear").setOnClickListener(new ClearPushCacheClickListener(this));
		addButtonRow("clear memory image cache", "clear").setOnClickListener(new ClearMemoryImageCacheClickListener(this));
		addButtonRow("clear disk image cache", "clear").setOnClickListener(new ClearDiskImageCacheClickListener(this));
		addButtonRow("update message(server)", "update").setOnClickListener(new UpdateServerMessageClickListener(this));
		addButtonRow("update message(default)", "update").setOnClickListener(new UpdateDefaultMessageClickListener(this));
		addButtonRow("send user log", "send").setOnClickListener(new SendUserLogClickListener(this));
		addButtonRow("send custom message", "send").setOnClickListener(new SendCustomMessageClickListener(this));
		// Reads from a separate private preference file named temp; when talk_period is absent,
		// the row shows the given default string.
		addInfoRow("선톡", getSharedPreferences("temp", Context.MODE_PRIVATE).getString("talk_period", "없음"));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The field is handed to the positive-button listener together with this activity, so the
		// listener can read what was typed.
		final EditText passwordEditText = new EditText(getApplicationContext());
		passwordEditText.setTransformationMethod(new PasswordTransformationMethod());

		// Only a positive button is set, so the dialog has no cancel button. Showing the dialog
		// does not fill contentLayout; rows are added only by loadDebugInfo.
		new AlertDialog.Builder(this).
				setView(passwordEditText).
				setPositiveButton("DBH@#A=",
						new PasswordDialogPositiveListener(this, passwordEditText)).show();
	}
}
