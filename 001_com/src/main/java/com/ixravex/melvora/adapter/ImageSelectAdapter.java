/*
 * Wraps PictureItem rows in an ArrayAdapter, inflating the caller's layout, which needs an
 * ImageView with the id image and a view with the id check. The crop mode fixed at construction
 * sets the cell height. The mode switched by setSelectMode and setDeleteMode decides which flag
 * shows the check and in what color. A separate marked flag fades the whole cell to half opacity.
 */
package com.ixravex.melvora.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ixravex.melvora.R;
import com.ixravex.melvora.data.PictureItem;
import com.ixravex.melvora.util.DisplayUtil;

import java.util.ArrayList;

/**
 * PictureSelectActivity2's grid. Mode 0 marks the selected pictures, mode 1 (delete) the ones to
 * delete. Cells of the button modes (2 and 4) are square, picture cells are as tall as a screen.
 */
public class ImageSelectAdapter extends ArrayAdapter<PictureItem> {

    private final int resource;
    /**
     * Only read when a cell is first inflated, to choose its height.
     */
    private final int cropMode;
    private int mode = 0;

    public ImageSelectAdapter(Context context, int resource, ArrayList<PictureItem> items, int cropMode) {
        super(context, resource, items);
        this.resource = resource;
        this.cropMode = cropMode;
    }

    public int getMode() {
        return mode;
    }

    public void setSelectMode() {
        mode = 0;
        notifyDataSetChanged();
    }

    public void setDeleteMode() {
        mode = 1;
        notifyDataSetChanged();
    }

    public boolean hasSelection() {
        for (int i = 0; i < getCount(); i++) {
            if (getItem(i).isSelected()) return true;
        }
        return false;
    }

    public void release() {
        clear();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View cell = convertView;
        if (cell == null) {
            cell = LayoutInflater.from(parent.getContext()).inflate(resource, parent, false);
            int width = DisplayUtil.getScreenWidth(parent.getContext()) / 3;
            boolean button = cropMode == 2 || cropMode == 4;
            // The tall height keeps the screen's aspect: on 1080 by 1920, a width of 360 gives
            // 360*1920/1080 = 640. Multiplying before dividing keeps integer division from losing
            // precision.
            cell.getLayoutParams().height = button ? width
                    : width * DisplayUtil.getScreenHeight(parent.getContext()) / DisplayUtil.getScreenWidth(parent.getContext());
        }
        PictureItem item = getItem(position);
        Glide.with(parent.getContext()).load(item.getFile()).into((ImageView) cell.findViewById(R.id.image));
        // In mode 1 only the delete flag counts; any other mode uses the selected flag.
        boolean checked = mode == 1 ? item.isDeleteChecked() : item.isSelected();
        View check = cell.findViewById(R.id.check);
        check.setVisibility(checked ? View.VISIBLE : View.GONE);
        check.setBackgroundColor(mode == 1 ? Color.RED : 0xFFE8508A);
        // Set on every bind so a reused cell returns to full opacity.
        cell.setAlpha(item.isMarked() ? 0.5f : 1f);
        return cell;
    }
}
