/*
 * Edits the settings for one message theme and shows a live preview. init() fills the clock, the
 * date header and the fields from stored preferences. complete() validates the name and the fade
 * duration before saving them, and icon changes update the preview.
 */
package com.ixravex.melvora.fragment;

import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.annimon.stream.Optional;
import com.isseiaoki.simplecropview.CropImageView;
import com.ixravex.melvora.R;
import com.ixravex.melvora.activity.PictureDirActivity_;
import com.ixravex.melvora.util.DateUtil;
import com.ixravex.melvora.util.FileUtil;
import com.ixravex.melvora.widget.message.MypeopleMessageView;

import java.io.File;
import java.util.Locale;

public class MessageThemeMypeopleFragment extends MessageThemeFragment {

    EditText nameEdit;
    EditText timeEdit;
    MypeopleMessageView mypeople;
    TextView time;
    TextView date;

    void init() {
        time.setText(DateUtil.getNow("HH:mm"));
        // The weekday label comes from a string array indexed by DateUtil.getWeek(), followed by
        // month/day.
        date.setText(String.format(Locale.getDefault(), "%s %d/%d", getResources().getStringArray(R.array.week_str)[DateUtil.getWeek()], DateUtil.getMonth(), DateUtil.getDay()));

        nameEdit.setText(prefUtil.getString("wordBalloonName"));
        // Shows the stored duration as text, so it can be edited and parsed again in complete().
        timeEdit.setText(String.valueOf(prefUtil.getInt("messageFadeDurtaion")));
        mypeople.setNameText(prefUtil.getString("wordBalloonName"));
        mypeople.setMessageText(getString(R.string.message_theme_message_example));
        mypeople.setIconImage(Uri.fromFile(new File(prefUtil.getString("wordBalloonImage"))).toString());
    }

    @Override
    protected void onRequestPermissionGranted(int requestCode) {
        // Any granted request opens the picker, whatever the request code.
        iconEdit();
    }

    void nameEditAfterTextChange(Editable s) {
        mypeople.setNameText(s);
    }

    void iconEdit() {
        // Opens a square-crop picture picker with GIFs disabled. The result is saved in the
        // message icon folder under a timestamp name, with request code 1.
        PictureDirActivity_.intent(this)
                .cropMode(CropImageView.CropMode.SQUARE.toString())
                .filePath(new File(FileUtil.getMessageIconPath(app), DateUtil.GETyyyyMMddHHmmss(0)).getPath())
                .gifEnabled(false)
                .startForResult(1);
    }

    @Override
    public boolean complete() {
        String name = nameEdit.getText().toString();
        if (TextUtils.isEmpty(name)) {
            toast(getString(R.string.message_theme_name_is_null));
            nameEdit.requestFocus();
            return false;
        }
        String fadeDurtaion = timeEdit.getText().toString();

        int time = 0;
        // Parsing runs before the range check, so text like "abc" or an empty field fails in the
        // parse. For example, "0" or "61" parse but fall outside 1..60; either way the field is
        // cleared and false is returned.
        try {
            time = Integer.parseInt(fadeDurtaion);
            if (TextUtils.isEmpty(fadeDurtaion) || time < 1 || time > 60) {
                throw new RuntimeException();
            }
        } catch (Throwable th) {
            toast(getString(R.string.message_theme_time_is_null));
            timeEdit.setText("");
            timeEdit.requestFocus();
            return false;
        }

        // Settings are written only after both checks pass, so a failed validation leaves earlier
        // stored values unchanged.
        prefUtil.setInt("messageForm", 4);
        prefUtil.setString("wordBalloonName", name);
        prefUtil.setInt("messageFadeDurtaion", time);

        return true;
    }

    @Override
    public void onIconChanged(String path) {
        // The preview view may be null if the result arrives with no view bound, so the update is
        // skipped then.
        Optional.ofNullable(mypeople).ifPresent(mypeople -> mypeople.setIconImage(Uri.fromFile(new File(path)).toString()));
    }
}
