/*
 * Binds config_onoff_view, a RelativeLayout row with title, text and description labels and an
 * OnOffSwitch. inflate builds the row and passes its root to bind. bind requires all four children
 * before building the binding; otherwise it throws, naming the first missing id.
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

import com.ixravex.melvora.R;
import com.ixravex.melvora.internal.widget.OnOffSwitch;

/**
 * Shares the des, text and title ids with ConfigViewBinding. Only the fourth child differs: an
 * OnOffSwitch here, where that binding has the arrow image.
 */
public final class ConfigOnoffViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView des;

  @NonNull
  public final OnOffSwitch onoff;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView title;

  private ConfigOnoffViewBinding(@NonNull RelativeLayout rootView, @NonNull TextView des,
      @NonNull OnOffSwitch onoff, @NonNull TextView text, @NonNull TextView title) {
    this.rootView = rootView;
    this.des = des;
    this.onoff = onoff;
    this.text = text;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfigOnoffViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach; the row is returned detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConfigOnoffViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only uses parent for layout parameters. addView does the attaching, so a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.config_onoff_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfigOnoffViewBinding bind(@NonNull View rootView) {
    // Reports the first missing view by breaking out of the labelled block.
    int id;
    missingId: {
      // des is checked first, then onoff, text and title, so a row missing both onoff and title
      // reports onoff.
      id = R.id.des;
      TextView des = rootView.findViewById(id);
      if (des == null) {
        break missingId;
      }

      id = R.id.onoff;
      OnOffSwitch onoff = rootView.findViewById(id);
      if (onoff == null) {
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

      // The cast succeeds only when the row's root is a RelativeLayout.
      return new ConfigOnoffViewBinding((RelativeLayout) rootView, des, onoff, text, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
