/*
 * Builds a password-gated diagnostic screen that lists device, telephony and stored preference
 * values, and offers buttons to refresh campaigns and messages, send custom messages, and inspect
 * or wipe stored push data and event popups. showPasswordDialog runs first: it opens the Realm
 * instance and, only when the entered password's hash matches, calls populateList, which fills
 * listContainer with rows from the four create*Item builders. The button rows route to the dialog
 * and update methods, which read the shared preferences and realm fields. onDestroy closes the
 * Realm instance that showPasswordDialog opened.
 */
package com.ixravex.melvora.activity;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.SwitchCompat;
import android.telephony.TelephonyManager;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixravex.melvora.R;
import com.ixravex.melvora.util.CampaignManager;
import com.ixravex.melvora.util.DateFormatter;
import com.ixravex.melvora.util.PrefsManager;
import com.ixravex.melvora.util.ErrorLogger;
import com.ixravex.melvora.util.GcmHelper;
import com.ixravex.melvora.util.Hasher;
import com.ixravex.melvora.util.MessageHelper;
import com.ixravex.melvora.util.MessageLanguageUtil;
import com.ixravex.melvora.util.PreferenceStore;
import com.ixravex.melvora.model.MainEvent;
import com.ixravex.melvora.model.PushData;

import io.realm.Realm;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class TwiceActivity extends BaseActivity {

    /**
     * The builders use inflater, preferences, deviceInfo and telephonyManager without null checks,
     * so these must be set before populateList runs.
     */
    LayoutInflater inflater;
    PreferenceStore preferences;
    PrefsManager deviceInfo;
    TelephonyManager telephonyManager;

    /**
     * Every row goes into this container, in the order populateList adds it, and that order is the
     * on-screen order.
     */
    LinearLayout listContainer;

    /**
     * Opened in showPasswordDialog and closed in onDestroy; populateList and both Realm dialogs
     * query through it, so they depend on showPasswordDialog having run first.
     */
    private Realm realm;

    private View createTextItem(String title, String text) {
        // Inflating against listContainer with attachToRoot false gives the row the container's
        // layout params but leaves adding it to the caller, which populateList does with addView.
        View v = inflater.inflate(R.layout.twice_list_text, listContainer, false);
        ((TextView) v.findViewById(R.id.title)).setText(title);
        ((TextView) v.findViewById(R.id.text)).setText(text);
        return v;
    }

    private View createButtonItem(String title, String text, View.OnClickListener listener) {
        View v = inflater.inflate(R.layout.twice_list_button, listContainer, false);
        ((TextView) v.findViewById(R.id.title)).setText(title);
        ((TextView) v.findViewById(R.id.button)).setText(text);
        // The listener may be null, as populateList passes for an empty render-id list, and then
        // the button does nothing when tapped.
        v.findViewById(R.id.button).setOnClickListener(listener);
        return v;
    }

    private View createOnOffItem(String title, String key) {
        View v = inflater.inflate(R.layout.twice_list_onoff, listContainer, false);
        ((TextView) v.findViewById(R.id.title)).setText(title);
        SwitchCompat switchCompat = (SwitchCompat) v.findViewById(R.id.onoff);
        // The switch starts from the stored boolean, and each toggle is written straight back
        // under the same key, so no separate save step exists.
        switchCompat.setChecked(preferences.getBoolean(key));
        switchCompat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                preferences.putBoolean(key, isChecked);
            }
        });
        return v;
    }

    private View createEditItem(String title, final String key) {
        final View v = inflater.inflate(R.layout.twice_list_edit, listContainer, false);
        ((TextView) v.findViewById(R.id.title)).setText(title);
        ((EditText) v.findViewById(R.id.edit)).setText(String.valueOf(preferences.getInt(key)));
        v.findViewById(R.id.save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Input such as "12" is stored as 12. Empty text, "1.5" or a number beyond int
                    // range throws NumberFormatException, so the stored value stays unchanged and
                    // a message asks for a number.
                    preferences.putInt(key, Integer.parseInt(
                            ((EditText) v.findViewById(R.id.edit)).getText().toString()));
                } catch (NumberFormatException e) {
                    showMessage("숫자로 입력해라");
                }
            }
        });
        return v;
    }

    private void populateList() {
        // Most rows are read-only snapshots taken once here; they do not refresh while the screen
        // stays open.
        listContainer.addView(createTextItem("통신사", telephonyManager.getNetworkOperatorName()));
        listContainer.addView(createTextItem("유심국가", telephonyManager.getSimCountryIso()));
        listContainer.addView(createTextItem("시스템국가", deviceInfo.getSystemCountry()));
        listContainer.addView(createTextItem("시스템언어", deviceInfo.getSystemLanguage()));
        listContainer.addView(createTextItem("마이돌언어", getString(R.string.language)));
        listContainer.addView(createTextItem("아이돌 아이디", preferences.getString("idolId")));
        listContainer.addView(createTextItem("멤버 아이디", preferences.getString("memberId")));
        listContainer.addView(createTextItem("AES key", preferences.getString("deviceAESKey")));
        listContainer.addView(createTextItem("HTTP Host", preferences.getString("deviceHost")));
        listContainer.addView(createTextItem("HTTP Port", preferences.getString("devicePort")));
        listContainer.addView(createTextItem("MQTT Host", preferences.getString("mqttHost")));
        listContainer.addView(createTextItem("MQTT Port", preferences.getString("mqttPort")));
        listContainer.addView(createTextItem("Client Id", preferences.getString("clientId")));
        listContainer.addView(createTextItem("GCM RegId", GcmHelper.getRegId(getApplicationContext())));
        listContainer.addView(createTextItem("GCM RegId 서버에 등록됨", preferences.getBoolean("isGcmIdRegistered")+""));
        listContainer.addView(createTextItem("TwiceCheerUp", preferences.getString("TwiceCheerUp")));
        listContainer.addView(createTextItem("잠금화면 캠페인 몇 번에 한 번씩 나오나", preferences.getInt("campaignProbability")+""));
        listContainer.addView(createEditItem("잠금화면 캠페인 현재 카운트", "campaignCountOnLockscreen"));
        listContainer.addView(createTextItem("잠금화면 앱 바로가기 카운트", preferences.getInt("lockscreenDrawerHandlerOpnCount")+""));
        listContainer.addView(createTextItem("선톡이 싫으면 여기를 눌러요 카운트", preferences.getInt("seontalkToSettings")+""));
        // Each stored long timestamp is formatted as year-month-day hour:minute:second text, so a
        // stored value becomes a readable time string.
        listContainer.addView(createTextItem("직접 추가한 메시지 마지막으로 서버에 보낸 시간", DateFormatter.format("yyyy-MM-dd HH:mm:ss", preferences.getLong("customMessageSendTime"))));
        listContainer.addView(createTextItem("잠금화면 캠페인 마지막 업데이트", DateFormatter.format("yyyy-MM-dd HH:mm:ss", preferences.getLong("campaignUpdatedTime"))));
        listContainer.addView(createTextItem("선톡 마지막으로 받은 시간", DateFormatter.format("yyyy-MM-dd HH:mm:ss", preferences.getLong("seontalkShowedTime"))));
        listContainer.addView(createTextItem("잠금화면 자동 On 되는 시간", DateFormatter.format("yyyy-MM-dd HH:mm:ss", preferences.getLong("lockscreenAutoOnTime"))));
        listContainer.addView(createTextItem("팬레터 디스크립션 완료하고 오는 푸시", DateFormatter.format("yyyy-MM-dd HH:mm:ss", preferences.getLong("fanletterDescriptionCompleteAlarm"))));
        listContainer.addView(createTextItem("메인 배너 마지막 업데이트", DateFormatter.format("yyyy-MM-dd HH:mm:ss", preferences.getLong("mainBannerUpdateTime"))));
        listContainer.addView(createTextItem("메인 아이콘 마지막 업데이트", DateFormatter.format("yyyy-MM-dd HH:mm:ss", preferences.getLong("mainItemUpdateTime"))));
        // These two switches write their keys as soon as they are toggled, through
        // createOnOffItem.
        listContainer.addView(createOnOffItem("에러로그 파일로 저장", "saveLogAsFile"));
        listContainer.addView(createOnOffItem("LogTracer 앱으로 로그 전송", "sendLogToTracer"));
        listContainer.addView(createButtonItem("잠금화면 캠페인 업데이트", "업데이트", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateCampaign();
            }
        }));
        listContainer.addView(createButtonItem("메시지 업데이트", "업데이트", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateMessage();
            }
        }));
        listContainer.addView(createButtonItem("직접 추가한 메시지 서버에 보내기", "보내기", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendCustomMessage();
            }
        }));
        // The count in the label is computed once when the list is built, so it still shows the
        // old number after "delete all" in showPushDataDialog.
        listContainer.addView(createButtonItem("받은 푸시 메시지 보기 ("+realm.where(PushData.class).count()+"개)", "보기", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPushDataDialog();
            }
        }));
        listContainer.addView(createButtonItem("받은 이벤트 팝업 보기 ("+realm.where(MainEvent.class).count()+"개)", "보기", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMainEventDialog();
            }
        }));
        try {
            // The stored string must be a JSON array. If it is missing or malformed, the catch
            // below logs the error and this row is left out entirely.
            final JSONArray renderIds = new JSONArray(preferences.getString("campaignRenderIds"));
            final int length = renderIds.length();
            // An empty array gets a null listener, so its button does nothing instead of opening
            // an empty dialog.
            listContainer.addView(createButtonItem("잠금화면 캠페인 다시 안나올거 ("+length+"개)", "보기", length == 0 ? null : new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showCampaignRenderIdsDialog(renderIds);
                }
            }));
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }

    void showPasswordDialog() {
        // The Realm instance is opened before the password check, so onDestroy's close applies
        // whether the check passes, fails or is cancelled.
        realm = Realm.getDefaultInstance();
        final EditText editText = new EditText(getApplicationContext());
        editText.setTransformationMethod(new PasswordTransformationMethod());
        // The debug list is only built when the hash of the entered password matches; otherwise the screen closes.
        new AlertDialog.Builder(this)
                .setView(editText)
                .setPositiveButton("C(*GG@A_~!", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if ("0b49e58ea4bfdeca29e025a73ec368b5".equals(Hasher.hash(editText.getText().toString()))) {
                            populateList();
                        } else {
                            finish();
                        }
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        // Dismissing the dialog without confirming closes the screen, just as a
                        // wrong password does.
                        finish();
                    }
                })
                .show();
    }

    void showCampaignRenderIdsDialog(final JSONArray renderIds) {
        // Skipping the dialog while the activity is finishing avoids showing a window on an
        // activity that is being torn down.
        if (!isFinishing()) {
            try {
                int length = renderIds.length();
                final String[] data = new String[length];
                for (int i = 0; i < length; i++) {
                    // getString throws JSONException for an index it cannot read; the catch then
                    // logs it and no dialog appears.
                    data[i] = renderIds.getString(i);
                }

                new AlertDialog.Builder(this)
                        .setItems(data, null)
                        .setPositiveButton("모두 삭제", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The stored value is reset to an empty JSON array. The renderIds
                                // array captured by the existing row is not changed, so its label
                                // and count stay stale until populateList runs again.
                                preferences.putString("campaignRenderIds", "[]");
                            }
                        })
                        .show();
            } catch (JSONException e) {
                ErrorLogger.log(e);
            }
        }
    }

    void updateCampaign() {
        // The confirmation message below appears as soon as update() returns; the actual results
        // are checked in the log viewer the message names.
        CampaignManager.getInstance(getApplicationContext()).update();
        showMessage("캠페인 업데이트 완료 LogTracer앱에서 내용 확인");
    }

    void updateMessage() {
        // The second argument is passed as true and no callback is given, so nothing here waits
        // for or reports the result.
        MessageLanguageUtil.updateMessages(getApplicationContext(), true, null);
        showMessage("메시지 업데이트 완료 LogTracer앱에서 내용 확인");
    }

    void sendCustomMessage() {
        // As with the other update buttons, this method does not check the outcome; it only shows
        // the fixed confirmation message.
        MessageHelper.getInstance(getApplicationContext()).sendCustomMessage();
        showMessage("직접 추가한 메시지 서버에 보내기 완료 LogTracer앱에서 내용 확인");
    }

    void showMainEventDialog() {
        if (!isFinishing()) {
            // The Realm query runs when the dialog is opened, so it reflects the events stored at
            // that moment, unlike the count in the button label.
            final List<MainEvent> events = realm.where(MainEvent.class).findAll();
            int size = events.size();
            String[] data = new String[size];
            for (int i = 0; i < size; i++) {
                data[i] = events.get(i).getTitle();
            }

            new AlertDialog.Builder(this)
                    .setItems(data, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The `which` index matches the position in data, because data was
                            // filled in the same order as events.
                            showMessage(events.get(which).toString());
                        }
                    })
                    .setPositiveButton("모두 삭제", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Every Realm write must sit between beginTransaction and
                            // commitTransaction; this pair removes all MainEvent objects at once.
                            realm.beginTransaction();
                            realm.delete(MainEvent.class);
                            realm.commitTransaction();
                        }
                    })
                    .show();
        }
    }

    void showPushDataDialog() {
        if (!isFinishing()) {
            final List<PushData> pushDataList = realm.where(PushData.class).findAll();
            int size = pushDataList.size();
            String[] data = new String[size];
            for (int i = 0; i < size; i++) {
                // Each row shows the push key and message on two lines, for example
                // "key\nmessage".
                data[i] = pushDataList.get(i).getPushKey() + "\n" + pushDataList.get(i).getMessage();
            }

            new AlertDialog.Builder(this)
                    .setItems(data, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            showMessage(pushDataList.get(which).toString());
                        }
                    })
                    .setPositiveButton("모두 삭제", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // As in showMainEventDialog, the delete runs inside one transaction
                            // and removes every stored PushData object.
                            realm.beginTransaction();
                            realm.delete(PushData.class);
                            realm.commitTransaction();
                        }
                    })
                    .show();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This close pairs with the getDefaultInstance call in showPasswordDialog, so the instance
        // opened for this screen is released when it is destroyed.
        realm.close();
    }
}
