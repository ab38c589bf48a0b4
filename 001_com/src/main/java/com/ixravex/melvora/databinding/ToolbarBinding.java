/*
 * Binds the toolbar layout, a ConstraintLayout holding an action container, two background views,
 * an icon and a title. It is either inflated on its own through inflate or bound from an included
 * view, as VideoDirActivityBinding does. bind throws a NullPointerException naming the first of
 * the five children it cannot find.
 */
package com.ixravex.melvora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ixravex.melvora.R;

public final class ToolbarBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A LinearLayout, which is a ViewGroup, so child views can be added to it at run time.
     */
    @NonNull
    public final LinearLayout actionLayout;

    /**
     * leftBg and rightBg are plain Views, so only View-level properties such as background and
     * visibility are reachable without a cast.
     */
    @NonNull
    public final View leftBg;

    @NonNull
    public final View rightBg;

    @NonNull
    public final SimpleDraweeView toolbarIcon;

    @NonNull
    public final TextView toolbarTitle;

    private ToolbarBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout actionLayout,
                           @NonNull View leftBg, @NonNull View rightBg, @NonNull SimpleDraweeView toolbarIcon,
                           @NonNull TextView toolbarTitle) {
        this.rootView = rootView;
        this.actionLayout = actionLayout;
        this.leftBg = leftBg;
        this.rightBg = rightBg;
        this.toolbarIcon = toolbarIcon;
        this.toolbarTitle = toolbarTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ToolbarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                         boolean attachToParent) {
        // As with the other bindings, parent only provides layout params, and attaching happens
        // separately so the toolbar root is what reaches bind.
        View root = inflater.inflate(R.layout.toolbar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * When called on an included toolbar, rootView is that included view. The lookups stay inside
     * its subtree and cannot pick up views with the same ids elsewhere on the screen.
     */
    @NonNull
    public static ToolbarBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.actionLayout;
            LinearLayout actionLayout = rootView.findViewById(id);
            if (actionLayout == null) {
                break missingId;
            }

            id = R.id.leftBg;
            View leftBg = rootView.findViewById(id);
            if (leftBg == null) {
                break missingId;
            }

            id = R.id.rightBg;
            View rightBg = rootView.findViewById(id);
            if (rightBg == null) {
                break missingId;
            }

            id = R.id.toolbarIcon;
            SimpleDraweeView toolbarIcon = rootView.findViewById(id);
            if (toolbarIcon == null) {
                break missingId;
            }

            id = R.id.toolbarTitle;
            TextView toolbarTitle = rootView.findViewById(id);
            if (toolbarTitle == null) {
                break missingId;
            }

            // If the view handed in is not a ConstraintLayout, this cast throws
            // ClassCastException, even when all five children were found.
            return new ToolbarBinding((ConstraintLayout) rootView, actionLayout, leftBg, rightBg,
                    toolbarIcon, toolbarTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
