/*
 * Renders a single event's HTML content in a web view once the views are bound; nothing loads if
 * the event argument or its content is null.
 */
package com.ixravex.melvora.fragment;

import android.webkit.WebView;

import com.annimon.stream.Optional;
import com.ixravex.melvora.R;
import com.ixravex.melvora.model.MainEvent;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

/**
 * One page of the event popup: the event's content (HTML) in a web view.
 */
@EFragment(R.layout.main_event_fragment)
public class MainEventFragment extends BaseFragment {

    @FragmentArg
    MainEvent event;

    @ViewById
    WebView webView;

    @AfterViews
    void init() {
        // With a null base URL, the text/html type and UTF-8, the string is loaded as page markup
        // rather than as an address.
        Optional.ofNullable(event)
                .map(MainEvent::getContent)
                .ifPresent(content -> webView.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null));
    }
}
