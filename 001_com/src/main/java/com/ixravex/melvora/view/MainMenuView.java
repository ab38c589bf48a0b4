/*
 * Shows one side-menu entry as a centred title with a button under it, and the button asks the
 * activity callback to open that entry's screen. init must run first, because it creates both
 * child views that selectMenu and release use. selectMenu stores the index that the click handler
 * later passes to SideMenuView.intentFor, so the button opens the entry whose title was last
 * shown.
 */
package com.ixravex.melvora.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixravex.melvora.R;
import com.ixravex.melvora.listener.MenuListener;
import com.ixravex.melvora.util.DisplayUtil;

/**
 * The main page of the older main screen: it shows the selected menu entry (see SideMenuView) and a
 * button that opens that entry's screen through the activity.
 */
public class MainMenuView extends LinearLayout {
    private TextView titleView;
    private Button openButton;
    private MenuListener menuListener;
    private ActivityStarter starter;
    /**
     * Index into SideMenuView's entries. It stays 0 until selectMenu runs, so a tap before that
     * opens the first entry's screen.
     */
    private int selected;

    public MainMenuView(Context context) {
        super(context);
    }

    public void init() {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setBackgroundColor(getResources().getColor(R.color.config_bg));
        int padding = DisplayUtil.dpToPx(getResources(), 24);
        setPadding(padding, padding, padding, padding);

        titleView = new TextView(getContext());
        titleView.setTextSize(22);
        titleView.setGravity(Gravity.CENTER);
        addView(titleView);

        openButton = new Button(getContext());
        openButton.setText(R.string.main_menu_open);
        openButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no callback set, or after release, the tap does nothing.
                if (starter != null) starter.onStartActivityRequest(SideMenuView.intentFor(getContext(), selected));
            }
        });
        addView(openButton);
    }

    public void setOnMenuListener(MenuListener listener) {
        this.menuListener = listener;
    }

    public void setStartActivityOnMainCallback(ActivityStarter starter) {
        this.starter = starter;
    }

    /** Shows entry id (an index into SideMenuView's entries; out-of-range ids show the first). */
    public void selectMenu(int id) {
        // Clamping keeps both the TITLES lookup and the intentFor lookup inside their arrays; with
        // five entries, selectMenu(7) shows and opens entry 0.
        selected = id >= 0 && id < SideMenuView.TITLES.length ? id : 0;
        titleView.setText(SideMenuView.TITLES[selected]);
    }

    public void release() {
        openButton.setOnClickListener(null);
        menuListener = null;
        starter = null;
    }
}
