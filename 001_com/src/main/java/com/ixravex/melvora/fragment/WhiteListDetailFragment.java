/*
 * Shows the task killer entries in a grid, and when one is tapped, flips to a web view that
 * renders that entry's HTML. init() sets up the web view, fills the adapter from taskKillers, and
 * attaches a four-column grid, so those fields must be assigned before it runs.
 */
package com.ixravex.melvora.fragment;

import android.webkit.WebSettings;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.RecyclerView;

import com.ixravex.melvora.R;
import com.ixravex.melvora.fragment.adapter.WhiteListDetailAdapter;
import com.ixravex.melvora.internal.rv.NpaGridLayoutManager;
import com.ixravex.melvora.internal.widget.MelvoraWebView;
import com.ixravex.melvora.model.TaskKiller;

import java.util.ArrayList;

public class WhiteListDetailFragment extends BaseFragment {

    RecyclerView appList;

    ViewFlipper flipper;

    MelvoraWebView content;

    WhiteListDetailAdapter adapter;

    ArrayList<TaskKiller> taskKillers;

    void init() {
        // Returning true consumes long presses, so the web view's default long-press handling
        // never starts.
        content.setOnLongClickListener(v -> true);

        WebSettings webSettings = content.getSettings();

        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setBuiltInZoomControls(false);
        webSettings.setSupportZoom(false);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptEnabled(true);

        adapter.setItems(taskKillers);

        adapter.setOnItemClickListener(item -> {
            flipper.setInAnimation(app, R.anim.alpha_in);
            flipper.setOutAnimation(app, R.anim.alpha_out);
            // Advances the flipper from the grid to the web view with a fade; the entry's HTML is
            // then loaded with an empty base URL.
            flipper.showNext();

            content.loadDataWithBaseURL("", item.getContent(), "text/html", "UTF-8", null);
        });

        // Four spans per row.
        appList.setLayoutManager(new NpaGridLayoutManager(app, 4));
        appList.setAdapter(adapter);
    }

}
