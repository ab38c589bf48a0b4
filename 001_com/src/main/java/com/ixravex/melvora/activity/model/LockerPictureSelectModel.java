/*
 * Lists the background pictures of either mode for a selection screen and deletes chosen ones.
 * Each picture's on/off state lives in preferences keyed by file path, the same keys
 * LockerModel.images() reads, so selections here decide which backgrounds the lock screen shows.
 * Both methods run on the io scheduler and deliver on the main thread.
 */
package com.ixravex.melvora.activity.model;

import android.content.SharedPreferences;
import android.net.Uri;

import com.ixravex.melvora.model.locker.LockerPicture;
import com.ixravex.melvora.util.FileUtil;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class LockerPictureSelectModel extends BaseModel {

    /**
     * Files are sorted by name descending, ignoring case, as in LockerModel.images(); a missing
     * preference key marks a picture selected, and a path ending in "-gif" marks it as a GIF. An
     * unlistable folder gives an empty list.
     */
    public Single<List<LockerPicture>> lockerPictures(boolean isIlko) {
        File[] files = isIlko ? FileUtil.getIlkoBackgroundPath().listFiles() : FileUtil.getBackgroundPath().listFiles();
        SharedPreferences preference = isIlko ? prefUtil.getImagePreference() : prefUtil.getPreference();

        if (files == null) {
            return Single.just(new ArrayList<>());
        }
        return Flowable.fromArray(files)
                .sorted(((o1, o2) -> o2.getName().compareToIgnoreCase(o1.getName())))
                .map(file -> {
                    String path = file.getPath();
                    LockerPicture picture = new LockerPicture();
                    picture.setPath(path);
                    picture.setPathUri(Uri.fromFile(file).toString());
                    picture.setSelected(preference.getBoolean(path, true));
                    picture.setGif(path.endsWith("-gif"));
                    return picture;
                })
                .toList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Only files that exist and are actually deleted lose their preference key; others are skipped
     * without error, and the Completable completes once every picture has been processed.
     */
    public Completable deletePictures(List<LockerPicture> pictures, boolean isIlko) {
        SharedPreferences.Editor editor = isIlko ? prefUtil.getImagePreference().edit() : prefUtil.getPreference().edit();

        return Flowable.fromIterable(pictures)
                .map(LockerPicture::getPath)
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
