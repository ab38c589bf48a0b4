/*
 * Article search screen: a keyword from the text field, the search button or the keyboard's search
 * action starts an ArticleSearchTask, and scrolling to the end of the list asks for more. The
 * loading flag gates every request made through search. page, loading, resultList, resultAdapter,
 * progressBar and footerView are package-private, so other code in the package can read and change
 * them. On create, the field is filled with the stored "idolNameKo" value and a search runs at
 * once. Tapping a result opens its URL in another app.
 */
package com.ixravex.melvora;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.analytics.tracking.android.EasyTracker;
import com.ixravex.melvora.adapter.ArticleAdapter;
import com.ixravex.melvora.model.ArticleItem;
import com.ixravex.melvora.util.DisplayUtil;
import com.ixravex.melvora.util.ViewUtil;

public class NaverArticleActivity extends Activity implements View.OnClickListener, AbsListView.OnScrollListener,
		AdapterView.OnItemClickListener, TextView.OnEditorActionListener {

	private ArticleSearchTask searchTask;
	ListView resultList;
	ArticleAdapter resultAdapter;
	private ImageView searchButton;
	private EditText searchInput;
	ProgressBar progressBar;
	LinearLayout footerView;

	/**
	 * Starts at 1; this class never changes it.
	 */
	int page = 1;
	/**
	 * While true, search() starts nothing.
	 */
	boolean loading = false;

	private void initViews() {
		searchButton = (ImageView) findViewById(R.id.search);
		searchButton.setOnClickListener(this);

		searchInput = (EditText) findViewById(R.id.edit);
		searchInput.setOnEditorActionListener(this);

		resultList = (ListView) findViewById(R.id.list);
		resultList.setOnItemClickListener(this);
		resultList.setOnScrollListener(this);
		progressBar = (ProgressBar) findViewById(R.id.pbar);

		// Built here, but this method does not attach it to the list.
		footerView = createFooterView();
	}

	public LinearLayout createFooterView() {
		// 20dp of top and bottom padding; at a density of 2.0 that is 40 px each.
		int p = DisplayUtil.dpToPx(getResources(), 20);
		LinearLayout ll = new LinearLayout(getApplicationContext());
		ll.setGravity(Gravity.CENTER);
		ll.setPadding(0, p, 0, p);
		ProgressBar progressbar = new ProgressBar(getApplicationContext(), null,
				android.R.attr.progressBarStyleSmall);
		progressbar.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.WRAP_CONTENT,
				AbsListView.LayoutParams.WRAP_CONTENT));
		ll.addView(progressbar);
		return ll;
	}

	public void search(boolean reset, String keyword) {
		// A request made while loading is dropped, not queued.
		if (!loading) {
			searchTask = new ArticleSearchTask(this, reset);
			searchTask.execute(keyword);
		}
	}

	public void submitSearch() {
		String keyword = searchInput.getText().toString();
		// An empty field shows a toast and starts no search.
		if (keyword.length() == 0) {
			Toast.makeText(getApplicationContext(), R.string.no_search_text, Toast.LENGTH_SHORT).show();
		} else {
			// Clears the gate so a new keyword always starts a task, even mid-load.
			loading = false;
			search(true, keyword);
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.search:
			submitSearch();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.article_layout);

		initViews();

		SharedPreferences setting = getSharedPreferences("melvoraKSG", MODE_PRIVATE);
		// Empty when nothing is stored; the first search still runs with it.
		String idol = setting.getString("idolNameKo", "");
		searchInput.setText(idol);

		search(true, idol);
	}

	@Override
	public void onDestroy() {
		if (resultAdapter != null) {
			resultAdapter.release();
		}
		ViewUtil.releaseViews(getWindow().getDecorView());
		System.gc();
		super.onDestroy();
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		if (actionId == EditorInfo.IME_ACTION_SEARCH) {
			submitSearch();
			return true;
		}
		return false;
	}

	@Override
	public void onItemClick(AdapterView parent, View v, int position, long id) {
		// Positions past the adapter's items are ignored; if no app can open the URL, a toast is
		// shown.
		try {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse(((ArticleItem) resultAdapter.getItem(position)).getUrl()));
			startActivity(intent);
		} catch (IndexOutOfBoundsException indexOutOfBoundException) {
		} catch (ActivityNotFoundException activityNotFoundException) {
			Toast.makeText(getApplicationContext(), R.string.no_available_app, Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Fires when the last item is visible. For example, with 10 as the first visible item, 5
		// visible and 15 in total, 10 + 5 = 15, so the next page is requested with the field's
		// current text. Nothing happens while resultAdapter is null.
		if ((resultAdapter != null) && (totalItemCount == firstVisibleItem + visibleItemCount)) {
			search(false, searchInput.getText().toString());
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onStart() {
		super.onStart();
		EasyTracker.getInstance(this).activityStart(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		EasyTracker.getInstance(this).activityStop(this);
	}
}
