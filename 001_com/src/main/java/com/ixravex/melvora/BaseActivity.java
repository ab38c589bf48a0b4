package com.ixravex.melvora;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base of the older root-package screens. Besides the action bar of BaseActionBarActivity it has
 * an action bar background picture and a listener that can take over the back
 * button.
 */
public class BaseActivity extends BaseActionBarActivity {

    private View.OnClickListener backClickListener;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home && backClickListener != null) {
            backClickListener.onClick(null);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void setBackButtonEnabled(boolean enabled) {
        setHomeAsUpEnabled(enabled);
    }

    public void setHomeButtonEnabled(boolean enabled) {
        setHomeAsUpEnabled(enabled);
    }

    public void setHomeIcon(int resId) {
        setActionBarIcon(resId);
    }

    public void setBackClickListener(View.OnClickListener listener) {
        backClickListener = listener;
    }

    public void setActionBarBitmap(Bitmap bitmap) {
        getActionBar().setBackgroundDrawable(new BitmapDrawable(getResources(), bitmap));
    }

    public int wrapContent() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }
}
