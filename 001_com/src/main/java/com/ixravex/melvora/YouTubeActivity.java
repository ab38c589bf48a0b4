/*
 * Shows a scrolling list of videos for a search keyword, with a search box, a suggestion list of
 * keywords and a button that switches to a favorites list. On create it builds keywords from
 * stored member names and resource suffixes, picks one at random and starts a VideoSearchTask with
 * it. Scrolling to the last row asks for more results with the same text, and loadVideos starts a
 * task only while loading is false. The favorite button runs FavoriteLoadTask, or leaves favorite
 * mode through resetSearchView, which rebuilds the search adapter from the shared videos list.
 */
package com.ixravex.melvora;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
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
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixravex.melvora.adapter.KeywordAdapter;
import com.ixravex.melvora.adapter.VideoAdapter;
import com.ixravex.melvora.model.Keyword;
import com.ixravex.melvora.model.Video;
import com.ixravex.melvora.util.DisplayUtil;
import com.ixravex.melvora.util.ViewUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;

public class YouTubeActivity extends Activity implements View.OnClickListener, View.OnFocusChangeListener, 
	View.OnTouchListener, AbsListView.OnScrollListener, AdapterView.OnItemClickListener, TextView.OnEditorActionListener{
	
	ImageView searchButton, favoriteButton;
	EditText searchEdit;
	TextView favoriteText;
	ProgressBar progressBar;
	private ListView relatedList;
	private KeywordAdapter keywordAdapter;
	ListView listView;
	LinearLayout footerLayout;
	VideoAdapter videoAdapter;
	private VideoSearchTask searchTask;
	/**
	 * Filled by getRandomKeyword with one entry per name and suffix pair; onFocusChange shuffles
	 * it and offers up to five as suggestions.
	 */
	private ArrayList keywords = new ArrayList();
	ArrayList videos = new ArrayList();
	ArrayList unusedList = new ArrayList<>();
	int page = 1;
	private BroadcastReceiver shareReceiver = new ShareReceiver(this);

	boolean loading = false;
	/**
	 * First visible row, recorded only outside favorite mode, so resetSearchView can return the
	 * list to where the search results were left.
	 */
	private int scrollPosition = 0;

	private void initViews() {
		searchButton = (ImageView) findViewById(R.id.search);
		searchButton.setOnClickListener(this);
		searchButton.setImageBitmap(ImageLoader.getInstance().loadImageSync("drawable://2130837608"));

		favoriteButton = (ImageView) findViewById(R.id.favorite);
		favoriteButton.setOnClickListener(this);
		favoriteButton.setImageBitmap(ImageLoader.getInstance().loadImageSync("drawable://2130837551"));

		searchEdit = (EditText) findViewById(R.id.edit);
		searchEdit.setOnEditorActionListener(this);
		searchEdit.setOnFocusChangeListener(this);

		favoriteText = (TextView) findViewById(R.id.favorite_text);

		relatedList = (ListView) findViewById(R.id.realtedList);
		relatedList.setOnItemClickListener(this);

		progressBar = (ProgressBar) findViewById(R.id.pbar);

		listView = (ListView) findViewById(R.id.list);
		listView.setOnItemClickListener(this);
		listView.setOnScrollListener(this);
		listView.setOnTouchListener(this);

		footerLayout = createFooterLayout();
	}
	
	/**
	 * Builds a centered small spinner with 20 dp padding above and below.
	 */
	public LinearLayout createFooterLayout() {
		int margin = DisplayUtil.dpToPx(getResources(), 20);
		LinearLayout ll =  new LinearLayout(getApplicationContext());
		ll.setGravity(Gravity.CENTER);
		ll.setPadding(0, margin, 0, margin);
		ProgressBar pbar = new ProgressBar(getApplicationContext(), null, android.R.attr.progressBarStyleSmall);
		pbar.setLayoutParams(new AbsListView.LayoutParams(
				AbsListView.LayoutParams.WRAP_CONTENT, 
				AbsListView.LayoutParams.WRAP_CONTENT));
		ll.addView(pbar);
		return ll;
	}
	
	/**
	 * clearAdapter is true for a new search and false for the next page from onScroll; while
	 * loading is true the call does nothing, so repeated scroll callbacks at the bottom don't
	 * start overlapping tasks.
	 */
	public void loadVideos(boolean clearAdapter, String keyword) {
		if (!loading) {
			searchTask = new VideoSearchTask(this, clearAdapter);
			searchTask.execute(keyword);			
		}
	}
	
	/**
	 * Builds every name and suffix pair, English names first, after stripping the "(All)" and
	 * "(전체)" markers: 2 names and 3 suffixes give 6 keywords such as name plus a space plus
	 * suffix. With no pairs it returns the stored idolId, and it returns null when the stored JSON
	 * fails to parse.
	 */
	public String getRandomKeyword() {
		SharedPreferences sp = getSharedPreferences("melvoraKSG", Context.MODE_PRIVATE);
		String result = null;
		try {
			String[] suffixs = getResources().getStringArray(R.array.youtube_keywords);
			int suffixCount = suffixs.length;
			JSONArray en = new JSONArray(sp.getString("membersNameEn", "[]"));
			int enCount = en.length();
			for (int i = 0; i < enCount; i++) {
				for (int j = 0; j < suffixCount; j++) {
					keywords.add(new Keyword(en.getString(i).replace("(All)","").replace("(전체)","") +" "+ suffixs[j], R.drawable.youtube_arrow));
				}				
			}
			JSONArray ko = new JSONArray(sp.getString("membersNameKo", "[]"));
			int koCount = ko.length();
			for (int i = 0; i < koCount; i++) {
				for (int j = 0; j < suffixCount; j++){
					keywords.add(new Keyword(ko.getString(i).replace("(All)","").replace("(전체)","") +" "+ suffixs[j], R.drawable.youtube_arrow));
				}
			}
			if (keywords.size() > 0) {
				result = ((Keyword)keywords.get(new Random().nextInt(keywords.size()))).text;
			} else {
				result = sp.getString("idolId", "");
			}
		} catch (JSONException e) {
		}
		return result;
	}
	
	public void search() {
		//close keyboard
		InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
		
		String keyword = searchEdit.getText().toString();
		searchEdit.clearFocus();
		// Empty text only shows a toast and starts no task.
		if (keyword.length() == 0) {
			Toast.makeText(getApplicationContext(), R.string.no_search_text, Toast.LENGTH_SHORT).show();
		} else {	
			// Clearing the flag lets an explicit search start a new task even while an earlier one
			// still holds loading.
			loading = false;
			loadVideos(true, keyword);
		}		
	}
	
	/**
	 * Releases the favorite adapter, shows the videos list again at the saved row, rotates the
	 * favorite icon from 0 to -72 degrees about its centre over 500 ms and brings back the search
	 * controls.
	 */
	public void resetSearchView() {
		videoAdapter.release();
		videoAdapter = new VideoAdapter(getApplicationContext(), R.layout.youtube_item, videos, false);
		listView.setAdapter(videoAdapter);
		listView.setSelection(scrollPosition);
		
		RotateAnimation anim = new RotateAnimation(0f, -72f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        anim.setDuration(500);
        anim.setAnimationListener(new RotateEndListener(this));
        favoriteButton.startAnimation(anim);
        searchEdit.setVisibility(View.VISIBLE);
        searchButton.setVisibility(View.VISIBLE);
        favoriteText.setVisibility(View.GONE);
	}
	
	@Override
	public void onBackPressed() {
		// Each case that applies consumes the press, and several can apply at once; the activity
		// finishes only when none did.
		boolean flag = true;
		//related list view visible
		if (relatedList.getVisibility() == View.VISIBLE) {
			searchEdit.clearFocus();
			flag = false;
		}
		
		//clear selected items
		if (videoAdapter != null) {
			int size = videoAdapter.getCount();
			boolean temp = false;
			for (int i = 0; i < size; i++) {
				if (((Video)videoAdapter.getItem(i)).selected) {
					((Video)videoAdapter.getItem(i)).selected = false;
					temp = true;
				}
			}
			if (temp) {
				videoAdapter.notifyDataSetChanged();
				flag = false;
			}
		}
		
		//favorite
		if (videoAdapter != null && videoAdapter.favoriteMode) {
			resetSearchView();
			flag = false;
		}
		
		if (flag)
			super.onBackPressed();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.search :
				search();
				break;
				
			case R.id.favorite :
				// The same button toggles: in favorite mode it returns to the search results,
				// otherwise it loads favorites.
				if (videoAdapter != null && videoAdapter.favoriteMode) {
					resetSearchView();
				} else {
					FavoriteLoadTask task = new FavoriteLoadTask(this);
					task.execute();
				}
				break;
		}
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.youtube_layout);
		initViews();

		String keyword = getRandomKeyword();
		// Null arrives only when the stored name lists fail to parse, so the stored idolId is used
		// directly.
		if(keyword == null) {
			keyword = getSharedPreferences("melvoraKSG", Context.MODE_PRIVATE).getString("idolId", "");
		}

		searchEdit.setText(keyword);
		loadVideos(true, keyword);
		// Registered for the whole life of the activity and unregistered in onDestroy.
		registerReceiver(shareReceiver, new IntentFilter("com.ixravex.melvora.YouTubeActivity.SHARE_YOUTUBE"));
	}
	
	@Override
	public void onDestroy() {
		unregisterReceiver(shareReceiver);
		ViewUtil.releaseViews(getWindow().getDecorView());
		//release adapter
		if (videoAdapter != null) {
			videoAdapter.release();
		}
		//collect garbage
		System.gc();
		super.onDestroy();
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		boolean result = false;
		if (actionId == EditorInfo.IME_ACTION_SEARCH) {
			search();
			result = true;
		}
		return result;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus){
			// The adapter is rebuilt only when keywords exist; with 12 keywords five are shown,
			// with 3 all three are.
			if (keywords.size() > 0) {
				//random
				Collections.shuffle(keywords);
				//pick 5
				ArrayList list = new ArrayList();
				for (int i = 0; i < 5 && i < keywords.size(); i++) {
					list.add(keywords.get(i));
				}
				keywordAdapter = new KeywordAdapter(getApplicationContext(), R.layout.youtube_keyword_item, list);
				relatedList.setAdapter(keywordAdapter);	
			}
			// The suggestion list is shown on every focus gain, even when no adapter was built.
			relatedList.setVisibility(View.VISIBLE);
		} else {
			relatedList.setVisibility(View.GONE);
		}
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
        // A position outside the adapter's items throws IndexOutOfBoundsException, and that click
        // is ignored.
        try {
            switch (parent.getId()) {
                case R.id.list:
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    // Tries the vnd.youtube scheme first; if no activity handles it, the same
                    // intent is retried with the video's url.
                    i.setData(Uri.parse("vnd.youtube:" + ((Video) videoAdapter.getItem(position)).videoId));
                    try {
                        startActivity(i);
                    } catch (ActivityNotFoundException e) {
                        i.setData(Uri.parse(((Video) videoAdapter.getItem(position)).url));
                        startActivity(i);
                    }
                    break;
                case R.id.realtedList:
                    // Picking a suggestion puts it in the box and runs a normal search, which also
                    // hides the keyboard and the suggestion list.
                    searchEdit.setText(((Keyword) keywordAdapter.getItem(position)).text);
                    search();
                    break;
            }
        }catch (IndexOutOfBoundsException e) {

        }
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		//favorite
		if (videoAdapter != null && !videoAdapter.favoriteMode) {
			scrollPosition = firstVisibleItem;
		}
		
		//load video
		if (videoAdapter != null && totalItemCount == firstVisibleItem + visibleItemCount && !videoAdapter.favoriteMode) {
			loadVideos(false, searchEdit.getText().toString());
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		//clear selected items
		if (videoAdapter != null) {
			// Any scroll state change clears all selections and refreshes the list, even when
			// nothing was selected.
			int size = videoAdapter.getCount();
			for (int i = 0; i < size; i++) {
				if (((Video)videoAdapter.getItem(i)).selected) {
					((Video)videoAdapter.getItem(i)).selected = false;
				}
			}
			videoAdapter.notifyDataSetChanged();
		}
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
        // Drops decoded images held in memory while the activity is not visible.
        ImageLoader.getInstance().clearMemoryCache();
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		//close keyboard
		InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
		searchEdit.clearFocus();
		// Returning false leaves the touch to the list, so scrolling and item clicks still work
		// after the keyboard is closed.
		return false;
	}
}
