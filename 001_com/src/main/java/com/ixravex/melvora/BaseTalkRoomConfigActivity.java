/*
 * Edits the settings of one talk room. Each row starts a popup with its own request code, and that
 * code's onRequestCodeNResult method takes the answer. Every accepted answer changes the shared
 * room object, stores it, sets it as the activity result and redraws the rows. The caller
 * therefore always receives the latest saved state, however many edits were made.
 */
package com.ixravex.melvora;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixravex.melvora.data.TalkRoom;
import com.ixravex.melvora.display.RoundedCornerDisplayer;
import com.ixravex.melvora.popup.BasicEditTextPopup;
import com.ixravex.melvora.popup.TalkRoomBackgroundPopup;
import com.ixravex.melvora.popup.TalkRoomLanguagePopup;
import com.ixravex.melvora.popup.TalkRoomThemePopup;
import com.ixravex.melvora.util.StringUtil;
import com.ixravex.melvora.view.BasicConfigView;
import com.ixravex.melvora.view.BasicOnOffView;
import com.ixravex.melvora.view.BasicSelectView;

/**
 * Base of TalkRoomConfigActivity_: edits the room from the "room" extra. Each row opens a popup
 * (request codes 1 theme, 2 picture, 3 callname, 4 idol name, 5 status, 6 language, 7 background);
 * an accepted answer is saved at once and returned as the result under "room".
 */
public class BaseTalkRoomConfigActivity extends BaseActionBarActivity {

    /**
     * The default profile icon stands in while loading, on failure and for an empty URI, and the
     * picture is drawn with a corner radius of 300.
     */
    private DisplayImageOptions thumbnailOptions = Melvora.getImageOptionsBuilder(true, false).showImageOnLoading(R.drawable.profile_icon_default).showImageOnFail(R.drawable.profile_icon_default).showImageForEmptyUri(R.drawable.profile_icon_default).displayer(new RoundedCornerDisplayer(300)).build();

    /**
     * Changed in place by each answer and saved through saveAndSetResult.
     */
    TalkRoom room;

    BasicConfigView idolNameView;
    BasicConfigView statusMessageView;
    BasicConfigView callnameView;
    BasicSelectView themeView;
    BasicSelectView languageView;
    BasicSelectView backgroundView;
    BasicOnOffView seonTalkView;
    ImageView profileImageView;
    ImageView profileImageEditView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.talkroom_config_layout2);
        setTitle(R.string.talkroom_config_title);
        setBackEnabled(true);
    }

    void afterViews() {
        ImageLoader.getInstance().displayImage(room.getThumbnail(), profileImageView, thumbnailOptions);
        updateViews();
    }

    private void updateViews() {
        idolNameView.setting(room.getIdolName());
        showOrHint(statusMessageView, room.getStatusMessage(), R.string.talkroom_config_status_message);
        showOrHint(callnameView, room.getCallname(), R.string.talkroom_config_callname);
        // The stored theme is an index into the theme string array, and it must lie inside it.
        // Theme 2 shows the array's third entry.
        themeView.setTitleAndValue(getString(R.string.talkroom_config_theme), getResources().getStringArray(R.array.talk_room_theme)[room.getTheme()]);
        languageView.setTitleAndValue(getString(R.string.talkroom_config_language), getResources().getStringArray(R.array.talk_room_laguage)[room.getLanguage()]);
        // The background row never shows a value. The chosen background is only stored.
        backgroundView.setTitleAndValue(getString(R.string.talkroom_config_background), "");
    }

    /**
     * An empty value shows the row's hint text in the hint color. Otherwise the value shows in the
     * normal text color.
     */
    private void showOrHint(BasicConfigView view, String value, int hintResId) {
        if (StringUtil.isEmpty(value)) {
            view.setting(getString(hintResId));
            view.setTitleColor(getResources().getColor(R.color.config_hint2));
        } else {
            view.setting(value);
            view.setTitleColor(getResources().getColor(R.color.config_text2));
        }
    }

    /**
     * Each call replaces the previous result, so after several edits the caller gets the room with
     * all of them.
     */
    private void saveAndSetResult() {
        room.save();
        Intent data = new Intent();
        data.putExtra("room", room);
        setResult(RESULT_OK, data);
        updateViews();
    }

    /**
     * The same string serves as title and hint. The current value fills the box, and it may be
     * null.
     */
    private void startEdit(int titleResId, String text, int requestCode) {
        Intent intent = new Intent(this, BasicEditTextPopup.class);
        intent.putExtra("title", getString(titleResId));
        intent.putExtra("hint", getString(titleResId));
        intent.putExtra("text", text);
        startActivityForResult(intent, requestCode);
    }

    void profileImage() {
        Intent intent = new Intent(this, AlbumDirActivity2.class);
        intent.putExtra("index", 20);
        // The picked picture comes back as request code 2, with its URI in data.getData().
        startActivityForResult(intent, 2);
    }

    void callname() {
        startEdit(R.string.talkroom_config_callname, room.getCallname(), 3);
    }

    void idolName() {
        // The idol name is edited under the nickname title.
        startEdit(R.string.talkroom_config_nickname, room.getIdolName(), 4);
    }

    void statusMessage() {
        startEdit(R.string.talkroom_config_status_message, room.getStatusMessage(), 5);
    }

    void theme() {
        startActivityForResult(new Intent(this, TalkRoomThemePopup.class), 1);
    }

    void language() {
        startActivityForResult(new Intent(this, TalkRoomLanguagePopup.class), 6);
    }

    void background() {
        startActivityForResult(new Intent(this, TalkRoomBackgroundPopup.class), 7);
    }

    void onRequestCode1Result(int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            // An accepted answer is expected to carry extras. A missing bundle would throw here.
            room.setTheme(data.getExtras().getInt("position"));
            saveAndSetResult();
        }
    }

    void onRequestCode2Result(int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            // The URI string becomes the thumbnail and is shown at once, before the save.
            room.setThumbnail(data.getData().toString());
            ImageLoader.getInstance().displayImage(room.getThumbnail(), profileImageView, thumbnailOptions);
            saveAndSetResult();
        }
    }

    void onRequestCode3Result(int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            room.setCallname(data.getExtras().getString("result"));
            saveAndSetResult();
        }
    }

    void onRequestCode4Result(int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            room.setIdolName(data.getExtras().getString("result"));
            saveAndSetResult();
        }
    }

    void onRequestCode5Result(int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            room.setStatusMessage(data.getExtras().getString("result"));
            saveAndSetResult();
        }
    }

    void onRequestCode6Result(int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            // The language is stored as an index into the language array that updateViews reads.
            room.setLanguage(data.getExtras().getInt("position"));
            saveAndSetResult();
        }
    }

    void onRequestCode7Result(int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            // The talk screen shows this value as its background image when it is not empty.
            room.setBackground(data.getExtras().getString("background"));
            saveAndSetResult();
        }
    }
}
