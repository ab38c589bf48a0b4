/*
 * Shows a nickname entry popup that is prefilled from the "melvoraKSG" preferences, with an
 * example line whose tail is highlighted and whose background follows the saved speech-balloon
 * index. Confirming with the button or with the keyboard's Done action runs saveNickname, which
 * rejects an empty field, stores the name and closes the popup. When the launching intent carries
 * isFirstLaunch, each way out sends a broadcast. Saving sends the success action, while back or
 * cancel sends the failure action, so a listener can tell whether initial setup finished.
 */
package com.ixravex.melvora.popup;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.analytics.tracking.android.EasyTracker;
import com.ixravex.melvora.R;
import com.ixravex.melvora.util.DisplayUtil;
import com.ixravex.melvora.util.ViewUtil;

/**
 * 닉네임 설정 Activity.
 * <p/>
 * 입력한 닉네임을 사용자 이름으로 저장한다.
 */
public class NicknameActivity extends Activity implements View.OnClickListener, TextView.OnEditorActionListener {

    private TextView confirmButton;
    private EditText nameEdit;
    private TextView exampleView;

    private void initViews() {
        nameEdit = (EditText) findViewById(R.id.name);
        nameEdit.setOnEditorActionListener(this);
        confirmButton = (TextView) findViewById(R.id.confirm);
        confirmButton.setOnClickListener(this);
        exampleView = (TextView) findViewById(R.id.example);

        // 예시 문구의 마지막 4글자를 빨간색, 17 크기로 강조
        String exampleText = getString(R.string.nickname_example);
        // The example text must have at least four characters; with fewer, the computed start
        // offset is negative and setSpan rejects it.
        SpannableStringBuilder builder = new SpannableStringBuilder(exampleText);
        int pink = exampleText.length() - 4;
        int end = exampleText.length();
        builder.setSpan(new ForegroundColorSpan(0xffff0000), pink, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The size goes through dpToPixel because the single-argument AbsoluteSizeSpan reads its
        // value as pixels.
        builder.setSpan(new AbsoluteSizeSpan(DisplayUtil.dpToPixel(getResources(), 17)), pink, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // append adds the styled text after whatever the layout already put in the view rather
        // than replacing it.
        exampleView.append(builder);

        SharedPreferences pref = getSharedPreferences("melvoraKSG", Context.MODE_PRIVATE);
        // The stored wordBalloon value is used directly as an index into backgroundIds, so it must
        // stay within that array; with nothing stored, index 0 is used.
        exampleView.setBackgroundResource(MessageFormActivity.backgroundIds[pref.getInt("wordBalloon", 0)]);
        // Prefills the field with the saved name, or leaves it empty when none was stored.
        nameEdit.setText(pref.getString("userName", ""));
    }

    public void saveNickname() {
        // Only a zero-length field is refused; a name made only of spaces passes and is saved as
        // typed.
        if (nameEdit.length() == 0) {
            Toast.makeText(getApplicationContext(), R.string.callname_edit, Toast.LENGTH_SHORT).show();
        } else {
            String name = nameEdit.getText().toString();

            SharedPreferences pref = getSharedPreferences("melvoraKSG", Context.MODE_PRIVATE);
            SharedPreferences.Editor ed = pref.edit();
            ed.putString("userName", name);
            ed.putBoolean("userSelectcomplete", true);
            // apply writes the changes in the background, so the activity can finish right away
            // without waiting on disk.
            ed.apply();

            if (getIntent().getBooleanExtra("isFirstLaunch", false)) {
                Intent intent = new Intent("com.ixravex.melvora.ConfigActivity.SUCCESS_TO_START_CONFIG");
                sendBroadcast(intent);
            }

            finish();
            // Called after finish so the popup closes with its exit animation and no entering
            // animation plays for the screen underneath.
            overridePendingTransition(0, R.anim.select_popup_exit_anim);
        }
    }

    @Override
    public void onBackPressed() {
        // Leaving with back during first launch reports failure, matching the cancel branch in
        // onClick.
        if (getIntent().getBooleanExtra("isFirstLaunch", false)) {
            Intent intent = new Intent("com.ixravex.melvora.ConfigActivity.FAIL_TO_START_CONFIG");
            sendBroadcast(intent);
        }

        finish();
        overridePendingTransition(0, R.anim.select_popup_exit_anim);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.confirm:
                saveNickname();
                break;

            case R.id.cancel:
                if (getIntent().getBooleanExtra("isFirstLaunch", false)) {
                    Intent intent = new Intent("com.ixravex.melvora.ConfigActivity.FAIL_TO_START_CONFIG");
                    sendBroadcast(intent);
                }

                finish();
                overridePendingTransition(0, R.anim.select_popup_exit_anim);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView; requesting a window feature after content is set throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.nickname_layout);
        overridePendingTransition(R.anim.select_popup_enter_anim, 0);

        initViews();
    }

    @Override
    public void onDestroy() {
        ViewUtil.unbindDrawables(getWindow().getDecorView());
        super.onDestroy();
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the Done action saves; returning true consumes it, while other actions return false
        // so the default handling still runs.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            saveNickname();
            return true;
        }
        return false;
    }

    @Override
    public void onStart() {
        super.onStart();
        EasyTracker.getInstance(this).activityStart(this);  // Google Analytics Start
    }

    @Override
    public void onStop() {
        super.onStop();
        EasyTracker.getInstance(this).activityStop(this);   // Google Analytics Stop
    }

}
