/*
 * Builds the older lock screen's pages from picture files on disk. The constructor picks the mode
 * from two flags, then loadPictures lists that mode's folder and keeps each file its preferences
 * don't switch off. Each page is an ImageView that Universal Image Loader fills from the file's
 * address, and each is registered with the ScreenPagerView2 for its page effects. Since
 * getItemPosition always returns POSITION_NONE, a notifyDataSetChanged after setIlcoMode rebuilds
 * every page. A campaign can be attached and checked, but drawing the pages does not use it.
 */
package com.ixravex.melvora.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixravex.melvora.data.Campaign;
import com.ixravex.melvora.data.PictureItem;
import com.ixravex.melvora.util.FlagPrefs;
import com.ixravex.melvora.util.ImagePathUtil;
import com.ixravex.melvora.util.StorageUtil;
import com.ixravex.melvora.view.ScreenPagerView2;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The pages of the older lock screen (LockScreen2): the lock-screen pictures that are switched
 * on in the picture selection, or in ilco mode the ilco pictures. Each page is also put into the
 * pager for its page effects.
 */
public class ScreenAdapter extends PagerAdapter {
    private final Context context;
    private final ScreenPagerView2 pagerView;
    private final List<PictureItem> pictures = new ArrayList<PictureItem>();
    private boolean ilcoMode;
    private Campaign campaign;

    public ScreenAdapter(Context context, ScreenPagerView2 pagerView) {
        this.context = context;
        this.pagerView = pagerView;
        // Both "ilcoOn" and "isIlco" must be set for ilco mode, and either one alone leaves the
        // ordinary pictures.
        ilcoMode = FlagPrefs.get(context, "ilcoOn") && FlagPrefs.get(context, "isIlco");
        loadPictures();
    }

    private void loadPictures() {
        pictures.clear();
        // The folder and the on/off preferences both follow the mode, so ilco pictures are
        // switched by their own preferences.
        File dir = ilcoMode ? StorageUtil.getIlcoPictureDir() : StorageUtil.getPictureDir();
        SharedPreferences prefs = ilcoMode ? ImagePathUtil.getIlcoPrefs(context) : ImagePathUtil.getPrefs(context);
        File[] files = dir.listFiles();
        // listFiles gives null when the folder is missing or unreadable, and the list then stays
        // empty with no pages.
        if (files == null) return;
        // Sorting by path fixes the page order, since listFiles returns files in no set order.
        Arrays.sort(files);
        for (File file : files) {
            // Each preference key is the file's full path. A file never stored defaults to on, so
            // a new picture shows until it is switched off. Subfolders are skipped.
            if (file.isFile() && prefs.getBoolean(file.getPath(), true)) pictures.add(new PictureItem(file, true));
        }
    }

    public PictureItem getPictureItem(int position) {
        // Positions outside the list give null instead of throwing, so callers can ask with any
        // page index.
        return position >= 0 && position < pictures.size() ? pictures.get(position) : null;
    }

    public boolean isIlcoMode() {
        return ilcoMode;
    }

    /** Switches to the ilco pictures (or back); notifyDataSetChanged shows them. */
    public void setIlcoMode(boolean ilcoMode) {
        this.ilcoMode = ilcoMode;
        // The list changes here, but the pager keeps its old pages until notifyDataSetChanged is
        // called.
        loadPictures();
    }

    public boolean hasCampaign() {
        return campaign != null;
    }

    public void setCampaign(Campaign campaign) {
        this.campaign = campaign;
    }

    /** With no picture switched on the lock screen stays plain, with no message over it. */
    public boolean isMessageHidden() {
        return pictures.isEmpty();
    }

    @Override
    public int getCount() {
        return pictures.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // Tells the pager that no old page keeps its place, so every notice destroys and recreates
        // all pages; this matters because the whole picture list can be swapped.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageLoader.getInstance().displayImage(Uri.fromFile(pictures.get(position).getFile()).toString(), image);
        container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The pager view keeps this page by position for its page effects.
        pagerView.putPageObject(image, position);
        return image;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
