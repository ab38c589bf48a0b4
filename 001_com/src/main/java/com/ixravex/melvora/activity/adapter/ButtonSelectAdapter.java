package com.ixravex.melvora.activity.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixravex.melvora.BaseApp_;
import com.ixravex.melvora.model.locker.LockerButton;

/**
 * The older button select list: the current button select adapter, with the header view made by
 * the screen and the older item click listener.
 */
public class ButtonSelectAdapter extends LockerButtonSelectAdapter {

    /**
     * One button of the list.
     */
    public static class ButtonItem {
        private final LockerButton button;

        ButtonItem(LockerButton button) {
            this.button = button;
        }

        public LockerButton getButton() {
            return button;
        }
    }

    private View headerView;

    public ButtonSelectAdapter() {
        app = BaseApp_.getInstance();
    }

    public void setHeaderView(View headerView) {
        headerView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        this.headerView = headerView;
    }

    public void setOnItemClickListener(final ItemClickListener<ButtonItem> listener) {
        super.setOnItemClickListener(button -> listener.onItemClick(new ButtonItem(button)));
    }

    @Override
    protected View onCreateItemView(ViewGroup parent, int viewType) {
        if (viewType == 0 && headerView != null) {
            return headerView;
        }
        return super.onCreateItemView(parent, viewType);
    }
}
