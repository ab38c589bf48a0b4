/*
 * Builds a grid of every launchable app except this one and opens the chosen app's system settings
 * page. afterViews runs the launcher query once the views are bound, and fills two parallel lists:
 * the labels go to the grid adapter, and the package names stay in this class. gridItemClick then
 * maps a grid position back to its package. The progress bar is hidden and the flipper switches
 * between the grid and the empty layout according to whether any app was found.
 */
package com.ixravex.melvora;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.ixravex.melvora.webkit.MelvoraWebView;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the launchable apps in a grid; a tap opens that app's settings page so that Melvora can be
 * added to its white list. WhiteListActivity_ binds the views.
 */
public class BaseWhiteListActivity extends BaseActivity {

    MelvoraWebView webView;
    TextView descriptionView;
    ProgressBar progressBar;
    ImageView imageView;
    RelativeLayout nullLayout;
    GridView gridView;
    ViewFlipper flipper;

    /**
     * Kept in the same order as the adapter's labels, so a grid position is also an index into
     * this list.
     */
    private final List<String> packageNames = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.white_list_activity2);
    }

    void afterViews() {
        setTitle(R.string.white_list);
        setBackButtonEnabled(true);
        descriptionView.setText(R.string.white_list_description_des1);
        imageView.setImageResource(R.drawable.ic_launcher);

        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        List<String> labels = new ArrayList<>();
        // Emptied first so that the list stays aligned with the fresh labels if afterViews runs
        // more than once.
        packageNames.clear();
        for (ResolveInfo info : getPackageManager().queryIntentActivities(launcher, 0)) {
            // Skipping our own package keeps Melvora out of its own white-list grid.
            if (info.activityInfo.packageName.equals(getPackageName())) {
                continue;
            }
            packageNames.add(info.activityInfo.packageName);
            // loadLabel returns a CharSequence, so String.valueOf turns it into the String that
            // the ArrayAdapter shows.
            labels.add(String.valueOf(info.loadLabel(getPackageManager())));
        }
        gridView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, labels));
        progressBar.setVisibility(View.GONE);
        // Child 0 is the grid, child 1 the empty layout.
        flipper.setDisplayedChild(labels.isEmpty() ? 1 : 0);
    }

    void confirm() {
        finish();
    }

    void gridItemClick(int position) {
        // The settings screen expects a "package:" URI, for example "package:com.example.app" for
        // the app in that row.
        startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + packageNames.get(position))));
    }
}
