/*
 * Binds the dialog_edittext layout, whose root is a RelativeLayout, to an EditText named edit and
 * a TextView named length. inflate delegates to bind, which looks up edit and then length and
 * throws a NullPointerException naming the first ID not found. Nothing here links the two views,
 * so any text shown in length has to be set by the caller.
 */
package com.ixravex.melvora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixravex.melvora.R;

public final class DialogEdittextBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Held as an EditText, so text input and selection methods are available without a cast.
   */
  @NonNull
  public final EditText edit;

  /**
   * Plain TextView; this class never writes to it.
   */
  @NonNull
  public final TextView length;

  private DialogEdittextBinding(@NonNull RelativeLayout rootView, @NonNull EditText edit,
      @NonNull TextView length) {
    this.rootView = rootView;
    this.edit = edit;
    this.length = length;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEdittextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEdittextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a null parent, the root has no layout params until a caller adds it to a container.
    View root = inflater.inflate(R.layout.dialog_edittext, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEdittextBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.edit;
      EditText edit = rootView.findViewById(id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.length;
      TextView length = rootView.findViewById(id);
      if (length == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout makes this cast throw ClassCastException.
      return new DialogEdittextBinding((RelativeLayout) rootView, edit, length);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
