/*
 * Theme editor screen with a message preview. Once views are bound it fills the clock, date, name
 * and fade-time fields from preferences and sets up the line preview, then mirrors name edits into
 * that preview. It also opens a square-crop picture picker for the icon. complete() validates and
 * saves the name and duration, and icon changes update the preview only while it exists.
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
import com.ixravex.melvora.widget.message.LineMessageView;

import org.androidannotations.annotations.AfterTextChange;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.ViewById;

import java.io.File;
import java.util.Locale;

public class MessageThemeLineFragment extends MessageThemeFragment {

    @ViewById
    EditText nameEdit;

    @ViewById
    LineMessageView line;

    @ViewById
    TextView time;

    @ViewById
    TextView date;

    @ViewById
    EditText timeEdit;


    @AfterViews
    void init() {
        time.setText(DateUtil.getNow("HH:mm"));
        // Formats week name, month and day; month 3 and day 14 give "<week> 3/14", where the week
        // name is the week_str entry at the index DateUtil.getWeek returns.
        date.setText(String.format(Locale.getDefault(), "%s %d/%d"
                , getResources().getStringArray(R.array.week_str)[DateUtil.getWeek()]
                , DateUtil.getMonth()
                , DateUtil.getDay()
        ));
        nameEdit.setText(prefUtil.getString("wordBalloonName"));
        // The key messageFadeDurtaion is spelled the same way in complete(); both uses must match
        // or the saved duration will not load here.
        timeEdit.setText(String.valueOf(prefUtil.getInt("messageFadeDurtaion")));

        line.setNameText(prefUtil.getString("wordBalloonName"));
        line.setMessageText(getString(R.string.message_theme_message_example));
        line.setIconImage(Uri.fromFile(new File(prefUtil.getString("wordBalloonImage"))).toString());
    }

    @Override
    protected void onRequestPermissionGranted(int permissionCode) {
        // After the permission is granted, the icon pick is started again.
        iconEdit();
    }

    @AfterTextChange
    void nameEditAfterTextChange(Editable editable){

        line.setNameText(editable);

    }

    @Click
    void iconEdit() {
        // Starts the picker with request code 1 and a target file named by a timestamp under the
        // message icon directory.
        PictureDirActivity_.intent(this)
                .cropMode(CropImageView.CropMode.SQUARE.toString())
                .filePath(new File(FileUtil.getMessageIconPath(app), DateUtil.GETyyyyMMddHHmmss(0)).getPath())
                .gifEnabled(false)
                .startForResult(1);
    }

    @Override
    public boolean complete() {

        String name = nameEdit.getText().toString();
        String time = timeEdit.getText().toString();
        if(TextUtils.isEmpty(name)){
            toast(getString(R.string.message_theme_name_is_null));
            nameEdit.requestFocus();
            return false;
        }

        // Empty or non-numeric text throws NumberFormatException, and out-of-range values throw
        // just below; both land in the catch. For example, 30 passes, while 0 or 75 fail and clear
        // the field.
        try{
            int t = Integer.parseInt(time);
            if(TextUtils.isEmpty(time) || t < 1 || t > 60){
                throw new RuntimeException();
            }
        }catch (Throwable throwable){
            toast(getString(R.string.message_theme_time_is_null));
            timeEdit.setText("");
            timeEdit.requestFocus();
            return false;
        }

        // Preferences are written only after both checks pass, so a rejected form changes nothing.
        prefUtil.setInt("messageForm", 2);
        prefUtil.setString("wordBalloonName", name);
        prefUtil.setInt("messageFadeDurtaion", Integer.parseInt(time));

        return true;
    }

    @Override
    public void onIconChanged(String path) {
        // line is null while no view is bound, and Optional skips the update in that case.
        Optional.ofNullable(line).ifPresent(line -> line.setIconImage(Uri.fromFile(new File(path)).toString()));
    }
}
