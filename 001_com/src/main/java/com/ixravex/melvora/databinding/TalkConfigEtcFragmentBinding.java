/*
 * Binds the talk_config_etc_fragment layout, whose root is a ScrollView rather than a
 * ConstraintLayout. Its children are a desLayout ConstraintLayout, an image, a title, one
 * ConfigView_ and two ConfigOnOffView_ views. inflate builds the tree and passes it to bind. bind
 * resolves the six IDs in order and either constructs the binding or throws, naming the first view
 * missing.
 */
package com.ixravex.melvora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ixravex.melvora.R;
import com.ixravex.melvora.widget.ConfigOnOffView_;
import com.ixravex.melvora.widget.ConfigView_;

public final class TalkConfigEtcFragmentBinding implements ViewBinding {
  /**
   * The root is a ScrollView, so getRoot returns ScrollView and bind casts to it; changing the
   * root element of the layout means changing both.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ConstraintLayout desLayout;

  @NonNull
  public final SimpleDraweeView image;

  @NonNull
  public final ConfigView_ seontalkFrequency;

  /**
   * Two fields share the ConfigOnOffView_ type and are told apart only by ID. Swapping
   * R.id.seontalkOnOff and R.id.vibrateOnOff in the layout would pass bind unnoticed.
   */
  @NonNull
  public final ConfigOnOffView_ seontalkOnOff;

  @NonNull
  public final TextView title;

  @NonNull
  public final ConfigOnOffView_ vibrateOnOff;

  private TalkConfigEtcFragmentBinding(@NonNull ScrollView rootView,
      @NonNull ConstraintLayout desLayout, @NonNull SimpleDraweeView image,
      @NonNull ConfigView_ seontalkFrequency, @NonNull ConfigOnOffView_ seontalkOnOff,
      @NonNull TextView title, @NonNull ConfigOnOffView_ vibrateOnOff) {
    this.rootView = rootView;
    this.desLayout = desLayout;
    this.image = image;
    this.seontalkFrequency = seontalkFrequency;
    this.seontalkOnOff = seontalkOnOff;
    this.title = title;
    this.vibrateOnOff = vibrateOnOff;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static TalkConfigEtcFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TalkConfigEtcFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so parent supplies layout params only; the root is added
    // to parent after that when attachToParent is true.
    View root = inflater.inflate(R.layout.talk_config_etc_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TalkConfigEtcFragmentBinding bind(@NonNull View rootView) {
    // id tracks the current lookup. For example, if desLayout and image exist but
    // seontalkFrequency does not, the break leaves id at R.id.seontalkFrequency and the message
    // names that view.
    int id;
    missingId: {
      id = R.id.desLayout;
      ConstraintLayout desLayout = (ConstraintLayout) rootView.findViewById(R.id.desLayout);
      if (desLayout == null) {
        break missingId;
      }

      id = R.id.image;
      SimpleDraweeView image = (SimpleDraweeView) rootView.findViewById(R.id.image);
      if (image == null) {
        break missingId;
      }

      id = R.id.seontalkFrequency;
      ConfigView_ seontalkFrequency = (ConfigView_) rootView.findViewById(R.id.seontalkFrequency);
      if (seontalkFrequency == null) {
        break missingId;
      }

      id = R.id.seontalkOnOff;
      ConfigOnOffView_ seontalkOnOff = (ConfigOnOffView_) rootView.findViewById(R.id.seontalkOnOff);
      if (seontalkOnOff == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) rootView.findViewById(R.id.title);
      if (title == null) {
        break missingId;
      }

      id = R.id.vibrateOnOff;
      ConfigOnOffView_ vibrateOnOff = (ConfigOnOffView_) rootView.findViewById(R.id.vibrateOnOff);
      if (vibrateOnOff == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the ScrollView cast throws ClassCastException
      // if the root of the layout is another type.
      return new TalkConfigEtcFragmentBinding((ScrollView) rootView, desLayout, image,
          seontalkFrequency, seontalkOnOff, title, vibrateOnOff);
    }
    // The numeric ID is turned into its resource name so the exception identifies the view by
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
