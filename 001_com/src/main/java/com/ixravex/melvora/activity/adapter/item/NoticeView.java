/*
 * Shows one notice as a title row with an arrow and, when the notice is marked opened, its HTML
 * content in a web view below. Clicking the title or the arrow reports the bound notice to
 * onTitleClickListener. The view never changes the opened state itself, so the row expands or
 * collapses only when bind runs again with an updated notice. init configures the web view and
 * needs noticeWeb assigned first.
 */
package com.ixravex.melvora.activity.adapter.item;

import android.content.Context;
import android.webkit.WebSettings;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.annimon.stream.Optional;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ixravex.melvora.R;
import com.ixravex.melvora.internal.rv.OnItemClickListener;
import com.ixravex.melvora.internal.widget.MelvoraWebView;
import com.ixravex.melvora.model.Notice;

public class NoticeView extends ConstraintLayout {
    SimpleDraweeView arrow;

    TextView title;

    MelvoraWebView noticeWeb;

    private Notice item;

    private OnItemClickListener<Notice> onTitleClickListener;

    public NoticeView(Context context) {
        super(context);
    }

    public void setOnTitleClickListener(OnItemClickListener<Notice> onTitleClickListener) {
        this.onTitleClickListener = onTitleClickListener;
    }

    void init() {
        // Returning true consumes long presses, so the web view's own long-press handling never
        // runs.
        noticeWeb.setOnLongClickListener(v -> true);
        WebSettings webSet = noticeWeb.getSettings();
        webSet.setDefaultTextEncodingName("UTF-8");
        webSet.setBuiltInZoomControls(false);
        webSet.setSupportZoom(false);
        webSet.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSet.setUseWideViewPort(true); //wide viewport
        webSet.setLoadWithOverviewMode(true); //zoom out if the content width is greater than the width of the viewport
        webSet.setJavaScriptEnabled(true);
        webSet.setJavaScriptCanOpenWindowsAutomatically(true);
    }

    void title() {
        // Passes the last bound notice, which is null before the first bind. With no listener set,
        // the click does nothing.
        Optional.ofNullable(onTitleClickListener).ifPresent(listener -> listener.onItemClick(item));
    }

    public void bind(Notice item) {
        this.item = item;
        title.setText(item.getTitle());
        if(item.isOpened()) {
            arrow.setActualImageResource(R.drawable.btn_newstips_p);
            noticeWeb.setVisibility(VISIBLE);
            // Loads the notice content as HTML with an empty base URL.
            this.noticeWeb.loadDataWithBaseURL("", item.getContent(), "text/html", "UTF-8", null);
        } else {
            arrow.setActualImageResource(R.drawable.btn_newstips_n);
            // The web view is only hidden, not cleared, so it keeps whatever it last loaded.
            noticeWeb.setVisibility(GONE);
        }
    }
}
