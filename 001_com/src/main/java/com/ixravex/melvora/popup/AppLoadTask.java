/*
 * Loads the launcher apps for NotificationAppAddActivity on a worker thread, then on the main
 * thread hides the activity's progress bar and fills its grid. It writes the activity's adapter
 * field and reads progressBar and appGrid directly, so those fields must be set before the load
 * finishes.
 */
package com.ixravex.melvora.popup;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.AsyncTask;
import android.view.View;

import com.ixravex.melvora.adapter.AppAdapter;
import com.ixravex.melvora.model.AppInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the launcher apps for NotificationAppAddActivity off the main thread. Apps named in the
 * "data" extra (package name joined to activity name) start checked.
 */
class AppLoadTask extends AsyncTask<Void, Void, ArrayList<AppInfo>> {

    private final NotificationAppAddActivity activity;

    AppLoadTask(NotificationAppAddActivity activity) {
        this.activity = activity;
    }

    @Override
    protected ArrayList<AppInfo> doInBackground(Void... params) {
        PackageManager pm = activity.getPackageManager();
        Intent launcher = new Intent(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        List<ResolveInfo> infos = pm.queryIntentActivities(launcher, 0);
        ArrayList<String> current = activity.getIntent().getStringArrayListExtra("data");
        ArrayList<AppInfo> apps = new ArrayList<AppInfo>();
        for (ResolveInfo ri : infos) {
            AppInfo app = new AppInfo(ri.loadLabel(pm).toString(), ri.activityInfo.packageName,
                    ri.activityInfo.applicationInfo.packageName, ri.activityInfo.name);
            // The key is the package name followed by the activity name: "com.example.app" and
            // "com.example.app.Main" give "com.example.appcom.example.app.Main". Entries in "data"
            // must be built the same way to match, and a missing extra leaves every app unchecked.
            app.checked = current != null && current.contains(app.getPackageName() + app.getActivityName());
            apps.add(app);
        }
        return apps;
    }

    @Override
    protected void onPostExecute(ArrayList<AppInfo> apps) {
        // A finishing activity gets no adapter and keeps its progress bar.
        if (activity.isFinishing()) {
            return;
        }
        activity.progressBar.setVisibility(View.GONE);
        activity.adapter = new AppAdapter(activity.getApplicationContext(), apps);
        activity.appGrid.setAdapter(activity.adapter);
    }
}
