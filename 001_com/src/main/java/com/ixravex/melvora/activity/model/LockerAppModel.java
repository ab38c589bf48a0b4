/*
 * Keeps the launcher apps the user picked in Realm and builds the full launcher app list for
 * selection. init opens a default Realm, and onDestroy closes it. savedApps reads the stored apps
 * in order and removes any whose package is no longer installed. apps lists every launcher
 * activity and marks those already stored. save replaces all stored rows with a new ordered list.
 */
package com.ixravex.melvora.activity.model;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.ixravex.melvora.model.locker.LockerApp;
import com.ixravex.melvora.util.ApplicationUtil;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.text.Collator;
import java.util.List;

public class LockerAppModel extends BaseModel {

    /**
     * Default Realm opened by init. It is used by savedApps and save and closed in onDestroy.
     */
    Realm realm;

    void init() {
        this.realm = Realm.getDefaultInstance();
    }

    /**
     * Closes the Realm only if init opened one; if realm is null, nothing happens.
     */
    @Override
    public void onDestroy() {
        Optional.ofNullable(realm)
                .ifPresent(openRealm -> openRealm.close());
    }

    /**
     * Emits at most one list. The async query goes through its Flowable, the filter waits until
     * the results are loaded, and firstElement keeps only that first loaded result.
     */
    public Maybe<List<LockerApp>> savedApps() {
        return realm.where(LockerApp.class)
                .sort("order", Sort.ASCENDING)
                .findAllAsync()
                .asFlowable()
                .filter(RealmResults::isLoaded)
                .firstElement()
                .map(lockerApps -> {
                    // Stored apps whose globalPackageName is no longer installed are deleted
                    // inside one write transaction before the list is returned.
                    realm.executeTransaction(mRealm -> {
                        // Iterates a snapshot rather than the live results, so deleting rows
                        // during the loop does not change the collection being walked.
                        Stream.ofNullable(lockerApps.createSnapshot())
                                .filterNot(lockerApp -> ApplicationUtil.isInstalledApplication(app, lockerApp.getGlobalPackageName()))
                                .forEach(lockerApp -> lockerApp.deleteFromRealm());
                    });
                    // The live results are then copied out of Realm, so callers get plain objects
                    // that stay usable after the Realm closes.
                    return lockerApps;
                })
                .map(realm::copyFromRealm);
    }

    /**
     * Queries all ACTION_MAIN launcher activities and turns each into a LockerApp. The work runs
     * on the io scheduler, and the sorted list is delivered on the main thread.
     */
    public Single<List<LockerApp>> apps() {
        final PackageManager pm = app.getPackageManager();
        final Intent i = new Intent(Intent.ACTION_MAIN);
        i.addCategory(Intent.CATEGORY_LAUNCHER);
        return Flowable.fromIterable(pm.queryIntentActivities(i, PackageManager.GET_ACTIVITIES))
                .map(resolveInfo -> {
                    final ActivityInfo activityInfo = resolveInfo.activityInfo;
                    final LockerApp app = new LockerApp();
                    app.setAppName(resolveInfo.loadLabel(pm).toString());
                    app.setActivityName(activityInfo.name);
                    app.setPackageName(activityInfo.packageName);
                    app.setGlobalPackageName(activityInfo.applicationInfo.packageName);
                    // A separate Realm is opened and closed for each app because this mapping runs
                    // on an io thread, and Realm instances can only be used on the thread that
                    // opened them.
                    final Realm outOrderRealm = Realm.getDefaultInstance();
                    Optional.ofNullable(outOrderRealm.where(LockerApp.class)
                            .equalTo("globalPackageName", app.getGlobalPackageName())
                            .findFirst())
                            .ifPresent(lockerApp -> {
                                // An app found in storage by globalPackageName is marked selected
                                // and takes its stored order; others keep an order of 0.
                                app.setSelected(true);
                                app.setOrder(lockerApp.getOrder());
                            });
                    outOrderRealm.close();
                    return app;
                })
                .sorted((o1, o2) -> {
                    final int order1 = o1.getOrder();
                    final int order2 = o2.getOrder();
                    if (order1 > 0) {
                        if (order2 > 0) {
                            return (order1 > order2) ? 1 : -1;
                        }
                        return -1;
                    }
                    if (order2 > 0) {
                        return 1;
                    }
                    return Collator.getInstance().compare(o1.getAppName(), o2.getAppName());
                })
                .toList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Nothing runs until the Completable is subscribed. The transaction then deletes every stored
     * LockerApp before inserting the new list, so stored rows always match the list passed in.
     */
    public Completable save(final List<LockerApp> newLockerApps) {
        return Completable.fromAction(() -> realm.executeTransaction(mRealm -> {
            mRealm.delete(LockerApp.class);
            Stream.ofNullable(newLockerApps)
                    .indexed()
                    .forEach(intPair -> {
                        // Orders are the list position plus one, so the first app gets 1. Every
                        // saved app therefore has order above 0, which the comparator in apps()
                        // treats as selected. A null list just leaves the table empty.
                        intPair.getSecond().setOrder(intPair.getFirst() + 1);
                        mRealm.insertOrUpdate(intPair.getSecond());
                    });
        }));
    }

}
