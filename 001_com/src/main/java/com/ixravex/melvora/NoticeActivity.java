/*
 * Shows a list of notices fetched through HttpUtil with the "getNoticeList" request. The adapter
 * starts with an empty list, and the response goes to a NoticeListHandler that is given this
 * activity. emptyView also works as a retry button that calls loadNotices again.
 */
package com.ixravex.melvora;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.ixravex.melvora.adapter.NoticeAdapter;
import com.ixravex.melvora.util.DrawableUtil;
import com.ixravex.melvora.util.HttpUtil;

import java.util.ArrayList;

public class NoticeActivity extends BaseActionBarActivity implements View.OnClickListener{
    
    private ListView listView;
    
    ProgressBar progressBar;
    
    TextView emptyView;
    
    NoticeAdapter noticeAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		setContentView(R.layout.notice_layout);
		setTitle(R.string.setting_notice);
		setTitleIcon(R.drawable.ic_actionbar_notice);
		showBackButton(true);
		
		listView = (ListView) findViewById(R.id.listview);
		
		progressBar = (ProgressBar) findViewById(R.id.pbar);
		
		emptyView = (TextView) findViewById(R.id.emptyView);
		emptyView.setOnClickListener(this);
		// Places the retry icon above the text.
		emptyView.setCompoundDrawables(null, DrawableUtil.getRetryDrawable(getApplicationContext()), null, null);		
		
		noticeAdapter = new NoticeAdapter(getApplicationContext(),R.layout.notice_list_item, new ArrayList<>());
		listView.setAdapter(noticeAdapter);
		
		loadNotices();
    }
    

    /**
     * Hides the retry view and shows the progress bar, then sends the request with empty
     * parameters. Every call sends a new request, including each retry click.
     */
    private void loadNotices(){
    	emptyView.setVisibility(View.GONE);
		progressBar.setVisibility(View.VISIBLE);
		HttpUtil.request(getApplicationContext(), "getNoticeList", new RequestParams(), new NoticeListHandler(NoticeActivity.this, getApplicationContext(), "getNoticeList"));
	}


	@Override
	public void onClick(View v) {
		switch(v.getId()){
		// Only the retry view is registered with this listener.
		case R.id.emptyView:
			loadNotices();
			break;
		}
		
	}
}
