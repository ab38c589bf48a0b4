/*
 * Binds config_view, a RelativeLayout row with title, text and description labels and an arrow
 * drawn by a SimpleDraweeView. inflate builds the row and hands its root to bind. bind looks up
 * the four children and constructs the binding only when all exist; otherwise it throws a
 * NullPointerException that names the first missing id.
 */
package com.ixravex.melvora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ixravex.melvora.R;

public final class ConfigViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SimpleDraweeView arrow;

  @NonNull
  public final TextView des;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView title;

  private ConfigViewBinding(@NonNull RelativeLayout rootView, @NonNull SimpleDraweeView arrow,
      @NonNull TextView des, @NonNull TextView text, @NonNull TextView title) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.des = des;
    this.text = text;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfigViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach; the row comes back detached and without parent-derived layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConfigViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching goes through addView, not the inflater; a true attachToParent with a null parent
    // throws there.
    View root = inflater.inflate(R.layout.config_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfigViewBinding bind(@NonNull View rootView) {
    // Reports the first missing view by breaking out of the labelled block.
    int id;
    missingId: {
      // arrow comes first, so a row missing both arrow and title reports arrow.
      id = R.id.arrow;
      SimpleDraweeView arrow = rootView.findViewById(id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.des;
      TextView des = rootView.findViewById(id);
      if (des == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The root cast requires the row's root to be a RelativeLayout, even after every child is
      // found.
      return new ConfigViewBinding((RelativeLayout) rootView, arrow, des, text, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
