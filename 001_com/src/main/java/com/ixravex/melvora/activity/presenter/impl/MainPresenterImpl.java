/*
 * Drives the app's main screen: it decides between the first-run tutorial and the normal start,
 * fills the menu grid, banners and events, and starts background services. The host must call
 * setIntent and setAdapter before onInit. onInit chooses the path. Launches from the home screen
 * go through loadConfig, which runs start once the config request ends. Other launches call start
 * directly. The adapter model and view are shared by setMainItems, loadMainItems and loadBanners.
 * Each of these mutates the model and then asks the view to redraw.
 */
package com.ixravex.melvora.activity.presenter.impl;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.annimon.stream.Optional;
import com.annimon.stream.function.Function;
import com.ixravex.melvora.R;
import com.ixravex.melvora.activity.ChargeActivity_;
import com.ixravex.melvora.activity.ChatListActivity_;
import com.ixravex.melvora.activity.ConfigActivity_;
import com.ixravex.melvora.activity.InitActivity_;
import com.ixravex.melvora.activity.ItemShopActivity_;
import com.ixravex.melvora.activity.LockerActivity_;
import com.ixravex.melvora.activity.LockerConfigActivity_;
import com.ixravex.melvora.activity.MainActivity_;
import com.ixravex.melvora.activity.MainEventActivity_;
import com.ixravex.melvora.activity.TalkConfigActivity_;
import com.ixravex.melvora.activity.adapter.model.MainAdapterModel;
import com.ixravex.melvora.activity.adapter.view.MainAdapterView;
import com.ixravex.melvora.activity.model.MainModel;
import com.ixravex.melvora.activity.presenter.MainPresenter;
import com.ixravex.melvora.activity.view.MainView;
import com.ixravex.melvora.internal.MelvoraPushInfra;
import com.ixravex.melvora.internal.job.CheckJob;
import com.ixravex.melvora.internal.job.SeonTalkJob;
import com.ixravex.melvora.model.MainBanner;
import com.ixravex.melvora.model.MainEvent;
import com.ixravex.melvora.model.MainItem;
import com.ixravex.melvora.service.CheckService_;
import com.ixravex.melvora.service.LockerMessageService_;
import com.ixravex.melvora.service.LockerService_;
import com.ixravex.melvora.service.MqttService;
import com.ixravex.melvora.util.ApplicationUtil;
import com.ixravex.melvora.util.IntentUtil;
import com.ixravex.melvora.util.LogUtil;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.realm.Realm;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class MainPresenterImpl extends BasePresenterImpl<MainView> implements MainPresenter {

    /**
     * Push setup; its init runs on each start.
     */
    MelvoraPushInfra pushInfra;
    MainModel model;

    /**
     * Intent that opened or re-delivered the screen; onInit reads it for the launcher check and
     * checkIntent reads it for deep links.
     */
    private Intent intent;
    private MainAdapterModel adapterModel;
    private MainAdapterView adapterView;

    @Override
    public void onInit() {
        // Until the tutorial flag is set, the lock screen is forced off and InitActivity takes
        // over. The user's own lockScreenOn choice is copied to lockScreenOnTemp first so that it
        // is not lost.
        if(!prefUtil.getBoolean("completeTutorial3")) {
            prefUtil.setBoolean("lockScreenOnTemp", prefUtil.getBoolean("lockScreenOn"));
            prefUtil.setBoolean("lockScreenOn", false);
            prefUtil.setLong("lockscreenAutoOnTime", 0);
            LockerService_.intent(app).stop();

            view.startActivity(InitActivity_.intent(app).get());
            app.finishActivityWithout(InitActivity_.class);
        } else {
            // Closes every other activity except MainActivity and LockerActivity before
            // continuing.
            app.finishActivityWithout(MainActivity_.class, LockerActivity_.class);
            // Launched from the home screen: load remote config before starting
            Optional.ofNullable(intent).filter(i -> Intent.ACTION_MAIN.equals(i.getAction()))
                    .map(Intent::getCategories).filter(c -> c.contains(Intent.CATEGORY_LAUNCHER))
                    .executeIfPresent(c -> loadConfig()).executeIfAbsent(this::start);
        }
    }

    @Override
    public void setAdapter(MainAdapterView adapterView, MainAdapterModel adapterModel) {
        this.adapterView   = adapterView;
        this.adapterModel  = adapterModel;
    }

    @Override
    public void setIntent(Intent intent) {
        // The first call only stores the intent, because onInit reaches checkIntent through start.
        // Any later call, such as a re-delivered intent, is checked for a deep link at once.
        boolean isInitied = this.intent != null;
        this.intent = intent;
        if(isInitied) {
            checkIntent();
        }
    }

    @Override
    public void onItemClick(MainItem item) {
        // Each type code set in setMainItems opens its own activity. Type 0 is an external link.
        // Any code without a case does nothing.
        switch (item.getItemType()) {
            case 1:
                view.startActivity(LockerConfigActivity_.intent(app).get());
                break;
            case 2:
                view.startActivity(TalkConfigActivity_.intent(app).get());
                break;
            case 8:
                view.startActivity(ChatListActivity_.intent(app).get());
                break;
            case 5:
                view.startActivity(ItemShopActivity_.intent(app).get());
                break;
            case 6:
                view.startActivity(ChargeActivity_.intent(app).get());
                break;
            case 4:
                view.startActivity(ConfigActivity_.intent(app).get());
                break;
            case 0: {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                String packageName = item.getPackageName();
                // With no package name the link opens in any handler. With an installed package
                // the link is pinned to it. Otherwise the market details page for that package
                // opens instead.
                if(TextUtils.isEmpty(packageName)) {
                    intent.setData(Uri.parse(item.getLink()));
                } else {
                    if(ApplicationUtil.isInstalledApplication(app, packageName)) {
                        intent.setData(Uri.parse(item.getLink()));
                        intent.setPackage(packageName);
                    } else {
                        intent.setData(Uri.parse("market://details?id=" + packageName));
                    }
                }
                view.startActivity(intent);
            }
        }
    }

    @Override
    public void onUpdateDialogConfirmClick() {
        // Confirming the update opens the store and closes every activity, so the outdated version
        // cannot keep running.
        view.startActivity(IntentUtil.getMelvoraMarketIntent());
        app.finishAllActivities();
    }

    @Override
    public void onUpdateDialogCancelClick() {
        app.finishAllActivities();
    }

    /**
     * Hides the splash, then fills the grid and starts the background checks. setMainItems must
     * come before loadMainItems, because the latter appends to the list the former sets.
     */
    private void start() {
        view.setSplashVisibility(View.GONE);

        setMainItems();
        loadMainItems();
        loadBanners();
        loadEvent();
        checkIntent();

        checkLockerMessage();
        checkSetIdol();
        checkSeonTalk();
        checkGcm();
        checkLocker();

        MqttService.start(app);
        CheckJob.checkAndStart();
    }

    private void checkLocker() {
        // The locker service runs only while the lockScreenOn preference is true.
        if (prefUtil.getBoolean("lockScreenOn")) {
            LockerService_.intent(app).start();
        }
    }

    private void checkGcm() {
        pushInfra.init();
    }

    private void checkSeonTalk() {
        // The talk job starts only when both the seontalkOn and completeTalkDescription flags are
        // set.
        if(prefUtil.getBoolean("seontalkOn") &&
                prefUtil.getBoolean("completeTalkDescription")) {
            SeonTalkJob.checkAndStart(app);
        }
    }

    private void checkSetIdol() {
        // Once setIdolComplete is stored, the setIdol service call is skipped on later starts.
        if(prefUtil.getBoolean("setIdolComplete")) {
            return;
        }

        CheckService_.intent(app).setIdol().start();
    }

    private void checkIntent() {
        // Handles melvora://main/... deep links
        Optional.ofNullable(this.intent).filter(i -> Intent.ACTION_VIEW.equals(i.getAction()))
                .map(Intent::getData).filter(u -> "melvora".equals(u.getScheme()))
                .filter(u -> "main".equals(u.getHost())).map(Uri::getPath)
                .ifPresent(p -> {
                    switch (p) {
                        case "/charge": view.startActivity(ChargeActivity_.intent(app).get()); break;
                        case "/shop": view.startActivity(ItemShopActivity_.intent(app).get()); break;
                    }
                });
    }

    private void checkLockerMessage() {
        // Refresh locker messages at most once a week
        if(System.currentTimeMillis() - prefUtil.getLong("messageUpdatedTime") > 604800000L) {
            LockerMessageService_.intent(app).update().start();
        }
    }

    private void setMainItems() {
        // Fixed menu entries in display order; remote items from loadMainItems are appended after
        // these six.
        List<MainItem> items = new ArrayList<>();

        MainItem item;

        item = new MainItem();
        item.setItemType(1);
        item.setName(app.getString(R.string.main_lockscreen));
        items.add(item);

        item = new MainItem();
        item.setItemType(2);
        item.setName(app.getString(R.string.main_talk));
        items.add(item);

        item = new MainItem();
        item.setItemType(8);
        item.setName(app.getString(R.string.main_chat));
        items.add(item);

        item = new MainItem();
        item.setItemType(5);
        item.setName(app.getString(R.string.main_shop));
        items.add(item);

        item = new MainItem();
        item.setItemType(6);
        item.setName(app.getString(R.string.main_charge));
        items.add(item);

        item = new MainItem();
        item.setItemType(4);
        item.setName(app.getString(R.string.main_config));
        items.add(item);

        // Replaces whatever the adapter held, so this must run before loadMainItems adds to it.
        adapterModel.setItems(items);
        adapterView.notifyDataSetChanged();
    }

    private void loadConfig() {
        // The request is held for 1 second and fails after 3 seconds without a result.
        // doAfterTerminate calls start on success, on error or on timeout, so the screen always
        // leaves the splash.
        addDisposable(model.config().delay(1,TimeUnit.SECONDS).timeout(3, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).doAfterTerminate(this::start)
                .subscribe(configMapOptional -> {
                    // Empty strings are skipped, so a blank remote value never overwrites a stored
                    // one.
                    configMapOptional.map(m->m.get("jimin")).filterNot(String::isEmpty)
                            .ifPresent(cheerUp -> prefUtil.setString("TwiceCheerUp", cheerUp));
                    configMapOptional.map(m->m.get("pubnative_js")).filterNot(String::isEmpty)
                            .ifPresent(js -> prefUtil.setString("pubnativeJS", js));
                    // Function.Util.safe turns a parse failure into an empty result. A non-numeric
                    // value such as "abc" leaves the stored probability unchanged.
                    configMapOptional.map(m->m.get("prob")).map(Function.Util.safe(Integer::parseInt))
                            .ifPresent(campaignProb -> prefUtil.setInt("campaignProbability",campaignProb));
                    configMapOptional.map(m->m.get("lockscreen_ad_count")).map(Function.Util.safe(Integer::parseInt))
                            .ifPresent(lockerAdProb -> prefUtil.setInt("lockerAdProbability",lockerAdProb));
                    configMapOptional.map(m->m.get("facetalk_probability")).map(Function.Util.safe(Integer::parseInt))
                            .ifPresent(faceTalkProb -> prefUtil.setInt("facetalkProbability",faceTalkProb));
                    // The update dialog shows only when the remote version is greater than the
                    // installed version code. For example, a remote value of 120 against an
                    // installed 115 shows it.
                    configMapOptional.map(m->m.get("version_android")).map(Function.Util.safe(Integer::parseInt))
                            .filter(i -> ApplicationUtil.getAppVersionCode(app) < i)
                            .ifPresent(v -> view.showUpdateDialog());
                }, LogUtil::print));
    }

    private void loadMainItems() {
        // Appends to the built-in menu items; an empty result leaves only those six.
        addDisposable(model.mainItems().subscribe(mainItems -> mainItems.ifPresent(items -> {
            adapterModel.addAll(items);
            adapterView.notifyDataSetChanged();
        }), LogUtil::print));
    }

    private void loadBanners() {
        // A local ad entry always leads the banner list. A successful load inserts it at index 0,
        // and a failed load leaves it as the only banner. The mutable ArrayList wrapper keeps
        // later edits to the banner list possible.
        MainBanner ad = new MainBanner();
        ad.setAd(true);
        // The redraw happens after either success or error, so the ad entry appears in both cases.
        addDisposable(model.mainBanners().doAfterTerminate(adapterView::notifyDataSetChanged)
                .subscribe(banners -> banners.map(b -> {
                    b.add(0, ad);
                    return b;
                }).ifPresent(adapterModel::setBanners), e -> {
                    LogUtil.print(e);
                    adapterModel.setBanners(new ArrayList<>(Collections.singletonList(ad)));
                }));
    }

    private void loadEvent() {
        // Skip events the user hid within the last week
        addDisposable(model.mainEvents().filter(Optional::isPresent).map(Optional::get)
                .flatMap(Flowable::fromIterable).filter(event -> {
                    // Each event opens and closes its own default Realm instance for the count
                    // query. An event is kept when no stored row with its id has a hideTimestamp
                    // in the last 7 days.
                    Realm realm = Realm.getDefaultInstance();
                    long count = realm.where(MainEvent.class).equalTo("id", event.getId())
                            .greaterThan("hideTimestamp", System.currentTimeMillis() - 604800000L)
                            .count();
                    realm.close();
                    return count <= 0;
                }).toList().filter(l -> !l.isEmpty())
                .subscribe(list -> view.startActivity(MainEventActivity_.intent(app)
                        .events(list).get()), LogUtil::print));
    }
}
