/*
 * Shows a schedule list in an expandable list, filled by a `LoadScheduleTask` started in
 * `onCreate` once the views are bound. One report button opens `ScheduleReportActivity`, and the
 * start and stop callbacks report the screen to analytics.
 */
package com.ixravex.melvora;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ExpandableListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;
import com.ixravex.melvora.adapter.ScheduleAdapter;
import com.ixravex.melvora.popup.ScheduleReportActivity;
import com.ixravex.melvora.util.ViewUtil;

public class ScheduleActivity extends Activity implements View.OnClickListener
{
    /**
     * `listView`, `adapter` and `progressBar` are package-private; nothing in this class assigns
     * `adapter`.
     */
    ExpandableListView listView;
    ScheduleAdapter adapter;
    private LoadScheduleTask loadTask;
    ProgressBar progressBar;
    private TextView reportButton;

    private void initViews()
    {
        reportButton = (TextView) findViewById(R.id.report);
        reportButton.setOnClickListener(this);
        listView = (ExpandableListView) findViewById(R.id.list);
        progressBar = (ProgressBar) findViewById(R.id.pbar);
    }
    
    @Override
    public void onClick(View v)
    {
        switch(v.getId())
        {
            case R.id.report:
                Intent intent = new Intent(this, ScheduleReportActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.schedule_layout);
        initViews();
        // The task is created after `initViews`, so the list and progress bar already exist when
        // it is given this activity.
        loadTask = new LoadScheduleTask(this);
        loadTask.execute();
    }

    @Override
    public void onDestroy()
    {
        // Releases the whole view tree before the activity is destroyed.
        ViewUtil.release(this.getWindow().getDecorView());
        System.gc();
        super.onDestroy();
    }

    @Override
    public void onStart()
    {
        super.onStart();
        EasyTracker.getInstance(this).activityStart(this);
    }

    @Override
    public void onStop()
    {
        super.onStop();
        EasyTracker.getInstance(this).activityStop(this);
    }
}
