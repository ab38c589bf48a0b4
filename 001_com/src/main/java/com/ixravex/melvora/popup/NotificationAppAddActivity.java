/*
 * Presents a grid of apps that the user can tick, capped at a maximum count taken from the intent
 * or derived from screen width, and limited to five. Each tap toggles an item, and a toggle that
 * would push the checked total past the cap is reverted with a toast. Pressing confirm returns the
 * adapter's changed data with RESULT_OK if any toggle was accepted, and RESULT_CANCELED otherwise;
 * back always returns RESULT_CANCELED.
 */
package com.ixravex.melvora.popup;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.analytics.tracking.android.EasyTracker;
import com.ixravex.melvora.R;
import com.ixravex.melvora.adapter.AppAdapter;
import com.ixravex.melvora.model.AppInfo;
import com.ixravex.melvora.util.DisplayUtil;
import com.ixravex.melvora.util.ViewUtil;

/**
 * 알림에 사용할 앱을 추가하는 Activity.
 * <p/>
 * 앱 목록을 보여주고 최대 개수까지 사용자가 선택하게 한다.
 */
public class NotificationAppAddActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener {

    GridView appGrid;
    /**
     * Not assigned in initViews; onDestroy checks it for null before releasing.
     */
    AppAdapter adapter;
    ProgressBar progressBar;

    private TextView confirmButton;

    private int maxCount = 0;
    /**
     * Set on the first accepted toggle and never cleared, so toggling an item on and off again
     * still returns RESULT_OK.
     */
    private boolean changed = false;

    private void initViews() {
        appGrid = (GridView) findViewById(R.id.grid);
        appGrid.setOnItemClickListener(this);

        confirmButton = (TextView) findViewById(R.id.confirm);
        confirmButton.setOnClickListener(this);

        progressBar = (ProgressBar) findViewById(R.id.pbar);

        // A missing maxCount extra reads as 0, which falls through to the width-based default
        // below.
        maxCount = getIntent().getExtras().getInt("maxCount");
        // For example, a 1080-pixel screen with 180-pixel cells gives 6 cells, so maxCount becomes
        // 5.
        if (maxCount == 0) {
            // 지정되지 않으면 화면 너비에 들어가는 60dp 칸 수에서 1을 뺀 값
            maxCount = (int) Math.floor(DisplayUtil.getScreenWidth(getApplicationContext()) / DisplayUtil.dpToPixel(getResources(), 60)) - 1;
        }
        // 최대 5개로 제한
        if (maxCount > 5) {
            // The cap applies to a value from the intent as well as to the computed default.
            maxCount = 5;
        }
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_CANCELED);

        finish();
        overridePendingTransition(0, R.anim.select_popup_exit_anim);
    }

    @Override
    public void onClick(View v) {
        if (changed) {
            Intent data = new Intent();
            data.putExtra("changedData", adapter.getChangedData());
            setResult(Activity.RESULT_OK, data);
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
        overridePendingTransition(0, R.anim.select_popup_exit_anim);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.notification_app_add_layout);
        overridePendingTransition(R.anim.select_popup_enter_anim, 0);

        initViews();

        AppLoadTask task = new AppLoadTask(this);
        task.execute();
    }

    @Override
    public void onDestroy() {
        if (adapter != null)
            adapter.release();
        ViewUtil.unbindDrawables(getWindow().getDecorView());
        super.onDestroy();
    }

    /**
     * Toggles first and checks afterwards, so getCheckedCount already includes the new state; with
     * maxCount 3 and three items checked, a fourth tap raises the count to 4, shows the toast and
     * flips the item back.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ((AppInfo) adapter.getItem(position)).checked = !((AppInfo) adapter.getItem(position)).checked;

        // 선택된 수가 갯수를 넘을 때
        if (adapter.getCheckedCount() > maxCount) {
            // 토스트 띄워주고 바꾼거 다시 원상태로 복귀시킨다.
            Toast.makeText(getApplicationContext(), String.format(getString(R.string.app_add_max_count), String.valueOf(maxCount)), Toast.LENGTH_SHORT).show();
            ((AppInfo) adapter.getItem(position)).checked = !((AppInfo) adapter.getItem(position)).checked;
        } else {
            // The grid is redrawn only for accepted toggles; a reverted toggle leaves the data as
            // it was.
            adapter.notifyDataSetChanged();
            changed = true;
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
