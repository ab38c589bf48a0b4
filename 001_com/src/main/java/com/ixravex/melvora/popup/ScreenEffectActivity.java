/*
 * Lets the user pick a page transition effect from the jazzy_effects array. It maps the list
 * position to a stored effect number under the pageEffect key and broadcasts that number under the
 * index extra before closing.
 */
package com.ixravex.melvora.popup;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.ixravex.melvora.R;

/**
 * 화면 전환 효과 선택 Activity.
 * <p/>
 * 선택한 효과를 저장하고 변경을 브로드캐스트한다.
 */
public class ScreenEffectActivity extends PopupBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle(R.string.screen_effect);

        setEffectArray(R.array.jazzy_effects);
        setPrefKey("pageEffect");
        setBroadcast("com.ixravex.melvora.view.SCREENN_EFFECT_CHANGED", "index");
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            if (prefKey != null) {
                SharedPreferences pref = getSharedPreferences("melvoraKSG", Context.MODE_PRIVATE);
                SharedPreferences.Editor ed = pref.edit();
                // 목록 위치를 효과 번호로 변환 (일부 번호는 건너뜀)
                int effectId = position > 3 ? (position + 2) : position;
                // Positions 0 to 3 keep their value, 4 and 5 become 6 and 7, and positions from 6
                // on gain 3, so 6 becomes 9; the numbers 4, 5 and 8 are never stored.
                position = position > 5 ? (effectId + 1) : effectId;
                ed.putInt(prefKey, position);
                ed.apply();
            }

            if (broadcastAction != null) {
                Intent windowEvent = new Intent(broadcastAction);
                // The position here is the mapped number only when prefKey was set; otherwise the
                // raw list position is sent.
                windowEvent.putExtra(extraKey, position);
                sendBroadcast(windowEvent);
            }

            finish();
            overridePendingTransition(0, R.anim.select_popup_exit_anim);

        } catch (Exception e) {
            // Any exception shows a retry toast and keeps the popup open, because finish is
            // skipped.
            Toast.makeText(getApplicationContext(), R.string.retry_message, Toast.LENGTH_SHORT).show();
        }
    }
}
