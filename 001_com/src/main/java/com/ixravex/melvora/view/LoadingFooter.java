package com.ixravex.melvora.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.ixravex.melvora.util.DisplayUtil;

/**
 * The row at the end of a paged list that shows a spinner while the next page loads.
 */
public final class LoadingFooter {

    private LoadingFooter() {
    }

    public static View create(Context context) {
        FrameLayout footer = new FrameLayout(context);
        footer.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                DisplayUtil.dpToPx(context.getResources(), 56)));
        ProgressBar progressBar = new ProgressBar(context);
        int size = DisplayUtil.dpToPx(context.getResources(), 32);
        footer.addView(progressBar, new FrameLayout.LayoutParams(size, size, Gravity.CENTER));
        return footer;
    }
}
