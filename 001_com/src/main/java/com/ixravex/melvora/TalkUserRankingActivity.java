/*
 * Shows a user's ranking for a talk room: the room's idol name and profile image, plus three
 * ranker slots (before, own and after). Each slot has a thumbnail, nickname, rank and points.
 * onCreate binds the views and reads the "room" parcel. It shrinks the thumbnails on narrow
 * screens, shows the profile and sends a "getUserRanking" request keyed by the room's member id.
 * Pull-to-refresh repeats that request until loaded is true.
 */
package com.ixravex.melvora;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.loopj.android.http.RequestParams;
import com.ixravex.melvora.data.TalkRoom;
import com.ixravex.melvora.image.RoundedDisplayer;
import com.ixravex.melvora.util.ApiClient;
import com.ixravex.melvora.util.DisplayUtil;

public class TalkUserRankingActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Most view fields are package-private, so other classes in this package, such as the
     * listeners and request handler built here, can reach them.
     */
    SwipeRefreshLayout refreshLayout;
    ImageView profileBg,
            profileImage;
    private TextView nicknameView;
    TextView tagView,
            myRankingView;

    LinearLayout rankerLayout;
    ImageView preRankerThumbnail,
            myRankerThumbnail,
            postRankerThumbnail;

    TextView preRankerNickname,
            myRankerNickname,
            postRankerNickname,
            preRankerRanking,
            myRankerRanking,
            postRankerRanking,
            preRankerPoint,
            myRankerPoint,
            postRankerPoint;

    private TalkRoom room;
    /**
     * Built once per activity and shared by the profile image and every ranker thumbnail, so all
     * of them use the same RoundedDisplayer settings.
     */
    private DisplayImageOptions displayOptions = Melvora.createDisplayOptions(true, true)
                                                .displayer(new RoundedDisplayer(300))
                                                .build();

    /**
     * Once true, requestRanking stops sending requests and only ends the refresh animation.
     */
    boolean loaded = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.talk_user_ranking_layout);
        setTitle(R.string.talk_user_ranking_title);
        setHomeAsUpEnabled(true);

        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.refreshLayout);
        refreshLayout.setColorSchemeResources(R.color.melvora_color_red, R.color.melvora_color_yellow, R.color.melvora_color_sky, R.color.melvora_color_blue);
        refreshLayout.setOnRefreshListener(this);

        profileBg = (ImageView) findViewById(R.id.profileBg);
        profileImage = (ImageView) findViewById(R.id.profileImage);
        nicknameView = (TextView) findViewById(R.id.nickname);
        tagView = (TextView) findViewById(R.id.tag);
        myRankingView = (TextView) findViewById(R.id.myRanking);

        rankerLayout = (LinearLayout)findViewById(R.id.rankerLayout);
        preRankerThumbnail = (ImageView)findViewById(R.id.preRankerThumbnail);
        myRankerThumbnail = (ImageView)findViewById(R.id.myRankerThumbnail);
        postRankerThumbnail = (ImageView)findViewById(R.id.postRankerThumbnail);

        preRankerNickname = (TextView)findViewById(R.id.preRankerNickname);
        myRankerNickname = (TextView)findViewById(R.id.myRankerNickname);
        postRankerNickname = (TextView)findViewById(R.id.postRankerNickname);

        preRankerRanking = (TextView)findViewById(R.id.preRankerRanking);
        myRankerRanking = (TextView)findViewById(R.id.myRankerRanking);
        postRankerRanking = (TextView)findViewById(R.id.postRankerRanking);

        preRankerPoint = (TextView)findViewById(R.id.preRankerPoint);
        myRankerPoint = (TextView)findViewById(R.id.myRankerPoint);
        postRankerPoint = (TextView)findViewById(R.id.postRankerPoint);

        Bundle extras = getIntent().getExtras();
        // Precondition: the launching intent must carry extras with a "room" parcel. getExtras()
        // is not null-checked here, and room is used right away by bindProfile and requestRanking.
        room = extras.getParcelable("room");

        // Each thumbnail gets a third of the screen width, but only when that is narrower than
        // dpToPx(100); otherwise the layout sizes are kept. For example, a 720-pixel screen gives
        // 240; if dpToPx(100) returns 300, all three thumbnails become 240×240.
        int width = DisplayUtil.getScreenWidth(getApplicationContext())/3;
        if (width < DisplayUtil.dpToPx(getResources(), 100)) {
            preRankerThumbnail.getLayoutParams().width = width;
            preRankerThumbnail.getLayoutParams().height = width;
            // requestLayout is needed because the layout params are changed in place after the
            // views were inflated.
            preRankerThumbnail.requestLayout();

            myRankerThumbnail.getLayoutParams().width = width;
            myRankerThumbnail.getLayoutParams().height = width;
            myRankerThumbnail.requestLayout();

            postRankerThumbnail.getLayoutParams().width = width;
            postRankerThumbnail.getLayoutParams().height = width;
            postRankerThumbnail.requestLayout();
        }

        bindProfile();
        requestRanking();
    }

    /**
     * Needs room to be set, as onCreate does before calling it; the profile image loads
     * asynchronously through ProfileLoadingListener.
     */
    private void bindProfile() {
        nicknameView.setText(room.getIdolName());
        ImageLoader.getInstance().displayImage(room.getThumbnail(), profileImage, displayOptions, new ProfileLoadingListener(this));
    }

    /**
     * Uses the same shared options as the profile image, but reports through a
     * ThumbnailLoadingListener instead.
     */
    private void loadThumbnail(String url, ImageView view) {
        ImageLoader.getInstance().displayImage(url, view, displayOptions, new ThumbnailLoadingListener(this));
    }

    /**
     * The request sends the room's member id as "member_id". The same "getUserRanking" name is
     * given to both ApiClient and the handler, which receives the response.
     */
    private void requestRanking() {
        if (loaded) {
            refreshLayout.setRefreshing(false);
        } else {
            RequestParams params = new RequestParams("member_id", room.getMemberId());
            ApiClient.request(getApplicationContext(), "getUserRanking", params,
                    new RankingRequestHandler(this, getApplicationContext(), "getUserRanking")
            );
        }
    }

    /**
     * Each swipe reuses requestRanking, so after loaded is set a refresh only hides the spinner.
     */
    @Override
    public void onRefresh() {
        requestRanking();
    }
}
