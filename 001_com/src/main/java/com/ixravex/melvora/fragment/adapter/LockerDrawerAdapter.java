/*
 * Shows app icons for LockerApp items below one header row whose height is set from outside.
 * Position 0 is always the header, and each later position maps back to an item by subtracting one
 * and wrapping with modulo. When headerHeight is 0 the count becomes Integer.MAX_VALUE, so the
 * icons repeat as the list scrolls.
 */
package com.ixravex.melvora.fragment.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixravex.melvora.internal.rv.RecyclerViewAdapterBase;
import com.ixravex.melvora.internal.rv.ViewWrapper;
import com.ixravex.melvora.model.locker.LockerApp;
import com.ixravex.melvora.util.ApplicationUtil;
import com.ixravex.melvora.util.DisplayUtil;

public class LockerDrawerAdapter extends RecyclerViewAdapterBase<LockerApp, ImageView> {

    private static final int TYPE_APP = 2;
    private static final int TYPE_HEADER = 1;

    /**
     * Starts at -1; 0 switches to the endless count, and any other value is written into the
     * header's layout height on bind.
     */
    private int headerHeight = -1;

    public void setHeaderHeight(int headerHeight) {
        this.headerHeight = headerHeight;
    }

    @Override
    protected ImageView onCreateItemView(ViewGroup parent, int viewType) {
        ImageView view = new ImageView(app);

        // Only app cells get a fixed 90x84dp size and padding; the header view is returned without
        // layout params.
        switch (viewType) {
            case TYPE_APP :
                int appWidth = DisplayUtil.dpToPx(app.getResources(), 90f);
                int appHeight = DisplayUtil.dpToPx(app.getResources(), 84f);
                view.setLayoutParams(new RecyclerView.LayoutParams(appWidth, appHeight));

                int appPaddingH = DisplayUtil.dpToPx(app.getResources(), 21f);
                int appPaddingV = DisplayUtil.dpToPx(app.getResources(), 18f);
                view.setPadding(appPaddingH, appPaddingV, appPaddingH, appPaddingV);
                break;
        }

        return view;
    }

    @Override
    public void onBindViewHolder(ViewWrapper<ImageView> viewWrapper, int position) {
        ImageView view = viewWrapper.getView();

        switch (getItemViewType(position)) {
            case TYPE_HEADER :
                // The height is changed and layout requested only when params exist and differ, so
                // an unchanged header is not laid out again.
                if (view.getLayoutParams() != null && view.getLayoutParams().height != headerHeight) {
                    view.getLayoutParams().height = headerHeight;
                    view.requestLayout();
                }
                break;
            case TYPE_APP :
                int itemPosition = getItemPosition(position);
                if (items.size() > 0) {
                    // Wraps the shifted position into the list, e.g. with 5 apps, position 7 gives
                    // 6 and then 6 % 5 = 1. An empty list clears the icon instead of dividing by
                    // zero.
                    itemPosition = itemPosition % items.size();
                } else {
                    view.setImageDrawable(null);
                    break;
                }
                LockerApp item = items.get(itemPosition);

                view.setImageDrawable(ApplicationUtil.getAppIcon(app, item.getPackageName(), item.getActivityName()));
                break;
        }
    }

    @Override
    public int getItemCount() {
        return headerHeight == 0 ? Integer.MAX_VALUE : super.getItemSize() + 1;
    }

    @Override
    public int getItemPosition(int listPosition) {
        return listPosition - 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_HEADER : TYPE_APP;
    }
}
