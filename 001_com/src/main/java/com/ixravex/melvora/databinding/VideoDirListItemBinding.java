/*
 * Binds one row of the video_dir_list_item layout, holding count and name text views and an image,
 * to typed fields. inflate creates the row, attached or detached, and bind resolves the three
 * children, throwing a NullPointerException that names the first missing id.
 */
package com.ixravex.melvora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixravex.melvora.R;

public final class VideoDirListItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView count;

    /**
     * A plain ImageView, unlike the Fresco SimpleDraweeView used in the other item and toolbar
     * bindings, so images are set through standard ImageView methods.
     */
    @NonNull
    public final ImageView image;

    @NonNull
    public final TextView name;

    private VideoDirListItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView count,
                                    @NonNull ImageView image, @NonNull TextView name) {
        this.rootView = rootView;
        this.count = count;
        this.image = image;
        this.name = name;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VideoDirListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VideoDirListItemBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing a parent with attachToParent false applies the row's XML layout params without
        // adding the row. RecyclerView adapters need this combination because the list attaches
        // rows itself.
        View root = inflater.inflate(R.layout.video_dir_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VideoDirListItemBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.count;
            TextView count = rootView.findViewById(id);
            if (count == null) {
                break missingId;
            }

            id = R.id.image;
            ImageView image = rootView.findViewById(id);
            if (image == null) {
                break missingId;
            }

            id = R.id.name;
            TextView name = rootView.findViewById(id);
            if (name == null) {
                break missingId;
            }

            // The constructor takes count, image and name in lookup order. The two TextView
            // parameters, count and name, can be swapped without a compile error, which would
            // silently exchange their fields.
            return new VideoDirListItemBinding((ConstraintLayout) rootView, count, image, name);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
