package com.ixravex.melvora.popup;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ixravex.melvora.R;

/**
 * Base of the older dialog-like popups: a title, a content area that the subclass fills, and one
 * button (id confirm) whose click goes to the listener the subclass sets.
 */
public class BasePopupActivity extends Activity {

    private TextView titleView;
    private FrameLayout contentView;
    private Button button;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.popup_base2);
        titleView = (TextView) findViewById(R.id.popupTitle);
        contentView = (FrameLayout) findViewById(R.id.popupContent);
        button = (Button) findViewById(R.id.confirm);
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    public void setPopupTitle(String title) {
        setTitle(title);
    }

    /**
     * Inflates the layout into the content area, so its views are found with findViewById.
     */
    public void setPopupContent(int layoutResId) {
        getLayoutInflater().inflate(layoutResId, contentView, true);
    }

    public void addCustomView(View view) {
        contentView.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setButtonText(int resId) {
        button.setText(resId);
    }

    public void setConfirmButton(int resId) {
        setButtonText(resId);
    }

    public void setButtonVisibility(int visibility) {
        button.setVisibility(visibility);
    }

    public void setOnButtonClickListener(View.OnClickListener listener) {
        button.setOnClickListener(listener);
    }

    public void setButtonClickListener(View.OnClickListener listener) {
        setOnButtonClickListener(listener);
    }
}
