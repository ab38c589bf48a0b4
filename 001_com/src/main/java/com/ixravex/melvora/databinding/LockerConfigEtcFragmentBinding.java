/*
 * Binds a scrolling page of two LinearLayout groups, a LoadingView_ and four ConfigView_ rows
 * named lockerApp, messageUpdated, systemLock and whiteList. inflate hands the new tree to bind,
 * which looks up each of the seven ids in declaration order and stops at the first one not found.
 * The result keeps every view in a final public field, so code using the page holds one object
 * instead of repeating tree searches. getRoot returns the ScrollView for placing the page.
 */
package com.ixravex.melvora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixravex.melvora.R;
import com.ixravex.melvora.widget.ConfigView_;
import com.ixravex.melvora.widget.LoadingView_;

public final class LockerConfigEtcFragmentBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout layout1;

  @NonNull
  public final LinearLayout layout2;

  @NonNull
  public final LoadingView_ loading;

  @NonNull
  public final ConfigView_ lockerApp;

  @NonNull
  public final ConfigView_ messageUpdated;

  @NonNull
  public final ConfigView_ systemLock;

  @NonNull
  public final ConfigView_ whiteList;

  private LockerConfigEtcFragmentBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout layout1, @NonNull LinearLayout layout2,
      @NonNull LoadingView_ loading, @NonNull ConfigView_ lockerApp,
      @NonNull ConfigView_ messageUpdated, @NonNull ConfigView_ systemLock,
      @NonNull ConfigView_ whiteList) {
    this.rootView = rootView;
    this.layout1 = layout1;
    this.layout2 = layout2;
    this.loading = loading;
    this.lockerApp = lockerApp;
    this.messageUpdated = messageUpdated;
    this.systemLock = systemLock;
    this.whiteList = whiteList;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LockerConfigEtcFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LockerConfigEtcFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so the inflater returns the ScrollView itself rather than the
    // parent. Attaching is done separately when attachToParent is true, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.locker_config_etc_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LockerConfigEtcFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.layout1;
      LinearLayout layout1 = rootView.findViewById(id);
      if (layout1 == null) {
        break missingId;
      }

      id = R.id.layout2;
      LinearLayout layout2 = rootView.findViewById(id);
      if (layout2 == null) {
        break missingId;
      }

      id = R.id.loading;
      // LoadingView_ is checked like the rows, so a layout without it fails binding even if every
      // ConfigView_ is present.
      LoadingView_ loading = rootView.findViewById(id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.lockerApp;
      ConfigView_ lockerApp = rootView.findViewById(id);
      if (lockerApp == null) {
        break missingId;
      }

      id = R.id.messageUpdated;
      ConfigView_ messageUpdated = rootView.findViewById(id);
      if (messageUpdated == null) {
        break missingId;
      }

      id = R.id.systemLock;
      ConfigView_ systemLock = rootView.findViewById(id);
      if (systemLock == null) {
        break missingId;
      }

      id = R.id.whiteList;
      ConfigView_ whiteList = rootView.findViewById(id);
      if (whiteList == null) {
        break missingId;
      }

      // This line is reached only when all seven lookups succeed, and the cast requires a
      // ScrollView root.
      return new LockerConfigEtcFragmentBinding((ScrollView) rootView, layout1, layout2, loading,
          lockerApp, messageUpdated, systemLock, whiteList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName gives the id's full package:type/entry name, and concat joins it to the
    // fixed prefix to form the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
