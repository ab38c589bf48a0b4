/*
 * Lists the server's story rooms and lets the user open a story or reset its progress. initViews
 * wires the adapter callbacks, reads a room id from a VIEW Intent, and calls loadRoomList. If that
 * id matches a listed room, loadStoryInfo opens it. loadStoryInfo caches the room in Realm. It
 * then opens StoryActivity_ directly when a story is already in progress, or else goes through
 * requestStoryStart. A reset confirmed in a dialog calls initStory, which deletes the room's
 * cached scripts and room row. The shared busy flag blocks new taps while an info, start or reset
 * request is running.
 */
package com.ixravex.melvora.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.fasterxml.jackson.core.type.TypeReference;
import com.loopj.android.http.RequestParams;
import com.ixravex.melvora.MelvoraApp;
import com.ixravex.melvora.R;
import com.ixravex.melvora.activity.adapter.ItemClickListener;
import com.ixravex.melvora.activity.adapter.StoryRoomAdapter;
import com.ixravex.melvora.internal.AlertDialogBuilder;
import com.ixravex.melvora.internal.api.ApiCallback;
import com.ixravex.melvora.internal.api.ApiClient;
import com.ixravex.melvora.internal.api.RequestParamsBuilder;
import android.support.v7.widget.LinearLayoutManager;
import com.ixravex.melvora.model.StoryCharacter;
import com.ixravex.melvora.model.StoryInfo;
import com.ixravex.melvora.model.StoryRoom;
import com.ixravex.melvora.model.StoryScript;
import com.ixravex.melvora.model.User;
import com.ixravex.melvora.model.response.ApiResponse;
import com.ixravex.melvora.model.response.ListResponse;
import com.ixravex.melvora.util.CacheStore;
import com.ixravex.melvora.util.CrashReporter;
import com.ixravex.melvora.util.Preferences;
import com.ixravex.melvora.view.ProgressView;

import io.realm.Realm;

import java.util.List;

import org.json.JSONObject;

public class StoryRoomActivity extends BaseActivity {

    /**
     * Indexed by a character's position in the story's full character list, so each array covers
     * positions 0 to 8 only.
     */
    private static final String[] exoMemberCodes = new String[]{
            "EXO_KAI",
            "EXO_LAY",
            "EXO_CHEN",
            "EXO_D.O.",
            "EXO_SUHO",
            "EXO_SEHUN",
            "EXO_XIUMIN",
            "EXO_BAEKHYUN",
            "EXO_CHANYEOL",
    };
    private static final String[] twiceMemberCodes = new String[]{
            "TWICE_MINA",
            "TWICE_MOMO",
            "TWICE_SANA",
            "TWICE_JIHYO",
            "TWICE_TZUYU",
            "TWICE_DAHYUN",
            "TWICE_NAYEON",
            "TWICE_CHAEYOUNG",
            "TWICE_JEONGYEON",
    };

    RecyclerView roomList;

    ProgressView loadingView;

    StoryRoomAdapter adapter;

    ApiClient apiClient;

    Preferences preferences;

    CacheStore retryPolicy;

    /**
     * Room id that should open automatically once the room list arrives; set from a deep link only
     * when it is still empty.
     */
    String pendingRoomId;
    /**
     * Set true by loadStoryInfo and initStory, and cleared in their callbacks or in
     * requestStoryStart's callbacks; while true, item taps and reset taps do nothing.
     */
    private boolean busy = false;

