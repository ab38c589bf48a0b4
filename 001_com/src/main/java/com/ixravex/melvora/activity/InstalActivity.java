package com.ixravex.melvora.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixravex.melvora.R;

/**
 * Install screen: a label with its image, a comment or notice line, and the install controls with
 * a back button. InstalActivity_ binds the views and moves these calls onto the main thread.
 */
public class InstalActivity extends BaseActivity {

    TextView labelText;
    ImageView labelImage;
    LinearLayout backButton;
    LinearLayout instalControls;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.instal_activity);
    }

    public void showComment(CharSequence cmt) {
        labelText.setText(cmt);
    }

    public void showNotice(int res) {
        labelText.setText(res);
    }

    public void showMessage(int res) {
        toast(res);
    }

    public void showButtonText(CharSequence btnts) {
        ((TextView) backButton.getChildAt(0)).setText(btnts);
    }

    public void updateVisibility(boolean visible) {
        instalControls.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void refreshViews() {
        labelImage.setVisibility(labelText.length() > 0 ? View.VISIBLE : View.GONE);
    }

    public void onLogout() {
        finish();
    }
}
