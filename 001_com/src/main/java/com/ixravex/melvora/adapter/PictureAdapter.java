/*
 * Shows AlbumFileItem thumbnails in a grid through the Universal Image Loader singleton, which
 * must be set up before the first cell is drawn. The adapter keeps the caller's list itself, not a
 * copy, so release empties that list too. getCachedImage reads the loader's memory cache directly,
 * so a caller can reuse a thumbnail that is already shown without loading it again.
 */
package com.ixravex.melvora.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ixravex.melvora.R;
import com.ixravex.melvora.model.AlbumFileItem;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;

import java.util.List;

/** Community pictures in a grid: each cell shows the picture's thumbnail. */
public class PictureAdapter extends BaseAdapter {
    private final Context context;
    private final List<AlbumFileItem> items;

    public PictureAdapter(Context context, List<AlbumFileItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so an item's id changes when items move.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(R.layout.community_image_item, parent, false);
        ImageView image = (ImageView) view.findViewById(R.id.image);
        // Starts an asynchronous load, and the thumbnail appears in the cell when the loader
        // finishes.
        ImageLoader.getInstance().displayImage(items.get(position).getThumbnailUrl(), image);
        return view;
    }

    /** The thumbnail already in the memory cache, or null while it is still loading. */
    public Bitmap getCachedImage(String url) {
        // The memory cache keys each bitmap by address and size, so one address can match several
        // bitmaps, and the first one found is returned.
        List<Bitmap> cached = MemoryCacheUtils.findCachedBitmapsForImageUri(url, ImageLoader.getInstance().getMemoryCache());
        return cached.isEmpty() ? null : cached.get(0);
    }

    public void release() {
        // The caller's list is emptied too, since it is the same object, and the grid then redraws
        // with no cells.
        items.clear();
        notifyDataSetChanged();
    }
}
