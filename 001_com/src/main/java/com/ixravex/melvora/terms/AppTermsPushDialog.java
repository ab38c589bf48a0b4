/*
 * Asks whether to accept marketing push, with an optional night push checkbox, and reports the
 * answer through OnDialogClickListener before dismissing. Both buttons report the checkbox state;
 * only the positive button reports agreement as true.
 */
package com.ixravex.melvora.terms;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.app.AppCompatDialog;

import com.ixravex.melvora.R;

public class AppTermsPushDialog extends AppCompatDialog implements View.OnClickListener {

    private boolean isChecked;
    private OnDialogClickListener onDialogClickListener;
    private CheckBox nighPushCheckBox;

    public AppTermsPushDialog(Context context, boolean isChecked, OnDialogClickListener onDialogClickListener) {
        super(context);
        this.isChecked = isChecked;
        this.onDialogClickListener = onDialogClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_app_terms_push);

        nighPushCheckBox = (CheckBox) findViewById(R.id.nighPushCheckBox);
        nighPushCheckBox.setChecked(isChecked);
        // When night push was already accepted, the box is hidden but stays ticked, so it is
        // reported as true whichever button is pressed.
        nighPushCheckBox.setVisibility(isChecked ? View.GONE : View.VISIBLE);

        findViewById(R.id.negativeButton).setOnClickListener(this);
        findViewById(R.id.positiveButton).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.negativeButton:
                // The listener may be null; the dialog still closes either way.
                if(onDialogClickListener != null) {
                    onDialogClickListener.onClick(this, nighPushCheckBox.isChecked(), false);
                }
                dismiss();
                break;
            case R.id.positiveButton:
                if(onDialogClickListener != null) {
                    onDialogClickListener.onClick(this, nighPushCheckBox.isChecked(), true);
                }
                dismiss();
                break;
        }
    }

    public interface OnDialogClickListener {
        /**
         * isNightPush is the checkbox state at the moment of the tap, and isAgree is true only for
         * the positive button.
         */
        void onClick(AppTermsPushDialog pushDialog, boolean isNightPush, boolean isAgree);
    }
}
