package com.ixravex.melvora.activity.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixravex.melvora.BaseApp_;
import com.ixravex.melvora.model.locker.LockerPicture;

/**
 * The older picture select list: the current picture select adapter, with the header view made by
 * the screen and the older item click listener.
 */
public class PictureSelectAdapter extends LockerPictureSelectAdapter {

    /**
     * One picture of the list.
     */
    public static class PictureItem {
        private final LockerPicture picture;

        PictureItem(LockerPicture picture) {
            this.picture = picture;
        }

        public LockerPicture getPicture() {
            return picture;
        }
    }

    private View headerView;

    public PictureSelectAdapter() {
        app = BaseApp_.getInstance();
    }

    public void setHeaderView(View headerView) {
        headerView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        this.headerView = headerView;
    }

    public void setOnItemClickListener(final ItemClickListener<PictureItem> listener) {
        super.setOnItemClickListener(picture -> listener.onItemClick(new PictureItem(picture)));
    }

    @Override
    protected View onCreateItemView(ViewGroup parent, int viewType) {
        if (viewType == 0 && headerView != null) {
            return headerView;
        }
        return super.onCreateItemView(parent, viewType);
    }
}
