/*
 * Name row in an IdolSelect list: shows the name and a separator bar, and hides the bar for the
 * first item under a label.
 */
package com.ixravex.melvora.fragment.adapter.item;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixravex.melvora.R;
import com.ixravex.melvora.model.IdolSelect;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.idol_select_list_name)
public class IdolSelectNameView extends ConstraintLayout {
    @ViewById
    TextView name;

    @ViewById
    View bar;

    public IdolSelectNameView(Context context) {
        super(context);
    }

    /**
     * Applies the background to the name TextView rather than the whole row.
     */
    @Override
    public void setBackgroundResource(@DrawableRes int resid) {
        name.setBackgroundResource(resid);
    }

    public void bind(IdolSelect idolSelect) {
        name.setText(idolSelect.getName());

        // An item flagged as first under its label gets GONE, so the bar takes no space; every
        // other item gets VISIBLE. Visibility is set in both cases, so a recycled row never keeps
        // the previous item's bar state.
        int visibility = View.VISIBLE;
        if (idolSelect.isFirstFromLabel()) {
            visibility = View.GONE;
        }
        bar.setVisibility(visibility);
    }
}
