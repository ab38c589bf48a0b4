/*
 * Section header row for an ad list: a single-line title that scrolls as a marquee, styled through
 * TnkStyle. inflate returns a row with list layout params, padding and section style; the
 * constructor alone builds only the title.
 */
package com.tnkfactory.ad;

import android.content.Context;
import android.text.TextUtils;
import android.widget.AbsListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 광고그룹의 Section에 해당한 Header Item Layout.
 */
class AdHeaderItemView extends RelativeLayout {
    /**
     * Public so callers can find the title TextView by this id and set its text.
     */
    public static final int ID_TITLE_TEXT = 1;

    private static final int PADDING_ITEM_LEFT = 10;
    private static final int PADDING_ITEM_TOP = 5;
    private static final int PADDING_ITEM_RIGHT = 5;
    private static final int PADDING_ITEM_BOTTOM = 5;

    private static final int PADDING_TEXT_LEFT = 5;

    public AdHeaderItemView(Context context) {
        super(context);
        init(context);
    }

    public static AdHeaderItemView inflate(Context context) {
        AdHeaderItemView adHeaderItemView = new AdHeaderItemView(context);
        // Uses AbsListView layout params so the row can be returned as a list item view.
        adHeaderItemView.setLayoutParams(new AbsListView.LayoutParams(
                AbsListView.LayoutParams.FILL_PARENT,
                AbsListView.LayoutParams.WRAP_CONTENT));

        // Padding is set before the section style is applied, so a style that sets padding
        // overrides these values.
        adHeaderItemView.setPadding(PADDING_ITEM_LEFT, PADDING_ITEM_TOP,
                PADDING_ITEM_RIGHT, PADDING_ITEM_BOTTOM);

        // Style 적용
        TnkStyle.AdWall.Section.setStyle(adHeaderItemView);

        return adHeaderItemView;
    }

    private void init(Context context) {
        RelativeLayout.LayoutParams prm;
        TextView textView;

        // Title View
        prm = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.FILL_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        prm.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        textView = new TextView(context);
        textView.setSingleLine(true);
        textView.setHorizontallyScrolling(true);
        // A marquee needs single-line, horizontally scrolling text. A repeat limit of -1 loops it
        // without end, and it animates only while the view is selected.
        textView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        textView.setMarqueeRepeatLimit(-1);
        textView.setLayoutParams(prm);
        textView.setId(ID_TITLE_TEXT);
        textView.setPadding(PADDING_TEXT_LEFT, 0, 0, 0);

        // Style 적용
        TnkStyle.AdWall.Section.Title.setStyle(textView);

        addView(textView);
    }

}
