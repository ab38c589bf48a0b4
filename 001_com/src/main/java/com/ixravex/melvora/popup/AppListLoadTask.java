/*
 * Loads AppShortcutAddPopup's app list on a worker thread and hands it to the popup's grid on the
 * main thread. The task writes the popup's adapter field and reads its gridView directly, so
 * gridView must be set before the load finishes.
 */
package com.ixravex.melvora.popup;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.AsyncTask;

import com.ixravex.melvora.adapter.AppShortcutAdapter;
import com.ixravex.melvora.data.AppShortcutItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the launcher apps for AppShortcutAddPopup off the main thread. Apps named in the popup's
 * "data" extra (package name joined to activity name) start selected.
 */
class AppListLoadTask extends AsyncTask<Void, Void, ArrayList<AppShortcutItem>> {

    private final AppShortcutAddPopup popup;

    AppListLoadTask(AppShortcutAddPopup popup) {
        this.popup = popup;
    }

    @Override
    protected ArrayList<AppShortcutItem> doInBackground(Void... params) {
        PackageManager pm = popup.getPackageManager();
        Intent launcher = new Intent(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        // Matches every activity that declares MAIN and LAUNCHER, which are the apps a home screen
        // would show.
        List<ResolveInfo> infos = pm.queryIntentActivities(launcher, 0);
        ArrayList<String> current = popup.getIntent().getStringArrayListExtra("data");
        ArrayList<AppShortcutItem> items = new ArrayList<AppShortcutItem>();
        for (ResolveInfo ri : infos) {
            AppShortcutItem item = new AppShortcutItem(ri.loadLabel(pm).toString(), ri.activityInfo.packageName,
                    ri.activityInfo.applicationInfo.packageName, ri.activityInfo.name);
            // An app starts selected when the "data" list holds its package name joined directly
            // to its activity name with no separator; a missing extra leaves every app unselected.
            item.selected = current != null && current.contains(item.getPackageName() + item.getActivityName());
            items.add(item);
        }
        return items;
    }

    @Override
    protected void onPostExecute(ArrayList<AppShortcutItem> items) {
        // Skipped when the popup is closing, so no adapter is set on a finishing screen.
        if (popup.isFinishing()) {
            return;
        }
        popup.adapter = new AppShortcutAdapter(popup.getApplicationContext(), items);
        popup.gridView.setAdapter(popup.adapter);
    }
}
