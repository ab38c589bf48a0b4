/*
 * Binds a scrolling page with three ConfigView_ rows: ilkoButton, ilkoPicture and ilkoUsage. bind
 * checks the ids in that order, keeps the found views in final fields and returns the binding, or
 * throws a NullPointerException naming the first id with no view. inflate only creates the tree
 * and defers to bind.
 */
package com.ixravex.melvora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixravex.melvora.R;
import com.ixravex.melvora.widget.ConfigView_;

public final class LockerConfigIlkoFragmentBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ConfigView_ ilkoButton;

  @NonNull
  public final ConfigView_ ilkoPicture;

  @NonNull
  public final ConfigView_ ilkoUsage;

  private LockerConfigIlkoFragmentBinding(@NonNull ScrollView rootView,
      @NonNull ConfigView_ ilkoButton, @NonNull ConfigView_ ilkoPicture,
      @NonNull ConfigView_ ilkoUsage) {
    this.rootView = rootView;
    this.ilkoButton = ilkoButton;
    this.ilkoPicture = ilkoPicture;
    this.ilkoUsage = ilkoUsage;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LockerConfigIlkoFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the ScrollView root comes back detached, and the caller
    // decides where to add it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LockerConfigIlkoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.locker_config_ilko_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LockerConfigIlkoFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Each lookup searches the whole tree under rootView, so a row found anywhere below the root
      // satisfies it. If only ilkoPicture is missing, ilkoButton is found first and the exception
      // names ilkoPicture.
      id = R.id.ilkoButton;
      ConfigView_ ilkoButton = rootView.findViewById(id);
      if (ilkoButton == null) {
        break missingId;
      }

      id = R.id.ilkoPicture;
      ConfigView_ ilkoPicture = rootView.findViewById(id);
      if (ilkoPicture == null) {
        break missingId;
      }

      id = R.id.ilkoUsage;
      ConfigView_ ilkoUsage = rootView.findViewById(id);
      if (ilkoUsage == null) {
        break missingId;
      }

      return new LockerConfigIlkoFragmentBinding((ScrollView) rootView, ilkoButton, ilkoPicture,
          ilkoUsage);
    }
    // id holds the last id tried, which is the missing one, because every successful path returns
    // before this line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
