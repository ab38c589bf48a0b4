/*
 * Fills the ranking screen from the server's JSON. The tag and the user's rank are set first, and
 * then each of the three rankers goes through bind into its own row. Both callbacks stop the
 * pull-to-refresh spinner first. rankerLayout is shown and loaded is set only after every step
 * succeeds.
 */
package com.ixravex.melvora;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.loopj.android.http.TextHttpResponseHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import cz.msebera.android.httpclient.Header;

/**
 * Shows the talk ranking the server sent: JSON with "tag", "ranking" (the user's rank) and
 * "rankers", the one before the user, the user and the one after, each with "nickname", "ranking",
 * "point" and "thumbnail".
 */
class RankingRequestHandler extends TextHttpResponseHandler {

    private final TalkUserRankingActivity activity;
    private final Context context;
    private final String name;

    RankingRequestHandler(TalkUserRankingActivity activity, Context context, String name) {
        this.activity = activity;
        this.context = context;
        this.name = name;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String body) {
        // The spinner stops before parsing, so it also stops for a malformed answer.
        activity.refreshLayout.setRefreshing(false);
        try {
            JSONObject ranking = new JSONObject(body);
            activity.tagView.setText(ranking.optString("tag"));
            // The rank is put into the talk_user_ranking_my format string.
            activity.myRankingView.setText(context.getString(R.string.talk_user_ranking_my, ranking.optString("ranking")));
            // getJSONArray throws if "rankers" is missing or is not an array. The tag and rank
            // views above are already updated by then, but loaded stays unset.
            JSONArray rankers = ranking.getJSONArray("rankers");
            // optJSONObject returns null past the array's end. For example, with only two rankers
            // index 2 is null, and the post row is blanked by bind.
            bind(rankers.optJSONObject(0), activity.preRankerThumbnail, activity.preRankerNickname, activity.preRankerRanking, activity.preRankerPoint);
            bind(rankers.optJSONObject(1), activity.myRankerThumbnail, activity.myRankerNickname, activity.myRankerRanking, activity.myRankerPoint);
            bind(rankers.optJSONObject(2), activity.postRankerThumbnail, activity.postRankerNickname, activity.postRankerRanking, activity.postRankerPoint);
            activity.rankerLayout.setVisibility(View.VISIBLE);
            activity.loaded = true;
        } catch (JSONException e) {
            Toast.makeText(context, R.string.retry_message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Fills one row from a ranker object, or empties it when the object is null, so old values
     * from an earlier refresh do not stay on screen.
     */
    private void bind(JSONObject ranker, ImageView thumbnail, TextView nickname, TextView rank, TextView point) {
        if (ranker == null) {
            // INVISIBLE keeps the thumbnail's space, so the other rows do not move.
            thumbnail.setVisibility(View.INVISIBLE);
            nickname.setText("");
            rank.setText("");
            point.setText("");
            return;
        }
        thumbnail.setVisibility(View.VISIBLE);
        nickname.setText(ranker.optString("nickname"));
        rank.setText(ranker.optString("ranking"));
        point.setText(ranker.optString("point"));
        ImageLoader.getInstance().displayImage(ranker.optString("thumbnail"), thumbnail);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String body, Throwable error) {
        // Failure only stops the spinner and shows the toast, and any earlier ranking stays shown.
        activity.refreshLayout.setRefreshing(false);
        Toast.makeText(context, R.string.retry_message, Toast.LENGTH_SHORT).show();
    }
}
