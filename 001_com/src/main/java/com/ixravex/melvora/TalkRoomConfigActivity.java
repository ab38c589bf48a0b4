/*
 * Lets the user edit a TalkRoom's thumbnail, idol name, status message, callname, theme and
 * language, each through a separate screen started for a result. onCreate reads the room
 * parcelable from the launching intent, wires the six rows to onClick and paints the current
 * values. onClick starts the matching editor with a request code from 1 to 6. onActivityResult
 * applies the returned value by that code, then saves the room, puts it in the result intent and
 * repaints. The room field is the state every step reads and changes, so onCreate must set it
 * before any click or result arrives.
 */
package com.ixravex.melvora;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixravex.melvora.data.TalkRoom;
import com.ixravex.melvora.display.RoundedCornerDisplayer;
import com.ixravex.melvora.popup.BasicEditTextPopup;
import com.ixravex.melvora.popup.TalkRoomLanguagePopup;
import com.ixravex.melvora.popup.TalkRoomThemePopup;
import com.ixravex.melvora.util.DisplayUtil;
import com.ixravex.melvora.util.PreferenceUtil;
import com.ixravex.melvora.util.StringUtil;
import com.ixravex.melvora.view.BasicConfigView;
import com.ixravex.melvora.view.BasicSelectView;

public class TalkRoomConfigActivity extends BaseActionBarActivity implements View.OnClickListener{

    /**
     * Shared by onCreate and the image-result branch, so the thumbnail shows the default profile
     * icon while loading, on failure or for an empty URI, drawn through
     * RoundedCornerDisplayer(300).
     */
    private DisplayImageOptions thumbnailOptions = Melvora.getImageOptionsBuilder(true, false).showImageOnLoading(R.drawable.profile_icon_default).showImageOnFail(R.drawable.profile_icon_default).showImageForEmptyUri(R.drawable.profile_icon_default).displayer(new RoundedCornerDisplayer(300)).build();
    private ImageView profileImage;
    private ImageView profileImageEditButton;
	private BasicConfigView idolNameView;
	private BasicConfigView statusMessageView;
	private BasicConfigView callnameView;
	private BasicSelectView themeView;
	private BasicSelectView languageView;

	private TalkRoom room;

	/**
	 * Persists the room and places it under the "room" extra with RESULT_OK, so the starting
	 * screen receives the edited copy when this one finishes. It runs after each accepted edit, so
	 * the latest setResult replaces earlier ones.
	 */
	private void saveAndSetResult() {
		room.save();

		Intent data = new Intent();
		data.putExtra("room", room);
		setResult(RESULT_OK, data);
	}

	/**
	 * Repaints every row from the room. An empty status message or callname shows the row's label
	 * string in the hint colour instead, so the row is never blank; non-empty values use the
	 * normal text colour.
	 */
	private void updateViews(){
		idolNameView.setting(room.getIdolName());

		String statusMessage = room.getStatusMessage();
		if(StringUtil.isEmpty(statusMessage)){
			statusMessageView.setting(getString(R.string.talkroom_config_status_message));
			statusMessageView.setTitleColor(getResources().getColor(R.color.config_hint2));
		}else{
			statusMessageView.setting(statusMessage);
			statusMessageView.setTitleColor(getResources().getColor(R.color.config_text2));
		}

		String callname = room.getCallname();
		if(StringUtil.isEmpty(callname)){
			callnameView.setting(getString(R.string.talkroom_config_callname));
			callnameView.setTitleColor(getResources().getColor(R.color.config_hint2));
		}else{
			callnameView.setting(callname);
			callnameView.setTitleColor(getResources().getColor(R.color.config_text2));
		}

		// Theme and language are ints used directly as indexes into the string arrays, so they
		// must lie within each array's length; e.g. theme 2 shows the third entry of
		// talk_room_theme.
		themeView.setTitleAndValue(getString(R.string.talkroom_config_theme), getResources().getStringArray(R.array.talk_room_theme)[room.getTheme()]);
		languageView.setTitleAndValue(getString(R.string.talkroom_config_language), getResources().getStringArray(R.array.talk_room_laguage)[room.getLanguage()]);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK is handled; a cancelled editor leaves the room, the stored data and this
		// screen's result untouched.
		switch (resultCode) {
			case RESULT_OK:
				switch (requestCode) {
					// The theme and language popups return the chosen index under "position",
					// which is later used as an array index in updateViews.
					case 1: // theme
						int theme = data.getExtras().getInt("position");
						room.setTheme(theme);
						break;
					case 2: // profile image
						// For the room flagged as main, the chosen file path is also written to
						// preferences under "wordBalloonImage"; the room itself stores the URI
						// from getData(), not that path.
						if(room.isMain()){
							PreferenceUtil.putString(getApplicationContext(), "wordBalloonImage", data.getExtras().getString("filePath"));
						}

						room.setThumbnail(data.getData().toString());
						ImageLoader.getInstance().displayImage(room.getThumbnail(), profileImage, thumbnailOptions);
						break;
					case 3: // callname
						String wordBalloonName = data.getExtras().getString("result");
						// The main room's callname is mirrored into the "userName" preference so
						// both stay in step.
						if(room.isMain()){
							PreferenceUtil.putString(getApplicationContext(), "userName", wordBalloonName);
						}
						room.setCallname(wordBalloonName);
						break;
					case 4: // idol name
						String result = data.getExtras().getString("result");
						room.setIdolName(result);
						break;
					case 5: // status
						String status = data.getExtras().getString("result");
						room.setStatusMessage(status);
						break;
					case 6: // language
						int language = data.getExtras().getInt("position");
						room.setLanguage(language);
						break;
				}
				// Runs for every RESULT_OK, including request codes not matched above, so the room
				// is saved and returned even when nothing in it changed.
				saveAndSetResult();
				updateViews();
				break;
		}
	}

