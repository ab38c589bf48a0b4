/*
 * One inflated row of the fan letter charge list, showing a single item's code. The view finds its
 * text view once inflation finishes, and bind writes the item's code into it.
 */
package com.ixravex.melvora.activity.adapter.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixravex.melvora.R;
import com.ixravex.melvora.model.fanletter.FanLetterChargeItem;

/**
 * One row of the fan letter charge list: the item's product code.
 */
public class FanLetterChargeItemView extends LinearLayout {

    private TextView codeText;

    public FanLetterChargeItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The child view exists only after inflation has finished, so codeText stays null until
        // this runs.
        codeText = (TextView) findViewById(R.id.codeText);
    }

    /**
     * Must be called only after onFinishInflate, because codeText is null before then.
     */
    public void bind(FanLetterChargeItem item) {
        codeText.setText(item.getCode());
    }
}
