/*
 * Shows the user's profile and sends changes to the server through ApiClient. Tapping the icon or
 * its edit button, or the background edit button, opens the album screen with index 30 or 31 under
 * request code 1 or 2. The nickname or its edit button opens a text popup under request code 3.
 * onActivityResult turns each OK result into an upload or a nickname request, and each handler
 * gets this activity, the request name and the file or value. loadProfile fetches the profile once
 * at creation.
 */
package com.ixravex.melvora;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.loopj.android.http.RequestParams;
import com.melvora.Session;
import com.ixravex.melvora.display.RoundedDisplayer;
import com.ixravex.melvora.fragment.ConfigProfileFragment;
import com.ixravex.melvora.popup.BasicEditTextPopup;
import com.ixravex.melvora.util.ApiClient;

import java.io.File;
import java.io.FileNotFoundException;

public class ProfileActivity extends BaseActivity implements View.OnClickListener {
	ImageView profileImage, profileBg, profileImageEdit, profileBgEdit,
			nicknameEdit;
	TextView nickname, email;
	ProgressBar progressBar;

	/**
	 * Both option sets start from Melvora.createDisplayOptions(true, true); roundOptions adds
	 * RoundedDisplayer(300), while circleOptions adds a 300 ms fade-in and no rounding.
	 */
	DisplayImageOptions roundOptions = Melvora.createDisplayOptions(true, true)
			.displayer(new RoundedDisplayer(300)).build();
	DisplayImageOptions circleOptions = Melvora.createDisplayOptions(true, true)
			.displayer(new FadeInBitmapDisplayer(300)).build();

	final void loadProfile() {
		ApiClient.request(this.getApplicationContext(), "tag",
				new RequestParams(), new ProfileLoadHandler(this,
						this.getApplicationContext(), "tag"));
	}

	private void uploadProfileIcon(String path) {
		try {
			File file = new File(path);
			RequestParams params = new RequestParams();
			// RequestParams.put throws FileNotFoundException when the file cannot be found; then
			// no request is sent and a retry toast shows instead.
			params.put("profile_icon", file);
			ApiClient.request(this.getApplicationContext(), "editicon",
					params, new ProfileIconUploadHandler(this,
							this.getApplicationContext(), "editicon", file));
		} catch (FileNotFoundException e) {
			Toast.makeText(this.getApplicationContext(), R.string.retry_message,
					Toast.LENGTH_SHORT).show();
		}
	}

	private void uploadProfileBackground(String path) {
		try {
			File file = new File(path);
			RequestParams params = new RequestParams();
			// Same steps as the icon upload, with the field profile_background and the request
			// editbackground.
			params.put("profile_background", file);
			ApiClient.request(this.getApplicationContext(),
					"editbackground", params, new ProfileBgUploadHandler(
							this, this.getApplicationContext(),
							"editbackground", file));
		} catch (FileNotFoundException e) {
			Toast.makeText(this.getApplicationContext(), R.string.retry_message,
					Toast.LENGTH_SHORT).show();
		}
	}

	private void updateNickname(String value) {
		// The new nickname is sent as profile_nick and is also handed to the handler.
		RequestParams params = new RequestParams("profile_nick", value);
		ApiClient.request(this.getApplicationContext(), "editnick",
				params, new NicknameUpdateHandler(this,
						this.getApplicationContext(), "editnick", value));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// OK results carry their data in extras, filePath for the two pictures and result for the
		// nickname; any other result sends nothing.
		super.onActivityResult(requestCode, resultCode, intent);
		switch (requestCode) {
		case 1:
			if (resultCode == RESULT_OK) {
				uploadProfileIcon(intent.getExtras().getString("filePath"));
			}
			break;
		case 2:
			if (resultCode == RESULT_OK) {
				uploadProfileBackground(intent.getExtras().getString(
						"filePath"));
			}
			break;
		case 3:
			if (resultCode == RESULT_OK) {
				updateNickname(intent.getExtras().getString("result"));
			}
			break;
		}
		// Every result, whatever its code, is also passed to the active Session. A
		// NullPointerException from this call is ignored, such as when getActiveSession() returns
		// null.
		try {
			Session.getActiveSession().onActivityResult(this, requestCode,
					resultCode, intent);
		} 
		catch (NullPointerException e) {}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.profileImage:
		case R.id.profileImageEdit:
			// The icon and the background use album index 30 and 31 and request codes 1 and 2,
			// which onActivityResult maps to the matching upload.
			AlbumDirActivity2_.with(this).index(30)
					.startForResult(1);
			break;
		case R.id.profileBgEdit:
			AlbumDirActivity2_.with(this).index(31)
					.startForResult(2);
			break;
		case R.id.nickname:
		case R.id.nicknameEdit:
			// The popup is filled in with the current nickname, and its title and hint use the
			// same string.
			Intent intent = new Intent(this, BasicEditTextPopup.class);
			intent.putExtra("title", getString(R.string.talkroom_config_nickname));
			intent.putExtra("hint", getString(R.string.talkroom_config_nickname));
			intent.putExtra("text", nickname.getText().toString());
			startActivityForResult(intent, 3);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.profile_layout);
		setTitle(R.string.my_profile);
		setActionBarIcon(R.drawable.ic_actionbar_profile);
		setHomeButtonEnabled(true);

		profileImage = (ImageView) findViewById(R.id.profileImage);
		profileImage.setOnClickListener(this);

		// The background image has no click listener; only profileBgEdit opens the album screen.
		profileBg = (ImageView) findViewById(R.id.profileBg);

		nickname = (TextView) findViewById(R.id.nickname);
		nickname.setOnClickListener(this);
		email = (TextView) findViewById(R.id.email);
		progressBar = (ProgressBar) findViewById(R.id.pbar);

		profileImageEdit = (ImageView) findViewById(R.id.profileImageEdit);
		profileImageEdit.setOnClickListener(this);
		ImageLoader.getInstance().displayImage(
				"drawable://2130837655", profileImageEdit);

		profileBgEdit = (ImageView) findViewById(R.id.profileBgEdit);
		profileBgEdit.setOnClickListener(this);
		ImageLoader.getInstance().displayImage(
				"drawable://2130837655", profileBgEdit);

		nicknameEdit = (ImageView) findViewById(R.id.nicknameEdit);
		nicknameEdit.setOnClickListener(this);
		ImageLoader.getInstance().displayImage(
				"drawable://2130837656",
				nicknameEdit);

		// ConfigProfileFragment is placed in the setting container, tagged with its class name,
		// before loadProfile starts the network fetch.
		getSupportFragmentManager().beginTransaction()
				.add(R.id.setting, new ConfigProfileFragment(), "ConfigProfileFragment")
				.commit();
		loadProfile();
	}
}
