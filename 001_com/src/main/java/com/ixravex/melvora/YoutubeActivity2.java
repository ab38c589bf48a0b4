/*
 * Browses videos in two modes. Search mode pages through results from Youku when the language
 * resource is zh-rCN, or from the YouTube Data API otherwise, and loads the next page when the
 * list is scrolled to its end. Favorite mode lists the videos stored in FavoriteDatabase, loaded
 * lazily the first time it is opened. The starting query is a random keyword built from stored
 * member names combined with a keyword array, and the same list feeds the search suggestions.
 * Actions returned under request code 1 add, remove or share a video. The fields mode, loading,
 * page, pageToken and scrollPosition carry state between these paths.
 */
package com.ixravex.melvora;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.ixravex.melvora.adapter.VideoListAdapter;
import com.ixravex.melvora.db.FavoriteDatabase;
import com.ixravex.melvora.data.YouTubeData;
import com.ixravex.melvora.util.AppPreferences;
import com.ixravex.melvora.util.DisplayUtil;
import com.ixravex.melvora.util.DrawableUtil;
import com.ixravex.melvora.util.FlagPrefs;
import com.ixravex.melvora.view.LoadingFooter;
import com.ixravex.melvora.view.SearchView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;

public class YoutubeActivity2 extends BaseActionBarActivity implements AbsListView.OnScrollListener, AdapterView.OnItemClickListener {
    ListView listView;
    VideoListAdapter adapter, favoriteAdapter;
    View footerView;
    SearchView searchView;
    private ImageView searchButton;
    private ImageView favoriteButton;
    ArrayAdapter suggestionAdapter;
    /**
     * pageToken is the YouTube paging value and page the Youku one; only the one matching
     * chineseLocale is used.
     */
    String pageToken = "", query;
    private int page = 1;
    AsyncHttpClient httpClient = new AsyncHttpClient();
    private TextView emptyView;
    private ArrayList keywords;
    ProgressBar progressBar;
    /**
     * Chooses both the search backend and how a tapped video is opened.
     */
    boolean chineseLocale;