	@Override
	public void onClick(View view) {
		// Each row maps to one request code that onActivityResult matches: 1 theme, 2 image, 3
		// callname, 4 idol name, 5 status, 6 language.
		switch (view.getId()) {
			case R.id.profileImageEdit :
				Intent intent = new Intent(this, AlbumDirActivity2.class);
				intent.putExtra("index", 20);
				startActivityForResult(intent, 2);
				break;
			case R.id.idolName :
				// Text rows prefill the popup with the current value and read the edited text back
				// from the "result" extra.
				intent = new Intent(this, BasicEditTextPopup.class);
				intent.putExtra("title", getString(R.string.talkroom_config_nickname));
				intent.putExtra("hint", getString(R.string.talkroom_config_nickname_is_null));
				intent.putExtra("text", room.getIdolName());
				startActivityForResult(intent, 4);
				break;
			case R.id.statusMessage :
				intent = new Intent(this, BasicEditTextPopup.class);
				intent.putExtra("title", getString(R.string.talkroom_config_status_message));
				intent.putExtra("hint", getString(R.string.talkroom_config_status_message));
				intent.putExtra("text", room.getStatusMessage());
				startActivityForResult(intent, 5);
				break;
			case R.id.callname :
				intent = new Intent(this, BasicEditTextPopup.class);
				intent.putExtra("title", getString(R.string.talkroom_config_callname));
				intent.putExtra("hint", getString(R.string.callname_edit));
				intent.putExtra("text", room.getCallname());
				startActivityForResult(intent, 3);
				break;
			case R.id.theme :
				intent = new Intent(this, TalkRoomThemePopup.class);
				startActivityForResult(intent, 1);
				break;
			case R.id.language :
				intent = new Intent(this, TalkRoomLanguagePopup.class);
				startActivityForResult(intent, 6);
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.talkroom_config_layout);
		setTitle(R.string.talkroom_config_title);
		setBackEnabled(true);

		// Must be set before updateViews and the thumbnail load below, since both read the room.
		room = getIntent().getExtras().getParcelable("room");

		profileImage = (ImageView) findViewById(R.id.profileImage);

		profileImageEditButton = (ImageView) findViewById(R.id.profileImageEdit);
		profileImageEditButton.setOnClickListener(this);

		idolNameView = (BasicConfigView) findViewById(R.id.idolName);
		idolNameView.setOnClickListener(this);

		statusMessageView = (BasicConfigView) findViewById(R.id.statusMessage);
		statusMessageView.setOnClickListener(this);

		callnameView = (BasicConfigView) findViewById(R.id.callname);
		callnameView.setOnClickListener(this);

		themeView = (BasicSelectView) findViewById(R.id.theme);
		themeView.setOnClickListener(this);

		languageView = (BasicSelectView) findViewById(R.id.language);
		languageView.setOnClickListener(this);

		// The edit icon is loaded synchronously as a 30dp square and set directly as a bitmap, so
		// onCreate blocks until it is decoded.
		int width = DisplayUtil.dpToPx(getResources(), 30);
		int height = width;
		ImageSize size = new ImageSize(width, height);
		Bitmap bitmap = ImageLoader.getInstance().loadImageSync("drawable://2130837818", size);
		profileImageEditButton.setImageBitmap(bitmap);

		ImageLoader.getInstance().displayImage(room.getThumbnail(), profileImage, thumbnailOptions);

		updateViews();
	}
}
