/*
 * Lists the button image files from one of two folders and deletes chosen ones, keeping a per-file
 * flag in SharedPreferences. isIlko picks both the folder and the preference store, so one call
 * always pairs a folder with its matching store. Both methods do file work on the io scheduler and
 * deliver results on the main thread.
 */
package com.ixravex.melvora.activity.model;

import android.content.SharedPreferences;
import android.net.Uri;

import com.ixravex.melvora.model.locker.LockerButton;
import com.ixravex.melvora.util.FileUtil;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class LockerButtonSelectModel extends BaseModel {

    public Flowable<List<LockerButton>> lockerButtons(final boolean isIlko) {
        // listFiles returns null if the folder is missing or cannot be read.
        final File[] buttonDirectoryFiles = (isIlko ? FileUtil.getIlkoButtonPath() : FileUtil.getButtonPath()).listFiles();
        final SharedPreferences sharedPref = isIlko ? prefUtil.getImagePreference() : prefUtil.getPreference();
        // Without a file array, the result is an empty list instead of an error.
        if (buttonDirectoryFiles == null) {
            return Flowable.just(new ArrayList<>());
        }
        return Flowable.fromArray(buttonDirectoryFiles)
                .sorted((o1, o2) -> o2.getName().compareToIgnoreCase(o1.getName()))
                .map(file -> {
                    final String path = file.getPath();
                    final LockerButton lockerButton = new LockerButton();
                    lockerButton.setPath(path);
                    lockerButton.setPathUri(Uri.fromFile(file).toString());
                    // The selected flag is keyed by the file path and defaults to true, so a file
                    // with no stored entry counts as selected.
                    lockerButton.setSelected(sharedPref.getBoolean(path, true));
                    return lockerButton;
                })
                .toList()
                .toFlowable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Completable deleteButtons(final List<LockerButton> lockerButtons,
                                     final boolean isIlko) {
        // The editor is taken when the method is called, but the deletes happen only after the
        // Completable is subscribed.
        final SharedPreferences.Editor editor = (isIlko ? prefUtil.getImagePreference() : prefUtil.getPreference()).edit();
        // Each path is turned into a File. Files that are missing or fail to delete are dropped
        // quietly. Only files actually deleted have their path key removed from the matching
        // preferences.
        return Flowable.fromIterable(lockerButtons)
                .map(LockerButton::getPath)
                .map(File::new)
                .filter(File::exists)
                .filter(File::delete)
                .doOnNext(file -> editor.remove(file.getPath()).apply())
                .toList()
                .toCompletable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

}
