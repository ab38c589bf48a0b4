/*
 * Shows a vertical list of apps and launches the one the user taps, then sends the hosting
 * LockerActivity to the background. init wires the click listener and attaches the adapter to
 * appList, so appList and adapter must already be set when it runs. The listener tries three
 * launch routes in order: the package manager's launch intent, an explicit component from the
 * item's package and activity names, then a MAIN/LAUNCHER intent limited to the package. A toast
 * appears only when all three throw. setItems sizes an adapter header from the row count and the
 * list's height, then may jump to a position near half of Integer.MAX_VALUE.
 */
package com.ixravex.melvora.fragment;

import android.content.ComponentName;
import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.annimon.stream.Optional;
import com.ixravex.melvora.R;
import com.ixravex.melvora.activity.LockerActivity;
import com.ixravex.melvora.fragment.adapter.LockerDrawerAdapter;
import com.ixravex.melvora.internal.rv.NpaLinearLayoutManager;
import com.ixravex.melvora.model.locker.LockerApp;
import com.ixravex.melvora.util.DisplayUtil;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

import java.util.List;

@EFragment(R.layout.locker_drawer_fragment)
public class LockerDrawerFragment extends BaseFragment {
    @ViewById
    RecyclerView appList;

    @Bean
    LockerDrawerAdapter adapter;

    @AfterViews
    void init() {
        // Any exception from a route, including one thrown while starting the intent it built,
        // drops to the next route. moveTaskToBack runs only after startActivity returns without
        // throwing.
        adapter.setOnItemClickListener(item -> {
            try {
                Intent i = app.getPackageManager().getLaunchIntentForPackage(item.getPackageName());
                startActivity(i);
                moveTaskToBack();
            } catch (Exception e) {
                try {
                    ComponentName cn = new ComponentName(item.getPackageName(), item.getActivityName());
                    Intent i = new Intent();
                    i.setComponent(cn);
                    startActivity(i);
                    moveTaskToBack();
                } catch (Exception error) {
                    try {
                        Intent it = new Intent(Intent.ACTION_MAIN);
                        it.addCategory(Intent.CATEGORY_LAUNCHER);
                        it.setPackage(item.getPackageName());
                        startActivity(it);
                        moveTaskToBack();
                    } catch (Exception ex) {
                        toast(R.string.no_available_apps);
                    }
                }
            }
        });

        appList.setLayoutManager(new NpaLinearLayoutManager(app, LinearLayoutManager.VERTICAL, false));
        appList.setAdapter(adapter);
    }

    /**
     * Does nothing when the fragment is detached (null activity) or when the host is not a
     * LockerActivity, because select drops any other type.
     */
    public void moveTaskToBack() {
        Optional.ofNullable(getLifecycleActivity())
                .select(LockerActivity.class)
                .ifPresent(LockerActivity::moveTaskToBack);
    }

    public void setItems(List<LockerApp> items) {
        int count = items.size();
        // An empty list returns early and leaves the adapter's old items and header as they were.
        // It also keeps count from being zero in the modulo below.
        if (count == 0) return;

        // Each row counts as 84 dp. For example, with 5 rows at 252 px each, height is 1260; with
        // a list height of 1800 the header gets 540, and with a list height of 1000 the header is
        // 0.
        int height = DisplayUtil.dpToPx(app.getResources(), 84.0F) * count;
        int headerHeight;

        // Before the first layout the RecyclerView reports height 0, so the display height stands
        // in for it.
        if (appList.getHeight() == 0)
            headerHeight = DisplayUtil.getDisplayHeight(app);
        else
            headerHeight = appList.getHeight();

        if (height < headerHeight) {
            adapter.setHeaderHeight(headerHeight - height);
        } else {
            adapter.setHeaderHeight(0);
        }

        adapter.setItems(items);
        // Runs after both the header height and the items are set, so one refresh shows both.
        adapter.notifyDataSetChanged();

        if (height >= headerHeight) {
            // The position is one past a multiple of count. With count 5: 1073741823 % 5 = 3, so
            // 1073741820 + 1 = 1073741821.
            int scrollPos = Integer.MAX_VALUE / 2 - Integer.MAX_VALUE / 2 % count + 1;
            appList.scrollToPosition(scrollPos);
        }
    }
}
