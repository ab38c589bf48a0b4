/*
 * Shows a thank-you list in which each row pairs a name with a flag drawable, built from fixed
 * parallel arrays. Taps on the same row are counted, and a run of repeated taps shows the message
 * at that row's index in a third parallel array.
 */
package com.ixravex.melvora.popup;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.analytics.tracking.android.EasyTracker;
import com.ixravex.melvora.R;
import com.ixravex.melvora.adapter.KeywordAdapter;
import com.ixravex.melvora.model.Keyword;
import com.ixravex.melvora.util.ViewUtil;

import java.util.ArrayList;

/**
 * 감사 인사 대상 목록을 보여주는 Activity.
 * <p/>
 * 이름과 국기를 함께 보여준다.
 */
public class ThanksToActivity extends Activity implements AdapterView.OnItemClickListener {

    /**
     * names, flagIds and messages are read by the same index, so all three must keep the same
     * length and order; setupList sizes its loop from names only.
     */
    private static final String[] names = {"KT Park", "\u738b\u5c0f\u660e", "Maria Sample", "Sunny Fox", "Lina Moreau", "Tran Van An", "Ana Silva", "Irina Sokolova", "Olga Petrova"};
    private static final int[] flagIds = {R.drawable.flag_taiwan, R.drawable.flag_taiwan, R.drawable.flag_spain, R.drawable.flag_france, R.drawable.flag_france, R.drawable.flag_vietnam, R.drawable.flag_portugal, R.drawable.flag_russia, R.drawable.flag_russia};
    private static final String[] messages = {"고마워요\u2665 KT Park", "감사감사 \u738b\u5c0f\u660e ^-^", "Maria Sample 사랑해요\u2665", "Sunny Fox\u2665\u2665", "Lina Moreau'\u3161'\u2665", "T\u00ecnh y\u00eau \u2665 Tran Van An", "Amor\u2665 Ana Silva", "\u041b\u044e\u0431\u043b\u044e \u0412\u0430\u0441\u2665 Irina", "Olga \u2665Love\u2665"};

    private ListView listView;
    private KeywordAdapter adapter;

    /**
     * lastPosition starts at -1 so that the first tap always takes the branch that records a new
     * row.
     */
    private int lastPosition = -1, clickCount = 0;

    public void setupList() {
        ((TextView) findViewById(R.id.title)).setText(R.string.thanks_to_title);

        ArrayList<Keyword> keywords = new ArrayList<Keyword>();
        int len = names.length;
        for (int i = 0; i < len; ++i) {
            keywords.add(new Keyword(names[i], flagIds[i]));
        }

        listView = (ListView) findViewById(R.id.list);
        listView.setOnItemClickListener(this);
        adapter = new KeywordAdapter(getApplicationContext(), R.layout.thanks_to_list_item, keywords);
        listView.setAdapter(adapter);
    }

    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(0, R.anim.select_popup_exit_anim);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must precede setContentView, as window features cannot be requested after content is
        // set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.thanks_to_layout);
        overridePendingTransition(R.anim.select_popup_enter_anim, 0);

        setupList();
    }

    @Override
    public void onDestroy() {
        if (adapter != null) {
            adapter.release();
        }
        ViewUtil.unbindDrawables(getWindow().getDecorView());
        super.onDestroy();
    }

    // 같은 항목을 연속으로 누르면 10번째마다 메시지를 보여준다.
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The first tap on a row only records it with a count of 0, so the message appears on the
        // 11th consecutive tap and then after every 10 further taps; tapping another row restarts
        // the count.
        if (lastPosition == position) {
            ++clickCount;

            if (clickCount == 10) {
                // The row position is used directly as the messages index, which is why the arrays
                // must line up with the list built from names.
                Toast.makeText(getApplicationContext(), messages[position], Toast.LENGTH_SHORT).show();
                clickCount = 0;
            }
        } else {
            lastPosition = position;
            clickCount = 0;
        }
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
