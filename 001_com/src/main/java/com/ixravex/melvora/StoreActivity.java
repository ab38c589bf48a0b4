/*
 * Main store screen that hosts three tabs (home, idol, event) in one content area, plus a side
 * menu that can be shown or hidden. onCreate checks the accountLoginState flag in the melvoraKSG
 * preferences. When the flag is unset, it starts the account screen with request code 1, and
 * onActivityResult builds the layout only on RESULT_OK; any other result finishes the screen.
 * initLayout either shows a connection error or asks SessionUtil for the main store data through
 * StoreLoadCallback. The static currentActivity field exposes the latest created instance so other
 * screens can start activities from it.
 */
package com.ixravex.melvora;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.Toast;

import com.google.analytics.tracking.android.EasyTracker;
import com.ixravex.melvora.icon.StoreMenuIcon;
import com.ixravex.melvora.model.StoreItem;
import com.ixravex.melvora.popup.ChoiceDialogBuilder;
import com.ixravex.melvora.util.SessionUtil;
import com.ixravex.melvora.util.ViewUtil;
import com.ixravex.melvora.view.ActivityStarter;
import com.ixravex.melvora.view.StoreExceptionView;
import com.ixravex.melvora.view.StoreHomeView;
import com.ixravex.melvora.view.StoreIdolView;
import com.ixravex.melvora.view.StoreMenuView;

import org.json.JSONObject;

public class StoreActivity extends Activity implements View.OnClickListener, ActivityStarter {

    StoreExceptionView exceptionView;
    RelativeLayout contentLayout;
    StoreMenuIcon menuIcon;
    ProgressBar progressBar;
    LinearLayout categoryLayout;
    private Button homeButton;
    private Button idolButton;
    private Button eventButton;
    private StoreMenuView menuView;
    private StoreHomeView homeView;
    private StoreIdolView idolView;

    /**
     * Set at the end of every onCreate, even before login completes. Only the instance it still
     * points to clears it, in onDestroy. StoreItemListActivity reads it to start the detail
     * screen.
     */
    private static Activity currentActivity;

    public static Activity getCurrentActivity() {
        return currentActivity;
    }

    @Override
    public void onMenuSelected(int menuId) {
        // Id 1 opens the my-page screen and id 2 logs out; any id, known or not, closes the menu
        // afterwards.
        switch (menuId) {
            case 1:
                startActivity(new Intent(this, StoreMyPageActivity.class));
                break;
            case 2:
                SessionUtil.logout(this);
                break;
        }
        menuView.setVisibility(View.GONE);
    }

