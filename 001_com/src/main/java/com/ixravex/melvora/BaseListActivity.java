package com.ixravex.melvora;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixravex.melvora.util.AppPreferences;

import java.util.ArrayList;

/**
 * Notice list of the older version. The notices it shows are the ones kept in the preference
 * "noticeList" (one a line); with none, the empty view shows and a touch on it looks again.
 * NoticeActivity_ binds the views.
 */
public class BaseListActivity extends BaseActivity {

    TextView emptyView;
    ProgressBar progressBar;
    ListView noticeList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notice_list_layout2);
    }

    void afterViews() {
        setTitle(R.string.setting_notice);
        setBackButtonEnabled(true);
        loadNotices();
    }

    void loadNotices() {
        ArrayList<String> notices = new ArrayList<String>();
        for (String line : AppPreferences.getString(this, "noticeList").split("\n")) {
            if (line.length() > 0) {
                notices.add(line);
            }
        }
        noticeList.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, notices));
        progressBar.setVisibility(View.GONE);
        emptyView.setVisibility(notices.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
