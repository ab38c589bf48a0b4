/*
 * Lists notices with a loading footer after the last one. There is no header, so position p shows
 * items.get(p), and the last position, count - 1, is the footer. An empty list yields no rows at
 * all, not even the footer. Footer visibility is stored here and applied when the footer is bound.
 */
package com.ixravex.melvora.activity.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixravex.melvora.activity.adapter.item.NoticeView;
import com.ixravex.melvora.activity.adapter.item.NoticeView_;
import com.ixravex.melvora.activity.adapter.model.NoticeAdapterModel;
import com.ixravex.melvora.activity.adapter.view.NoticeAdapterView;
import com.ixravex.melvora.internal.rv.OnItemClickListener;
import com.ixravex.melvora.internal.rv.RecyclerViewAdapterBase;
import com.ixravex.melvora.internal.rv.ViewWrapper;
import com.ixravex.melvora.model.Notice;
import com.ixravex.melvora.util.DisplayUtil;
import com.ixravex.melvora.widget.ListFooterLoadingView_;

import org.androidannotations.annotations.EBean;

import lombok.Setter;

@EBean
public class NoticeAdapter extends RecyclerViewAdapterBase<Notice, View> implements NoticeAdapterView, NoticeAdapterModel {

    private static final int TYPE_VIEW = 1;
    private static final int TYPE_FOOTER = 2;

    /**
     * Attached to each notice view when it is created, so it must be set before rows are built.
     */
    @Setter private OnItemClickListener<Notice> onTitleClickListener;

    /**
     * Starts INVISIBLE, so the footer keeps its space but stays hidden until setFooterVisibility
     * and a later bind change it.
     */
    private int footerVisibility = View.INVISIBLE;

    @Override
    protected View onCreateItemView(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_VIEW :
                // 4dp converted to pixels and used as the margin on every side of a notice row.
                int margin = DisplayUtil.dpToPx(app.getResources(), 4.f);
                RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(
                        RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
                params.setMargins(margin, margin, margin, margin);
                NoticeView view = NoticeView_.build(app);
                view.setLayoutParams(params);
                view.setOnTitleClickListener(onTitleClickListener);
                return view;
            case TYPE_FOOTER :
                return ListFooterLoadingView_.build(app);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(ViewWrapper<View> holder, int position) {
        View view = holder.getView();
        switch (getItemViewType(position)) {
            case TYPE_VIEW :
                NoticeView noticeView = (NoticeView) view;
                noticeView.bind(items.get(position));
                break;
            case TYPE_FOOTER :
                view.setVisibility(footerVisibility);
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // With 5 notices the count is 6, positions 0 to 4 are notices and position 5 is the
        // footer.
        return ((position == getItemCount() - 1)
                ? TYPE_FOOTER
                : TYPE_VIEW);
    }

    @Override
    public int getItemCount() {
        // An empty list returns 0, so an empty list never reaches the footer case.
        return (items.size() == 0 ? 0 : items.size() + 1);
    }

    @Override
    public void setFooterVisibility(int footerVisibility) {
        this.footerVisibility = footerVisibility;
    }
}
