/*
 * Shows a list of strings as centred text rows: each row is a plain TextView built in code, and
 * binding only sets its text from the item at that position.
 */
package com.ixravex.melvora.fragment.adapter;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ixravex.melvora.R;
import com.ixravex.melvora.internal.rv.RecyclerViewAdapterBase;
import com.ixravex.melvora.internal.rv.ViewWrapper;
import com.ixravex.melvora.util.DisplayUtil;

public class BottomSheetMenuAdapter extends RecyclerViewAdapterBase<String, TextView> {

    /**
     * Builds the row in code from the app context: 16dp of padding on every side, converted to
     * pixels, full width, height fitted to the text, and 13sp text in the contents colour.
     */
    @Override
    protected TextView onCreateItemView(ViewGroup parent, int viewType) {
        int padding = DisplayUtil.dpToPx(app.getResources(), 16f);
        TextView tv = new TextView(app);
        tv.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        tv.setPadding(padding, padding, padding, padding);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f);
        tv.setTextColor(ContextCompat.getColor(app, R.color.ach_color_contents));

        return tv;
    }

    @Override
    public void onBindViewHolder(ViewWrapper<TextView> viewWrapper, int position) {
        TextView tv = viewWrapper.getView();
        tv.setText(items.get(position));
    }
}