    private final static int SEARCH_MODE = 1;
    private final static int FAVORITE_MODE = 2;
    int mode = SEARCH_MODE;
    boolean loading = false;
    /**
     * The first visible row in search mode, saved by onScroll and restored when switching back
     * from favorites.
     */
    int scrollPosition = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.youtube_layout2);

        // Custom idols get a toast and an immediate finish; the return stops any further setup.
        if (FlagPrefs.getBoolean(getApplicationContext(), "isCustomIdol")) {
            Toast.makeText(getApplicationContext(), R.string.not_available_for_custom_idol, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        // Taken from the app's language string resource rather than from the device locale.
        chineseLocale = "zh-rCN".equals(getString(R.string.language));

        listView = (ListView) findViewById(R.id.list);
        listView.setOnItemClickListener(this);
        listView.setOnScrollListener(this);

        emptyView = (TextView) findViewById(R.id.emptyView);
        emptyView.setCompoundDrawables(null, DrawableUtil.getEmptyViewIcon(getApplicationContext()), null, null);
        listView.setEmptyView(emptyView);

        // The footer counts in totalItemCount, so onScroll sees the footer row as the end of the
        // list.
        footerView = LoadingFooter.create(getApplicationContext());
        // The footer is added before setAdapter, as older platform versions require. It is not
        // selectable, so a tap on it opens nothing.
        listView.addFooterView(footerView, null, false);

        // The search adapter starts empty and is shared across searches.
        adapter = new VideoListAdapter(getApplicationContext(), R.layout.youtube_list_item2, new ArrayList<YouTubeData>());
        adapter.setListener(this);
        adapter.setMode(SEARCH_MODE);
        listView.setAdapter(adapter);

        progressBar = (ProgressBar) findViewById(R.id.pbar);

        int dimenCancelButton = getActionBarIconSize();
        int dimenIconButton = getActionBarIconSize();
        int dimenButtonPadding = DisplayUtil.dpToPx(getResources(), 10);

        LinearLayout.LayoutParams favoriteParams = new LinearLayout.LayoutParams(dimenIconButton, dimenIconButton);
        favoriteButton = new ImageView(getApplicationContext());
        favoriteButton.setLayoutParams(favoriteParams);
        favoriteButton.setImageResource(R.drawable.ic_video_favorite);
        favoriteButton.setBackgroundResource(R.drawable.button_pressed_light);
        favoriteButton.setOnClickListener(new FavoriteClickListener(this));
        favoriteButton.setPadding(dimenButtonPadding, dimenButtonPadding, dimenButtonPadding, dimenButtonPadding);

        LinearLayout.LayoutParams searchParams = new LinearLayout.LayoutParams(dimenCancelButton, dimenCancelButton);
        searchButton = new ImageView(getApplicationContext());
        searchButton.setLayoutParams(searchParams);
        searchButton.setImageResource(R.drawable.ic_video_search);
        searchButton.setBackgroundResource(R.drawable.button_pressed_light);
        searchButton.setOnClickListener(new SearchClickListener(this));
        searchButton.setPadding(dimenButtonPadding, dimenButtonPadding, dimenButtonPadding, dimenButtonPadding);

        addActionBarIcon(favoriteButton);
        addActionBarIcon(searchButton);

        // The bar is the screen width minus 55dp; for example, on a 1080px screen at density 3 it
        // is 1080 − 165 = 915px wide.
        LinearLayout.LayoutParams searchBarParams = new LinearLayout.LayoutParams((DisplayUtil.getScreenWidth(getApplicationContext()) - DisplayUtil.dpToPx(getResources(), 55)), dimenCancelButton);
        searchView = new SearchView(getApplicationContext());
        searchView.setLayoutParams(searchBarParams);
        searchView.setOnQueryTextListener(new QueryTextListener(this));
        searchView.setOnItemClickListener(new SuggestionClickListener(this));

        // pickRandomKeyword sets the suggestion adapter on searchView, so searchView has to be
        // created before this call.
        query = pickRandomKeyword();

        setTitle(query);
        setActionBarIcon(R.drawable.ic_actionbar_video);
        showBackButton(true);

        // An initial search resets paging and shows the progress bar.
        fetchVideos(true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent clickData) {
        // Only request code 1 is handled; its "position" extra selects the action: 0 toggles the
        // favorite and 1 shares the video.
        switch(requestCode) {
            case 1:
                if (resultCode == Activity.RESULT_OK) {
                    YouTubeData selectedData = clickData.getExtras().getParcelable("data");
                    FavoriteDatabase database;

                    switch(clickData.getExtras().getInt("position")) {
                        case 0:
                            database = new FavoriteDatabase(getApplicationContext());

                            // In search mode the video is added, and database.insert returning
                            // false means it is already stored.
                            if (mode == SEARCH_MODE) {
                                if (database.insert(selectedData)) {
                                    // favoriteAdapter exists only after favorites have been loaded
                                    // once; before that, the later load reads the new row from the
                                    // database.
                                    if (favoriteAdapter != null) {
                                        favoriteAdapter.insert(selectedData, 0);
                                    }

                                    Toast.makeText(getApplicationContext(), R.string.favorite_added, Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(getApplicationContext(), R.string.already_added, Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                // In favorite mode the same action removes the video from both the
                                // database and the list shown.
                                database.delete(selectedData.id);
                                Toast.makeText(getApplicationContext(), R.string.favorite_removed, Toast.LENGTH_SHORT).show();
                                favoriteAdapter.removeItem(selectedData);
                                favoriteAdapter.notifyDataSetChanged();
                            }

                            // The database is closed after both the add and the remove branch.
                            database.close();

                            break;
                        case 1:
                            Intent shareIntent = new Intent(Intent.ACTION_SEND);
                            shareIntent.setType("text/plain");
                            // The shared text is the title, a watch URL built from the video id,
                            // and a "From." line with the app name.
                            shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, selectedData.title + "\nhttp://www.youtube.com/watch?v=" + selectedData.id + "\n" + "From. " + getString(R.string.app_name));
                            startActivity(Intent.createChooser(shareIntent, getString(R.string.youtube_share)));
                            break;
                    }
                }

                break;
        }
    }

    @Override
    public void onBackPressed() {
        switch (mode) {
            case SEARCH_MODE:
                // While the search bar is attached to a parent, back restores the normal search
                // action bar instead of closing.
                if (searchView.getParent() == null) {
                    finish();
                } else {
                    switchMode(SEARCH_MODE);
                }
                break;
            case FAVORITE_MODE:
                switchMode(SEARCH_MODE);
                break;
        }
    }

    void switchMode(int newMode) {
        mode = newMode;

        switch (newMode) {
            case SEARCH_MODE:
                setTitle(query);
                clearActionBarIcons();
                addActionBarIcon(favoriteButton);
                addActionBarIcon(searchButton);

                // The footer is removed in favorite mode; this check keeps a second footer from
                // being added on return.
                if (listView.getFooterViewsCount() == 0) {
                    listView.addFooterView(footerView, null, false);
                }

                listView.setAdapter(adapter);
                // Restores the row recorded by onScroll, because setAdapter resets the list
                // position.
                listView.setSelection(scrollPosition);

                break;
            case FAVORITE_MODE:
                setTitle(R.string.favorite);
                clearActionBarIcons();
                listView.removeFooterView(footerView);

                // Favorites are loaded only once through VideoFavoriteLoadTask; later switches
                // reuse the adapter.
                if (favoriteAdapter != null) {
                    listView.setAdapter(favoriteAdapter);
                } else {
                    loadFavorites();
                }

                break;
        }
    }

    private void loadFavorites() {
        new VideoFavoriteLoadTask(this).execute();
    }

    final void fetchVideos(boolean isInitSearch) {
        // Scroll events fire repeatedly at the list end, and this guard keeps them from starting
        // overlapping requests.
        if (loading) {
            return;
        }

        loading = true;

        // A new search restarts paging; a follow-up load on Youku advances the page, so an initial
        // search followed by two scroll loads requests pages 1, 2 and 3, while the YouTube token
        // keeps whatever value it already holds.
        if (isInitSearch) {
            progressBar.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);

            if (chineseLocale) {
                page = 1;
            } else {
                pageToken = "";
            }
        } else {
            if (chineseLocale) {
                page++;
            }
        }

        String url;

        try {
            if (chineseLocale) {
                // The query is URL-encoded as UTF-8, so "a b" is sent as "a+b".
                url = String.format("https://openapi.youku.com/v2/searches/video/by_keyword.json?client_id=YOUR_YOUKU_CLIENT_ID&keyword=%s&page=%s&count=20", URLEncoder.encode(query, "UTF-8"), Integer.toString(page));
            } else {
                url = String.format("https://www.googleapis.com/youtube/v3/search?key=YOUR_YOUTUBE_API_KEY&part=snippet&q=%s&pageToken=%s&order=date&type=video&maxResults=20", URLEncoder.encode(query, "UTF-8"), pageToken);
            }
        } catch (UnsupportedEncodingException e) {
            // This fallback inserts the query without encoding.
            if (chineseLocale) {
                url = String.format("https://openapi.youku.com/v2/searches/video/by_keyword.json?client_id=YOUR_YOUKU_CLIENT_ID&keyword=%s&page=%s&count=20", query, Integer.toString(page));
            } else {
                url = String.format("https://www.googleapis.com/youtube/v3/search?key=YOUR_YOUTUBE_API_KEY&part=snippet&q=%s&pageToken=%s&order=date&type=video&maxResults=20", query, pageToken);
            }
        }

        httpClient.get(url, new SearchResponseHandler(this, isInitSearch));
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int i, long l) {
        String videoId = "";
        String webUrl = "";

        switch (mode) {
            case SEARCH_MODE:
                // Row i maps straight to the adapter, since the list has no header and the footer
                // is not selectable.
                videoId = ((YouTubeData) adapter.getItem(i)).id;
                webUrl = ((YouTubeData) adapter.getItem(i)).url;
                break;
            case FAVORITE_MODE:
                videoId = ((YouTubeData) favoriteAdapter.getItem(i)).id;
                webUrl = ((YouTubeData) favoriteAdapter.getItem(i)).url;
                break;
        }

        Intent webIntent = new Intent(Intent.ACTION_VIEW);

        try {
            // Youku items open their page URL; other items use the vnd.youtube scheme so a YouTube
            // app can take them.
            if (chineseLocale) {
                webIntent.setData(Uri.parse(webUrl));
            } else {
                webIntent.setData(Uri.parse("vnd.youtube:" + videoId));
            }

            startActivity(webIntent);
        } catch (ActivityNotFoundException e) {
            webIntent.setData(Uri.parse(webUrl));
            startActivity(webIntent);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int i) {}

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Only search mode pages; the favorites list loads all its items at once.
        if (mode == SEARCH_MODE && adapter != null) {
            this.scrollPosition = firstVisibleItem;

            // For example, with 20 results plus the footer, a first visible row of 15 and 6
            // visible rows gives 21 == 21, which triggers the next page.
            if (totalItemCount == firstVisibleItem + visibleItemCount) {
                fetchVideos(false);
            }
        }
    }

    public String pickRandomKeyword() {
        try {
            // The keyword list is built once, or again when empty, with one entry per member name
            // and word pair; two names and three words give six keywords.
            if (keywords == null || keywords.size() == 0) {
                keywords = new ArrayList<>();

                String[] words = getResources().getStringArray(R.array.youtube_keywords);
                int wordsCount = words.length;

                // An unset key reads as "", which stands for no names.
                String names = AppPreferences.getString(getApplicationContext(), "membersName");
                JSONArray membersName = new JSONArray(names.length() > 0 ? names : "[]");
                int membersCount = membersName.length();

                for (int i = 0; i < membersCount; i++) {
                    for (int j = 0; j < wordsCount; j++) {
                        // Both bracketed markers are stripped from each name before the word is
                        // appended.
                        keywords.add(membersName.getString(i).replace("(All)", "").replace("(전체)", "") + " " + words[j]);
                    }
                }
            }

            // Shuffling on each call changes which keywords fill the suggestion slots.
            Collections.shuffle(keywords);

            int suggestionMaxCount = 5;
            int suggestionCount = keywords.size();

            // Suggestions are capped at five, or fewer when the list is shorter.
            if (suggestionCount > suggestionMaxCount) {
                suggestionCount = suggestionMaxCount;
            }

            String[] suggestions = new String[suggestionCount];

            for (int i = 0; i < suggestionCount; i++) {
                suggestions[i] = (String) keywords.get(i);
            }

        // setting for query suggestion.
        suggestionAdapter = new ArrayAdapter(getApplicationContext(), R.layout.actionbar_dropdown_item, suggestions);
        searchView.setAdapter(suggestionAdapter);

        // A random keyword is returned from the whole list; with no keywords the stored "idolId"
        // preference is used instead.
        return keywords.size() > 0 ? (String) keywords.get(new Random().nextInt(keywords.size())) : AppPreferences.getString(getApplicationContext(), "idolId");

        } catch (JSONException e) { /* ignored */ }

        return null;
    }
}
