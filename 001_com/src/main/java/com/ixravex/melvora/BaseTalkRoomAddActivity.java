/*
 * Searches idols by keyword page by page and turns a tapped result into a new saved talk room.
 * search resets the state and asks for page 1. The scroll listener asks for page + 1 whenever the
 * last row is visible. Both go through request, whose callback appends to results, which
 * ResultAdapter reads. The loading flag serializes requests: search refuses while one is in flight
 * and the scroll listener skips. onFinish clears the flag after either success or failure.
 */
package com.ixravex.melvora;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.ixravex.melvora.data.TalkRoom;
import com.ixravex.melvora.util.ApiClient;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

import cz.msebera.android.httpclient.Header;

/**
 * Base of TalkRoomAddActivity_: finds idols by name ("searchIdol": keyword, page; a JSON array of
 * idolId, memberId, name, thumbnail, statusMessage, 20 a page, the next page loading at the end of
 * the list). A tapped idol becomes a new saved talk room, returned under "room"; an idol that has a
 * room already is refused. No result shows the not-found view, whose button goes back to the search.
 */
public class BaseTalkRoomAddActivity extends BaseActionBarActivity {

    ImageView searchIcon;
    ImageView notFoundImage;
    RelativeLayout searchLayout;
    ProgressBar pbar;
    RecyclerView resultList;
    View emptyView;
    EditText searchText;
    ProgressBar bottomProgressBar;
    InputMethodManager inputMethodManager;

    /**
     * Shared by the adapter and the response callback. It is cleared only by a new search, so
     * later pages are appended.
     */
    private final ArrayList<TalkRoom> results = new ArrayList<TalkRoom>();
    private final ResultAdapter adapter = new ResultAdapter();
    private String keyword;
    /**
     * The last page loaded successfully. The scroll listener asks for the one after it.
     */
    private int page;
    /**
     * True from request until onFinish, so at most one search request is in flight.
     */
    private boolean loading;
    /**
     * Stops paging once a page comes back short or cannot be parsed.
     */
    private boolean lastPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.talkroom_add_layout2);
        setTitle(R.string.talk_room_add);
        setBackEnabled(true);
    }

    void afterViews() {
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        resultList.setLayoutManager(layoutManager);
        resultList.setAdapter(adapter);
        resultList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (!loading && !lastPage && layoutManager.findLastVisibleItemPosition() == results.size() - 1) {
                    bottomProgressBar.setVisibility(View.VISIBLE);
                    request(page + 1);
                }
            }
        });
        searchText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });
    }

    void search() {
        String text = searchText.getText().toString().trim();
        // Blank input, or a search while a request is running, is ignored so results from two
        // keywords never mix.
        if (text.length() == 0 || loading) {
            return;
        }
        keyword = text;
        inputMethodManager.hideSoftInputFromWindow(searchText.getWindowToken(), 0);
        // The old results are dropped before the new search, so the first page starts an empty
        // list.
        results.clear();
        adapter.notifyDataSetChanged();
        // page is not reset here. request(1) sets it to 1 only once that page parses.
        lastPage = false;
        pbar.setVisibility(View.VISIBLE);
        request(1);
    }

    void backToSearch() {
        emptyView.setVisibility(View.GONE);
        searchText.requestFocus();
        inputMethodManager.showSoftInput(searchText, 0);
    }

    private void request(final int requestPage) {
        loading = true;
        RequestParams params = new RequestParams();
        params.put("keyword", keyword);
        params.put("page", requestPage);
        // The handler calls onSuccess or onFailure, then always onFinish, where the flag and
        // spinners are reset.
        ApiClient.request(getApplicationContext(), "searchIdol", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    JSONArray idols = new JSONArray(new String(responseBody, "UTF-8"));
                    for (int i = 0; i < idols.length(); i++) {
                        JSONObject idol = idols.getJSONObject(i);
                        TalkRoom room = new TalkRoom();
                        // optString gives an empty string for a missing key, so a partial entry
                        // still becomes a room.
                        room.setIdolId(idol.optString("idolId"));
                        room.setMemberId(idol.optString("memberId"));
                        room.setIdolName(idol.optString("name"));
                        room.setThumbnail(idol.optString("thumbnail"));
                        room.setStatusMessage(idol.optString("statusMessage"));
                        results.add(room);
                    }
                    // page advances only after a page parses. After a failed page, the next scroll
                    // asks for the same number again.
                    page = requestPage;
                    // A full page holds 20 entries. A page of 20 allows another request, and a
                    // page of 13 ends the paging.
                    lastPage = idols.length() < 20;
                } catch (Exception e) {
                    // A body that is not a JSON array of objects ends the paging for this keyword.
                    lastPage = true;
                }
                adapter.notifyDataSetChanged();
                // The not-found view shows only when no result has been gathered at all.
                emptyView.setVisibility(results.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // page and lastPage stay as they were, so scrolling to the end again retries the
                // same page.
                Toast.makeText(getApplicationContext(), R.string.retry_message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinish() {
                loading = false;
                pbar.setVisibility(View.GONE);
                bottomProgressBar.setVisibility(View.GONE);
            }
        });
    }

    private void addRoom(TalkRoom room) {
        // A room already exists when both the idol id and the member id match a stored one.
        if (TalkRoom.find(TalkRoom.class, "IDOL_ID = ? AND MEMBER_ID = ?", room.getIdolId(), room.getMemberId()).size() > 0) {
            Toast.makeText(getApplicationContext(), R.string.talk_room_add_already_exist, Toast.LENGTH_SHORT).show();
            return;
        }
        // New rooms are never main, so the room list's delete action accepts them.
        room.setMain(false);
        // The timestamp is now, so the room list, sorted by TIMESTAMP DESC, puts the new room
        // first.
        room.setTimestamp(System.currentTimeMillis());
        room.save();
        Intent data = new Intent();
        data.putExtra("room", room);
        setResult(RESULT_OK, data);
        finish();
    }

    private class ResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_2, parent, false);
            // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass.
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final TalkRoom room = results.get(position);
            ((TextView) holder.itemView.findViewById(android.R.id.text1)).setText(room.getIdolName());
            ((TextView) holder.itemView.findViewById(android.R.id.text2)).setText(room.getStatusMessage());
            // The listener is set on every bind, so a recycled row always adds the room it
            // currently shows.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addRoom(room);
                }
            });
        }

        @Override
        public int getItemCount() {
            return results.size();
        }
    }
}
