/*
 * Facebook-style message theme screen whose preview and settings come from prefUtil. init() fills
 * the preview clock, date, fade duration and icon. complete() accepts a fade duration of 1 to 60,
 * then stores the form value and the duration. The icon is picked through a square-crop picture
 * activity started with request code 1, and onIconChanged updates the preview only while the view
 * is bound.
 */
package com.ixravex.melvora.fragment;

import android.net.Uri;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.annimon.stream.Optional;
import com.isseiaoki.simplecropview.CropImageView;
import com.ixravex.melvora.R;
import com.ixravex.melvora.activity.PictureDirActivity_;
import com.ixravex.melvora.util.DateUtil;
import com.ixravex.melvora.util.FileUtil;
import com.ixravex.melvora.widget.message.FacebookMessageView;

import java.io.File;
import java.util.Locale;

public class MessageThemeFacebookFragment extends MessageThemeFragment {

    FacebookMessageView facebook;
    TextView time;
    TextView date;
    EditText timeEdit;

    void init() {
        time.setText(DateUtil.getNow("HH:mm"));
        // Builds "<weekday> <month>/<day>" by indexing the week_str array with DateUtil.getWeek();
        // that index must stay within the array's bounds.
        date.setText(String.format(Locale.getDefault(), "%s %d/%d", getResources().getStringArray(R.array.week_str)[DateUtil.getWeek()], DateUtil.getMonth(), DateUtil.getDay()));
        timeEdit.setText(String.valueOf(prefUtil.getInt("messageFadeDurtaion")));
        facebook.setIconImage(Uri.fromFile(new File(prefUtil.getString("wordBalloonImage"))).toString());
        facebook.setMessageText(getString(R.string.message_theme_message_example));
    }

    @Override
    protected void onRequestPermissionGranted(int requestCode) {
        iconEdit();
    }

    void iconEdit() {
        // Names the output file with a timestamp under the message icon directory and requests
        // code 1, the code onActivityResult handles.
        PictureDirActivity_.intent(this).cropMode(CropImageView.CropMode.SQUARE.toString()).filePath(new File(FileUtil.getMessageIconPath(app), DateUtil.GETyyyyMMddHHmmss(0)).getPath()).gifEnabled(false).startForResult(1);
    }

    @Override
    public boolean complete() {

        String timeStr;

        timeStr = timeEdit.getText().toString();

        try {

            // An empty or non-numeric entry throws here and is handled in the catch below, like an
            // out-of-range value. For example, "0" or "61" is rejected and "30" is accepted.
            int time = Integer.parseInt(timeStr);

            // fade duration must be between 1 and 60
            if (TextUtils.isEmpty(timeStr) || time < 1 || time > 60) {
                throw new RuntimeException();
            }

        } catch (Throwable throwable) {
            // On rejection the field is cleared and focused, and nothing is saved.
            toast(getString(R.string.message_theme_time_is_null));
            timeEdit.setText("");
            timeEdit.requestFocus();
            return false;
        }

        prefUtil.setInt("messageForm", 3);
        // Parsing again is safe here because the try block already validated timeStr.
        prefUtil.setInt("messageFadeDurtaion", Integer.parseInt(timeStr));

        return true;

    }

    @Override
    public void onIconChanged(String path) {
        // Skipped when facebook is null, as it is after the view is gone. A null path would still
        // reach new File and fail.
        Optional.ofNullable(facebook).ifPresent(facebook -> facebook.setIconImage(Uri.fromFile(new File(path)).toString()));
    }
}
