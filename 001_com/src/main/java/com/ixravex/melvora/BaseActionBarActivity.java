package com.ixravex.melvora;

import android.os.Bundle;
import android.app.ActionBar;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import com.ixravex.melvora.util.DisplayUtil;

/**
 * Base of the older screens that use the (framework) action bar: the title is the action bar's, the back
 * button is its home-as-up button, and icons added with addActionBarIcon sit at its right end.
 * Until a screen sets its own layout, the content is an empty container (R.id.container) for
 * fragments.
 */
public class BaseActionBarActivity extends FragmentActivity {

    private LinearLayout actionBarIcons;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // super: the generated subclasses bind their views on their own setContentView only.
        super.setContentView(R.layout.base_layout2);

        actionBarIcons = new LinearLayout(this);
        actionBarIcons.setGravity(Gravity.CENTER_VERTICAL);
        ActionBar actionBar = getActionBar();
        actionBar.setCustomView(actionBarIcons, new ActionBar.LayoutParams(
                ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.MATCH_PARENT,
                Gravity.END | Gravity.CENTER_VERTICAL));
        actionBar.setDisplayShowCustomEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void setHomeAsUpEnabled(boolean enabled) {
        getActionBar().setDisplayHomeAsUpEnabled(enabled);
    }

    public void showBackButton(boolean show) {
        setHomeAsUpEnabled(show);
    }

    public void setBackEnabled(boolean enabled) {
        setHomeAsUpEnabled(enabled);
    }

    public void setActionBarIcon(int resId) {
        getActionBar().setIcon(resId);
        getActionBar().setDisplayShowHomeEnabled(true);
    }

    public void setTitleIcon(int resId) {
        setActionBarIcon(resId);
    }

    /**
     * Width and height of one action bar icon in pixels.
     */
    public int getActionBarIconSize() {
        return DisplayUtil.dpToPx(getResources(), 40);
    }

    public void addActionBarIcon(View icon) {
        actionBarIcons.addView(icon);
    }

    public void removeActionBarIcon(View icon) {
        actionBarIcons.removeView(icon);
    }

    public void clearActionBarIcons() {
        actionBarIcons.removeAllViews();
    }
}
