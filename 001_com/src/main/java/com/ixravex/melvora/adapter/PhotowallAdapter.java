/*
 * Feeds a sticky-header list with photo-wall rows. setPhotos copies the given list into the
 * adapter's own list and notifies, and every row, id and header is then read from that list by
 * position. Rows show the picture through Glide, plus the nickname and the message. Headers are
 * plain text views holding the photo's date, and neighbouring photos with equal dates share one
 * header because their header ids match.
 */
package com.ixravex.melvora.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixravex.melvora.R;
import com.ixravex.melvora.data.Photo;

import java.util.ArrayList;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

/**
 * The photo wall's rows (picture, poster and text) under a sticky header for each day.
 */
public class PhotowallAdapter extends BaseAdapter implements StickyListHeadersAdapter {

    private final Context context;
    /**
     * The adapter's own copy, so later changes to the caller's list don't show until setPhotos is
     * called again.
     */
    private final List<Photo> photos = new ArrayList<Photo>();

    public PhotowallAdapter(Context context) {
        this.context = context;
    }

    public void setPhotos(List<Photo> list) {
        photos.clear();
        photos.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return photos.size();
    }

    @Override
    public Object getItem(int position) {
        return photos.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the photo's own id, not the position, and a photo made from a local file keeps id
        // 0.
        return photos.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        if (row == null) {
            row = LayoutInflater.from(context).inflate(R.layout.photowall_list_item, parent, false);
        }
        Photo photo = photos.get(position);
        Glide.with(context).load(photo.getImageUrl()).into((ImageView) row.findViewById(R.id.image));
        ((TextView) row.findViewById(R.id.nickname)).setText(photo.getNickname());
        ((TextView) row.findViewById(R.id.message)).setText(photo.getMessage());
        return row;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        // The header layout's root must be a TextView, since both recycled and new headers are
        // cast to it.
        TextView header = (TextView) convertView;
        if (header == null) {
            header = (TextView) LayoutInflater.from(context).inflate(R.layout.photowall_list_header, parent, false);
        }
        header.setText(photos.get(position).getDate());
        return header;
    }

    @Override
    public long getHeaderId(int position) {
        // Equal date strings give equal ids, so two photos in a row with the same date sit under
        // one header.
        return photos.get(position).getDate().hashCode();
    }
}
