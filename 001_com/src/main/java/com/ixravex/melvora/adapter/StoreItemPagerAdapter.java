/*
 * Pages a store item's image addresses: each page is a centre-cropped ImageView that Glide loads
 * and that is added to the pager container at full size. If a ScreenPagerView has been set, each
 * new page is also registered with it by position, and pages made before setPagerView are not
 * registered. Page objects are the views themselves, and destroyItem removes them.
 */
package com.ixravex.melvora.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ixravex.melvora.view.ScreenPagerView;

import java.util.List;

/** The pictures of a store item, one page each, in the item's pager. */
public class StoreItemPagerAdapter extends PagerAdapter {
    private final Context context;
    private final List<String> images;
    private ScreenPagerView pagerView;

    public StoreItemPagerAdapter(Context context, List<String> images) {
        this.context = context;
        this.images = images;
    }

    /** The pager that shows the pages; each page is also put into it for its page effects. */
    public void setPagerView(ScreenPagerView pagerView) {
        this.pagerView = pagerView;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(context).load(images.get(position)).into(image);
        container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Without a pager view the pages still show, only without their page effects.
        if (pagerView != null) pagerView.putPageObject(image, position);
        return image;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are their own keys, because instantiateItem returns the view it added.
        return view == object;
    }
}
