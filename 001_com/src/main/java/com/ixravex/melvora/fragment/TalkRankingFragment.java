/*
 * Builds a ranking list page. The ListView is returned at once, and the request named in the
 * arguments is sent through the API client while the view is made. A successful answer is parsed
 * into text lines and shown through a simple adapter. A failed request leaves the list empty. Each
 * recreation of the view sends the request again.
 */
package com.ixravex.melvora.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.ixravex.melvora.R;
import com.ixravex.melvora.util.ApiClient;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;

import cz.msebera.android.httpclient.Header;

/**
 * One ranking page of TalkRankingActivity: the request named by "request" answers a JSON array of
 * rankers ("ranking", "nickname", "point"), shown one a line.
 */
public class TalkRankingFragment extends Fragment {

    public static TalkRankingFragment newInstance(String request) {
        TalkRankingFragment fragment = new TalkRankingFragment();
        Bundle args = new Bundle();
        args.putString("request", request);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Final, so the response handler can fill this same list once the answer arrives.
        final ListView view = (ListView) inflater.inflate(R.layout.talk_ranking_fragment2, container, false);
        ApiClient.request(getActivity().getApplicationContext(), getArguments().getString("request"), new RequestParams(),
                new TextHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String body) {
                        ArrayList<String> lines = new ArrayList<String>();
                        try {
                            JSONArray rankers = new JSONArray(body);
                            for (int i = 0; i < rankers.length(); i++) {
                                // A line reads, for example, "3. nick  1200"; optString turns
                                // missing fields into empty strings.
                                lines.add(rankers.getJSONObject(i).optString("ranking") + ". "
                                        + rankers.getJSONObject(i).optString("nickname") + "  "
                                        + rankers.getJSONObject(i).optString("point"));
                            }
                        } catch (JSONException e) {
                            // A malformed body discards any lines already built, so the list shows
                            // either every ranker or none.
                            lines.clear();
                        }
                        // The answer can arrive after the fragment is detached, and then no
                        // adapter is set.
                        if (getActivity() != null) {
                            view.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, lines));
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String body, Throwable error) {
                    }
                });
        return view;
    }
}