    void initViews() {
        setToolbarTitle("마이돌 스토리");

        roomList.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false));
        roomList.setAdapter(adapter);

        adapter.setOnItemClickListener(new ItemClickListener<StoryRoom>() {
            @Override
            public void onItemClick(StoryRoom room) {
                // A tap during a pending request is dropped, not queued.
                if(busy) return;

                loadStoryInfo(room);
            }
        });

        adapter.setOnResetClickListener(new ItemClickListener<StoryRoom>() {
            @Override
            public void onItemClick(final StoryRoom room) {
                if(busy) return;

                new AlertDialogBuilder(StoryRoomActivity.this).setMessage("스토리를 초기화 하시겠습니까?")
                        .setNegativeButton(getString(R.string.cancel), null)
                        .setPositiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                initStory(room);
                            }
                        }).show();
            }
        });

        // For a link whose "id" query parameter is set, e.g. ...?id=42, pendingRoomId becomes
        // "42"; a missing parameter leaves it null and nothing opens automatically.
        if(TextUtils.isEmpty(pendingRoomId) && Intent.ACTION_VIEW.equals(getIntent().getAction())) {
            Uri uri = getIntent().getData();
            if (uri != null) {
                pendingRoomId = uri.getQueryParameter("id");
            }
        }

        loadRoomList();
    }

    /**
     * Skipped once the activity is finishing, because API callbacks can arrive after the screen is
     * closing.
     */
    void setLoadingVisibility(int visibility) {
        if(!isFinishing()) {
            loadingView.setVisibility(visibility);
        }
    }

    /**
     * Assigns a member code to each character and asks the server to start the story; busy stays
     * true from loadStoryInfo until this request's callback clears it.
     */
    void requestStoryStart(final StoryInfo info) {
        setLoadingVisibility(View.VISIBLE);
        final JSONObject characters = new JSONObject();
        List<StoryCharacter> list = info.getCharacters();

        // Male characters take EXO member codes, all others TWICE member codes, by position
        for(int i=0; i<list.size(); i++){
            try {
                // Example: genders [m, f, m] give entry 0 of exoMemberCodes, entry 1 of
                // twiceMemberCodes and entry 2 of exoMemberCodes. A tenth character, or a null
                // gender, throws; the exception is reported and only that character is left out of
                // the JSON.
                characters.put(list.get(i).getIdx(), list.get(i).getGender().equals("m") ? exoMemberCodes[i] : twiceMemberCodes[i]);
            }catch (Exception e){
                CrashReporter.report(e);
            }
        }

        RequestParams params =  new RequestParamsBuilder(getApplicationContext())
                .put("id", info.getStory().getId())
                .put("characters", characters.toString())
                .build();

        // The loading view is hidden right after this call returns, not when the response comes
        // back.
        apiClient.request("story", "start", params, new ApiCallback<StoryInfo>(getApplicationContext(), "start", new TypeReference<ApiResponse<StoryInfo>>(){}) {
            @Override
            protected void onSuccess(ApiResponse<StoryInfo> result) {
                // On success the response body is not read; the room passed to StoryActivity_
                // comes from the info fetched earlier.
                busy = false;
                startActivity(StoryActivity_.intentBuilder(StoryRoomActivity.this)
                        .extra("room", org.parceler.Parcels.wrap(info.getStory())).get());
            }

            @Override
            protected void onError(Throwable e) {
                busy = false;
                if(e instanceof ApiCallback.ApiException) {
                    showMessage(e.getMessage());
                } else if(retryPolicy.check(true)) {
                    showMessage(getString(R.string.retry_later));
                }
            }
        });

        setLoadingVisibility(View.GONE);
    }

    /**
     * Fetches the room's current info, updates the local cache, then either opens the story or
     * starts it.
     */
    void loadStoryInfo(final StoryRoom room){
        busy = true;
        setLoadingVisibility(View.VISIBLE);

        RequestParams params = new RequestParamsBuilder(getApplicationContext())
                .put("id", room.getId())
                .build();

        apiClient.request("story", "info", params, new ApiCallback<StoryInfo>(getApplicationContext(), "info", new TypeReference<ApiResponse<StoryInfo>>(){}) {
            @Override
            protected void onSuccess(ApiResponse<StoryInfo> result) {
                final StoryInfo info = result.getData();
                final StoryRoom story = info.getStory();
                final Realm realm = Realm.getDefaultInstance();
                // Looked up before the transaction so the code can choose between inserting a new
                // row and patching an existing one.
                StoryRoom cache = realm.where(StoryRoom.class).equalTo("id", story.getId()).findFirst();

                realm.beginTransaction();
                // A new room is stored whole; an existing row gets only name, artist, description
                // and hits, and its other columns keep their stored values.
                if (cache == null) {
                    realm.insertOrUpdate(story);
                } else {
                    cache.setName(story.getName());
                    cache.setArtist(story.getArtist());
                    cache.setDescription(story.getDescription());
                    cache.setHits(story.getHits());
                }
                realm.commitTransaction();
                realm.close();

                // An in-progress story opens straight away; otherwise requestStoryStart sends the
                // character mapping first and opens the story on success.
                if(info.isProcess()){
                    startActivity(StoryActivity_.intentBuilder(StoryRoomActivity.this)
                            .extra("room", org.parceler.Parcels.wrap(info.getStory())).get());
                    setLoadingVisibility(View.GONE);
                    busy = false;
                } else {
                    requestStoryStart(info);
                }
            }

            @Override
            protected void onError(Throwable e) {
                setLoadingVisibility(View.GONE);
                busy = false;
                if(e instanceof ApiCallback.ApiException) {
                    showMessage(e.getMessage());

                } else if(retryPolicy.check(true)) {
                    showMessage(getString(R.string.retry_later));

                }
            }
        });
    }

    /**
     * Guards against updating the list after the activity has started finishing.
     */
    void showRooms(List<StoryRoom> list){
        if(!isFinishing()) {
            adapter.setItems(list);
            adapter.notifyChanged();
        }
    }

    /**
     * Requests only page 1, so rooms on later pages never appear and cannot match pendingRoomId.
     */
    void loadRoomList(){
        setLoadingVisibility(View.VISIBLE);

        RequestParams params = new RequestParamsBuilder(getApplicationContext())
                .put("page", 1)
                .build();


        apiClient.request("story", "list", params, new ApiCallback<ListResponse<StoryRoom>>(getApplicationContext(), "list", new TypeReference<ApiResponse<ListResponse<StoryRoom>>>(){}) {
            @Override
            protected void onSuccess(ApiResponse<ListResponse<StoryRoom>> result) {
                List<StoryRoom> list = result.getData().getList();
                // The matching room is opened before the list is shown; pendingRoomId is not
                // cleared, so another successful list load would open it again.
                if(!TextUtils.isEmpty(pendingRoomId)){
                    for(StoryRoom room : list){
                        if(pendingRoomId.equals(room.getId())){
                            loadStoryInfo(room);
                            break;
                        }
                    }
                }
                showRooms(list);
            }

            @Override
            protected void onError(Throwable e) {
                if(e instanceof ApiCallback.ApiException) {
                    showMessage(e.getMessage());

                } else if(retryPolicy.check(true)) {
                    showMessage(getString(R.string.retry_later));

                }
            }
        });

        setLoadingVisibility(View.GONE);
    }

    /**
     * Does nothing, with no message, when no user is signed in.
     */
    void initStory(final StoryRoom room) {
        final User user = MelvoraApp.getUser();

        if (user != null) {
            busy = true;
            setLoadingVisibility(View.VISIBLE);

            final String roomId = room.getId();

            RequestParams params = new RequestParamsBuilder(getApplicationContext())
                    .put("id", roomId)
                    .put("mid",user.getId())
                    .build();

            apiClient.request("story", "initstory", params, new ApiCallback<StoryInfo>(getApplicationContext(), "initstory", new TypeReference<ApiResponse<StoryInfo>>(){}) {
                @Override
                protected void onSuccess(ApiResponse<StoryInfo> result) {
                    Realm realm = Realm.getDefaultInstance();
                    realm.beginTransaction();
                    // Both deletes share one transaction, so the room's scripts and its cached
                    // room row are removed together; the room is loaded fresh on its next open.
                    realm.where(StoryScript.class).equalTo("roomId", roomId).findAll().deleteAllFromRealm();
                    realm.where(StoryRoom.class).equalTo("id", roomId).findAll().deleteAllFromRealm();
                    realm.commitTransaction();
                    realm.close();
                    showMessage("초기화 되었습니다.");
                    setLoadingVisibility(View.GONE);
                    busy = false;
                }

                @Override
                protected void onError(Throwable e) {
                    setLoadingVisibility(View.GONE);
                    busy = false;
                    if(e instanceof ApiCallback.ApiException) {
                        showMessage(e.getMessage());

                    } else if(retryPolicy.check(true)) {
                        showMessage(getString(R.string.retry_later));

                    }
                }
            });

        }
    }
}
