package com.ixravex.melvora.activity.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixravex.melvora.BaseApp_;
import com.ixravex.melvora.model.locker.LockerPicture;

/**
 * The picture list of the older lock-screen picture screen: the current picture select adapter,
 * with the header view made by the screen and the older item click listener.
 */
public class PictureSelectAdapter2 extends LockerPictureSelectAdapter {

    /**
     * One picture of the list.
     */
    public static class SelectableItem {
        private final LockerPicture picture;

        SelectableItem(LockerPicture picture) {
            this.picture = picture;
        }

        public LockerPicture getPicture() {
            return picture;
        }
    }

    private View headerView;

    public PictureSelectAdapter2() {
        app = BaseApp_.getInstance();
    }

    public void setHeader(View headerView) {
        headerView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        this.headerView = headerView;
    }

    public void setOnItemClickListener(final ItemClickListener<SelectableItem> listener) {
        super.setOnItemClickListener(picture -> listener.onItemClick(new SelectableItem(picture)));
    }

    @Override
    protected View onCreateItemView(ViewGroup parent, int viewType) {
        if (viewType == 0 && headerView != null) {
            return headerView;
        }
        return super.onCreateItemView(parent, viewType);
    }
}
