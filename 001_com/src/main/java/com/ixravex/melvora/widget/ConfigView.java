/*
 * A settings row with a title, optional description, side text and an arrow, configured from
 * layout attributes. The constructor only reads the attributes, and init() applies them once a
 * subclass has bound the child views.
 */
package com.ixravex.melvora.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.annimon.stream.Optional;
import com.ixravex.melvora.R;
import com.ixravex.melvora.util.DisplayUtil;

public class ConfigView extends RelativeLayout {

    ImageView arrow;

    TextView title;

    TextView des;

    TextView text;

    private String titleAttr, desAttr, textAttr;

    private int arrowAttr = -1;

    public ConfigView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.ConfigView, 0, 0);
        try {
            titleAttr = typedArray.getString(3);
            desAttr = typedArray.getString(1);
            textAttr = typedArray.getString(2);
            // The default of -1 marks the arrow attribute as absent.
            arrowAttr = typedArray.getInt(0, -1);
        } finally {
            typedArray.recycle();
        }
    }

    public ConfigView(Context context) {
        // Null attrs give an empty attribute set, so the strings stay null and arrowAttr stays -1.
        this(context, null);
    }

    void init() {
        Optional.ofNullable(titleAttr)
                .filterNot(TextUtils::isEmpty)
                .ifPresent(this::setTitle);

        Optional.ofNullable(desAttr)
                .filterNot(TextUtils::isEmpty)
                .ifPresent(this::setDes);

        Optional.ofNullable(textAttr)
                .filterNot(TextUtils::isEmpty)
                .ifPresent(this::setText);

        // The value goes straight to View.setVisibility, so it is expected to be VISIBLE (0),
        // INVISIBLE (4) or GONE (8). When the attribute is absent, the arrow keeps the layout's
        // own visibility.
        if (arrowAttr >= 0) {
            setArrowVisibility(arrowAttr);
        }
    }

    public void setTitle(CharSequence charSequence) {
        title.setText(charSequence);
    }

    public void setTitleColor(int color) {
        title.setTextColor(color);
    }

    /**
     * Besides showing the description, pads the whole row by 16dp on every side, replacing any
     * padding set before.
     */
    public void setDes(CharSequence charSequence) {
        des.setVisibility(VISIBLE);
        des.setText(charSequence);

        int padding = DisplayUtil.dpToPx(getResources(), 16f);
        this.setPadding(padding, padding, padding, padding);
    }

    public void setText(CharSequence charSequence) {
        text.setText(charSequence);
    }

    public void setArrowVisibility(int visibility) {
        arrow.setVisibility(visibility);
    }

}