    /**
     * Reads option.appversions from jsonData as a string, parses it and compares it with this
     * package's versionCode. For example, versionCode 12 against "15" shows the update dialog,
     * while 15 or higher shows nothing. Malformed JSON, a missing key or a non-numeric value
     * throws inside the try, and no dialog appears.
     */
    public void checkAppVersion(String jsonData) {
        try {
            JSONObject object = new JSONObject(jsonData);
            object = object.getJSONObject("option");
            String min = object.getString("appversions");
            PackageManager manager = getPackageManager();
            PackageInfo info = manager.getPackageInfo(getPackageName(), PackageManager.GET_ACTIVITIES);
            if (info.versionCode < Integer.parseInt(min)) {
                new ChoiceDialogBuilder(this)
                        .setHeader(R.string.melvora_store)
                        .setHeaderColor(getResources().getColor(R.color.main_color))
                        .setAccentColor(getResources().getColor(R.color.main_color))
                        .setBody(R.string.melvora_store_new_version)
                        .setNegativeButton(getResources().getString(R.string.cancel), null)
                        .setPositiveButton(getResources().getString(R.string.confirm), new OpenUpdateListener(this)).show();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Called from onCreate when the user is already logged in, and from onActivityResult after a
     * successful login. setContentView happens here, so menuView and the other view fields stay
     * null until this runs.
     */
    protected void initLayout() {
        setContentView(R.layout.store_layout);
        contentLayout = (RelativeLayout) findViewById(R.id.contentLayout);
        menuIcon = (StoreMenuIcon) findViewById(R.id.menu);
        menuIcon.setOnClickListener(this);
        // The menu icon starts disabled and the category bar starts invisible; nothing in this
        // class turns either back on.
        menuIcon.setEnabled(false);
        menuView = (StoreMenuView) findViewById(R.id.menulist);
        menuView.setOnMenuListener(this);
        progressBar = (ProgressBar) findViewById(R.id.pbar);
        categoryLayout = (LinearLayout) findViewById(R.id.category);
        categoryLayout.setVisibility(View.INVISIBLE);
        homeButton = (Button) findViewById(R.id.home);
        homeButton.setOnClickListener(this);
        idolButton = (Button) findViewById(R.id.idol);
        idolButton.setOnClickListener(this);
        eventButton = (Button) findViewById(R.id.event);
        eventButton.setOnClickListener(this);

        // One exception view is created here and reused both for the connection error and for the
        // event tab's empty message.
        exceptionView = StoreExceptionView.create(getApplicationContext());
        SharedPreferences prefs = getSharedPreferences("melvoraKSG", MODE_PRIVATE);
        long pingTime = prefs.getLong("StorePingTime", 0);
        long currentTime = System.currentTimeMillis();
        // 5 * 60 * 1000 is 300000 ms, so a stored StorePingTime under five minutes old shows the
        // error instead of loading. With the default pingTime of 0, the difference is the whole
        // current time, so a first run always makes the request.
        if ((currentTime - pingTime) < (5 * 60 * 1000)) {
            exceptionView.setTitle(getString(R.string.melvora_store_connection_error));
            contentLayout.addView(exceptionView);
        } else {
            progressBar.setVisibility(View.VISIBLE);
            // The same preferences object is handed to the callback together with this activity.
            SessionUtil.requestStoreMain(getApplicationContext(), new StoreLoadCallback(this, prefs));
        }
    }

    /**
     * removeAllViews detaches the previous tab's view, so a cached view can be added again without
     * already having a parent. An index other than 0 to 2 leaves the area empty and the button
     * states unchanged.
     */
    public void showTab(int index) {
        contentLayout.removeAllViews();
        switch (index) {
            case 0:
                homeButton.setSelected(true);
                idolButton.setSelected(false);
                eventButton.setSelected(false);
                // The home and idol views are built and loaded only on their first visit and then
                // kept. Returning to a tab reuses the loaded view instead of calling load again.
                if (homeView == null) {
                    RelativeLayout.LayoutParams params = new LayoutParams(LayoutParams.FILL_PARENT,
                            LayoutParams.FILL_PARENT);
                    homeView = new StoreHomeView(this.getApplicationContext());
                    homeView.setLayoutParams(params);
                    homeView.load();
                }
                contentLayout.addView(homeView);
                break;
            case 1:
                homeButton.setSelected(false);
                idolButton.setSelected(true);
                eventButton.setSelected(false);
                if (idolView == null) {
                    RelativeLayout.LayoutParams params = new LayoutParams(LayoutParams.FILL_PARENT,
                            LayoutParams.FILL_PARENT);
                    idolView = new StoreIdolView(this.getApplicationContext());
                    idolView.setLayoutParams(params);
                    idolView.load();
                }
                contentLayout.addView(idolView);
                break;
            case 2:
                homeButton.setSelected(false);
                idolButton.setSelected(false);
                eventButton.setSelected(true);
                // The event tab has no view of its own; it retitles the shared exception view.
                exceptionView.setTitle(getString(R.string.melvora_store_no_event));
                contentLayout.addView(exceptionView);
                break;
        }
    }

    /**
     * Handles ACTION_VIEW intents. Type 1 returns tab_id; type 2 also opens the item detail screen
     * for item_id with a type extra of 2. For type=2&item_id=7&tab_id=1 it starts detail for item
     * "7" and returns 1. Any other action or type, or any exception, gives 0. With type 2, the
     * detail screen is already started before a bad tab_id falls back to 0.
     */
    public int getTabFromIntent() {
        try {
            if ((getIntent().getAction() != null) && (Intent.ACTION_VIEW.equals(getIntent().getAction()))) {
                Uri uri = getIntent().getData();
                String type = uri.getQueryParameter("type");
                if (type.equals("1")) {
                    return Integer.parseInt(uri.getQueryParameter("tab_id"));
                } else if (type.equals("2")) {
                    StoreItem item = new StoreItem();
                    item.setId(uri.getQueryParameter("item_id"));
                    Intent intent = new Intent(this, StoreItemDetailActivity.class);
                    intent.putExtra("type", 2);
                    intent.putExtra("item", item);
                    startActivity(intent);
                    return Integer.parseInt(uri.getQueryParameter("tab_id"));
                }
            }
        } catch (Exception e) {
        }
        return 0;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 is the account screen started from onCreate. Any result other than
        // RESULT_OK closes the store, since no layout was built.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                initLayout();
            } else {
                finish();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open menu and leaves the screen only when the menu is already
        // hidden.
        if (menuView.getVisibility() == View.VISIBLE) {
            menuView.setVisibility(View.GONE);
        } else {
            super.onBackPressed();

        }
    }

    @Override
    public void onClick(View v) {
        // The menu icon toggles the menu between VISIBLE and GONE; the three category buttons map
        // to tabs 0, 1 and 2.
        switch (v.getId()) {
            case R.id.menu:
                if (menuView.getVisibility() == View.VISIBLE) {
                    menuView.setVisibility(View.GONE);
                } else {
                    menuView.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.home:
                showTab(0);
                break;
            case R.id.idol:
                showTab(1);
                break;
            case R.id.event:
                showTab(2);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before any content view is set, which is why it comes
        // before initLayout's setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        SharedPreferences prefs = getSharedPreferences("melvoraKSG", MODE_PRIVATE);
        if (prefs.getBoolean("accountLoginState", false)) {
            initLayout();
        } else {
            Intent intent = new Intent(getApplicationContext(), MelvoraAccountActivity.class);
            intent.putExtra("FromStore", true);
            startActivityForResult(intent, 1);
            Toast.makeText(getApplicationContext(), R.string.melvora_store_account, Toast.LENGTH_SHORT).show();
        }
        // Assigned in both branches, so the static reference points to this instance even while
        // the login screen is still up.
        currentActivity = this;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) { //for menu_key control
        if (menuView.getVisibility() == View.VISIBLE) {
            menuView.setVisibility(View.GONE);
        } else {
            menuView.setVisibility(View.VISIBLE);
        }
        return false;
    }

    @Override
    public void onDestroy() {
        // Tab views are released only if they were ever created; then the whole window tree is
        // released.
        if (homeView != null) {
            homeView.release();
            ViewUtil.releaseViews(homeView);
        }
        if (idolView != null) {
            idolView.release();
            ViewUtil.releaseViews(idolView);
        }
        ViewUtil.releaseViews(getWindow().getDecorView());
        // The identity check keeps a newer instance's registration intact when an older instance
        // is destroyed.
        if (currentActivity == this) {
            currentActivity = null;
        }
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        EasyTracker.getInstance(this).activityStart(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EasyTracker.getInstance(this).activityStop(this);
    }
}
