/*
 * Shows three text lines and a button that opens the system application settings screen, falling
 * back to the general settings screen if that fails; WhiteListEmptyFragment_ binds des1–des3,
 * fills the des*Text fields and calls init() after binding.
 */
package com.ixravex.melvora.fragment;

import android.content.Intent;
import android.widget.TextView;

public class WhiteListEmptyFragment extends BaseFragment {

    TextView des1, des2, des3;

    void set() {
        try {
            Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_SETTINGS);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            startActivity(intent);
        }catch (Exception e){
            // Fall back to the general settings screen
            startActivity(new Intent(android.provider.Settings.ACTION_SETTINGS));
        }
    }

    CharSequence des1Text;
    CharSequence des2Text;
    CharSequence des3Text;

    void init() {
        des1.setText(des1Text);
        des2.setText(des2Text);
        des3.setText(des3Text);
    }

}
