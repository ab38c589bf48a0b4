/*
 * Shows a talk room's thumbnail, idol name and status message in a popup coloured by the room's
 * theme, and opens the room's config screen or a user ranking screen. onCreate reads the room from
 * the launching intent, hides the ranking button for one fixed idol id and calls updateViews.
 * Tapping the thumbnail, name or status opens TalkRoomConfigActivity with request code 1; a
 * RESULT_OK reply replaces the room, repaints and forwards the same intent as this popup's own
 * result.
 */
package com.ixravex.melvora.popup;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.ixravex.melvora.Melvora;
import com.ixravex.melvora.R;
import com.ixravex.melvora.TalkRoomConfigActivity;
import com.ixravex.melvora.TalkUserRankingActivity;
import com.ixravex.melvora.data.TalkRoom;
import com.ixravex.melvora.display.RoundedCornerDisplayer;
import com.ixravex.melvora.util.DisplayUtil;

public class TalkRoomInfoPopup extends BasePopupActivity implements View.OnClickListener {

	/**
	 * The five arrays are parallel and indexed by the room's theme number, so each holds one entry
	 * per theme and the theme must lie in 0–6; e.g. theme 3 gives background #3270a6, white name
	 * text and a white button with black text.
	 */
	private static final String[] backgroundColors = {"#59b3ad", "#f2eb66", "#49576c", "#3270a6", "#eaecef", "#6ec5c3", "#22292c"};
	private static final String[] nameTextColors = {"#ffffff", "#000000", "#000000", "#ffffff", "#000000", "#ffffff", "#ffffff"};
	private static final String[] statusTextColors = {"#0e3f3b", "#737147", "#ffffff", "#000000", "#2e2e2e", "#000000", "#ffffff"};
	private static final String[] buttonBackgroundColors = {"#33000000", "#443132", "#282d38", "#ffffff", "#3f8ad1", "#ffffff", "#ffffff"};
	private static final String[] buttonTextColors = {"#ffffff", "#ffffff", "#ffffff", "#000000", "#ffffff", "#6ec5c3", "#22292c"};

	ImageView thumbnail;
	private ImageView cancelButton;
	private TextView nameView;
	private TextView statusMessageView;
	private Button rankingButton;

	private TalkRoom room;

	/**
	 * Applies the theme colours, then loads the thumbnail: theme 0 uses RoundedCornerDisplayer(0)
	 * and every other theme a 5dp RoundedBitmapDisplayer.
	 */
	private void updateViews(){
		int theme = room.getTheme();

		GradientDrawable gd = new GradientDrawable();
		// Each call builds a fresh GradientDrawable with 20dp corners filled with the theme's
		// button colour, so a repaint replaces the old background rather than altering it.
		gd.setCornerRadius(DisplayUtil.dpToPxFloat(getResources(), 20));
		gd.setColor(Color.parseColor(buttonBackgroundColors[theme]));
		rankingButton.setBackgroundDrawable(gd);
		findViewById(R.id.layout).setBackgroundColor(Color.parseColor(backgroundColors[theme]));

		nameView.setTextColor(Color.parseColor(nameTextColors[theme]));
		statusMessageView.setTextColor(Color.parseColor(statusTextColors[theme]));
		rankingButton.setTextColor(Color.parseColor(buttonTextColors[theme]));

		DisplayImageOptions options;
		if(theme == 0){
			options = Melvora.getImageOptionsBuilder(true, true).displayer(new RoundedCornerDisplayer(0)).build();
		}else{
			options = Melvora.getImageOptionsBuilder(true, true).displayer(new RoundedBitmapDisplayer(DisplayUtil.dpToPx(getResources(), 5))).build();
		}
		ImageLoader.getInstance().displayImage(room.getThumbnail(), thumbnail, options, new ImageLoadListener(this));

		nameView.setText(room.getIdolName());
		statusMessageView.setText(room.getStatusMessage());
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request 1 is handled; a cancelled config screen leaves the shown room and this
		// popup's result as they were.
		switch (requestCode) {
			case 1 : // config
				if (resultCode == RESULT_OK) {
					room = data.getExtras().getParcelable("room");
					updateViews();

					// The config screen's intent, which carries the updated room, is passed on
					// unchanged so this popup's caller also receives the edit.
					setResult(RESULT_OK, data);
				}
				break;
		}
	}

	@Override
	public void onBackPressed() {
		finish();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.thumbnail :
			case R.id.name :
			case R.id.statusMessage :
				Intent intent = new Intent(this, TalkRoomConfigActivity.class);
				intent.putExtra("room", room);
				startActivityForResult(intent, 1);
				break;
			case R.id.cancel :
				finish();
				break;
			case R.id.ranking:
				intent = new Intent(this, TalkUserRankingActivity.class);
				intent.putExtra("room", room);
				startActivity(intent);
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.talkroom_info_popup);

		thumbnail = (ImageView) findViewById(R.id.thumbnail);
		thumbnail.setOnClickListener(this);

		cancelButton = (ImageView) findViewById(R.id.cancel);
		cancelButton.setOnClickListener(this);

		nameView = (TextView) findViewById(R.id.name);
		nameView.setOnClickListener(this);

		statusMessageView = (TextView) findViewById(R.id.statusMessage);
		statusMessageView.setOnClickListener(this);

		rankingButton = (Button) findViewById(R.id.ranking);
		rankingButton.setOnClickListener(this);

		room = getIntent().getExtras().getParcelable("room");

		// The ranking button is hidden only for rooms with this one idol id; every other room
		// keeps it.
		if(room.getIdolId().equals("2a42b3e2848647dea4274ab20bff1559")){
			rankingButton.setVisibility(View.GONE);
		}

		ImageLoader.getInstance().displayImage("drawable://2130837626", cancelButton, Melvora.getDefaultImageOptionsBuilder().build());

		updateViews();

		// Installed after the views are filled, so touches on the window's decor view go to
		// TouchDismissListener.
		getWindow().getDecorView().setOnTouchListener(new TouchDismissListener(this));
	}
}
