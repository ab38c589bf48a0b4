/*
 * Starts empty and grows as addItems appends each loaded batch to the end and redraws, so the
 * positions of earlier articles never shift. Rows are built in code as three stacked TextViews.
 * Title and description are parsed as HTML, while the date is set as plain text. release clears
 * all items.
 */
package com.ixravex.melvora.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixravex.melvora.model.ArticleItem;
import com.ixravex.melvora.util.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

/** Rows of found articles: title, summary and date. */
public class ArticleAdapter extends BaseAdapter {
    private final Context context;
    private final List<ArticleItem> items = new ArrayList<ArticleItem>();

    public ArticleAdapter(Context context) {
        this.context = context;
    }

    /**
     * Appends to the end; an empty list still triggers a redraw with nothing new.
     */
    public void addItems(List<ArticleItem> newItems) {
        items.addAll(newItems);
        notifyDataSetChanged();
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LinearLayout row = (LinearLayout) convertView;
        if (row == null) {
            row = new LinearLayout(context);
            row.setOrientation(LinearLayout.VERTICAL);
            // 10 dp of padding on all four sides, converted to pixels for the screen density.
            int p = DisplayUtil.dpToPx(context.getResources(), 10);
            row.setPadding(p, p, p, p);
            TextView title = new TextView(context);
            title.setTextSize(16);
            title.setTextColor(0xFF222222);
            row.addView(title);
            TextView description = new TextView(context);
            // The summary is capped at two lines however long it is.
            description.setMaxLines(2);
            description.setTextColor(0xFF666666);
            row.addView(description);
            TextView date = new TextView(context);
            date.setTextSize(12);
            date.setTextColor(0xFF999999);
            row.addView(date);
        }
        // Html.fromHtml turns markup and entities in the title and summary into styled text
        // instead of showing the tags literally.
        ArticleItem item = items.get(position);
        ((TextView) row.getChildAt(0)).setText(Html.fromHtml(item.getTitle()));
        ((TextView) row.getChildAt(1)).setText(Html.fromHtml(item.getDescription()));
        ((TextView) row.getChildAt(2)).setText(item.getDate());
        return row;
    }

    public void release() {
        items.clear();
        notifyDataSetChanged();
    }
}
