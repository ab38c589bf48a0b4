/*
 * Edits the Kakao-style message theme with a live preview. init fills the clock, date, saved name
 * and fade duration and sets up the preview view. Typing a name updates the preview, and the icon
 * button opens a picker for a square crop saved to a timestamped file. complete checks the name
 * and a duration of 1 to 60 before writing both to preferences, and onIconChanged shows a newly
 * picked icon.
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
import com.ixravex.melvora.widget.message.KakaoMessageView;

import java.io.File;
import java.util.Locale;

import org.androidannotations.annotations.AfterTextChange;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.message_theme_kakao_fragment)
public class MessageThemeKakaoFragment extends MessageThemeFragment {

    @ViewById TextView time;
    @ViewById TextView date;
    @ViewById EditText nameEdit;
    @ViewById EditText timeEdit;
    @ViewById KakaoMessageView kakao;

    @AfterViews
    void init() {
        time.setText(DateUtil.getNow("HH:mm"));
        // Formats "<weekday> <month>/<day>", where DateUtil.getWeek indexes the week_str array.
        date.setText(String.format(Locale.getDefault(), "%s %d/%d", getResources().getStringArray(R.array.week_str)[DateUtil.getWeek()], DateUtil.getMonth(), DateUtil.getDay()));
        nameEdit.setText(prefUtil.getString("wordBalloonName"));
        // This key spelling must match the one complete writes.
        timeEdit.setText(String.valueOf(prefUtil.getInt("messageFadeDurtaion")));

        kakao.setNameText(prefUtil.getString("wordBalloonName"));
        kakao.setMessageText(getString(R.string.message_theme_message_example));
        kakao.setIconImage(Uri.fromFile(new File(prefUtil.getString("wordBalloonImage"))).toString());
    }

    @Override
    protected void onRequestPermissionGranted(int requestCode) {
        // Any granted request reopens the icon picker; requestCode is not checked.
        iconEdit();
    }

    @AfterTextChange(R.id.nameEdit)
    void nameEditAfterTextChange(Editable text) {
        kakao.setNameText(text);
    }

    @Click(R.id.iconEdit)
    void iconEdit() {
        // The cropped image is written under the message icon directory, named by timestamp. Its
        // result comes back as REQUEST_ICON to onIconResult.
        PictureDirActivity_.intent(this)
                .cropMode(CropImageView.CropMode.SQUARE.toString())
                .filePath(new File(FileUtil.getMessageIconPath(app), DateUtil.GETyyyyMMddHHmmss(0)).getPath())
                .gifEnabled(false)
                .startForResult(REQUEST_ICON);

    }

    @Override
    public boolean complete() {
        String name = nameEdit.getText().toString();
        if (TextUtils.isEmpty(name)) {
            toast(getString(R.string.message_theme_name_is_null));
            nameEdit.requestFocus();
            return false;
        }

        String time = timeEdit.getText().toString();

        try {
            // parseInt throws on empty or non-numeric text, and the catch below handles that the
            // same way as an out-of-range value.
            int t = Integer.parseInt(time);

            // The accepted range is 1 to 60 inclusive: for example "60" passes, while "0" and "61"
            // are rejected.
            if (TextUtils.isEmpty(time) || t < 1 || t > 60) {
                throw new RuntimeException();
            }

        } catch (Throwable e) {
            toast(getString(R.string.message_theme_time_is_null));
            timeEdit.setText("");
            timeEdit.requestFocus();
            return false;
        }

        // Nothing is written unless both checks pass; the duration can be reparsed because it was
        // just validated.
        prefUtil.setInt("messageForm", 1);
        prefUtil.setString("wordBalloonName", name);
        prefUtil.setInt("messageFadeDurtaion", Integer.parseInt(time));

        return true;
    }

    @Override
    @UiThread
    public void onIconChanged(String path) {
        // kakao can be null when no view is bound, because the receiver outlives the view; in that
        // case the update is skipped.
        Optional.ofNullable(kakao)
                .ifPresent(k -> k.setIconImage(Uri.fromFile(new File(path)).toString()));
    }
}
