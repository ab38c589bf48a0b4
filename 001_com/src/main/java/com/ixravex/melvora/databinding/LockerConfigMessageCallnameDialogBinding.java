/*
 * Gives typed access to the three views of the locker_config_message_callname_dialog layout, whose
 * root is a LinearLayout. Both inflate overloads funnel into bind. bind finds messageIcon,
 * messageText and nameEdit under the root in that order and throws on the first one absent. Only
 * when all three are found does the private constructor store them in final fields.
 */
package com.ixravex.melvora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ixravex.melvora.R;

public final class LockerConfigMessageCallnameDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SimpleDraweeView messageIcon;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final EditText nameEdit;

  private LockerConfigMessageCallnameDialogBinding(@NonNull LinearLayout rootView,
      @NonNull SimpleDraweeView messageIcon, @NonNull TextView messageText,
      @NonNull EditText nameEdit) {
    this.rootView = rootView;
    this.messageIcon = messageIcon;
    this.messageText = messageText;
    this.nameEdit = nameEdit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LockerConfigMessageCallnameDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without container layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LockerConfigMessageCallnameDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; parent only lends layout params, and addView below does the
    // attaching, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.locker_config_message_callname_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LockerConfigMessageCallnameDialogBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to report its id.
    int id;
    // id is reassigned before each lookup, so after a break it names the view that was missing.
    missingId: {
      id = R.id.messageIcon;
      SimpleDraweeView messageIcon = rootView.findViewById(id);
      if (messageIcon == null) {
        break missingId;
      }

      id = R.id.messageText;
      TextView messageText = rootView.findViewById(id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.nameEdit;
      EditText nameEdit = rootView.findViewById(id);
      if (nameEdit == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException if the layout's outermost view
      // has another type.
      return new LockerConfigMessageCallnameDialogBinding((LinearLayout) rootView, messageIcon,
          messageText, nameEdit);
    }
    // Resolves the failing id to its resource name, so the exception says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
