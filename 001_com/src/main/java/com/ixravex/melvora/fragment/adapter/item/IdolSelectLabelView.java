/*
 * Label row in an IdolSelect list: shows the item's name and lets the caller change its text color
 * and background.
 */
package com.ixravex.melvora.fragment.adapter.item;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixravex.melvora.R;
import com.ixravex.melvora.model.IdolSelect;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.idol_select_list_label)
public class IdolSelectLabelView extends ConstraintLayout {
    @ViewById
    TextView name;

    public IdolSelectLabelView(Context context) {
        super(context);
    }

    public void setTextColor(@ColorInt int color) {
        name.setTextColor(color);
    }

    /**
     * Overridden so the background goes on the name TextView instead of the row. Like
     * setTextColor, it needs the layout inflated first, or name is null and the call throws.
     */
    @Override
    public void setBackgroundResource(@DrawableRes int resId) {
        name.setBackgroundResource(resId);
    }

    public void bind(IdolSelect idolSelect) {
        name.setText(idolSelect.getName());
    }
}
