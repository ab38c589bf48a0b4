/*
 * Row showing a name text and a flag image; setName and setFlag write straight into the two child
 * views, which must be assigned before either is called.
 */
package com.ixravex.melvora.activity.adapter.item;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

public class ThanksToView extends RelativeLayout {

    TextView name;
    SimpleDraweeView flag;

    public ThanksToView(Context context) {
        super(context);
    }

    public void setName(CharSequence value) {
        name.setText(value);
    }

    public void setFlag(int value) {
        flag.setActualImageResource(value);
    }

}
