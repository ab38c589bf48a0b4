/*
 * Plain RelativeLayout whose content comes from its subclass inflating a layout.
 */
package com.ixravex.melvora.widget;

import android.content.Context;
import android.widget.RelativeLayout;

public class ListFooterLoadingView extends RelativeLayout {

    public ListFooterLoadingView(Context context) {
        super(context);
    }

}
