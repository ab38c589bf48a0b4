/*
 * Lets the user set up a Wechat-style message bubble: it shows a live preview, validates the name
 * and fade duration, and saves them to preferences. init fills the clock, the date, the editors
 * and the preview from stored preferences, and it dereferences the view fields, so they must be
 * bound before it runs. iconEdit opens a picture picker with a square crop and request code 1.
 * onIconChanged updates the preview when a new icon path arrives. complete returns false and
 * focuses the bad field on invalid input; otherwise it stores the values and returns true.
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
import com.ixravex.melvora.widget.message.WechatMessageView;

import java.io.File;
import java.util.Locale;

public class MessageThemeWechatFragment
        extends MessageThemeFragment {

    TextView time;

    TextView date;

    EditText nameEdit;

    EditText timeEdit;

    WechatMessageView wechat;

    void init() {
        time.setText(DateUtil.getNow("HH:mm"));
        // The weekday name comes from the week_str array indexed by DateUtil.getWeek(); with month
        // 3 and day 7 this gives "<weekday> 3/7".
        date.setText(String.format(Locale.getDefault(), "%s %d/%d", getResources().getStringArray(R.array.week_str)[DateUtil.getWeek()], DateUtil.getMonth(), DateUtil.getDay()));

        nameEdit.setText(prefUtil.getString("wordBalloonName"));

        // The key is read here and written in complete with the same spelling, so both places must
        // change together.
        timeEdit.setText(String.valueOf(prefUtil.getInt("messageFadeDurtaion")));
        wechat.setNameText(prefUtil.getString("wordBalloonName"));
        wechat.setMessageText(getString(R.string.message_theme_message_example));
        wechat.setIconImage(Uri.fromFile(new File(prefUtil.getString("wordBalloonImage"))).toString());
    }

    @Override
    protected void onRequestPermissionGranted(int requestCode) {
        // Once permission is granted, the picker launch is retried.
        iconEdit();
    }

    void nameEditAfterTextChange(Editable editable) {
        wechat.setNameText(editable);
    }

    void iconEdit() {
        // The picked image is saved under the message icon directory with a timestamp file name;
        // request code 1 routes the result back through onActivityResult.
        PictureDirActivity_.intent(this)
                .cropMode(CropImageView.CropMode.SQUARE.toString())
                .filePath(new File(FileUtil.getMessageIconPath(app), DateUtil.GETyyyyMMddHHmmss(0)).getPath())
                .gifEnabled(false)
                .startForResult(1);
    }

    @Override
    public boolean complete() {
        String nameStr = nameEdit.getText().toString();
        if (TextUtils.isEmpty(nameStr)) {
            toast(getString(R.string.message_theme_name_is_null));
            nameEdit.requestFocus();
            return false;
        }

        String timeStr = timeEdit.getText().toString();
        // Any non-numeric or empty text makes parseInt throw and lands in the catch, as does a
        // value outside 1..60: "0" and "75" are rejected, "30" passes.
        try {
            int time = Integer.parseInt(timeStr);
            if (TextUtils.isEmpty(timeStr) || time < 1 || time > 60) {
                throw new RuntimeException();
            }
        } catch (Throwable throwable) {
            toast(getString(R.string.message_theme_time_is_null));
            // The bad duration is cleared and focused so the user retypes it.
            timeEdit.setText("");
            timeEdit.requestFocus();

            return false;
        }

        prefUtil.setInt("messageForm", 6);
        prefUtil.setString("wordBalloonName", nameStr);
        prefUtil.setInt("messageFadeDurtaion", Integer.parseInt(timeStr));
        return true;
    }

    @Override
    public void onIconChanged(String path) {
        // wechat may not be bound when the broadcast arrives, so the preview update is skipped
        // when it is null.
        Optional<WechatMessageView> wechatOptional = Optional.ofNullable(wechat);
        wechatOptional.ifPresent(wechat -> wechat.setIconImage(Uri.fromFile(new File(path)).toString()));
    }
}
