/*
 * Shows a header with settings switches above a list of locker pictures, and binds each picture
 * with the current mode, MODE_SELECT or MODE_DELETE. Position 0 is always the header and position
 * p shows items.get(p - 1), so the count is the base adapter's count plus one. The Ilko flag and
 * the notification-bar listener are read when the header is created, and the mode is read when
 * each row is bound, so setters affect only views built or bound afterwards.
 */
package com.ixravex.melvora.activity.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.annimon.stream.Optional;
import com.ixravex.melvora.R;
import com.ixravex.melvora.activity.adapter.item.LockerPictureSelectView;
import com.ixravex.melvora.activity.adapter.item.LockerPictureSelectView_;
import com.ixravex.melvora.activity.adapter.model.LockerPictureSelectAdapterModel;
import com.ixravex.melvora.activity.adapter.view.LockerPictureSelectAdapterView;
import com.ixravex.melvora.internal.rv.RecyclerViewAdapterBase;
import com.ixravex.melvora.internal.rv.ViewWrapper;
import com.ixravex.melvora.model.locker.LockerPicture;
import com.ixravex.melvora.widget.ConfigOnOffView;

import org.androidannotations.annotations.EBean;

import lombok.Getter;
import lombok.Setter;

@EBean
public class LockerPictureSelectAdapter extends RecyclerViewAdapterBase<LockerPicture, View> implements LockerPictureSelectAdapterView, LockerPictureSelectAdapterModel {

    private static final int TYPE_HEADER = 0;
    @Deprecated
    private static final int TYPE_DOWNLOAD = 1;
    private static final int TYPE_ITEM = 2;
    /**
     * Passed to every item row on bind; rows show a new mode only after they are bound again.
     */
    public static final int MODE_SELECT = 0;
    public static final int MODE_DELETE = 1;

    @Setter private View.OnClickListener onDownloadClickListener;
    /**
     * Handed to the hideNotibar switch when the header is created, so it must be set before the
     * list first lays out.
     */
    @Setter private ConfigOnOffView.OnOffListener hideNitobarOnOffListener;
    @Getter private int mode = MODE_SELECT;
    @Getter private boolean isCustomIdol = false;
    /**
     * Picks the preference key used by the random-order switch in the header.
     */
    private boolean isIlko = false;

    @Override
    public void setMode(int mode) {
        this.mode = mode;
    }

    @Override
    public void setCustomIdol(boolean customIdol) {
        isCustomIdol = customIdol;
    }

    @Override
    public void setIlko(boolean ilko) {
        isIlko = ilko;
    }

    @Override
    protected View onCreateItemView(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_HEADER :
                View header = LayoutInflater.from(app).inflate(R.layout.locker_picture_select_list_header, parent, false);
                header.setLayoutParams(new RecyclerView.LayoutParams(
                        RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));

                // select keeps the view only if it is a ConfigOnOffView, so a missing view or one
                // of another type skips this setup instead of throwing.
                Optional.ofNullable(header.findViewById(R.id.randomOrder)).select(ConfigOnOffView.class)
                        .ifPresent(orderButton -> orderButton.setPref(isIlko ? "randomIlkoImage" : "randomImage"));

                Optional.ofNullable(header.findViewById(R.id.hideNotibar)).select(ConfigOnOffView.class)
                        .ifPresent(notiButton -> {
                            notiButton.setPref("hideNotibar");
                            notiButton.setOnOffListener(hideNitobarOnOffListener);
                        });


                return header;
            case TYPE_DOWNLOAD :
                View download = LayoutInflater.from(app).inflate(R.layout.locker_picture_select_list_download, parent, false);
                download.setLayoutParams(new RecyclerView.LayoutParams(
                        RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                return download;
            case TYPE_ITEM :
                return LockerPictureSelectView_.build(app);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(ViewWrapper<View> holder, int position) {
        View view = holder.getView();
        switch (getItemViewType(position)) {
            case TYPE_DOWNLOAD :
                view.setOnClickListener(onDownloadClickListener);
                break;
            case TYPE_ITEM :
                LockerPictureSelectView itemView = (LockerPictureSelectView) view;
                // Position 3, for example, binds items.get(2) with the current mode.
                itemView.bind(mode, items.get(getItemPosition(position)));
                break;
        }
    }

    @Override
    public int getItemCount() {
        // Adds one row for the header, so an empty list still shows the header.
        return (super.getItemCount() + 1);
    }

    @Override
    public int getItemPosition(int listPosition) {
        return (listPosition - 1);
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) return TYPE_HEADER;
        // Every position after 0 is an item row.
        return TYPE_ITEM;
    }
}
